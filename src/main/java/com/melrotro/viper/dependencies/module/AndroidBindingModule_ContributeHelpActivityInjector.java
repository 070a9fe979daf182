package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.mvp.PerActivity;
import com.melrotro.viper.screen.help.HelpActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects HelpActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeHelpActivityInjector.HelpActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeHelpActivityInjector {
    private AndroidBindingModule_ContributeHelpActivityInjector() {
    }

    /**
     * Maps HelpActivity to this factory, so injecting a HelpActivity looks up this entry to build
     * its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(HelpActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HelpActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface HelpActivitySubcomponent extends AndroidInjector<HelpActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<HelpActivity> {
        }
    }
}
