package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.service.QueuedDcsRequestService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects QueuedDcsRequestService.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeQueuedDcsRequestServiceInjector.QueuedDcsRequestServiceSubcomponent.class)
public abstract class AndroidBindingModule_ContributeQueuedDcsRequestServiceInjector {
    private AndroidBindingModule_ContributeQueuedDcsRequestServiceInjector() {
    }

    /**
     * Maps QueuedDcsRequestService to this factory, so injecting a QueuedDcsRequestService looks up
     * this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(QueuedDcsRequestService.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(QueuedDcsRequestServiceSubcomponent.Factory builder);

    @Subcomponent
    public interface QueuedDcsRequestServiceSubcomponent extends AndroidInjector<QueuedDcsRequestService> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<QueuedDcsRequestService> {
        }
    }
}
