package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.login.LoginActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects LoginActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeLoginActivityInjector {
    private AndroidBindingModule_ContributeLoginActivityInjector() {
    }

    /**
     * Maps LoginActivity to this factory, so injecting a LoginActivity looks up this entry to build
     * its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(LoginActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LoginActivity> {
        }
    }
}
