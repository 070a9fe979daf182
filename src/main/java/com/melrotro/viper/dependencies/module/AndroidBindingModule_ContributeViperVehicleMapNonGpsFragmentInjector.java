/*
 * Lets dagger.android inject ViperVehicleMapNonGpsFragment. The map entry keyed by that fragment's
 * class points at the factory below, which creates a subcomponent for each injection and sets the
 * fragment's @Inject members through it.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.fragment.ViperVehicleMapNonGpsFragment;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects ViperVehicleMapNonGpsFragment.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeViperVehicleMapNonGpsFragmentInjector.ViperVehicleMapNonGpsFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ContributeViperVehicleMapNonGpsFragmentInjector {
    private AndroidBindingModule_ContributeViperVehicleMapNonGpsFragmentInjector() {
    }

    /**
     * Maps ViperVehicleMapNonGpsFragment to this factory, so injecting a
     * ViperVehicleMapNonGpsFragment looks up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(ViperVehicleMapNonGpsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ViperVehicleMapNonGpsFragmentSubcomponent.Factory builder);

    /**
     * PerActivity scope: bindings carrying it are made once per subcomponent built by this
     * factory.
     */
    @PerActivity
    @Subcomponent
    public interface ViperVehicleMapNonGpsFragmentSubcomponent extends AndroidInjector<ViperVehicleMapNonGpsFragment> {
        /**
         * Dagger supplies the implementation. The fragment given to create becomes a binding
         * within the subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ViperVehicleMapNonGpsFragment> {
        }
    }
}
