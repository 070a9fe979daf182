package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.bluetooth.BluetoothReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects BluetoothReceiver.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeBluetoothReceiverInjector.BluetoothReceiverSubcomponent.class)
public abstract class AndroidBindingModule_ContributeBluetoothReceiverInjector {
    private AndroidBindingModule_ContributeBluetoothReceiverInjector() {
    }

    /**
     * Maps BluetoothReceiver to this factory, so injecting a BluetoothReceiver looks up this entry
     * to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(BluetoothReceiver.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BluetoothReceiverSubcomponent.Factory builder);

    @Subcomponent
    public interface BluetoothReceiverSubcomponent extends AndroidInjector<BluetoothReceiver> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BluetoothReceiver> {
        }
    }
}
