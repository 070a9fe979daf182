package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.DashboardActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects DashboardActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeDashboardActivityInjector.DashboardActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeDashboardActivityInjector {
    private AndroidBindingModule_ContributeDashboardActivityInjector() {
    }

    /**
     * Maps DashboardActivity to this factory, so injecting a DashboardActivity looks up this entry
     * to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(DashboardActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DashboardActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface DashboardActivitySubcomponent extends AndroidInjector<DashboardActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DashboardActivity> {
        }
    }
}
