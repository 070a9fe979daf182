/*
 * Attaches a dagger.android injector to SetSmartScheduleActivity. The module makes the
 * subcomponent a child of the including component, and the @Binds method exposes the
 * subcomponent's factory under the activity's class key for dispatching injection.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.SetSmartScheduleActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects SetSmartScheduleActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeSetSmartScheduleActivityInjector.SetSmartScheduleActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeSetSmartScheduleActivityInjector {
    /**
     * Private so no instance of the module is ever made; Dagger reads its abstract binding without
     * one.
     */
    private AndroidBindingModule_ContributeSetSmartScheduleActivityInjector() {
    }

    /**
     * Maps SetSmartScheduleActivity to this factory, so injecting a SetSmartScheduleActivity looks
     * up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(SetSmartScheduleActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SetSmartScheduleActivitySubcomponent.Factory builder);

    /**
     * The PerActivity scope keeps one instance of each PerActivity binding per subcomponent,
     * shared among the members injected into this activity.
     */
    @PerActivity
    @Subcomponent
    public interface SetSmartScheduleActivitySubcomponent extends AndroidInjector<SetSmartScheduleActivity> {
        /**
         * Dagger supplies this factory; create takes the SetSmartScheduleActivity instance and
         * returns the subcomponent that performs its injection.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SetSmartScheduleActivity> {
        }
    }
}
