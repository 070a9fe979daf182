/*
 * Gives DashboardModernFragment its dependencies. The Factory below is put into a map keyed by
 * class. Injecting a DashboardModernFragment creates a new DashboardModernFragmentSubcomponent
 * from it, and that subcomponent fills the fragment's fields.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.fragment.dashboard.DashboardModernFragment;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects DashboardModernFragment.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeDashboardModernFragmentInjector.DashboardModernFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ContributeDashboardModernFragmentInjector {
    /**
     * Private, so this holder is never instantiated; Dagger only reads its declarations.
     */
    private AndroidBindingModule_ContributeDashboardModernFragmentInjector() {
    }

    /**
     * Maps DashboardModernFragment to this factory, so injecting a DashboardModernFragment looks up
     * this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(DashboardModernFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DashboardModernFragmentSubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface DashboardModernFragmentSubcomponent extends AndroidInjector<DashboardModernFragment> {
        /**
         * create(fragment) binds that instance into the new subcomponent's graph before its fields
         * are filled.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DashboardModernFragment> {
        }
    }
}
