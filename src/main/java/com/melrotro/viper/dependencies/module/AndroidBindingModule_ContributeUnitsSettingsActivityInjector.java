/*
 * Lets dagger.android inject UnitsSettingsActivity. The map entry for its class yields the factory
 * below, which builds a subcomponent per injection and uses it to fill the activity's @Inject
 * members.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.UnitsSettingsActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects UnitsSettingsActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeUnitsSettingsActivityInjector.UnitsSettingsActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeUnitsSettingsActivityInjector {
    private AndroidBindingModule_ContributeUnitsSettingsActivityInjector() {
    }

    /**
     * Maps UnitsSettingsActivity to this factory, so injecting a UnitsSettingsActivity looks up
     * this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(UnitsSettingsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UnitsSettingsActivitySubcomponent.Factory builder);

    /**
     * Scoped PerActivity, so any binding with that scope is created once per subcomponent.
     */
    @PerActivity
    @Subcomponent
    public interface UnitsSettingsActivitySubcomponent extends AndroidInjector<UnitsSettingsActivity> {
        /**
         * Generated by Dagger. create binds the given activity into the subcomponent's graph.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<UnitsSettingsActivity> {
        }
    }
}
