/*
 * Gives ForgotPasswordActivity its dependencies. The Factory below goes into a map keyed by class.
 * Each injection of a ForgotPasswordActivity creates a new ForgotPasswordActivitySubcomponent from
 * it, which fills the activity's fields.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.login.ForgotPasswordActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects ForgotPasswordActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeForgotPasswordActivityInjector.ForgotPasswordActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeForgotPasswordActivityInjector {
    /**
     * Private, so this holder is never instantiated; Dagger only reads its declarations.
     */
    private AndroidBindingModule_ContributeForgotPasswordActivityInjector() {
    }

    /**
     * Maps ForgotPasswordActivity to this factory, so injecting a ForgotPasswordActivity looks up
     * this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(ForgotPasswordActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ForgotPasswordActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface ForgotPasswordActivitySubcomponent extends AndroidInjector<ForgotPasswordActivity> {
        /**
         * create(activity) binds the given instance into the new subcomponent's graph before
         * injection.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ForgotPasswordActivity> {
        }
    }
}
