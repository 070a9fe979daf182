/*
 * Registers the dagger.android injector factory for BluetoothVehicleSettingsActivity under that
 * class key. A component that includes this module can then inject the activity's @Inject members.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.mvp.PerActivity;
import com.melrotro.viper.screen.settings.vehicle.BluetoothVehicleSettingsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects BluetoothVehicleSettingsActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeBluetoothVehicleSettingsActivityInjector.BluetoothVehicleSettingsActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeBluetoothVehicleSettingsActivityInjector {
    private AndroidBindingModule_ContributeBluetoothVehicleSettingsActivityInjector() {
    }

    /**
     * Maps BluetoothVehicleSettingsActivity to this factory, so injecting a
     * BluetoothVehicleSettingsActivity looks up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(BluetoothVehicleSettingsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BluetoothVehicleSettingsActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface BluetoothVehicleSettingsActivitySubcomponent extends AndroidInjector<BluetoothVehicleSettingsActivity> {
        /**
         * create binds the passed activity into the subcomponent graph so its dependencies can
         * receive it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BluetoothVehicleSettingsActivity> {
        }
    }
}
