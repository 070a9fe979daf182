package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.fragment.map.MapBaseFragment;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects MapBaseFragment.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeMapBaseFragmentInjector.MapBaseFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ContributeMapBaseFragmentInjector {
    private AndroidBindingModule_ContributeMapBaseFragmentInjector() {
    }

    /**
     * Maps MapBaseFragment to this factory, so injecting a MapBaseFragment looks up this entry to
     * build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(MapBaseFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MapBaseFragmentSubcomponent.Factory builder);

    @PerActivity
    @Subcomponent
    public interface MapBaseFragmentSubcomponent extends AndroidInjector<MapBaseFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MapBaseFragment> {
        }
    }
}
