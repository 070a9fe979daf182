/*
 * Runs a multi-step installation flow as a stack of fragments, shown one at a time in a single
 * frame. The public fields are copied into the injected installation model when the first fragment
 * is chosen, either by reflection from a class name or as a default. navigateTo pushes and shows a
 * fragment and popFragment returns to an earlier one, both committing synchronously. While the
 * activity is stopped, navigation is held until onPostResume. Bluetooth and fine location
 * permissions are checked on creation behind a blocking overlay.
 */
package com.melrotro.viper.activity.viperConnect

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import com.melrotro.viper.R
import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent
import com.melrotro.viper.fragment.FragmentInjector
import com.melrotro.viper.fragment.viperconnect.AirIdInfoInfoFragment
import com.melrotro.viper.fragment.viperconnect.BaseViperConnectInstallationFragment
import com.melrotro.viper.model.ViperConnectInstallationModel
import com.melrotro.viper.model.ViperConnectUsage
import kotlinx.android.synthetic.main.activity_viper_connect_installation.*
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks
import pub.devrel.easypermissions.PermissionRequest
import timber.log.Timber
import javax.inject.Inject

class ViperConnectInstallationActivity : ViperConnectBaseActivity(),
                                         PermissionCallbacks,
                                         FragmentInjector<ViperConnectInstallationComponent?> {
  /**
   * getFirstFragment copies these values once, during onCreate. Values set later never reach the
   * model, and null ones leave the model's existing value.
   */
  @JvmField
  var ds4DeviceId: String? = null
  @JvmField
  var ds4MacAddress: String? = null
  @JvmField
  var ds4Name: String? = null
  @JvmField
  var ds4UnlinkedDevices: Array<String>? = null
  @JvmField
  var usage: ViperConnectUsage? = null
  @JvmField
  var viperConnectDeviceId: String? = null
  @JvmField
  var isNewConnectionFromVehicleSettings = false
  /**
   * Fully qualified class name of the starting fragment. If it is null, cannot be loaded, or is
   * not a BaseViperConnectInstallationFragment, AirIdInfoInfoFragment is used.
   */
  @JvmField
  var firstFragment: String? = null

  @Inject
  lateinit var installation: ViperConnectInstallationModel
  private lateinit var currentViperConnectInstallationFragment: BaseViperConnectInstallationFragment<*, *>
  /**
   * The stack is tracked here rather than in the fragment manager, because transactions replace
   * the frame's fragment without addToBackStack.
   */
  private val fragmentStack = mutableListOf<Fragment>()
  private var deferredFragment: BaseViperConnectInstallationFragment<*, *>? = null
  /**
   * Set from onStop until onStart. While it is set, navigateTo only records its target, because a
   * commit after the state is saved would throw.
   */
  private var deferFragmentTransaction = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    // super.onCreate has already run the base class injection, so installation is available here.
    currentViperConnectInstallationFragment = getFirstFragment()
    fragmentStack.add(currentViperConnectInstallationFragment)
    // The first fragment is added with no animation, since the frame is still empty.
    supportFragmentManager.beginTransaction()
      .add(R.id.frameLayout, currentViperConnectInstallationFragment)
      .commitNow()

    if (isNewConnectionFromVehicleSettings) {
      supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    validatePermissions()
  }

  override fun inject(viperConnectInstallationComponent: ViperConnectInstallationComponent) {
    viperConnectInstallationComponent.inject(this)
  }

  override fun onStart() {
    super.onStart()
    deferFragmentTransaction = false
  }

  override fun onPostResume() {
    super.onPostResume()
    // onStart has already cleared the defer flag, so this call commits at once.
    deferredFragment?.let(::navigateTo)
    deferredFragment = null
  }

  override fun onStop() {
    super.onStop()
    deferFragmentTransaction = true
  }

  override fun onDestroy() {
    // The base onDestroy then also asks the application to clear its component.
    viperConnectInstallationComponent = null
    super.onDestroy()
  }

  override fun getContentView() = R.layout.activity_viper_connect_installation

  override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
    android.R.id.home -> {
      onBackPressed()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  override fun onBackPressed() {
    // When the current fragment disallows back, the press is ignored. Otherwise the fragment
    // handles it, and the activity never finishes here by itself.
    if (currentViperConnectInstallationFragment.allowBack()) {
      currentViperConnectInstallationFragment.backPressed()
    }
  }

  /**
   * Drops the top entry, or finishes when at most one remains. With a class name, entries keep
   * being removed until the top's class name matches, ignoring case. For example, with stack [A,
   * B, C] and target A, the stack becomes [A]; with an unmatched target it empties and the
   * activity finishes.
   */
  fun popFragment(fragmentClass: String? = null) {
    if (fragmentStack.size <= 1) {
      finish()
      return
    }

    fragmentStack.removeAt(fragmentStack.size - 1)

    /*
     * If we are given an optional fragment as a target to pop to
     * continue going up the stack until we find it
     */
    if (!fragmentClass.isNullOrBlank()) {
      while (fragmentStack.isNotEmpty() && !fragmentStack.last()::class.java.name.equals(fragmentClass, true)) {
        fragmentStack.removeAt(fragmentStack.size - 1)
      }

      if (fragmentStack.isEmpty()) {
        finish()
        return
      }
    }

    // Entries come only from onCreate and navigateTo, both of which add installation fragments, so
    // this cast holds.
    currentViperConnectInstallationFragment = fragmentStack.last() as BaseViperConnectInstallationFragment<*, *>

    supportFragmentManager.beginTransaction()
      .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
      .replace(R.id.frameLayout, currentViperConnectInstallationFragment)
      .commitNow()
  }

  /**
   * EasyPermissions calls this again when request BLUETOOTH_PERMISSION grants every permission.
   * The overlay is hidden only once both permissions are held; otherwise they are requested with a
   * rationale dialog.
   */
  @AfterPermissionGranted(BLUETOOTH_PERMISSION)
  fun validatePermissions() {
    loadingBlockingLayout.visibility = View.VISIBLE
    if (EasyPermissions.hasPermissions(this@ViperConnectInstallationActivity, *_permissions)) {
      loadingBlockingLayout.visibility = View.GONE
    } else {
      EasyPermissions.requestPermissions(
        PermissionRequest.Builder(this@ViperConnectInstallationActivity, BLUETOOTH_PERMISSION, *_permissions)
          .setRationale(R.string.bluetooth_permission_rationale)
          .setPositiveButtonText(R.string.ok)
          .setNegativeButtonText(R.string.cancel)
          .build()
      )
    }
  }

  override fun onPermissionsDenied(
    requestCode: Int,
    perms: MutableList<String>
  ) {

    // Only a permanent denial opens the app settings dialog, whose result comes back through
    // onActivityResult with the same request code.
    if (EasyPermissions.somePermissionPermanentlyDenied(this@ViperConnectInstallationActivity, perms)) {
      AppSettingsDialog.Builder(this@ViperConnectInstallationActivity)
        .setRequestCode(BLUETOOTH_PERMISSION)
        .setTitle(R.string.permission_required)
        .setRationale(R.string.bluetooth_permission_dont_ask_again)
        .setPositiveButton(R.string.go_to_settings)
        .setNegativeButton(R.string.cancel)
        .build()
        .show()
    }
  }

  override fun onPermissionsGranted(
    requestCode: Int,
    perms: MutableList<String>
  ) {
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // Returning from the settings dialog, which uses this request code, closes the activity
    // unless the permissions are now held.
    if (requestCode == BLUETOOTH_PERMISSION) {
      if (EasyPermissions.hasPermissions(this@ViperConnectInstallationActivity, *_permissions)) {
        validatePermissions()
      } else {
        finish()
      }
    }
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Forwarding lets EasyPermissions dispatch to onPermissionsGranted, onPermissionsDenied and
    // the @AfterPermissionGranted method.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
  }

  /**
   * Empties only the tracked stack, not the fragment on screen. A following popFragment then
   * finishes the activity, and a navigateTo starts a new one-entry stack.
   */
  fun clearFragmentStack() {
    fragmentStack.clear()
  }

  /**
   * While deferred, a later call overwrites an earlier pending target, so only the last one is
   * shown on resume.
   */
  fun navigateTo(newViperConnectInstallationFragment: BaseViperConnectInstallationFragment<*, *>) {
    if (deferFragmentTransaction) {
      deferredFragment = newViperConnectInstallationFragment
    } else {
      fragmentStack.add(newViperConnectInstallationFragment)
      currentViperConnectInstallationFragment = newViperConnectInstallationFragment

      supportFragmentManager.beginTransaction()
        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
        .replace(R.id.frameLayout, newViperConnectInstallationFragment)
        .commitNow()
    }
  }

  private fun getFirstFragment(): BaseViperConnectInstallationFragment<*, *> {
    viperConnectDeviceId?.let { installation.viperConnectDeviceId = it }
    ds4DeviceId?.let { installation.ds4DeviceId = it }
    ds4MacAddress?.let { installation.ds4MacAddress = it }
    ds4Name?.let { installation.ds4Name = it }
    ds4UnlinkedDevices?.let { installation.ds4UnlinkedDevices = it }
    usage?.let { installation.usage = it }
    // Copied unconditionally because it is a non-null Boolean; false overwrites any earlier model
    // value.
    installation.isNewConnectionFromVehicleSettings = isNewConnectionFromVehicleSettings

    try {
      firstFragment?.let {
        // newInstance needs a public no-argument constructor. A wrong type fails the cast, which
        // the catch below turns into the default fragment.
        return Class.forName(it).newInstance() as BaseViperConnectInstallationFragment<*, *>
      }
    } catch (e: Exception) {
      Timber.e(e, "Error instantiating first fragment")
    }

    return AirIdInfoInfoFragment()
  }

  companion object {
    /**
     * Shared by the permission request and the settings dialog, so onActivityResult can recognise
     * the return from settings.
     */
    private const val BLUETOOTH_PERMISSION = 3321
  }

  /**
   * Both permissions must be held for the overlay to be hidden.
   */
  private val _permissions = arrayOf(BLUETOOTH, ACCESS_FINE_LOCATION)
}
