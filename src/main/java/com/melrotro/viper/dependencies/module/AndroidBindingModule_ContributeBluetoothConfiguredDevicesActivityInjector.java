/*
 * Adds the BluetoothConfiguredDevicesActivity injector factory to the dagger.android class-keyed
 * map of any component that includes this module. The subcomponent it builds fills the activity's
 * @Inject members.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.mvp.PerActivity;
import com.melrotro.viper.screen.bluetooth.BluetoothConfiguredDevicesActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects BluetoothConfiguredDevicesActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeBluetoothConfiguredDevicesActivityInjector.BluetoothConfiguredDevicesActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeBluetoothConfiguredDevicesActivityInjector {
    private AndroidBindingModule_ContributeBluetoothConfiguredDevicesActivityInjector() {
    }

    /**
     * Maps BluetoothConfiguredDevicesActivity to this factory, so injecting a
     * BluetoothConfiguredDevicesActivity looks up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(BluetoothConfiguredDevicesActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BluetoothConfiguredDevicesActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface BluetoothConfiguredDevicesActivitySubcomponent extends AndroidInjector<BluetoothConfiguredDevicesActivity> {
        /**
         * The activity given to create is bound inside the subcomponent, so anything it builds can
         * depend on it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BluetoothConfiguredDevicesActivity> {
        }
    }
}
