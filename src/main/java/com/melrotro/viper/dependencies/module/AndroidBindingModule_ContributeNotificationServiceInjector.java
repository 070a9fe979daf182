/*
 * Makes NotificationService injectable through dagger.android: the module installs a subcomponent
 * and puts that subcomponent's factory into a multibound map keyed by the service class. The
 * private constructor keeps the abstract module from being instantiated.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.service.NotificationService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_ContributeNotificationServiceInjector.NotificationServiceSubcomponent.class)
public abstract class AndroidBindingModule_ContributeNotificationServiceInjector {
    private AndroidBindingModule_ContributeNotificationServiceInjector() {
    }

    /**
     * Binds the subcomponent factory under the NotificationService class key, so a lookup by that
     * class returns the factory that builds the service's injector.
     */
    @Binds
    @IntoMap
    @ClassKey(NotificationService.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NotificationServiceSubcomponent.Factory builder);

    @Subcomponent
    public interface NotificationServiceSubcomponent extends AndroidInjector<NotificationService> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NotificationService> {
        }
    }
}
