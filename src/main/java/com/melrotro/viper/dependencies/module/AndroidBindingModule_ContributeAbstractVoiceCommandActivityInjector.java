/*
 * Adds an AbstractVoiceCommandActivity injector factory to the dagger.android map of any component
 * that includes this module. That component's subcomponent then fills the activity's @Inject
 * members.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.voice.AbstractVoiceCommandActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects AbstractVoiceCommandActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeAbstractVoiceCommandActivityInjector.AbstractVoiceCommandActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeAbstractVoiceCommandActivityInjector {
    private AndroidBindingModule_ContributeAbstractVoiceCommandActivityInjector() {
    }

    /**
     * Maps AbstractVoiceCommandActivity to this factory, so injecting a
     * AbstractVoiceCommandActivity looks up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(AbstractVoiceCommandActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AbstractVoiceCommandActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface AbstractVoiceCommandActivitySubcomponent extends AndroidInjector<AbstractVoiceCommandActivity> {
        /**
         * The activity passed to create becomes a binding inside the subcomponent for anything it
         * builds.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AbstractVoiceCommandActivity> {
        }
    }
}
