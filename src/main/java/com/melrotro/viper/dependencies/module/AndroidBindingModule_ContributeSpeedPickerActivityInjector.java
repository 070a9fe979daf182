/*
 * Lets dagger.android inject SpeedPickerActivity. The entry keyed by its class hands back the
 * factory below, which creates a subcomponent and injects the activity through it.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.picker.SpeedPickerActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects SpeedPickerActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeSpeedPickerActivityInjector.SpeedPickerActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeSpeedPickerActivityInjector {
    private AndroidBindingModule_ContributeSpeedPickerActivityInjector() {
    }

    /**
     * Maps SpeedPickerActivity to this factory, so injecting a SpeedPickerActivity looks up this
     * entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(SpeedPickerActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SpeedPickerActivitySubcomponent.Factory builder);

    /**
     * Bindings scoped PerActivity are made once for each subcomponent this factory builds.
     */
    @PerActivity
    @Subcomponent
    public interface SpeedPickerActivitySubcomponent extends AndroidInjector<SpeedPickerActivity> {
        /**
         * The activity given to create is bound into the subcomponent, so its bindings may ask for
         * SpeedPickerActivity.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SpeedPickerActivity> {
        }
    }
}
