/*
 * Lets dagger.android inject SmartScheduleFragment. Its class key maps to the factory below, and
 * each injection builds a new subcomponent that fills the fragment's @Inject members.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.fragment.SmartScheduleFragment;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects SmartScheduleFragment.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeSmartScheduleFragmentInjector.SmartScheduleFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ContributeSmartScheduleFragmentInjector {
    private AndroidBindingModule_ContributeSmartScheduleFragmentInjector() {
    }

    /**
     * Maps SmartScheduleFragment to this factory, so injecting a SmartScheduleFragment looks up
     * this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(SmartScheduleFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SmartScheduleFragmentSubcomponent.Factory builder);

    /**
     * Carries the PerActivity scope, so bindings with that scope are shared only within one
     * fragment's subcomponent.
     */
    @PerActivity
    @Subcomponent
    public interface SmartScheduleFragmentSubcomponent extends AndroidInjector<SmartScheduleFragment> {
        /**
         * Dagger generates the implementation. The fragment passed to create becomes injectable
         * inside the subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SmartScheduleFragment> {
        }
    }
}
