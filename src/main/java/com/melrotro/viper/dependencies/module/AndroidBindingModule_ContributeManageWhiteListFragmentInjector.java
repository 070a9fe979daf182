/*
 * Gives ManageWhiteListFragment its dependencies. The Factory below is bound into a map keyed by
 * class. Injecting a ManageWhiteListFragment creates a fresh ManageWhiteListFragmentSubcomponent
 * through it, and that subcomponent fills the fragment's fields.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.fragment.whitelist.ManageWhiteListFragment;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects ManageWhiteListFragment.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeManageWhiteListFragmentInjector.ManageWhiteListFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ContributeManageWhiteListFragmentInjector {
    /**
     * Private, so this holder is never instantiated; Dagger only reads its declarations.
     */
    private AndroidBindingModule_ContributeManageWhiteListFragmentInjector() {
    }

    /**
     * Maps ManageWhiteListFragment to this factory, so injecting a ManageWhiteListFragment looks up
     * this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(ManageWhiteListFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ManageWhiteListFragmentSubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface ManageWhiteListFragmentSubcomponent extends AndroidInjector<ManageWhiteListFragment> {
        /**
         * create(fragment) binds that instance into the new subcomponent, so its bindings may
         * depend on it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ManageWhiteListFragment> {
        }
    }
}
