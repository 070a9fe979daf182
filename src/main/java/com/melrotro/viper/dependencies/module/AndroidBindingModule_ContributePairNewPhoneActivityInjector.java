/*
 * Hooks PairNewPhoneActivity into dagger.android. The module installs the subcomponent in its
 * parent component and registers the subcomponent's factory in the class-keyed injector map used
 * at injection time.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.PairNewPhoneActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects PairNewPhoneActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributePairNewPhoneActivityInjector.PairNewPhoneActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributePairNewPhoneActivityInjector {
    /**
     * Private so the module cannot be instantiated; its abstract binding needs no instance for
     * Dagger to read it.
     */
    private AndroidBindingModule_ContributePairNewPhoneActivityInjector() {
    }

    /**
     * Maps PairNewPhoneActivity to this factory, so injecting a PairNewPhoneActivity looks up this
     * entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(PairNewPhoneActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PairNewPhoneActivitySubcomponent.Factory builder);

    /**
     * With the PerActivity scope, each subcomponent instance owns one copy of every PerActivity
     * binding it resolves, shared across the injected object's fields.
     */
    @PerActivity
    @Subcomponent
    public interface PairNewPhoneActivitySubcomponent extends AndroidInjector<PairNewPhoneActivity> {
        /**
         * Implemented by Dagger; create accepts the PairNewPhoneActivity being injected and
         * returns a subcomponent ready to inject it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PairNewPhoneActivity> {
        }
    }
}
