/*
 * Registers the dagger.android injector factory for AdvertisementActivity under that class key. A
 * component that includes this module can then inject the activity's @Inject members.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.mvp.PerActivity;
import com.melrotro.viper.screen.advertisement.AdvertisementActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects AdvertisementActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeAdvertisementActivityInjector.AdvertisementActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeAdvertisementActivityInjector {
    private AndroidBindingModule_ContributeAdvertisementActivityInjector() {
    }

    /**
     * Maps AdvertisementActivity to this factory, so injecting a AdvertisementActivity looks up
     * this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(AdvertisementActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AdvertisementActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface AdvertisementActivitySubcomponent extends AndroidInjector<AdvertisementActivity> {
        /**
         * create binds the given activity into the subcomponent graph for its dependencies.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AdvertisementActivity> {
        }
    }
}
