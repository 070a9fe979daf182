package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.mvp.PerActivity;
import com.melrotro.viper.screen.myaccount.MyAccountActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects MyAccountActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeMyAccountActivityInjector.MyAccountActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeMyAccountActivityInjector {
    private AndroidBindingModule_ContributeMyAccountActivityInjector() {
    }

    /**
     * Maps MyAccountActivity to this factory, so injecting a MyAccountActivity looks up this entry
     * to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(MyAccountActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyAccountActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface MyAccountActivitySubcomponent extends AndroidInjector<MyAccountActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MyAccountActivity> {
        }
    }
}
