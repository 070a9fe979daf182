/*
 * Gives MotorClubRegisterActivity its own dagger.android injector. The parent component learns
 * about the subcomponent through the module annotation, and the factory binding below becomes an
 * entry in the class-keyed map that dispatching injection uses to pick a factory.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.motorclub.MotorClubRegisterActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects MotorClubRegisterActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeMotorClubRegisterActivityInjector.MotorClubRegisterActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeMotorClubRegisterActivityInjector {
    /**
     * Private so the module is never instantiated; its only member is an abstract binding, which
     * Dagger reads without an instance.
     */
    private AndroidBindingModule_ContributeMotorClubRegisterActivityInjector() {
    }

    /**
     * Maps MotorClubRegisterActivity to this factory, so injecting a MotorClubRegisterActivity
     * looks up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(MotorClubRegisterActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MotorClubRegisterActivitySubcomponent.Factory builder);

    /**
     * PerActivity scope makes any binding with that scope a single shared instance within one
     * subcomponent, so removing it leaves such bindings with no matching scope here.
     */
    @PerActivity
    @Subcomponent
    public interface MotorClubRegisterActivitySubcomponent extends AndroidInjector<MotorClubRegisterActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MotorClubRegisterActivity> {
        }
    }
}
