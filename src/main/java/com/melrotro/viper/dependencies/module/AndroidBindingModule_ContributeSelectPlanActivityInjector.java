/*
 * Makes SelectPlanActivity injectable via dagger.android. The subcomponent is installed under the
 * including component, and its factory is placed in the map from class to injector factory.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.mvp.PerActivity;
import com.melrotro.viper.screen.billing.plan.selectplan.SelectPlanActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects SelectPlanActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeSelectPlanActivityInjector.SelectPlanActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeSelectPlanActivityInjector {
    /**
     * Prevents instantiation; the module holds only an abstract binding that Dagger reads without
     * an instance.
     */
    private AndroidBindingModule_ContributeSelectPlanActivityInjector() {
    }

    /**
     * Maps SelectPlanActivity to this factory, so injecting a SelectPlanActivity looks up this
     * entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(SelectPlanActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SelectPlanActivitySubcomponent.Factory builder);

    /**
     * Scoped PerActivity, so any binding with that scope resolved through this subcomponent is
     * created once and shared for that injection.
     */
    @PerActivity
    @Subcomponent
    public interface SelectPlanActivitySubcomponent extends AndroidInjector<SelectPlanActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SelectPlanActivity> {
        }
    }
}
