/*
 * Makes RealtimeStatusSettingsActivity injectable through dagger.android by installing a
 * per-activity-scoped subcomponent and adding its factory to a map keyed by the activity class.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.realTimeStatusSettings.RealtimeStatusSettingsActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_ContributeRealtimeStatusSettingsInjector.RealtimeStatusSettingsActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeRealtimeStatusSettingsInjector {
    private AndroidBindingModule_ContributeRealtimeStatusSettingsInjector() {
    }

    /**
     * The activity class is the map key, so a lookup by that class returns this factory. Dagger
     * fails if another binding in the component uses the same key.
     */
    @Binds
    @IntoMap
    @ClassKey(RealtimeStatusSettingsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RealtimeStatusSettingsActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent()
    public interface RealtimeStatusSettingsActivitySubcomponent extends AndroidInjector<RealtimeStatusSettingsActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RealtimeStatusSettingsActivity> {
        }
    }
}
