package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.SmartKeyActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects SmartKeyActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeSmartKeyActivityInjector.SmartKeyActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeSmartKeyActivityInjector {
    private AndroidBindingModule_ContributeSmartKeyActivityInjector() {
    }

    /**
     * Maps SmartKeyActivity to this factory, so injecting a SmartKeyActivity looks up this entry to
     * build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(SmartKeyActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SmartKeyActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface SmartKeyActivitySubcomponent extends AndroidInjector<SmartKeyActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SmartKeyActivity> {
        }
    }
}
