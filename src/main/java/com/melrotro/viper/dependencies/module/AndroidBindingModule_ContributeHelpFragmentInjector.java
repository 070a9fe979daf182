package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.mvp.PerActivity;
import com.melrotro.viper.screen.help.HelpFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects HelpFragment.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeHelpFragmentInjector.HelpFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ContributeHelpFragmentInjector {
    private AndroidBindingModule_ContributeHelpFragmentInjector() {
    }

    /**
     * Maps HelpFragment to this factory, so injecting a HelpFragment looks up this entry to build
     * its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(HelpFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HelpFragmentSubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface HelpFragmentSubcomponent extends AndroidInjector<HelpFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<HelpFragment> {
        }
    }
}
