/*
 * Gives Ds4PairingInstructionsBluetoothFragment its dependencies. The Factory below is bound into
 * a map keyed by class. Each injection of a Ds4PairingInstructionsBluetoothFragment uses it to
 * build a new Ds4PairingInstructionsBluetoothFragmentSubcomponent, which fills that fragment's
 * fields.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.fragment.ds4pairinginstructions.Ds4PairingInstructionsBluetoothFragment;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects Ds4PairingInstructionsBluetoothFragment.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeDs4PairingInstructionsBluetoothFragmentInjector.Ds4PairingInstructionsBluetoothFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ContributeDs4PairingInstructionsBluetoothFragmentInjector {
    /**
     * Private, so this holder is never instantiated; Dagger only reads its annotations and
     * abstract binding.
     */
    private AndroidBindingModule_ContributeDs4PairingInstructionsBluetoothFragmentInjector() {
    }

    /**
     * Maps Ds4PairingInstructionsBluetoothFragment to this factory, so injecting a
     * Ds4PairingInstructionsBluetoothFragment looks up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(Ds4PairingInstructionsBluetoothFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(Ds4PairingInstructionsBluetoothFragmentSubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface Ds4PairingInstructionsBluetoothFragmentSubcomponent extends AndroidInjector<Ds4PairingInstructionsBluetoothFragment> {
        /**
         * create(fragment) binds the passed instance into the new subcomponent's graph, so
         * bindings inside it can depend on that fragment.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<Ds4PairingInstructionsBluetoothFragment> {
        }
    }
}
