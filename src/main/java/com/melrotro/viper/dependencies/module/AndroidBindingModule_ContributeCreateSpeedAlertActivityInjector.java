/*
 * Gives CreateSpeedAlertActivity its dependencies. The Factory below is bound into a map keyed by
 * class. Each injection uses it to build a new CreateSpeedAlertActivitySubcomponent, which fills
 * that activity's fields.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.CreateSpeedAlertActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects CreateSpeedAlertActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeCreateSpeedAlertActivityInjector.CreateSpeedAlertActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeCreateSpeedAlertActivityInjector {
    /**
     * Private, so this holder is never instantiated; Dagger only reads its declarations.
     */
    private AndroidBindingModule_ContributeCreateSpeedAlertActivityInjector() {
    }

    /**
     * Maps CreateSpeedAlertActivity to this factory, so injecting a CreateSpeedAlertActivity looks
     * up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(CreateSpeedAlertActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CreateSpeedAlertActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface CreateSpeedAlertActivitySubcomponent extends AndroidInjector<CreateSpeedAlertActivity> {
        /**
         * create(activity) binds the passed instance into the new subcomponent, so bindings inside
         * it can depend on that instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CreateSpeedAlertActivity> {
        }
    }
}
