package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.mvp.PerActivity;
import com.melrotro.viper.screen.startup.StartupActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects StartupActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeStartupActivityInjector.StartupActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeStartupActivityInjector {
    private AndroidBindingModule_ContributeStartupActivityInjector() {
    }

    /**
     * Maps StartupActivity to this factory, so injecting a StartupActivity looks up this entry to
     * build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(StartupActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StartupActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface StartupActivitySubcomponent extends AndroidInjector<StartupActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<StartupActivity> {
        }
    }
}
