package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.mvp.PerActivity;
import com.melrotro.viper.screen.tutorial.TutorialActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects TutorialActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeTutorialActivityInjector.TutorialActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeTutorialActivityInjector {
    private AndroidBindingModule_ContributeTutorialActivityInjector() {
    }

    /**
     * Maps TutorialActivity to this factory, so injecting a TutorialActivity looks up this entry to
     * build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(TutorialActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TutorialActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface TutorialActivitySubcomponent extends AndroidInjector<TutorialActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TutorialActivity> {
        }
    }
}
