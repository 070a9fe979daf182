/*
 * Gives D2dVehicleStatusFragment its dependencies. The Factory below sits in a map keyed by class.
 * Each fragment injection builds a fresh D2dVehicleStatusFragmentSubcomponent from it, and that
 * subcomponent fills the fragment's fields.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.fragment.D2dVehicleStatusFragment;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects D2dVehicleStatusFragment.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeD2dVehicleStatusFragmentInjector.D2dVehicleStatusFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ContributeD2dVehicleStatusFragmentInjector {
    /**
     * Private, so this holder is never instantiated; Dagger only reads its declarations.
     */
    private AndroidBindingModule_ContributeD2dVehicleStatusFragmentInjector() {
    }

    /**
     * Maps D2dVehicleStatusFragment to this factory, so injecting a D2dVehicleStatusFragment looks
     * up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(D2dVehicleStatusFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(D2dVehicleStatusFragmentSubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface D2dVehicleStatusFragmentSubcomponent extends AndroidInjector<D2dVehicleStatusFragment> {
        /**
         * create(fragment) binds that instance into the new subcomponent's graph before injection
         * runs.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<D2dVehicleStatusFragment> {
        }
    }
}
