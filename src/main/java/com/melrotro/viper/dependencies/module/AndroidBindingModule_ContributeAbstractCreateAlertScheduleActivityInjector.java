/*
 * Registers a dagger.android injector factory for AbstractCreateAlertScheduleActivity. A component
 * that includes this module gains one map entry keyed by that class, and the subcomponent it
 * creates fills the activity's @Inject members.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.AbstractCreateAlertScheduleActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects AbstractCreateAlertScheduleActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeAbstractCreateAlertScheduleActivityInjector.AbstractCreateAlertScheduleActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeAbstractCreateAlertScheduleActivityInjector {
    private AndroidBindingModule_ContributeAbstractCreateAlertScheduleActivityInjector() {
    }

    /**
     * Maps AbstractCreateAlertScheduleActivity to this factory, so injecting a
     * AbstractCreateAlertScheduleActivity looks up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(AbstractCreateAlertScheduleActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AbstractCreateAlertScheduleActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface AbstractCreateAlertScheduleActivitySubcomponent extends AndroidInjector<AbstractCreateAlertScheduleActivity> {
        /**
         * create receives the activity itself and binds it into the subcomponent graph, so its
         * dependencies can ask for it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AbstractCreateAlertScheduleActivity> {
        }
    }
}
