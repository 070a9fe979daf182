/*
 * Lets dagger.android inject SmartScheduleActivity. The map entry keyed by its class points at the
 * factory below, which builds one PerActivity-scoped subcomponent for each injection.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.SmartScheduleActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects SmartScheduleActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeSmartScheduleActivityInjector.SmartScheduleActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeSmartScheduleActivityInjector {
    private AndroidBindingModule_ContributeSmartScheduleActivityInjector() {
    }

    /**
     * Maps SmartScheduleActivity to this factory, so injecting a SmartScheduleActivity looks up
     * this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(SmartScheduleActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SmartScheduleActivitySubcomponent.Factory builder);

    /**
     * Bindings with the PerActivity scope live once per subcomponent, so each injected activity
     * gets its own copies.
     */
    @PerActivity
    @Subcomponent
    public interface SmartScheduleActivitySubcomponent extends AndroidInjector<SmartScheduleActivity> {
        /**
         * Dagger implements this factory. Its create call takes the activity as a bound instance,
         * so bindings in the subcomponent may depend on it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SmartScheduleActivity> {
        }
    }
}
