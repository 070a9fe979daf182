package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.service.UpdateDCSServer;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects UpdateDCSServer.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeUpdateDcsServerInjector.UpdateDCSServerSubcomponent.class)
public abstract class AndroidBindingModule_ContributeUpdateDcsServerInjector {
    private AndroidBindingModule_ContributeUpdateDcsServerInjector() {
    }

    /**
     * Maps UpdateDCSServer to this factory, so injecting a UpdateDCSServer looks up this entry to
     * build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(UpdateDCSServer.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UpdateDCSServerSubcomponent.Factory builder);

    @Subcomponent
    public interface UpdateDCSServerSubcomponent extends AndroidInjector<UpdateDCSServer> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<UpdateDCSServer> {
        }
    }
}
