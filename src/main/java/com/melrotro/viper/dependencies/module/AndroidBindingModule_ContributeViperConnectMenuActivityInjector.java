/*
 * Lets dagger.android inject ViperConnectMenuActivity. The map entry keyed by that class returns
 * the factory below, which builds a new subcomponent for each injection and uses it to set the
 * activity's @Inject members.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.viperConnect.ViperConnectMenuActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects ViperConnectMenuActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeViperConnectMenuActivityInjector.ViperConnectMenuActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeViperConnectMenuActivityInjector {
    private AndroidBindingModule_ContributeViperConnectMenuActivityInjector() {
    }

    /**
     * Maps ViperConnectMenuActivity to this factory, so injecting a ViperConnectMenuActivity looks
     * up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(ViperConnectMenuActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ViperConnectMenuActivitySubcomponent.Factory builder);

    /**
     * Scoped PerActivity, so bindings with that scope are made once for each subcomponent built
     * here.
     */
    @PerActivity
    @Subcomponent
    public interface ViperConnectMenuActivitySubcomponent extends AndroidInjector<ViperConnectMenuActivity> {
        /**
         * Dagger implements this factory. The activity passed to create is bound into the
         * subcomponent, where other bindings may depend on it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ViperConnectMenuActivity> {
        }
    }
}
