/*
 * Gives DashboardViperConnectMapFragment its dependencies. The Factory below is bound into a map
 * keyed by class. Injecting a DashboardViperConnectMapFragment uses it to create a new
 * DashboardViperConnectMapFragmentSubcomponent, and that subcomponent fills the fragment's fields.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.fragment.dashboard.map.DashboardViperConnectMapFragment;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects DashboardViperConnectMapFragment.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeDashboardViperConnectMapFragmentInjector.DashboardViperConnectMapFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ContributeDashboardViperConnectMapFragmentInjector {
    /**
     * Private, so this holder is never instantiated; Dagger only reads its declarations.
     */
    private AndroidBindingModule_ContributeDashboardViperConnectMapFragmentInjector() {
    }

    /**
     * Maps DashboardViperConnectMapFragment to this factory, so injecting a
     * DashboardViperConnectMapFragment looks up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(DashboardViperConnectMapFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DashboardViperConnectMapFragmentSubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface DashboardViperConnectMapFragmentSubcomponent extends AndroidInjector<DashboardViperConnectMapFragment> {
        /**
         * create(fragment) binds the passed instance into the new subcomponent's graph, so
         * bindings declared for it can depend on that fragment.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DashboardViperConnectMapFragment> {
        }
    }
}
