package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.AlertsActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects AlertsActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeAlertsActivityInjector.AlertsActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeAlertsActivityInjector {
    private AndroidBindingModule_ContributeAlertsActivityInjector() {
    }

    /**
     * Maps AlertsActivity to this factory, so injecting a AlertsActivity looks up this entry to
     * build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(AlertsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AlertsActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface AlertsActivitySubcomponent extends AndroidInjector<AlertsActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AlertsActivity> {
        }
    }
}
