/*
 * Gives ManageAlertsActivity its dependencies. The Factory below is stored in a map keyed by
 * class. Each injection of a ManageAlertsActivity builds a new ManageAlertsActivitySubcomponent
 * from it, which fills the activity's fields.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.ManageAlertsActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects ManageAlertsActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeManageAlertsActivityInjector.ManageAlertsActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeManageAlertsActivityInjector {
    /**
     * Private, so this holder is never instantiated; Dagger only reads its declarations.
     */
    private AndroidBindingModule_ContributeManageAlertsActivityInjector() {
    }

    /**
     * Maps ManageAlertsActivity to this factory, so injecting a ManageAlertsActivity looks up this
     * entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(ManageAlertsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ManageAlertsActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface ManageAlertsActivitySubcomponent extends AndroidInjector<ManageAlertsActivity> {
        /**
         * create(activity) binds the given instance into the new subcomponent's graph.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ManageAlertsActivity> {
        }
    }
}
