/*
 * Lets dagger.android inject ViperVehicleMapFragment. The entry keyed by its class gives the
 * factory below, which makes a subcomponent per injection and fills the fragment's @Inject
 * members.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.fragment.ViperVehicleMapFragment;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects ViperVehicleMapFragment.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeViperVehicleMapFragmentInjector.ViperVehicleMapFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ContributeViperVehicleMapFragmentInjector {
    private AndroidBindingModule_ContributeViperVehicleMapFragmentInjector() {
    }

    /**
     * Maps ViperVehicleMapFragment to this factory, so injecting a ViperVehicleMapFragment looks up
     * this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(ViperVehicleMapFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ViperVehicleMapFragmentSubcomponent.Factory builder);

    /**
     * Uses the PerActivity scope, so scoped bindings are created once per subcomponent, meaning
     * once per injected fragment.
     */
    @PerActivity
    @Subcomponent
    public interface ViperVehicleMapFragmentSubcomponent extends AndroidInjector<ViperVehicleMapFragment> {
        /**
         * Dagger generates this. create takes the fragment and binds it inside the subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ViperVehicleMapFragment> {
        }
    }
}
