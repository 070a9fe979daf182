/*
 * Makes NewVehicleConfirmationActivity injectable through dagger.android. Naming the subcomponent
 * on the module installs it under whichever component includes this module. The @Binds method then
 * publishes the subcomponent's factory under the activity's class key, where the dispatching
 * injector looks it up.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.vehicle.NewVehicleConfirmationActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects NewVehicleConfirmationActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeNewVehicleConfirmationActivityInjector.NewVehicleConfirmationActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeNewVehicleConfirmationActivityInjector {
    /**
     * Private constructor: the module carries only an abstract binding that Dagger reads without
     * an instance, so no instance is ever needed.
     */
    private AndroidBindingModule_ContributeNewVehicleConfirmationActivityInjector() {
    }

    /**
     * Maps NewVehicleConfirmationActivity to this factory, so injecting a
     * NewVehicleConfirmationActivity looks up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(NewVehicleConfirmationActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NewVehicleConfirmationActivitySubcomponent.Factory builder);

    /**
     * Carries the PerActivity scope, so every binding with that scope is created once per
     * subcomponent and then shared, rather than rebuilt for each injection point.
     */
    @PerActivity
    @Subcomponent
    public interface NewVehicleConfirmationActivitySubcomponent extends AndroidInjector<NewVehicleConfirmationActivity> {
        /**
         * Dagger supplies the implementation; create takes the NewVehicleConfirmationActivity to
         * inject and returns its subcomponent, which then injects that object's fields.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NewVehicleConfirmationActivity> {
        }
    }
}
