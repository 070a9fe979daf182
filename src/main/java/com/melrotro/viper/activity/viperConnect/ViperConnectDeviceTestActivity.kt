/*
 * Runs the device test for the device whose ID is in deviceId. On creation it keeps the screen on,
 * builds the test fragment for that ID, stores the ID in the injected installation model, and
 * shows the fragment in the container. Injection comes through the component handed to inject, so
 * installationModel must be filled before onCreate reads it.
 */
package com.melrotro.viper.activity.viperConnect

import android.os.Bundle
import android.view.WindowManager
import com.melrotro.viper.R
import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent
import com.melrotro.viper.fragment.viperconnectmenu.ViperConnectDeviceTestExtendedFragment
import com.melrotro.viper.model.ViperConnectInstallationModel
import javax.inject.Inject

/**
 * Performs device test with ViperConnect device.
 */
class ViperConnectDeviceTestActivity : ViperConnectBaseActivity() {

  /**
   * Must be set before onCreate, which reads it to build the fragment.
   */
  lateinit var deviceId: String

  @Inject
  lateinit var installationModel: ViperConnectInstallationModel

  lateinit var fragment: ViperConnectDeviceTestExtendedFragment

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    
    fragment = ViperConnectDeviceTestExtendedFragment.createInstance(deviceId)
    installationModel.viperConnectDeviceId = deviceId

    // commitNow attaches the fragment synchronously, so it is in place before onCreate returns.
    supportFragmentManager.beginTransaction()
        .replace(R.id.fragmentContainer, fragment)
        .commitNow()
  }

  override fun inject(viperConnectInstallationComponent: ViperConnectInstallationComponent) {
    viperConnectInstallationComponent.inject(this)
  }

  override fun getContentView(): Int {
    return R.layout.activity_viper_connect_device_test
  }
}
