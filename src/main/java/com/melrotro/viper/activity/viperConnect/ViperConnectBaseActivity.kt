/*
 * Fetches the installation dependency component from the application before the superclass
 * onCreate, injects the subclass through the abstract inject hook, and hands the same component to
 * fragments through injector(). On destruction it drops its own reference and asks the application
 * to clear the component.
 */
package com.melrotro.viper.activity.viperConnect

import android.os.Bundle
import com.melrotro.viper.activity.AbstractSmartstartActivity
import com.melrotro.viper.application.ViperApplication
import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent
import com.melrotro.viper.fragment.FragmentInjector

abstract class ViperConnectBaseActivity : AbstractSmartstartActivity(),
                                          FragmentInjector<ViperConnectInstallationComponent?> {
  private lateinit var viperApplication: ViperApplication
  protected var viperConnectInstallationComponent: ViperConnectInstallationComponent? = null

  protected abstract fun inject(
    viperConnectInstallationComponent: ViperConnectInstallationComponent
  )

  override fun onCreate(savedInstanceState: Bundle?) {
    viperApplication = application as ViperApplication
    viperConnectInstallationComponent = viperApplication.getViperConnectInstallationComponent()

    viperConnectInstallationComponent?.let {
      inject(it)
    }

    // Injection runs before super.onCreate, so injected fields are already set when the superclass
    // creation code runs.
    super.onCreate(savedInstanceState)
  }

  override fun injector(): ViperConnectInstallationComponent? {
    return viperConnectInstallationComponent
  }

  override fun onDestroy() {
    viperConnectInstallationComponent = null
    viperApplication.clearViperConnectInstallationComponent()
    super.onDestroy()
  }
}
