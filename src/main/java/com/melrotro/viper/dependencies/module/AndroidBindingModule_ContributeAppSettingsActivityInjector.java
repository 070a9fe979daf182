/*
 * Registers an injector factory for AppSettingsActivity in the dagger.android map of a component
 * that includes this module. The resulting subcomponent fills the activity's @Inject members.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.AppSettingsActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects AppSettingsActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeAppSettingsActivityInjector.AppSettingsActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeAppSettingsActivityInjector {
    private AndroidBindingModule_ContributeAppSettingsActivityInjector() {
    }

    /**
     * Maps AppSettingsActivity to this factory, so injecting a AppSettingsActivity looks up this
     * entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(AppSettingsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AppSettingsActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface AppSettingsActivitySubcomponent extends AndroidInjector<AppSettingsActivity> {
        /**
         * The instance passed to create is bound into the graph and can be injected into its
         * dependencies.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AppSettingsActivity> {
        }
    }
}
