/*
 * Lets NotificationsSettingsActivity receive dependencies through dagger.android. The module
 * attaches its subcomponent to the including component, and a map binding keyed by the activity's
 * class exposes the subcomponent factory to the dispatching injector.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.NotificationsSettingsActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects NotificationsSettingsActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeNotificationsSettingsActivityInjector.NotificationsSettingsActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeNotificationsSettingsActivityInjector {
    /**
     * Blocks instantiation of the module; it declares only an abstract binding, which Dagger reads
     * without ever creating an instance.
     */
    private AndroidBindingModule_ContributeNotificationsSettingsActivityInjector() {
    }

    /**
     * Maps NotificationsSettingsActivity to this factory, so injecting a
     * NotificationsSettingsActivity looks up this entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(NotificationsSettingsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NotificationsSettingsActivitySubcomponent.Factory builder);

    /**
     * Scoped PerActivity so bindings sharing that scope live as one instance per subcomponent;
     * dropping it would leave those scoped bindings with no matching scope here.
     */
    @PerActivity
    @Subcomponent
    public interface NotificationsSettingsActivitySubcomponent extends AndroidInjector<NotificationsSettingsActivity> {
        /**
         * Dagger generates this factory's body. create takes the NotificationsSettingsActivity
         * instance and produces the subcomponent that injects its members.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NotificationsSettingsActivity> {
        }
    }
}
