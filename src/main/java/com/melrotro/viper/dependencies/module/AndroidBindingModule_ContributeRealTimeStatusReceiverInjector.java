/*
 * Makes RealTimeStatusReceiver injectable through dagger.android by installing a subcomponent and
 * adding its factory to a map keyed by the receiver class.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.broadcast.receiver.RealTimeStatusReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_ContributeRealTimeStatusReceiverInjector.RealTimeStatusReceiverSubcomponent.class)
public abstract class AndroidBindingModule_ContributeRealTimeStatusReceiverInjector {
    private AndroidBindingModule_ContributeRealTimeStatusReceiverInjector() {
    }

    /**
     * Dagger rejects duplicate map keys, so no other binding in the same component may use the
     * RealTimeStatusReceiver class key. The parameter is the subcomponent factory that Dagger
     * supplies.
     */
    @Binds
    @IntoMap
    @ClassKey(RealTimeStatusReceiver.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RealTimeStatusReceiverSubcomponent.Factory builder);

    /**
     * Carries no scope annotation, unlike the activity subcomponents in this package.
     */
    @Subcomponent
    public interface RealTimeStatusReceiverSubcomponent extends AndroidInjector<RealTimeStatusReceiver> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RealTimeStatusReceiver> {
        }
    }
}
