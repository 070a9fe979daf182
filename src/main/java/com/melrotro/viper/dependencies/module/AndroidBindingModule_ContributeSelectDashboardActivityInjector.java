/*
 * Hooks SelectDashboardActivity into dagger.android injection. The module installs its
 * subcomponent in the including component, and the binding below adds the subcomponent's factory
 * to the class-keyed map used to dispatch injection.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.onboarding.SelectDashboardActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects SelectDashboardActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeSelectDashboardActivityInjector.SelectDashboardActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeSelectDashboardActivityInjector {
    /**
     * Private so the module is never instantiated; Dagger reads its abstract binding without an
     * instance.
     */
    private AndroidBindingModule_ContributeSelectDashboardActivityInjector() {
    }

    /**
     * Maps SelectDashboardActivity to this factory, so injecting a SelectDashboardActivity looks up
     * this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(SelectDashboardActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SelectDashboardActivitySubcomponent.Factory builder);

    /**
     * Because of the PerActivity scope, each subcomponent holds one instance of every PerActivity
     * binding it resolves and reuses it across injected fields.
     */
    @PerActivity
    @Subcomponent
    public interface SelectDashboardActivitySubcomponent extends AndroidInjector<SelectDashboardActivity> {
        /**
         * Implemented by Dagger; create accepts the SelectDashboardActivity being injected and
         * returns the subcomponent that injects it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SelectDashboardActivity> {
        }
    }
}
