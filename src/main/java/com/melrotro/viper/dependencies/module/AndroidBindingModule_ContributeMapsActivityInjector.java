package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.MapsActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects MapsActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeMapsActivityInjector.MapsActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeMapsActivityInjector {
    private AndroidBindingModule_ContributeMapsActivityInjector() {
    }

    /**
     * Maps MapsActivity to this factory, so injecting a MapsActivity looks up this entry to build
     * its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(MapsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MapsActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface MapsActivitySubcomponent extends AndroidInjector<MapsActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MapsActivity> {
        }
    }
}
