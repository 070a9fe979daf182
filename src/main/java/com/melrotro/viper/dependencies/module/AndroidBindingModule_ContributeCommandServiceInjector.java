package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.service.CommandService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects CommandService.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeCommandServiceInjector.CommandServiceSubcomponent.class)
public abstract class AndroidBindingModule_ContributeCommandServiceInjector {
    private AndroidBindingModule_ContributeCommandServiceInjector() {
    }

    /**
     * Maps CommandService to this factory, so injecting a CommandService looks up this entry to
     * build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(CommandService.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CommandServiceSubcomponent.Factory builder);

    @Subcomponent
    public interface CommandServiceSubcomponent extends AndroidInjector<CommandService> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CommandService> {
        }
    }
}
