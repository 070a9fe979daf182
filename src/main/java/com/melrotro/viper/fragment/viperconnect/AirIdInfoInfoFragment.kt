/*
 * This screen takes an Air ID either from a scanned QR code or through manual entry. A scan first
 * checks the camera permission through EasyPermissions and then starts a ZXing scan in
 * BarCodeActivity. The result comes back in onActivityResult and is wrapped in
 * ViperConnectInfoModel. If the model is valid, it is passed to the presenter together with
 * apiManager and the injected installation. Manual entry clears the installation's device
 * identifiers and then navigates to AirIdInfoManuallyFragment.
 */
package com.melrotro.viper.fragment.viperconnect

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.zxing.integration.android.IntentIntegrator
import com.melrotro.viper.R
import com.melrotro.viper.activity.BarCodeActivity
import com.melrotro.viper.api.ApiManager
import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent
import com.melrotro.viper.fragment.viperconnect.presenter.AirIdInfoPresenter
import com.melrotro.viper.fragment.viperconnect.view.AirIdInfoView
import com.melrotro.viper.model.ViperConnectInfoModel
import com.melrotro.viper.model.ViperConnectInstallationModel
import com.melrotro.viper.mvp.PerActivity

import javax.inject.Inject

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

class AirIdInfoInfoFragment : BaseAirIdInfoFragment<AirIdInfoView, AirIdInfoPresenter>(),
    AirIdInfoView,
    EasyPermissions.PermissionCallbacks {

    @Inject
    lateinit var apiManager: ApiManager

    /**
     * This model is handed to the presenter on a valid scan, and its deviceInfo is cleared before
     * manual entry.
     */
    @PerActivity
    @Inject
    lateinit var installation: ViperConnectInstallationModel

    companion object {
        /**
         * This must match the request code checked in onActivityResult, or scan results fall
         * through to super.
         */
        private const val QR_CODE_REQUEST_CODE = 3325
        private const val CAMERA_PERMISSION = 33290
    }

    override fun createPresenter(): AirIdInfoPresenter {
        return AirIdInfoPresenter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_air_id_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.toolbar_title).isAllCaps = false
        super.onViewCreated(view, savedInstanceState)
    }

    override fun inject(viperConnectInstallationComponent: ViperConnectInstallationComponent) {
        viperConnectInstallationComponent.inject(this)
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.scan_air_id_title)
    }

    fun scanQRCodeClicked() {
        validateCameraPermissionAndStartScanning()
    }

    /**
     * Once the user grants the permission, EasyPermissions calls this method again through the
     * annotation, so the scan starts without any code in onPermissionsGranted.
     */
    @AfterPermissionGranted(CAMERA_PERMISSION)
    private fun validateCameraPermissionAndStartScanning() {
        val perms = arrayOf(Manifest.permission.CAMERA)
        if (EasyPermissions.hasPermissions(requireContext(), *perms)) {
            // The scanner only accepts QR codes, locks the orientation, shows no prompt text,
            // keeps the barcode image and does not beep.
            val scanIntegrator = IntentIntegrator.forSupportFragment(this).apply {
                setRequestCode(QR_CODE_REQUEST_CODE)
                setCaptureActivity(BarCodeActivity::class.java)
                setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                setPrompt("")
                setOrientationLocked(true)
                setBarcodeImageEnabled(true)
                setBeepEnabled(false)
            }
            scanIntegrator.initiateScan()

        } else {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this, CAMERA_PERMISSION, *perms)
                    .setRationale(R.string.camera_permission_qr_code_rationale)
                    .setPositiveButtonText(R.string.ok)
                    .setNegativeButtonText(R.string.cancel)
                    .build()
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Without this forwarding, the EasyPermissions callbacks and the annotated method would
        // never run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // A plain denial does nothing, and the settings dialog appears only when the user chose
        // not to be asked again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this)
                .setTitle(R.string.permission_required)
                .setRationale(R.string.camera_permission_qr_code_dont_ask_again)
                .setPositiveButton(R.string.go_to_settings)
                .setNegativeButton(R.string.cancel)
                .build()
                .show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

    fun enterManuallyClicked() {
        // Clearing all three identifiers keeps values from an earlier scan out of the manual entry
        // screen.
        installation.deviceInfo.airId = ""
        installation.deviceInfo.imei = ""
        installation.deviceInfo.iccid = ""
        navigateTo(AirIdInfoManuallyFragment())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result that is OK but has no data also goes to super.
        if (requestCode == QR_CODE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val result: String = data.getStringExtra("SCAN_RESULT")
            // A blank scan is ignored without any message to the user.
            if (!result.isBlank()) {
                validateAirId(result)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun validateAirId(qrCode: String) {
        // On an invalid code, the loading indicator is hidden here before the dialog. On a valid
        // code, it stays up while the presenter works.
        showBlockingLoading()
        val model = ViperConnectInfoModel(qrCode)
        if (model.isValid()) {
            presenter.validateViperConnectInformation(apiManager, model, installation)
        } else {
            hideBlockingLoading()
            showInvalidQRCode()
        }
    }

    private fun showInvalidQRCode() {
        AlertDialog.Builder(activity)
            .setMessage(R.string.vc_invalid_qr_code)
            .setPositiveButton(R.string.error_dismiss_ok) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }
}
