/*
 * Gives DiagnosticsHistoryFragment its dependencies. The Factory below is placed in a map keyed by
 * class. Injecting a DiagnosticsHistoryFragment creates a fresh
 * DiagnosticsHistoryFragmentSubcomponent through it, and that subcomponent fills the fragment's
 * fields.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.fragment.diagnostics.DiagnosticsHistoryFragment;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects DiagnosticsHistoryFragment.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeDiagnosticsHistoryFragmentInjector.DiagnosticsHistoryFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ContributeDiagnosticsHistoryFragmentInjector {
    /**
     * Private, so this holder is never instantiated; Dagger only reads its declarations.
     */
    private AndroidBindingModule_ContributeDiagnosticsHistoryFragmentInjector() {
    }

    /**
     * Maps DiagnosticsHistoryFragment to this factory, so injecting a DiagnosticsHistoryFragment
     * looks up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(DiagnosticsHistoryFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DiagnosticsHistoryFragmentSubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface DiagnosticsHistoryFragmentSubcomponent extends AndroidInjector<DiagnosticsHistoryFragment> {
        /**
         * create(fragment) binds the given instance into the new subcomponent, so its bindings may
         * depend on it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DiagnosticsHistoryFragment> {
        }
    }
}
