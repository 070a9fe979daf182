/*
 * Provides a dagger.android injector for PairingSearchFragment. The subcomponent is attached to
 * the parent component through the module annotation, and its factory is entered into the map
 * keyed by class.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.fragment.PairingSearchFragment;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects PairingSearchFragment.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributePairingSearchFragmentInjector.PairingSearchFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ContributePairingSearchFragmentInjector {
    /**
     * Prevents instances; the module holds only an abstract binding declaration, which Dagger
     * reads without one.
     */
    private AndroidBindingModule_ContributePairingSearchFragmentInjector() {
    }

    /**
     * Maps PairingSearchFragment to this factory, so injecting a PairingSearchFragment looks up
     * this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(PairingSearchFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PairingSearchFragmentSubcomponent.Factory builder);

    /**
     * Although it injects a fragment, this subcomponent uses the PerActivity scope, so bindings
     * with that scope are shared within one subcomponent instance.
     */
    @PerActivity
    @Subcomponent
    public interface PairingSearchFragmentSubcomponent extends AndroidInjector<PairingSearchFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PairingSearchFragment> {
        }
    }
}
