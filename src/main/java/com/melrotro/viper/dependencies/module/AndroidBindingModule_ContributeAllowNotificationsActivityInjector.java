/*
 * Contributes the AllowNotificationsActivity injector factory, keyed by that class, to the
 * dagger.android map of a component that includes this module. The subcomponent it creates fills
 * the activity's @Inject members.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.onboarding.AllowNotificationsActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects AllowNotificationsActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeAllowNotificationsActivityInjector.AllowNotificationsActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeAllowNotificationsActivityInjector {
    private AndroidBindingModule_ContributeAllowNotificationsActivityInjector() {
    }

    /**
     * Maps AllowNotificationsActivity to this factory, so injecting a AllowNotificationsActivity
     * looks up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(AllowNotificationsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AllowNotificationsActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface AllowNotificationsActivitySubcomponent extends AndroidInjector<AllowNotificationsActivity> {
        /**
         * create binds the activity into the subcomponent so its dependencies can request it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AllowNotificationsActivity> {
        }
    }
}
