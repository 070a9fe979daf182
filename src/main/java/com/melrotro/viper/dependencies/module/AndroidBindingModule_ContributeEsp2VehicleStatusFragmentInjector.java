/*
 * Gives Esp2VehicleStatusFragment its dependencies. The Factory below is stored in a map keyed by
 * class. Injecting an Esp2VehicleStatusFragment builds a fresh
 * Esp2VehicleStatusFragmentSubcomponent from it, and that subcomponent fills the fragment's
 * fields.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.fragment.Esp2VehicleStatusFragment;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects Esp2VehicleStatusFragment.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeEsp2VehicleStatusFragmentInjector.Esp2VehicleStatusFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ContributeEsp2VehicleStatusFragmentInjector {
    /**
     * Private, so this holder is never instantiated; Dagger only reads its declarations.
     */
    private AndroidBindingModule_ContributeEsp2VehicleStatusFragmentInjector() {
    }

    /**
     * Maps Esp2VehicleStatusFragment to this factory, so injecting a Esp2VehicleStatusFragment
     * looks up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(Esp2VehicleStatusFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(Esp2VehicleStatusFragmentSubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface Esp2VehicleStatusFragmentSubcomponent extends AndroidInjector<Esp2VehicleStatusFragment> {
        /**
         * create(fragment) binds that instance into the new subcomponent, so bindings there can
         * depend on it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<Esp2VehicleStatusFragment> {
        }
    }
}
