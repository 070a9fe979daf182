/*
 * Gives PowerSportIconPickerActivity its dependencies. The Factory below is bound into a map keyed
 * by that class. Each injection of the activity builds a new
 * PowerSportIconPickerActivitySubcomponent through it, which fills the activity's fields.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.mvp.PerActivity;
import com.melrotro.viper.screen.picker.icon.PowerSportIconPickerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects PowerSportIconPickerActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeIconPickerActivityInjector.PowerSportIconPickerActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeIconPickerActivityInjector {
    /**
     * Private, so this holder is never instantiated; Dagger only reads its declarations.
     */
    private AndroidBindingModule_ContributeIconPickerActivityInjector() {
    }

    /**
     * Maps PowerSportIconPickerActivity to this factory, so injecting a
     * PowerSportIconPickerActivity looks up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(PowerSportIconPickerActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PowerSportIconPickerActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface PowerSportIconPickerActivitySubcomponent extends AndroidInjector<PowerSportIconPickerActivity> {
        /**
         * create(activity) binds the passed instance into the new subcomponent, so bindings inside
         * it can depend on it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PowerSportIconPickerActivity> {
        }
    }
}
