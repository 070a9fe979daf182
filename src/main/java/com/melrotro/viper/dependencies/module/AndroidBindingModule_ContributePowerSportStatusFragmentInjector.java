/*
 * Gives PowerSportStatusFragment a dagger.android injector. The module installs the subcomponent
 * under its parent component, and the map binding publishes the subcomponent's factory under the
 * fragment's class key for dispatching injection.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.fragment.PowerSportStatusFragment;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects PowerSportStatusFragment.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributePowerSportStatusFragmentInjector.PowerSportStatusFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ContributePowerSportStatusFragmentInjector {
    /**
     * Private constructor; the module is never instantiated because it carries only an abstract
     * binding.
     */
    private AndroidBindingModule_ContributePowerSportStatusFragmentInjector() {
    }

    /**
     * Maps PowerSportStatusFragment to this factory, so injecting a PowerSportStatusFragment looks
     * up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(PowerSportStatusFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PowerSportStatusFragmentSubcomponent.Factory builder);

    /**
     * Scoped PerActivity even though the target is a fragment, so PerActivity bindings are single
     * instances within each subcomponent built for this fragment.
     */
    @PerActivity
    @Subcomponent
    public interface PowerSportStatusFragmentSubcomponent extends AndroidInjector<PowerSportStatusFragment> {
        /**
         * Dagger implements this factory; create takes the PowerSportStatusFragment instance and
         * returns the subcomponent that injects it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PowerSportStatusFragment> {
        }
    }
}
