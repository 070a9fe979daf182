/*
 * Gives DashboardClassicFragment its dependencies. The Factory below is stored in a map keyed by
 * class. Injecting a DashboardClassicFragment creates a new DashboardClassicFragmentSubcomponent
 * through it, and that subcomponent fills the fragment's fields.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.fragment.dashboard.DashboardClassicFragment;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects DashboardClassicFragment.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeDashboardClassicFragmentInjector.DashboardClassicFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ContributeDashboardClassicFragmentInjector {
    /**
     * Private, so this holder is never instantiated; Dagger only reads its declarations.
     */
    private AndroidBindingModule_ContributeDashboardClassicFragmentInjector() {
    }

    /**
     * Maps DashboardClassicFragment to this factory, so injecting a DashboardClassicFragment looks
     * up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(DashboardClassicFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DashboardClassicFragmentSubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface DashboardClassicFragmentSubcomponent extends AndroidInjector<DashboardClassicFragment> {
        /**
         * create(fragment) places the given instance in the new subcomponent's graph, so its
         * bindings can depend on it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DashboardClassicFragment> {
        }
    }
}
