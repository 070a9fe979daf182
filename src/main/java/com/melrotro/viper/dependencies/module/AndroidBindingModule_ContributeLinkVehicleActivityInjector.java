/*
 * Gives LinkVehicleActivity its dependencies. The Factory below is placed in a map keyed by class.
 * Injecting a LinkVehicleActivity creates a fresh LinkVehicleActivitySubcomponent from it, and
 * that subcomponent fills the activity's fields.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.LinkVehicleActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects LinkVehicleActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeLinkVehicleActivityInjector.LinkVehicleActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeLinkVehicleActivityInjector {
    /**
     * Private, so this holder is never instantiated; Dagger only reads its declarations.
     */
    private AndroidBindingModule_ContributeLinkVehicleActivityInjector() {
    }

    /**
     * Maps LinkVehicleActivity to this factory, so injecting a LinkVehicleActivity looks up this
     * entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(LinkVehicleActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LinkVehicleActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface LinkVehicleActivitySubcomponent extends AndroidInjector<LinkVehicleActivity> {
        /**
         * create(activity) binds that instance into the new subcomponent's graph.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LinkVehicleActivity> {
        }
    }
}
