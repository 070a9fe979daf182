/*
 * Lets dagger.android inject WaterModeSettingActivity. The map entry keyed by that class returns
 * the factory below, which creates a fresh subcomponent for each injection and uses it to set the
 * activity's @Inject members.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.mvp.PerActivity;
import com.melrotro.viper.screen.settings.vehicle.powersport.WaterModeSettingActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects WaterModeSettingActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributewaterModeSettingActivityInjector.WaterModeSettingActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributewaterModeSettingActivityInjector {
    private AndroidBindingModule_ContributewaterModeSettingActivityInjector() {
    }

    /**
     * Maps WaterModeSettingActivity to this factory, so injecting a WaterModeSettingActivity looks
     * up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(WaterModeSettingActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WaterModeSettingActivitySubcomponent.Factory builder);

    /**
     * Carries the PerActivity scope, so bindings with that scope are made once per subcomponent.
     */
    @PerActivity
    @Subcomponent
    public interface WaterModeSettingActivitySubcomponent extends AndroidInjector<WaterModeSettingActivity> {
        /**
         * Dagger generates the implementation. The activity given to create is bound in the
         * subcomponent for other bindings to use.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WaterModeSettingActivity> {
        }
    }
}
