/*
 * Adds the AlertLocationActivity injector factory to the dagger.android class-keyed map of any
 * component that includes this module. That factory's subcomponent fills the activity's @Inject
 * members.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.AlertLocationActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects AlertLocationActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeAlertLocationActivityInjector.AlertLocationActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeAlertLocationActivityInjector {
    private AndroidBindingModule_ContributeAlertLocationActivityInjector() {
    }

    /**
     * Maps AlertLocationActivity to this factory, so injecting a AlertLocationActivity looks up
     * this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(AlertLocationActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AlertLocationActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface AlertLocationActivitySubcomponent extends AndroidInjector<AlertLocationActivity> {
        /**
         * The activity handed to create becomes injectable inside the subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AlertLocationActivity> {
        }
    }
}
