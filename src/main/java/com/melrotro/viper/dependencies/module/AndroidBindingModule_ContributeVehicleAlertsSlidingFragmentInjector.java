/*
 * Lets dagger.android inject EmptyCommandControlsDashboardFragment. The map entry is keyed by that
 * fragment class and returns the factory below. That factory builds a subcomponent for each
 * injection and uses it to fill the fragment's @Inject members.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.fragment.dashboard.EmptyCommandControlsDashboardFragment;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects EmptyCommandControlsDashboardFragment.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeVehicleAlertsSlidingFragmentInjector.EmptyCommandControlsDashboardFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ContributeVehicleAlertsSlidingFragmentInjector {
    private AndroidBindingModule_ContributeVehicleAlertsSlidingFragmentInjector() {
    }

    /**
     * Maps EmptyCommandControlsDashboardFragment to this factory, so injecting a
     * EmptyCommandControlsDashboardFragment looks up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(EmptyCommandControlsDashboardFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EmptyCommandControlsDashboardFragmentSubcomponent.Factory builder);

    /**
     * Scoped PerActivity; bindings with that scope are made once per subcomponent, which here
     * means once per injected fragment.
     */
    @PerActivity
    @Subcomponent
    public interface EmptyCommandControlsDashboardFragmentSubcomponent extends AndroidInjector<EmptyCommandControlsDashboardFragment> {
        /**
         * create receives the fragment and binds it into the subcomponent's graph.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EmptyCommandControlsDashboardFragment> {
        }
    }
}
