package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.fragment.AlertsFragment;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects AlertsFragment.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeAlertsFragmentInjector.AlertsFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ContributeAlertsFragmentInjector {
    private AndroidBindingModule_ContributeAlertsFragmentInjector() {
    }

    /**
     * Maps AlertsFragment to this factory, so injecting a AlertsFragment looks up this entry to
     * build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(AlertsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AlertsFragmentSubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface AlertsFragmentSubcomponent extends AndroidInjector<AlertsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AlertsFragment> {
        }
    }
}
