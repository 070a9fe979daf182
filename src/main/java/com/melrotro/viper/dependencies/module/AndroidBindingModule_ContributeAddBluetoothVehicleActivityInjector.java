/*
 * Puts an AddBluetoothVehicleActivity injector factory into the dagger.android map of any
 * component that includes this module. The factory builds a subcomponent that fills the activity's
 * @Inject members.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.bluetooth.AddBluetoothVehicleActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects AddBluetoothVehicleActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeAddBluetoothVehicleActivityInjector.AddBluetoothVehicleActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeAddBluetoothVehicleActivityInjector {
    private AndroidBindingModule_ContributeAddBluetoothVehicleActivityInjector() {
    }

    /**
     * Maps AddBluetoothVehicleActivity to this factory, so injecting a AddBluetoothVehicleActivity
     * looks up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(AddBluetoothVehicleActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AddBluetoothVehicleActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface AddBluetoothVehicleActivitySubcomponent extends AndroidInjector<AddBluetoothVehicleActivity> {
        /**
         * The activity passed to create is bound inside the subcomponent and can be injected into
         * its dependencies.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AddBluetoothVehicleActivity> {
        }
    }
}
