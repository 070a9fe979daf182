/*
 * Provides the dagger.android injector for ReportIssueActivity. The subcomponent is attached to
 * the parent through the module annotation, and its factory is stored in the injector map under
 * the activity's class.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.activity.ReportIssueActivity;
import com.melrotro.viper.mvp.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects ReportIssueActivity.
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeReportIssueActivityInjector.ReportIssueActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeReportIssueActivityInjector {
    /**
     * Blocks instantiation; the module's only member is an abstract binding, which Dagger reads
     * without an instance.
     */
    private AndroidBindingModule_ContributeReportIssueActivityInjector() {
    }

    /**
     * Maps ReportIssueActivity to this factory, so injecting a ReportIssueActivity looks up this
     * entry to build its subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(ReportIssueActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReportIssueActivitySubcomponent.Factory builder);

    /**
     * PerActivity scope makes bindings with that scope single instances inside each subcomponent
     * created for this activity.
     */
    @PerActivity
    @Subcomponent
    public interface ReportIssueActivitySubcomponent extends AndroidInjector<ReportIssueActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ReportIssueActivity> {
        }
    }
}
