/*
 * Gives DashboardGpsMapFragment its dependencies. The Factory below is placed in a map keyed by
 * class. Each injection of a DashboardGpsMapFragment builds a new
 * DashboardGpsMapFragmentSubcomponent from it, which fills the fragment's fields.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.fragment.dashboard.map.DashboardGpsMapFragment;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects DashboardGpsMapFragment.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeDashboardGpsMapFragmentInjector.DashboardGpsMapFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ContributeDashboardGpsMapFragmentInjector {
    /**
     * Private, so this holder is never instantiated; Dagger only reads its declarations.
     */
    private AndroidBindingModule_ContributeDashboardGpsMapFragmentInjector() {
    }

    /**
     * Maps DashboardGpsMapFragment to this factory, so injecting a DashboardGpsMapFragment looks up
     * this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(DashboardGpsMapFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DashboardGpsMapFragmentSubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface DashboardGpsMapFragmentSubcomponent extends AndroidInjector<DashboardGpsMapFragment> {
        /**
         * create(fragment) binds the passed instance into the new subcomponent, so bindings there
         * may depend on it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DashboardGpsMapFragment> {
        }
    }
}
