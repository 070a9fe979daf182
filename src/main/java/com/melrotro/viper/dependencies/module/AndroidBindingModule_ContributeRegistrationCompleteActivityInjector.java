/*
 * Registers RegistrationCompleteActivity for dagger.android injection. The module names its
 * subcomponent so the including component can create it, and binds the subcomponent's factory into
 * the class-keyed map that dispatching injection reads.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.RegistrationCompleteActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects RegistrationCompleteActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeRegistrationCompleteActivityInjector.RegistrationCompleteActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeRegistrationCompleteActivityInjector {
    /**
     * Private so the module cannot be instantiated; it declares only an abstract binding, which
     * Dagger reads without one.
     */
    private AndroidBindingModule_ContributeRegistrationCompleteActivityInjector() {
    }

    /**
     * Maps RegistrationCompleteActivity to this factory, so injecting a
     * RegistrationCompleteActivity looks up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(RegistrationCompleteActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RegistrationCompleteActivitySubcomponent.Factory builder);

    /**
     * With the PerActivity scope, bindings carrying that scope are built once per subcomponent and
     * shared by the members it injects, instead of being created anew for each.
     */
    @PerActivity
    @Subcomponent
    public interface RegistrationCompleteActivitySubcomponent extends AndroidInjector<RegistrationCompleteActivity> {
        /**
         * Dagger supplies the body; create takes the RegistrationCompleteActivity being injected
         * and returns its subcomponent, which then injects the activity.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RegistrationCompleteActivity> {
        }
    }
}
