/*
 * Provides a ViperConnectInstallationModel that is shared within one @PerActivity component and
 * created fresh for each new one.
 */
package com.melrotro.viper.dependencies.module

import com.melrotro.viper.model.ViperConnectInstallationModel
import com.melrotro.viper.mvp.PerActivity

import dagger.Module
import dagger.Provides

@Module
class ViperConnectInstallationModule() {

    @PerActivity
    @Provides
    fun provideInstallationModel(): ViperConnectInstallationModel {
        return ViperConnectInstallationModel()
    }
}
