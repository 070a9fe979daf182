/*
 * Registers SmartFenceEditLocationActivity with dagger.android. The module names its subcomponent
 * so the including component can build it. The class-keyed map binding hands the subcomponent's
 * factory to dispatching injection whenever an instance of this activity is injected.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.SmartFenceEditLocationActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects SmartFenceEditLocationActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeSmartFenceEditLocationActivityInjector.SmartFenceEditLocationActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeSmartFenceEditLocationActivityInjector {
    /**
     * Private constructor: the module carries only an abstract binding, which Dagger reads without
     * an instance, so none is ever needed.
     */
    private AndroidBindingModule_ContributeSmartFenceEditLocationActivityInjector() {
    }

    /**
     * Maps SmartFenceEditLocationActivity to this factory, so injecting a
     * SmartFenceEditLocationActivity looks up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(SmartFenceEditLocationActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SmartFenceEditLocationActivitySubcomponent.Factory builder);

    /**
     * Scoped PerActivity so bindings with that scope are created once per subcomponent and shared
     * across the members injected into this activity.
     */
    @PerActivity
    @Subcomponent
    public interface SmartFenceEditLocationActivitySubcomponent extends AndroidInjector<SmartFenceEditLocationActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SmartFenceEditLocationActivity> {
        }
    }
}
