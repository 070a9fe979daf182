package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.SettingsActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects SettingsActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeSettingsActivityInjector.SettingsActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeSettingsActivityInjector {
    private AndroidBindingModule_ContributeSettingsActivityInjector() {
    }

    /**
     * Maps SettingsActivity to this factory, so injecting a SettingsActivity looks up this entry to
     * build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(SettingsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SettingsActivity> {
        }
    }
}
