/*
 * Gives MapDashboardFragment its dependencies. The Factory below is put into a map keyed by class.
 * Each injection of a MapDashboardFragment builds a new MapDashboardFragmentSubcomponent from it,
 * which fills the fragment's fields.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.fragment.dashboard.MapDashboardFragment;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects MapDashboardFragment.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeMapDashboardFragmentInjector.MapDashboardFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ContributeMapDashboardFragmentInjector {
    /**
     * Private, so this holder is never instantiated; Dagger only reads its declarations.
     */
    private AndroidBindingModule_ContributeMapDashboardFragmentInjector() {
    }

    /**
     * Maps MapDashboardFragment to this factory, so injecting a MapDashboardFragment looks up this
     * entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(MapDashboardFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MapDashboardFragmentSubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface MapDashboardFragmentSubcomponent extends AndroidInjector<MapDashboardFragment> {
        /**
         * create(fragment) binds the passed instance into the new subcomponent's graph before its
         * fields are filled.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MapDashboardFragment> {
        }
    }
}
