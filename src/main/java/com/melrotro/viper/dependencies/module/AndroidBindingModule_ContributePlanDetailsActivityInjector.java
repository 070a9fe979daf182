/*
 * Wires PlanDetailsActivity into dagger.android. The subcomponent becomes a child of whichever
 * component includes this module, and its factory is entered into the class-keyed injector map.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.mvp.PerActivity;
import com.melrotro.viper.screen.billing.plan.plandetails.PlanDetailsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects PlanDetailsActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributePlanDetailsActivityInjector.PlanDetailsActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributePlanDetailsActivityInjector {
    /**
     * Private so nothing creates the module; its abstract binding is all Dagger needs, and it
     * reads that without an instance.
     */
    private AndroidBindingModule_ContributePlanDetailsActivityInjector() {
    }

    /**
     * Maps PlanDetailsActivity to this factory, so injecting a PlanDetailsActivity looks up this
     * entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(PlanDetailsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PlanDetailsActivitySubcomponent.Factory builder);

    /**
     * The PerActivity scope gives each subcomponent one shared instance of every binding carrying
     * that scope.
     */
    @PerActivity
    @Subcomponent
    public interface PlanDetailsActivitySubcomponent extends AndroidInjector<PlanDetailsActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PlanDetailsActivity> {
        }
    }
}
