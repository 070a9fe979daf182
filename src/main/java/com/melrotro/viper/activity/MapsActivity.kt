/*
 * Shows the selected vehicle on a map and asks the server for its current position. On create, and
 * again after a device is chosen in another screen, setupMapFragment puts a GPS or non-GPS map
 * fragment in the content frame and, for GPS vehicles, starts locateVehicle. The locate request
 * runs on the IO scheduler, for power-sport vehicles after a status check. Its response is applied
 * on the main thread to the GPS map fragment, after working out which address and fix time to
 * show. A first-run help overlay points at views supplied by this activity and by the fragment
 * until the user dismisses it, and onDestroy tears down the pending request and any dialogs.
 */
package com.melrotro.viper.activity

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.google.android.gms.maps.GoogleMapOptions
import com.melrotro.viper.R
import com.melrotro.viper.activity.help.ViewsLocationObserver
import com.melrotro.viper.activity.viper.ViperActivity
import com.melrotro.viper.api.json.response.ColtStatus
import com.melrotro.viper.api.json.response.dccs.SendCommandResponse
import com.melrotro.viper.api.json.response.dccs.item.CommandDeviceItem
import com.melrotro.viper.fragment.ViperVehicleMapFragment
import com.melrotro.viper.fragment.ViperVehicleMapNonGpsFragment
import com.melrotro.viper.fragment.dashboard.PowerSportDeviceIsSleepingLocateException
import com.melrotro.viper.fragment.dashboard.ViewsLocationProviderBaseFragment
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase
import com.melrotro.viper.manager.CommandManager
import com.melrotro.viper.manager.command.VehicleCommand
import com.melrotro.viper.model.PowerSportStatus
import com.melrotro.viper.presentation.dialog.ColtErrorDialog
import com.melrotro.viper.utils.AppUtils
import com.melrotro.viper.utils.dialogs.helpoverlays.HelpOverlayDialog
import com.melrotro.viper.utils.dialogs.helpoverlays.MapsActivityHelpOverlayDialog
import org.apache.commons.lang3.StringUtils
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber
import java.util.ArrayList
import java.util.Date
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Named

class MapsActivity : ViperActivity(), InjectableActivity, ViewsLocationObserver {

    /**
     * Set after a device is chosen in onActivityResult so that onResumeFragments and
     * setupMapFragment build a new fragment; it is cleared once that is done.
     */
    private var hasChangedDevice: Boolean = false
    private var helpOverlayDialog: HelpOverlayDialog? = null

    /**
     * Defaults to true, so the help overlay keeps appearing until its click listener stores false
     * under the same key.
     */
    private fun shouldShowHelpDialog(): Boolean = preferences.getBoolean("helpmap", true)

    private var hasGPS: Boolean = false
    private var alertDialog: AlertDialog? = null
    /**
     * Decides how a sleeping power-sport vehicle is handled: while true the locate ends silently,
     * once false a sleeping state becomes an error. Every activity result sets it back to true.
     */
    private var isFirstLoad = true
    /**
     * Holds the locate subscription; cancelLocateVehicle clears it and onDestroy unsubscribes it
     * for good.
     */
    private val subscriptions = CompositeSubscription()

    @Inject @Named("CarPreferences")
    lateinit var preferences: SharedPreferences

    @Inject
    internal lateinit var commandManager: CommandManager

    @Inject
    lateinit var fetchPartialPowerSportStatusUseCase: FetchPartialPowerSportStatusUseCase

    @Inject
    internal lateinit var coltErrorDialog: ColtErrorDialog

    /**
     * Read in onCreate right after super.onCreate, so it must already be assigned by then or the
     * lateinit access throws; its screen position also sets the overlay offset.
     */
    lateinit var dashboardViewPagerRelativeLayout: RelativeLayout

    /**
     * Either a ViperVehicleMapFragment or a ViperVehicleMapNonGpsFragment; the locate response and
     * the icon animation only act on the first kind.
     */
    private lateinit var mapFragment: Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set header background color
        dashboardViewPagerRelativeLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.background_header))

        if (shouldShowHelpDialog()) {
            // The listener removes itself on the first layout pass, so the overlay opens once and
            // only after view positions are known.
            dashboardViewPagerRelativeLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    dashboardViewPagerRelativeLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    showHelpDialog()
                    // Place the help arrows once the layout is done.
                    onViewsLocationReady(viewsLocation)
                }
            })
        }

        // The GPS map is used when either the intent extra or the vehicle itself reports GPS.
        hasGPS = intent.getBooleanExtra(HAS_GPS_EXTRA, false) || vehicle.hasGPS()
        val options = GoogleMapOptions()
                .scrollGesturesEnabled(true)
                .compassEnabled(true)
                .zoomControlsEnabled(true)
                .zoomGesturesEnabled(true)

        // On a recreated activity this still builds a new fragment, because mapFragment starts
        // uninitialized.
        setupMapFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returning result re-arms the first-load leniency for sleeping power-sport vehicles.
        isFirstLoad = true
        // Only a successful device choice changes the map, and the fragment swap waits for
        // onResumeFragments; any other result goes to the current fragment.
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCode.CHOOSE_DEVICE.ordinal) {
            hasGPS = vehicle.hasGPS()
            hasChangedDevice = true
        } else
            mapFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The fragment is replaced here rather than in onActivityResult because fragment state has
        // been restored by this point. The flag is cleared afterwards, so later resumes keep the
        // fragment.
        if (hasChangedDevice) {
            setupMapFragment()
            hasChangedDevice = false
        }
    }

    private fun setupMapFragment() {
        // Repeated calls keep the existing fragment unless the device has changed.
        if (!::mapFragment.isInitialized || hasChangedDevice) {
            mapFragment = if (hasGPS) {
                ViperVehicleMapFragment.newInstance(vehicle.deviceId)
            } else {
                ViperVehicleMapNonGpsFragment.newInstance(vehicle.deviceId, vehicle.latitude, vehicle.longitude)
            }
            // Replaces whatever is in content_frame; allowing state loss lets the commit go
            // through even after the activity state has been saved.
            supportFragmentManager.beginTransaction().replace(R.id.content_frame, mapFragment).commitAllowingStateLoss()
        }
        // The fragment reports its own arrow targets through onViewsLocationReady; this cast needs
        // both map fragment kinds to extend ViewsLocationProviderBaseFragment.
        if (shouldShowHelpDialog()) {
            (mapFragment as ViewsLocationProviderBaseFragment).registerLocationObserver(this)
        }

        // Non-GPS fragments get their coordinates from the vehicle when they are created, so only
        // GPS maps send a locate command.
        if (hasGPS) {
            locateVehicle()
        }
    }

    /**
     * The screen y of the header layout, passed to the overlay as the height of the area above the
     * content.
     */
    private val notificationBarHeight: Int
        get() {
            val location = IntArray(2)
            dashboardViewPagerRelativeLayout.getLocationOnScreen(location)
            return location[1]
        }

    private fun showHelpDialog() {
        helpOverlayDialog = MapsActivityHelpOverlayDialog(this, notificationBarHeight)
        helpOverlayDialog?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Storing false makes shouldShowHelpDialog return false, so the overlay never
                // opens again.
                preferences.edit().putBoolean("helpmap", false).apply()
                helpOverlayDialog?.dismiss()
                helpOverlayDialog = null
            }
        })
        helpOverlayDialog?.show()
    }

    /**
     * Called from the layout listener and from the fragment observer; arrows are only added while
     * the overlay is open, because helpOverlayDialog is null otherwise.
     */
    override fun onViewsLocationReady(viewsLocation: List<View>) {
        if (!viewsLocation.isEmpty()) {
            helpOverlayDialog?.addArrows(viewsLocation)
        }
    }

    /**
     * The activity's own arrow target is the toolbar view that shows the vehicle name and status.
     */
    private val viewsLocation: List<View>
        get() {
            val list = ArrayList<View>()
            list.add(toolbarVehicleNameStatusTextView)
            return list
        }

    fun locateVehicle() {
        startVehicleIconAnimation()
        // onNext updates the map, onError stops the animation and shows a dialog, and onCompleted
        // stops the animation, so an empty result also ends it.
        subscriptions.add(getLocateVehicleObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ this.onVehicleCommandResponse(it) },
                        { this.onFetchVehiclePositionError(it) },
                        { this.stopVehicleIconAnimation() }))
    }

    private fun onFetchVehiclePositionError(throwable: Throwable) {
        stopVehicleIconAnimation()
        showErrorDialog(throwable)
    }

    private fun getLocateVehicleObservable(): Observable<SendCommandResponse> {
        // Power-sport vehicles are checked for sleep first; all other vehicles send the command
        // directly.
        if (vehicle.isPowerSport) {
            return fetchPartialPowerSportStatusUseCase.prepare(vehicle)
                    .observable()
                    .flatMap{ this.onPowerSportVehicleStatusReceivedForLocate(it) }
        } else {
            isFirstLoad = false
            return sendLocateCommand()
        }
    }

    private fun onPowerSportVehicleStatusReceivedForLocate(vehicleStatus: PowerSportStatus): Observable<SendCommandResponse> {
        // Asleep on the first load: the stream completes with no items and no error appears.
        // Asleep later: the exception thrown inside flatMap reaches onFetchVehiclePositionError.
        if (vehicleStatus.isAsleep) {
            if (!isFirstLoad) {
                throw PowerSportDeviceIsSleepingLocateException()
            }
            isFirstLoad = false
            return Observable.empty<SendCommandResponse>()
        } else {
            isFirstLoad = false
            return sendLocateCommand()
        }
    }

    private fun sendLocateCommand(): Observable<SendCommandResponse> {
        return commandManager.sendCommand(VehicleCommand.LOCATE.serverCommand, vehicle.deviceId)
    }

    private fun onVehicleCommandResponse(coltResponse: SendCommandResponse) {
        var device: CommandDeviceItem? = null
        // Non-GPS maps ignore the response.
        if (mapFragment !is ViperVehicleMapFragment) return
        (mapFragment as ViperVehicleMapFragment).animateVehicleIcon(false)
        // Success, historic and last-known data all carry a device; any other status shows an
        // error dialog (not on one-way plans) and stops here.
        if (coltResponse.isSuccessful()) {
            device = coltResponse.results!!.device
        } else if (coltResponse.coltStatus === ColtStatus.HISTORIC_DATA) {
            device = coltResponse.results!!.device
        } else if (coltResponse.coltStatus === ColtStatus.LAST_KNOWN_DATA) {
            device = coltResponse.results!!.device
        } else {
            if (!vehicle.isOneWayPlan) {
                alertDialog = coltErrorDialog.create(this, coltResponse.coltStatus, vehicle, VehicleCommand.LOCATE)
                alertDialog?.show()
            }
            return
        }
        // A missing fix time becomes 0, which fails the sleep-mode age check and leaves timeOfFix
        // null.
        val time = device!!.timeOfFix?.time ?: 0L
        var address: String
        if (isLocatedDeviceInSleepMode(coltResponse, time, device)) {
            Timber.d("Sleep mode detected.")
            // In sleep mode the position counts as current, so the last-known prefix from the
            // string resource is removed; a null result becomes empty.
            address = StringUtils.removeStart(device.address, getString(R.string.last_known) + " ") ?: ""
        } else {
            address = device.address ?: ""
            // Historic data, or last-known data that is not sleep mode, still updates the map but
            // also shows the status dialog.
            if (!coltResponse.isSuccessful()) {
                if (!vehicle.isOneWayPlan) {
                    alertDialog = coltErrorDialog.create(this, coltResponse.coltStatus, vehicle, VehicleCommand.LOCATE)
                    alertDialog?.show()
                }
            }
        }
        var timeOfFix: Date? = null
        if (time > 0) {
            timeOfFix = Date(time)
        }
        (mapFragment as ViperVehicleMapFragment).updateVehicleLocation(device.latitude, device.longitude, address, timeOfFix, device.speed, device.heading)
    }

    private fun showErrorDialog(error: Throwable) {
        Timber.e(error, "An error occurred on map screen.")
        if (!vehicle.isOneWayPlan) {
            alertDialog = coltErrorDialog.create(this, error, vehicle, null)
            alertDialog?.show()
        }
    }

    private fun cancelLocateVehicle() {
        stopVehicleIconAnimation()
        // Clearing unsubscribes pending work but leaves the container usable for another
        // locateVehicle.
        subscriptions.clear()
    }

    private fun startVehicleIconAnimation() {
        if (mapFragment != null && mapFragment is ViperVehicleMapFragment) {
            (mapFragment as ViperVehicleMapFragment).animateVehicleIcon(true)
        }
    }

    // A recent last-known fix with a speed at or below the limit means the device is sleeping.
    private fun isLocatedDeviceInSleepMode(coltResponse: SendCommandResponse, reportedTime: Long, device: CommandDeviceItem): Boolean {
        // Example: a last-known fix 10 minutes old with speed "2.5 mph" matches 2.5, and 2.5 ≤ 3.0
        // gives true. A fix 25 minutes old, or a time of 0, is over the limit and gives false. A
        // speed of "2" has no decimal point, so the pattern fails and the result is false.
        if (coltResponse.coltStatus === ColtStatus.LAST_KNOWN_DATA
                && System.currentTimeMillis() - reportedTime <= SLEEP_MODE_TIME_LIMIT_MS
                && StringUtils.isNotBlank(device.speed)) {
            val speedMatcher = Pattern.compile("(\\d+\\.\\d+)").matcher(device.speed)
            if (speedMatcher.find()) {
                try {
                    return speedMatcher.group(1).toDouble() <= SLEEP_MODE_SPEED_LIMIT_MPH
                } catch (e: NumberFormatException) {
                    Timber.e(e, "Cannot parse speed.")
                }

            }
        }
        return false
    }

    private fun stopVehicleIconAnimation() {
        if (mapFragment !is ViperVehicleMapFragment) return
        (mapFragment as ViperVehicleMapFragment).animateVehicleIcon(false)
    }

    fun onSmartFenceAlertClick(view: View) {
        AppUtils.showNotImplementedDialog(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dismissing here keeps dialogs from outliving the activity window.
        if (alertDialog != null) {
            alertDialog!!.dismiss()
        }
        helpOverlayDialog?.dismiss()
        helpOverlayDialog = null

        // Clearing first stops the animation and pending work; the unsubscribe that follows means
        // no later subscription can be added.
        cancelLocateVehicle()
        subscriptions.unsubscribe()
    }

    companion object {
        /**
         * Key of the boolean extra read in onCreate; true forces the GPS map whatever the vehicle
         * reports.
         */
        const val HAS_GPS_EXTRA = "is_non_gps"
        /**
         * 20 × 60 × 1000 = 1,200,000 ms, that is 20 minutes.
         */
        private const val SLEEP_MODE_TIME_LIMIT_MS: Long = 20 * 60 * 1000
        private const val SLEEP_MODE_SPEED_LIMIT_MPH = 3.0
    }

}
