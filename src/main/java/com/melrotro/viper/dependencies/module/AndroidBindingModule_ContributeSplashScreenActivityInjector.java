/*
 * Lets dagger.android inject SplashScreenActivity. The class-keyed map entry points at the factory
 * below, which makes a fresh subcomponent per injection and uses it to set the activity's @Inject
 * members.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.SplashScreenActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects SplashScreenActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeSplashScreenActivityInjector.SplashScreenActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeSplashScreenActivityInjector {
    private AndroidBindingModule_ContributeSplashScreenActivityInjector() {
    }

    /**
     * Maps SplashScreenActivity to this factory, so injecting a SplashScreenActivity looks up this
     * entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(SplashScreenActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SplashScreenActivitySubcomponent.Factory builder);

    /**
     * The PerActivity scope ties such bindings to one subcomponent, so separate activity instances
     * do not share them.
     */
    @PerActivity
    @Subcomponent
    public interface SplashScreenActivitySubcomponent extends AndroidInjector<SplashScreenActivity> {
        /**
         * Dagger supplies the implementation. The passed activity becomes a bound instance in the
         * subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SplashScreenActivity> {
        }
    }
}
