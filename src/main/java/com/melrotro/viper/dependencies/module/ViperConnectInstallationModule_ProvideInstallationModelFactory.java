/*
 * Exposes ViperConnectInstallationModule.provideInstallationModel as a
 * Factory<ViperConnectInstallationModel>. It takes no other dependency, so every get() hands back
 * whatever the module method returns for the one module instance held here, after a null check.
 */
package com.melrotro.viper.dependencies.module;

import com.melrotro.viper.model.ViperConnectInstallationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ViperConnectInstallationModel from
 * ViperConnectInstallationModule.provideInstallationModel. No caching here: each get() calls the
 * module again.
 */
public final class ViperConnectInstallationModule_ProvideInstallationModelFactory implements Factory<ViperConnectInstallationModel> {
  private final ViperConnectInstallationModule module;

  public ViperConnectInstallationModule_ProvideInstallationModelFactory(ViperConnectInstallationModule module) {
    this.module = module;
  }

  @Override
  public ViperConnectInstallationModel get() {
    return provideInstallationModel(module);
  }

  public static ViperConnectInstallationModule_ProvideInstallationModelFactory create(ViperConnectInstallationModule module) {
    return new ViperConnectInstallationModule_ProvideInstallationModelFactory(module);
  }

  public static ViperConnectInstallationModel provideInstallationModel(ViperConnectInstallationModule instance) {
    // A null model throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(instance.provideInstallationModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
