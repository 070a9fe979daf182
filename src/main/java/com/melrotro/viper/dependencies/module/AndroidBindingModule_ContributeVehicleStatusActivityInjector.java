/*
 * Lets dagger.android inject VehicleStatusActivity. Its class key maps to the factory below, which
 * builds a fresh subcomponent per injection and fills the activity's @Inject members with it.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.VehicleStatusActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects VehicleStatusActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeVehicleStatusActivityInjector.VehicleStatusActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeVehicleStatusActivityInjector {
    private AndroidBindingModule_ContributeVehicleStatusActivityInjector() {
    }

    /**
     * Maps VehicleStatusActivity to this factory, so injecting a VehicleStatusActivity looks up
     * this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(VehicleStatusActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VehicleStatusActivitySubcomponent.Factory builder);

    /**
     * Bindings scoped PerActivity are created once per subcomponent, so each activity instance
     * gets its own.
     */
    @PerActivity
    @Subcomponent
    public interface VehicleStatusActivitySubcomponent extends AndroidInjector<VehicleStatusActivity> {
        /**
         * Dagger generates the implementation. create binds the passed activity so the
         * subcomponent can supply it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<VehicleStatusActivity> {
        }
    }
}
