/*
 * Puts a CreateSmartFenceAlertActivity injector factory into the dagger.android class-keyed map of
 * any component that includes this module. The subcomponent it creates fills the activity's
 * @Inject members.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.CreateSmartFenceAlertActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects CreateSmartFenceAlertActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeCreateSmartFenceAlertActivityInjector.CreateSmartFenceAlertActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeCreateSmartFenceAlertActivityInjector {
    private AndroidBindingModule_ContributeCreateSmartFenceAlertActivityInjector() {
    }

    /**
     * Maps CreateSmartFenceAlertActivity to this factory, so injecting a
     * CreateSmartFenceAlertActivity looks up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(CreateSmartFenceAlertActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CreateSmartFenceAlertActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface CreateSmartFenceAlertActivitySubcomponent extends AndroidInjector<CreateSmartFenceAlertActivity> {
        /**
         * create binds the given activity into the subcomponent so its dependencies can ask for
         * it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CreateSmartFenceAlertActivity> {
        }
    }
}
