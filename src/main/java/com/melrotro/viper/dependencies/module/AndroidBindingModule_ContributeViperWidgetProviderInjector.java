package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.widget.ViperWidgetProvider;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects ViperWidgetProvider.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeViperWidgetProviderInjector.ViperWidgetProviderSubcomponent.class)
public abstract class AndroidBindingModule_ContributeViperWidgetProviderInjector {
    private AndroidBindingModule_ContributeViperWidgetProviderInjector() {
    }

    /**
     * Maps ViperWidgetProvider to this factory, so injecting a ViperWidgetProvider looks up this
     * entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(ViperWidgetProvider.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ViperWidgetProviderSubcomponent.Factory builder);

    @Subcomponent
    public interface ViperWidgetProviderSubcomponent extends AndroidInjector<ViperWidgetProvider> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ViperWidgetProvider> {
        }
    }
}
