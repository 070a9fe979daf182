/*
 * Connects PairingViperConnectActivity to dagger.android injection. The module attaches the
 * subcomponent to its parent, and the binding below files that subcomponent's factory under the
 * activity's class key for the dispatching injector to find.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.mvp.PerActivity;
import com.melrotro.viper.screen.pairing.PairingViperConnectActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects PairingViperConnectActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributePairingViperConnectActivityInjector.PairingViperConnectActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributePairingViperConnectActivityInjector {
    /**
     * Private constructor keeps this module uninstantiable; its only content is an abstract
     * binding that Dagger reads without an instance.
     */
    private AndroidBindingModule_ContributePairingViperConnectActivityInjector() {
    }

    /**
     * Maps PairingViperConnectActivity to this factory, so injecting a PairingViperConnectActivity
     * looks up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(PairingViperConnectActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PairingViperConnectActivitySubcomponent.Factory builder);

    /**
     * The PerActivity scope means any binding with that scope is created at most once per
     * subcomponent and shared across that one injection.
     */
    @PerActivity
    @Subcomponent
    public interface PairingViperConnectActivitySubcomponent extends AndroidInjector<PairingViperConnectActivity> {
        /**
         * Dagger fills in this factory. Calling create with the PairingViperConnectActivity
         * returns the subcomponent that injects that instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PairingViperConnectActivity> {
        }
    }
}
