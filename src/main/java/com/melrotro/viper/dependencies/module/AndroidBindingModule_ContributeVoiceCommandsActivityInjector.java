/*
 * Lets dagger.android inject VoiceCommandsActivity. Its class-keyed entry returns the factory
 * below, which builds a new subcomponent per injection and fills the activity's @Inject members
 * with it.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.VoiceCommandsActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects VoiceCommandsActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeVoiceCommandsActivityInjector.VoiceCommandsActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeVoiceCommandsActivityInjector {
    private AndroidBindingModule_ContributeVoiceCommandsActivityInjector() {
    }

    /**
     * Maps VoiceCommandsActivity to this factory, so injecting a VoiceCommandsActivity looks up
     * this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(VoiceCommandsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VoiceCommandsActivitySubcomponent.Factory builder);

    /**
     * Scoped PerActivity, so scoped bindings are shared within one subcomponent and not between
     * activity instances.
     */
    @PerActivity
    @Subcomponent
    public interface VoiceCommandsActivitySubcomponent extends AndroidInjector<VoiceCommandsActivity> {
        /**
         * Dagger generates this factory. create binds the passed activity so bindings in the
         * subcomponent can request it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<VoiceCommandsActivity> {
        }
    }
}
