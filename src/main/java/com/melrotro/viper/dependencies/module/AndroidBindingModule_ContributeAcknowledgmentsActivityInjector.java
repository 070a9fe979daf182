/*
 * Supplies the dagger.android injector factory for AcknowledgmentsActivity, keyed by that class. A
 * component that includes this module can then fill the activity's @Inject members.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.AcknowledgmentsActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects AcknowledgmentsActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeAcknowledgmentsActivityInjector.AcknowledgmentsActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeAcknowledgmentsActivityInjector {
    private AndroidBindingModule_ContributeAcknowledgmentsActivityInjector() {
    }

    /**
     * Maps AcknowledgmentsActivity to this factory, so injecting a AcknowledgmentsActivity looks up
     * this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(AcknowledgmentsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AcknowledgmentsActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface AcknowledgmentsActivitySubcomponent extends AndroidInjector<AcknowledgmentsActivity> {
        /**
         * The instance given to create is bound into the subcomponent so its dependencies can ask
         * for it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AcknowledgmentsActivity> {
        }
    }
}
