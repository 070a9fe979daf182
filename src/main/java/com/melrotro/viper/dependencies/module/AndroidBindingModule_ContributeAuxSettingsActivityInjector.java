/*
 * Supplies the dagger.android injector factory for AuxSettingsActivity, keyed by that class. Any
 * component that includes this module can then fill the activity's @Inject members.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.AuxSettingsActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects AuxSettingsActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeAuxSettingsActivityInjector.AuxSettingsActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeAuxSettingsActivityInjector {
    private AndroidBindingModule_ContributeAuxSettingsActivityInjector() {
    }

    /**
     * Maps AuxSettingsActivity to this factory, so injecting a AuxSettingsActivity looks up this
     * entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(AuxSettingsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AuxSettingsActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface AuxSettingsActivitySubcomponent extends AndroidInjector<AuxSettingsActivity> {
        /**
         * create takes the activity and binds it into the subcomponent for its dependencies.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AuxSettingsActivity> {
        }
    }
}
