/*
 * Makes VehicleInfoPickerActivity injectable through dagger.android by installing a
 * per-activity-scoped subcomponent and adding its factory to a map keyed by the activity class.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.picker.VehicleInfoPickerActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_ContributeVehicleInfoPickerActivityInjector.VehicleInfoPickerActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeVehicleInfoPickerActivityInjector {
    private AndroidBindingModule_ContributeVehicleInfoPickerActivityInjector() {
    }

    /**
     * A lookup keyed by VehicleInfoPickerActivity returns this factory. Duplicate class keys in
     * one component are rejected by Dagger.
     */
    @Binds
    @IntoMap
    @ClassKey(VehicleInfoPickerActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VehicleInfoPickerActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent()
    public interface VehicleInfoPickerActivitySubcomponent extends AndroidInjector<VehicleInfoPickerActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<VehicleInfoPickerActivity> {
        }
    }
}
