/*
 * Gives DiagnosticsActivity its dependencies. The Factory below is stored in a map keyed by class.
 * Each injection of a DiagnosticsActivity builds a new DiagnosticsActivitySubcomponent from it,
 * which fills the activity's fields.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.diagnostics.DiagnosticsActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects DiagnosticsActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeDiagnosticsActivityInjector.DiagnosticsActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeDiagnosticsActivityInjector {
    /**
     * Private, so this holder is never instantiated; Dagger only reads its declarations.
     */
    private AndroidBindingModule_ContributeDiagnosticsActivityInjector() {
    }

    /**
     * Maps DiagnosticsActivity to this factory, so injecting a DiagnosticsActivity looks up this
     * entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(DiagnosticsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DiagnosticsActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface DiagnosticsActivitySubcomponent extends AndroidInjector<DiagnosticsActivity> {
        /**
         * create(activity) binds that instance into the new subcomponent's graph.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DiagnosticsActivity> {
        }
    }
}
