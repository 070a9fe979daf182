/*
 * Lets dagger.android inject VehicleSettingsActivity. The entry keyed by its class resolves to the
 * factory below, which creates a subcomponent for each injection and sets the activity's @Inject
 * members through it.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.VehicleSettingsActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects VehicleSettingsActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeVehicleSettingsActivityInjector.VehicleSettingsActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeVehicleSettingsActivityInjector {
    private AndroidBindingModule_ContributeVehicleSettingsActivityInjector() {
    }

    /**
     * Maps VehicleSettingsActivity to this factory, so injecting a VehicleSettingsActivity looks up
     * this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(VehicleSettingsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VehicleSettingsActivitySubcomponent.Factory builder);

    /**
     * The PerActivity scope makes scoped bindings single within one subcomponent, not across
     * activities.
     */
    @PerActivity
    @Subcomponent
    public interface VehicleSettingsActivitySubcomponent extends AndroidInjector<VehicleSettingsActivity> {
        /**
         * Dagger implements this. The activity handed to create is available as a binding inside
         * the subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<VehicleSettingsActivity> {
        }
    }
}
