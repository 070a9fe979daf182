package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.onboarding.WelcomeActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects WelcomeActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeWelcomeActivityInjector.WelcomeActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeWelcomeActivityInjector {
    private AndroidBindingModule_ContributeWelcomeActivityInjector() {
    }

    /**
     * Maps WelcomeActivity to this factory, so injecting a WelcomeActivity looks up this entry to
     * build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(WelcomeActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WelcomeActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface WelcomeActivitySubcomponent extends AndroidInjector<WelcomeActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WelcomeActivity> {
        }
    }
}
