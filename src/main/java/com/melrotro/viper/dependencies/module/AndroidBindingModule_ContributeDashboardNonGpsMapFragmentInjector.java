/*
 * Gives DashboardNonGpsMapFragment its dependencies. The Factory below goes into a map keyed by
 * class. Each injection of a DashboardNonGpsMapFragment builds a fresh
 * DashboardNonGpsMapFragmentSubcomponent through it, which then fills the fragment's fields.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.fragment.dashboard.map.DashboardNonGpsMapFragment;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects DashboardNonGpsMapFragment.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeDashboardNonGpsMapFragmentInjector.DashboardNonGpsMapFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ContributeDashboardNonGpsMapFragmentInjector {
    /**
     * Private, so this holder is never instantiated; Dagger only reads its declarations.
     */
    private AndroidBindingModule_ContributeDashboardNonGpsMapFragmentInjector() {
    }

    /**
     * Maps DashboardNonGpsMapFragment to this factory, so injecting a DashboardNonGpsMapFragment
     * looks up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(DashboardNonGpsMapFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DashboardNonGpsMapFragmentSubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface DashboardNonGpsMapFragmentSubcomponent extends AndroidInjector<DashboardNonGpsMapFragment> {
        /**
         * create(fragment) binds the given instance into the new subcomponent, so bindings inside
         * it can depend on that fragment.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DashboardNonGpsMapFragment> {
        }
    }
}
