/*
 * Gives MobileStartCarListenerService its dependencies. The Factory below is stored in a map keyed
 * by class. Injecting the service creates a new MobileStartCarListenerServiceSubcomponent through
 * it, and that subcomponent fills the service's fields.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.wearable.listener.MobileStartCarListenerService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects MobileStartCarListenerService.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeMobileStartCarListenerServiceInjector.MobileStartCarListenerServiceSubcomponent.class)
public abstract class AndroidBindingModule_ContributeMobileStartCarListenerServiceInjector {
    /**
     * Private, so this holder is never instantiated; Dagger only reads its declarations.
     */
    private AndroidBindingModule_ContributeMobileStartCarListenerServiceInjector() {
    }

    /**
     * Maps MobileStartCarListenerService to this factory, so injecting a
     * MobileStartCarListenerService looks up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(MobileStartCarListenerService.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MobileStartCarListenerServiceSubcomponent.Factory builder);

    /**
     * Inherits inject(MobileStartCarListenerService) from AndroidInjector. It has no scope
     * annotation, so it keeps no scoped bindings of its own; only a scope held by an ancestor
     * component caches a value.
     */
    @Subcomponent
    public interface MobileStartCarListenerServiceSubcomponent extends AndroidInjector<MobileStartCarListenerService> {
        /**
         * create(service) binds the given service instance into the new subcomponent, so bindings
         * inside it can depend on that instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MobileStartCarListenerService> {
        }
    }
}
