/*
 * Wires MotorClubViperActivity into dagger.android injection. The module names its subcomponent so
 * the parent component can create it, and binds that subcomponent's factory into the map from
 * class to injector factory.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.motorclub.MotorClubViperActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects MotorClubViperActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeMotorClubViperActivityInjector.MotorClubViperActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeMotorClubViperActivityInjector {
    /**
     * Never called; the private constructor keeps this module from being instantiated, since it
     * holds only an abstract binding.
     */
    private AndroidBindingModule_ContributeMotorClubViperActivityInjector() {
    }

    /**
     * Maps MotorClubViperActivity to this factory, so injecting a MotorClubViperActivity looks up
     * this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(MotorClubViperActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MotorClubViperActivitySubcomponent.Factory builder);

    /**
     * The PerActivity scope here means scoped bindings reached through this subcomponent are built
     * once per subcomponent and reused for the rest of that injection.
     */
    @PerActivity
    @Subcomponent
    public interface MotorClubViperActivitySubcomponent extends AndroidInjector<MotorClubViperActivity> {
        /**
         * Implemented by Dagger; create receives the MotorClubViperActivity instance and yields
         * the subcomponent whose inject method populates it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MotorClubViperActivity> {
        }
    }
}
