package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.motorclub.MotorClubFragment;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects MotorClubFragment.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeMotorClubFragmentInjector.MotorClubFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ContributeMotorClubFragmentInjector {
    private AndroidBindingModule_ContributeMotorClubFragmentInjector() {
    }

    /**
     * Maps MotorClubFragment to this factory, so injecting a MotorClubFragment looks up this entry
     * to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(MotorClubFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MotorClubFragmentSubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface MotorClubFragmentSubcomponent extends AndroidInjector<MotorClubFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MotorClubFragment> {
        }
    }
}
