/*
 * Contributes the CreateAccountActivity injector factory, keyed by that class, to the
 * dagger.android map. Any component that includes this module can then fill the activity's @Inject
 * members.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.CreateAccountActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects CreateAccountActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeCreateAccountActivityInjector.CreateAccountActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeCreateAccountActivityInjector {
    private AndroidBindingModule_ContributeCreateAccountActivityInjector() {
    }

    /**
     * Maps CreateAccountActivity to this factory, so injecting a CreateAccountActivity looks up
     * this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(CreateAccountActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CreateAccountActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface CreateAccountActivitySubcomponent extends AndroidInjector<CreateAccountActivity> {
        /**
         * The activity handed to create becomes a binding inside the subcomponent for its
         * dependencies.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CreateAccountActivity> {
        }
    }
}
