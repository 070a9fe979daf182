package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.SettingsFragment;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects SettingsFragment.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeSettingsFragmentInjector.SettingsFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ContributeSettingsFragmentInjector {
    private AndroidBindingModule_ContributeSettingsFragmentInjector() {
    }

    /**
     * Maps SettingsFragment to this factory, so injecting a SettingsFragment looks up this entry to
     * build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(SettingsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsFragmentSubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SettingsFragment> {
        }
    }
}
