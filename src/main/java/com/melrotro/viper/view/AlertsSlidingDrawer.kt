/*
 * A sliding drawer view that shows one vehicle's name, address, GPS fix time and parked time, and
 * lets the user switch that vehicle's alerts on and off and share or get directions to its
 * location. setVehicle fills the header and reads the vehicle's AlertSetting row from the
 * database, and initAlertSettings then wires each alert row to a click handler. Toggle clicks send
 * commands through use cases held by alertsSlidingAdapter, and the results come back through the
 * inner subscriber classes, which store the new state and restore the button. Every handler shares
 * the progressToggleButton field as a one-action-at-a-time lock. alertsSlidingAdapter must be
 * assigned before settings load and before the view detaches, and without setActivity the dialogs
 * and navigation are skipped.
 */
package com.melrotro.viper.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SlidingDrawer
import android.widget.TextView
import android.widget.Toast
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.google.android.gms.maps.model.LatLng
import com.melrotro.viper.R
import com.melrotro.viper.adapter.AlertsSlidingAdapter
import com.melrotro.viper.api.json.response.ColtStatus
import com.melrotro.viper.application.passcode.ApplicationLockManager
import com.melrotro.viper.interactor.subscriber.DefaultObservableSubscriber
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.Alerts
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.ScheduledType
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.SmartFenceDirectionType
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.SmartFenceOrderType
import com.melrotro.viper.manager.GeocoderManager
import com.melrotro.viper.manager.command.AlertCommand
import com.melrotro.viper.model.PowerSportStatus
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.model.`object`.alert.AlertSetting
import com.melrotro.viper.model.`object`.alert.AlertSetting_Table
import com.melrotro.viper.model.`object`.alert.SmartfenceAlert
import com.melrotro.viper.model.`object`.alert.SpeedAlert
import com.melrotro.viper.navigation.Henson
import com.melrotro.viper.utils.ConnectivityUtils
import com.melrotro.viper.utils.Dates
import com.melrotro.viper.utils.RadiusFormatter
import com.melrotro.viper.utils.getRelativeTimeSpanString
import com.melrotro.viper.utils.measurement.distance.Distance
import com.melrotro.viper.utils.measurement.distance.toDistanceUnit
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.util.Date
import java.util.Locale
import rx.Observable
import rx.Single
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

/**
 * The (Context, AttributeSet) constructor is the one Android calls when this view is inflated from
 * a layout, and the bound views are only usable after onFinishInflate has run.
 */
class AlertsSlidingDrawer(context: Context, attrs: AttributeSet) : WrappingSlidingDrawer(context, attrs) {

    /**
     * The open and close listeners cast this handle's background to TransitionDrawable, so the
     * layout must give it one.
     */
    @BindView(R.id.drawer_handle)
    lateinit var drawerHandle: ViewGroup

    @BindView(R.id.drawer_tv_address)
    lateinit var addressTextView: TextView

    @BindView(R.id.drawer_tv_fixTime)
    lateinit var textViewGpsFixTime: TextView

    @BindView(R.id.drawer_tv_locked_time)
    lateinit var timeLockedTv: TextView

    @BindView(R.id.drawer_layout_last_locked)
    lateinit var timeLockedLayout: ViewGroup

    @BindView(R.id.drawer_tv_vehicle_description)
    lateinit var textViewVehicleDescription: TextView

    /**
     * setupPowerSportAlertRows only ever makes this container visible, and only for a power sport
     * vehicle; nothing here hides it again.
     */
    @BindView(R.id.power_sport_alert_rows_layout)
    lateinit var powerSportAlertRowsLayout: LinearLayout

    @BindView(R.id.battery_alert)
    lateinit var batteryAlert: AlertRowView

    @BindView(R.id.lock_down_alert)
    lateinit var lockdownAlert: AlertRowView

    @BindView(R.id.power_sport_tow)
    lateinit var powerSportTowRow: AlertRowView

    @BindView(R.id.power_sport_tilt)
    lateinit var powerSportTiltRow: AlertRowView

    @BindView(R.id.power_sport_tamper)
    lateinit var powerSportTamperRow: AlertRowView

    @BindView(R.id.speed_alert)
    lateinit var speedAlert: SpeedAlertRowView

    @BindView(R.id.smartfence_alert_1)
    lateinit var smartfenceAlert1Row: AlertRowView

    @BindView(R.id.smartfence_alert_2)
    lateinit var smartfenceAlert2Row: AlertRowView

    /**
     * Supplies the use cases, the settings manager and the error dialog factory. It is lateinit,
     * so reading it before assignment throws, and both setupSpeedAlertRow and onDetachedFromWindow
     * read it.
     */
    lateinit var alertsSlidingAdapter: AlertsSlidingAdapter

    lateinit var unbinder: Unbinder

    /**
     * Holds the Rx subscriptions that onDetachedFromWindow cancels. After a CompositeSubscription
     * in RxJava 1 is unsubscribed, anything added to it later is unsubscribed at once.
     */
    internal val subscriptions = CompositeSubscription()
    /**
     * Starting point for the directions route, set through setUserLocation. While it is null, the
     * directions click shows an error toast.
     */
    private var userLatLng: LatLng? = null
    /**
     * Stays null until the database read in loadAlertSettings returns, so the row setup and the
     * save lambdas below do nothing before that.
     */
    private var alertSetting: AlertSetting? = null
    /**
     * Nullable. Where it is null, dialogs, navigation and starting the share or directions
     * activity are all skipped.
     */
    internal var activity: Activity? = null
    /**
     * Holds the toggle whose request is in flight and acts as a one-action-at-a-time lock. Click
     * handlers refuse to start while it is non-null, and endProgressButtonAnimation and the
     * status and error handlers below are what set it back to null.
     */
    internal var progressToggleButton: ProgressToggleButton? = null
    /**
     * Set by setVehicle. Command handlers read its deviceId and assetId, and the error dialogs
     * need a non-null vehicle.
     */
    internal var vehicle: Vehicle? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Views must be bound before displayLastLockedTimeLayout and the drawer listeners touch
        // them.
        unbinder = ButterKnife.bind(this)
        // vehicle is still null at this point, so this call hides the last-locked layout until the
        // drawer is next closed.
        displayLastLockedTimeLayout()

        // Passing no-op listeners still goes through the overrides below, so the handle transition
        // and text colour changes are in place even if no caller ever sets a listener.
        setOnDrawerOpenListener(SlidingDrawer.OnDrawerOpenListener { })

        setOnDrawerCloseListener(SlidingDrawer.OnDrawerCloseListener { })

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The adapter and this view's own subscriptions are cancelled before the views are
        // unbound, so a late result cannot reach an unbound view through them.
        alertsSlidingAdapter.unsubscribe()
        subscriptions.unsubscribe()
        unbinder.unbind()
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun setVehicle(vehicle: Vehicle) {
        this.vehicle = vehicle
        Timber.d("CNT :: Setting Vehicle: [ %s ]", vehicle.toString())
        textViewVehicleDescription.text = vehicle.name
        // When timeOfFix is null, the previous fix time text stays as it was.
        vehicle.timeOfFix?.apply {
            textViewGpsFixTime.text = Dates.getFixTime(this)
        }

        // Prefers the current address and falls back to lastKnownAddress. If both are null or
        // empty, the old address text is left in place.
        if (vehicle.address.isNullOrEmpty()) {
            if (!vehicle.lastKnownAddress.isNullOrEmpty()) {
                addressTextView.text = vehicle.lastKnownAddress
            }
        } else {
            addressTextView.text = vehicle.address
        }

        // Each call starts a new database read, and the rows are set up again when it returns.
        loadAlertSettings(vehicle.deviceId)
    }

    fun setUserLocation(userLatLng: LatLng) {
        this.userLatLng = userLatLng
    }

    /**
     * Only updates the two text views and leaves the vehicle object unchanged.
     */
    fun updateAddressAndTimestamp(address: String, timestamp: Date) {
        addressTextView.text = address
        textViewGpsFixTime.text = Dates.getFixTime(timestamp)
    }

    override fun setOnDrawerOpenListener(onDrawerOpenListener: SlidingDrawer.OnDrawerOpenListener?) {
        // Wraps the given listener so the drawer's own styling always runs first and the caller's
        // listener runs after it. A null listener still gets the styling.
        super.setOnDrawerOpenListener(object : SlidingDrawer.OnDrawerOpenListener {
            override fun onDrawerOpened() {
                (drawerHandle.background as TransitionDrawable).startTransition(200)
                textViewVehicleDescription.setTextColor(Color.WHITE)
                // The last-locked time is hidden while the drawer is open and worked out again on
                // close.
                timeLockedLayout.visibility = View.INVISIBLE
                onDrawerOpenListener?.onDrawerOpened()
            }
        })
    }

    override fun setOnDrawerCloseListener(onDrawerCloseListener: SlidingDrawer.OnDrawerCloseListener?) {
        super.setOnDrawerCloseListener(object : SlidingDrawer.OnDrawerCloseListener {
            override fun onDrawerClosed() {
                (drawerHandle.background as TransitionDrawable).reverseTransition(200)
                textViewVehicleDescription.setTextColor(Color.BLACK)
                displayLastLockedTimeLayout()
                onDrawerCloseListener?.onDrawerClosed()
            }
        })
    }

    private fun displayLastLockedTimeLayout() {
        // A null vehicle counts as not parked, so the layout is hidden.
        if (vehicle?.isParked ?: false) {
            try {
                timeLockedTv.text = vehicle!!.parkedTime.getRelativeTimeSpanString(context)
                timeLockedLayout.visibility = View.VISIBLE
            } catch (e: Exception) {
                timeLockedLayout.visibility = View.INVISIBLE
            }
        }  else {
            timeLockedLayout.visibility = View.INVISIBLE
        }
    }

    private fun loadAlertSettings(deviceId: String) {
        // The database read runs on the io scheduler, and the rows are set up on the main thread
        // because they touch views. A device with no stored row yet gets the default setting.
        subscriptions.add(Single.fromCallable {
            // querySingle returns null when no row matches deviceId, which is what makes the elvis
            // default apply.
            SQLite.select()
                    .from(AlertSetting::class.java)
                    .where()
                    .and(AlertSetting_Table.deviceId.eq(deviceId))
                    .querySingle() ?: AlertSetting(deviceId)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ alertSetting -> initAlertSettings(alertSetting) }, { Timber.d(it, "Error querying db.") }))
    }

    /**
     * alertSetting must be assigned before the row setups below, because they read the field
     * rather than the parameter.
     */
    private fun initAlertSettings(alertSetting: AlertSetting) {
        this.alertSetting = alertSetting
        setupBatteryAlertRow()
        setupLockDownAlertRow()
        setupSpeedAlertRow()

        val smartfenceAlert1 = alertSetting.smartfenceAlert1
        setupSmartFenceAlertRow(smartfenceAlert1, smartfenceAlert1Row, SmartFenceOrderType.A)

        val smartfenceAlert2 = alertSetting.smartfenceAlert2
        setupSmartFenceAlertRow(smartfenceAlert2, smartfenceAlert2Row, SmartFenceOrderType.B)

        setupPowerSportAlertRows()
    }

    private fun setupBatteryAlertRow() {
        // With no setting loaded, the battery toggle shows off.
        val isEnabled = alertSetting?.isBatteryAlertEnabled ?: false
        val progressButton = batteryAlert.progressToggleButton
        progressButton.state = isEnabled
        // The listener is replaced each time settings load, so a button never holds more than one
        // handler.
        progressButton.setOnClickListener { button ->
            this.onBatteryAlertButtonClicked(button as ProgressToggleButton) }
    }

    private fun setupLockDownAlertRow() {
        val isEnabled = alertSetting?.isLockdownAlertEnabled ?: false
        val progressButton = lockdownAlert.progressToggleButton
        progressButton.state = isEnabled
        progressButton.setOnClickListener { button ->
            this.onLockDownAlertButtonClicked(button as ProgressToggleButton) }
    }

    private fun setupSpeedAlertRow() {
        // The row is only initialised when a setting exists, but the listener below is attached
        // either way.
        alertSetting?.let {
            speedAlert.initialize(it.speedAlert, alertsSlidingAdapter.settingsManager)
        }

        speedAlert.setListener(object: AlertClickListener {
            override fun onFirstSetup() {
                navigateToSpeedAlert()
            }

            override fun onToggleStateChange(enabled: Boolean) {
                // Without an activity, a toggle change does nothing, and neither the network check
                // nor the lock is touched.
                activity?.apply {
                    when {
                        ConnectivityUtils.isNetworkAvailable(this) -> {
                            // Another action already holds the lock, so this toggle change is
                            // ignored.
                            if (progressToggleButton == null) {
                                progressToggleButton = speedAlert.progressToggleButton
                                progressToggleButton?.startAnimating()

                                // Copies the mutable properties into locals so the null checks can
                                // smart-cast them.
                                val setting = alertSetting
                                val vehicle = vehicle
                                if (null != setting && null != vehicle) {
                                    val alert: SpeedAlert = setting.speedAlert
                                    alertsSlidingAdapter.speedAlertSwitchUseCase.prepare(
                                            vehicle.deviceId, vehicle.assetId, alert,
                                            enabled).execute(SpeedSubscriber(alert, enabled))
                                }
                            }
                        }

                        else -> ConnectivityUtils.showNoNetWorkConnectionDialog(this)
                    }
                }
            }
        })

        // Tapping the row outside the toggle also opens the speed alert editor.
        speedAlert.setOnClickListener {
            navigateToSpeedAlert()
        }
    }

    private fun navigateToSpeedAlert() {
        val currentActivity = activity
        val currentVehicle = vehicle
        if (null != currentActivity && null != currentVehicle) {
            // Opens the speed alert screen for this vehicle's deviceId. Nothing happens if the
            // activity or the vehicle is missing.
            currentActivity.startActivity(Henson.with(activity)
                    .gotoCreateSpeedAlertActivity()
                    .deviceId(currentVehicle.deviceId)
                    .build())
        }
    }

    private fun setupSmartFenceAlertRow(alertRow: SmartfenceAlert, alertRowView: AlertRowView,
                                        smartFenceRow: SmartFenceOrderType) {
        // The toggle is only shown and given a state when the stored isEnabled is non-null.
        alertRow.isEnabled?.let {
            alertRowView.showToggleButton()
            alertRowView.progressToggleButton.state = it
        }

        // The subtitle is only written for a setting that has both a radius and an address.
        if (isSettingValid(alertRow)) {
            alertRowView.setAlertSubTitle(getSmartfenceDescriptionText(alertRow))
        }

        alertRowView.setOnClickListener {
            navigateToCreateSmartfenceAlert(smartFenceRow)
        }

        // The SmartfenceAlert object is captured when the row is set up, so a click acts on the
        // object loaded with the current settings.
        alertRowView.progressToggleButton.setOnClickListener { view ->
            this.onSmartFenceAlertToggleButtonClicked(view as ProgressToggleButton, alertRow,
                    smartFenceRow)
        }
    }

    private fun setupPowerSportAlertRows() {
        // Only power sport vehicles get these three rows. For any other vehicle they are left
        // untouched.
        vehicle?.apply {
            if (isPowerSport) {
                powerSportAlertRowsLayout.visibility = View.VISIBLE
                alertSetting?.apply {
                    // Each row gets its stored flag, its enable and disable commands, and the
                    // lambda that flips that flag in the database.
                    setPowerSportAlertListener(isPowerSportTowAlertEnabled, powerSportTowRow,
                            AlertCommand.ENABLE_POWER_SPORT_TOW_ALERT,
                            AlertCommand.DISABLE_POWER_SPORT_TOW_ALERT,
                            saveTowAlertSettingToDB)
                    setPowerSportAlertListener(isPowerSportTiltAlertEnabled, powerSportTiltRow,
                            AlertCommand.ENABLE_POWER_SPORT_TILT_ALERT,
                            AlertCommand.DISABLE_POWER_SPORT_TILT_ALERT,
                            saveTiltAlertSettingToDB)
                    setPowerSportAlertListener(isPowerSportTamperAlertEnabled, powerSportTamperRow,
                            AlertCommand.ENABLE_POWER_SPORT_TAMPER_ALERT,
                            AlertCommand.DISABLE_POWER_SPORT_TAMPER_ALERT,
                            saveTamperedAlertSettingToDB)
                }
            }
        }
    }

    private fun setPowerSportAlertListener(isAlertEnabled: Boolean, alertRowView: AlertRowView,
                                           enableCommand: AlertCommand, disableCommand: AlertCommand,
                                           saveToLocalDB: () -> Long?) {
        alertRowView.progressToggleButton.state = isAlertEnabled
        // Uses the same lock as the other toggles: a click is dropped while another action is in
        // flight.
        alertRowView.progressToggleButton.setOnClickListener ({ view ->
            if (this.progressToggleButton != null) {
                return@setOnClickListener
            }
            val progressToggleButton = view as ProgressToggleButton
            this.progressToggleButton = progressToggleButton
            progressToggleButton.startAnimation()

            // A checked button means the alert is on, so the disable command is sent. For example,
            // tapping a checked tow toggle sends DISABLE_POWER_SPORT_TOW_ALERT.
            val command = if (progressToggleButton.isChecked) {
                disableCommand
            } else {
                enableCommand
            }

            vehicle?.apply {
                // Fetches the device status first. sendAlert returns the asleep status without
                // sending anything, the stored flag is flipped only on OK, and handleStatus runs
                // on the main thread.
                subscriptions.add(alertsSlidingAdapter.fetchPartialPowerSportStatusUseCase.prepare(vehicle)
                        .observable()
                        .flatMap { status -> sendAlert(status, command, this) }
                        .map { status -> saveToAlertSettingsDB(status, saveToLocalDB) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            coltStatus -> handleStatus(coltStatus)
                        }, {
                            exception -> handleErrorGettingStatus(exception)
                        }))
            }
        })
    }

    /**
     * On OK the button stops animating as success. Any other status stops it as failure and shows
     * the error dialog. The lock is cleared in both cases, even when there is no activity.
     */
    internal fun handleStatus(coltStatus: ColtStatus) {
        activity?.apply {
            if (coltStatus == ColtStatus.OK) {
                progressToggleButton?.stopAnimating(true)
            } else {
                progressToggleButton?.stopAnimating(false)
                val dialog = alertsSlidingAdapter.coltErrorDialog.create(
                        this, coltStatus, vehicle!!, null)
                dialog?.show()
            }
        }
        progressToggleButton = null
    }

    /**
     * Any error from the status fetch, the command or the save ends here. The lock is released,
     * and the button and dialog are only touched when an activity is present.
     */
    internal fun handleErrorGettingStatus(error: Throwable) {
        Timber.e(error, "Got exception event as response trying to change PowerSport alert state")
        activity?.apply {
            progressToggleButton?.stopAnimating(false)
            val dialog = alertsSlidingAdapter.coltErrorDialog.create(
                    this, error, vehicle!!, null)
            dialog?.show()
        }
        progressToggleButton = null
    }

    /**
     * Runs in the map step, before the switch to the main thread. The lambda's return value is
     * ignored, and the status is passed on unchanged whether or not the save ran.
     */
    internal fun saveToAlertSettingsDB(coltStatus: ColtStatus, saveToLocalDB: () -> Long?) : ColtStatus {
        if (coltStatus == ColtStatus.OK) {
            saveToLocalDB.invoke()
        }

        return coltStatus
    }

    // Each of these flips the stored power sport flag and persists the setting.
    private val saveTowAlertSettingToDB = {
        alertSetting?.run {
            isPowerSportTowAlertEnabled = isPowerSportTowAlertEnabled.not()
            save()
        }
    }

    private val saveTiltAlertSettingToDB = {
        alertSetting?.run {
            isPowerSportTiltAlertEnabled = isPowerSportTiltAlertEnabled.not()
            save()
        }
    }

    private val saveTamperedAlertSettingToDB = {
        alertSetting?.run {
            isPowerSportTamperAlertEnabled = isPowerSportTamperAlertEnabled.not()
            save()
        }
    }

    /**
     * Takes the lock, starts the animation and sends the battery command. BatterySubscriber
     * reports the result and releases the lock.
     */
    private fun onBatteryAlertButtonClicked(batteryAlertToggleButton: ProgressToggleButton) {
        // Only process one action at a time. The user cannot press another button while the current action is in progress.
        if (progressToggleButton != null) {
            return
        }

        progressToggleButton = batteryAlertToggleButton
        batteryAlertToggleButton.startAnimation()

        // A checked toggle sends DISABLE_BATTERY_ALERT, and an unchecked one sends
        // ENABLE_BATTERY_ALERT.
        val command = if (batteryAlertToggleButton.isChecked) {
            AlertCommand.DISABLE_BATTERY_ALERT
        } else {
            AlertCommand.ENABLE_BATTERY_ALERT
        }

        vehicle?.apply {
            // Power sport vehicles need their status checked first, because the command cannot be
            // sent to a sleeping device.
            if (isPowerSport) {
                subscriptions.add(alertsSlidingAdapter.fetchPartialPowerSportStatusUseCase.prepare(vehicle)
                        .observable()
                        .flatMap { status ->
                            Timber.d("PowerSport is [%s].", if (status.isAsleep) "asleep" else "awake")
                            when {
                                // The asleep status goes through BatterySubscriber, whose
                                // SendCommandResponse shows it as an error dialog.
                                status.isAsleep -> Observable.just(ColtStatus.POWER_SPORT_DEVICE_IS_ASLEEP)
                                else -> alertsSlidingAdapter.sendAlertCommand.prepare(command, vehicle).observable()
                            }
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(BatterySubscriber(command)))
            } else {
                // Other vehicles send the command straight away. This path does not add to
                // subscriptions.
                alertsSlidingAdapter.sendAlertCommand.prepare(command, vehicle)
                        .execute(BatterySubscriber(command))
            }
        }
    }

    /**
     * Follows the same flow as the battery handler, but uses the lock down commands and sendAlert
     * for the asleep check.
     */
    private fun onLockDownAlertButtonClicked(lockDownAlertToggleButton: ProgressToggleButton) {
        // Only process one action at a time. The user cannot press another button while the current action is in progress.
        if (progressToggleButton != null) {
            return
        }

        progressToggleButton = lockDownAlertToggleButton
        lockDownAlertToggleButton.startAnimation()

        val command = if (lockDownAlertToggleButton.isChecked) {
            AlertCommand.DISABLE_LOCK_DOWN_ALERT
        } else {
            AlertCommand.ENABLE_LOCK_DOWN_ALERT
        }

        vehicle?.apply {
            if (isPowerSport) {
                subscriptions.add(alertsSlidingAdapter.fetchPartialPowerSportStatusUseCase.prepare(this)
                        .observable()
                        .flatMap { status -> sendAlert(status, command, this) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(LockDownSubscriber(command)))
            } else {
                alertsSlidingAdapter.sendAlertCommand.prepare(command, this)
                        .execute(LockDownSubscriber(command))
            }
        }
    }

    /**
     * Shared by the lock down and power sport flows. It returns a single asleep status instead of
     * sending the command when the device is asleep.
     */
    internal fun sendAlert(status: PowerSportStatus, command: AlertCommand, vehicle: Vehicle) : Observable<ColtStatus> {
        Timber.d("PowerSport is [%s].", if (status.isAsleep) "asleep" else "awake")
        return if (status.isAsleep) {
            Observable.just(ColtStatus.POWER_SPORT_DEVICE_IS_ASLEEP)
        } else {
            alertsSlidingAdapter.sendAlertCommand.prepare(command, vehicle)
                    .observable()
        }
    }

    /**
     * A radius of exactly 0.0, or a null or empty address, makes the setting invalid. Toggling an
     * invalid setting opens the editor instead of sending a command.
     */
    private fun isSettingValid(alertSetting: SmartfenceAlert): Boolean {
        return alertSetting.radius != 0.0 && !TextUtils.isEmpty(alertSetting.address)
    }

    /**
     * For example, an enter fence gives "Enter, " followed by the formatted radius, then a line
     * break and the address.
     */
    private fun getSmartfenceDescriptionText(smartfenceAlert: SmartfenceAlert) : String {
        return StringBuilder()
                .append(if (smartfenceAlert.isEnter) "Enter" else "Exit")
                .append(", ")
                .append(getRadiusAndUnitAsString(smartfenceAlert))
                .append(System.getProperty("line.separator"))
                .append(smartfenceAlert.address)
                .toString()
    }

    /**
     * Builds a Distance from the stored radius and units, then formats it in the distance unit
     * chosen in the user's settings.
     */
    private fun getRadiusAndUnitAsString (smartFenceAlert: SmartfenceAlert) : String {
        val radius = smartFenceAlert.radius
        val units = smartFenceAlert.units
        val unit = units.toDistanceUnit()
        val distance = Distance(radius, unit)
        return RadiusFormatter.format(context, distance,
                alertsSlidingAdapter.settingsManager.distanceUnit)
    }

    /**
     * Only row A passes true for isSmartFenceA to the editor. Row B passes false.
     */
    private fun navigateToCreateSmartfenceAlert(side: SmartFenceOrderType) {
        val isSmartFenceA = side == SmartFenceOrderType.A
        val currentActivity = activity
        val currentVehicle = vehicle
        if (null != currentActivity && null != currentVehicle) {
            currentActivity.startActivity(Henson.with(activity)
                    .gotoCreateSmartFenceAlertActivity()
                    .deviceId(currentVehicle.deviceId)
                    .isSmartFenceA(isSmartFenceA)
                    .build())
        }
    }

    /**
     * Takes the lock, then sends the smartfence command or, for a setting that is not valid, opens
     * the editor.
     */
    private fun onSmartFenceAlertToggleButtonClicked(smartFenceAlertToggleButton: ProgressToggleButton,
                                                     smartfenceAlert: SmartfenceAlert, smartFenceRow: SmartFenceOrderType) {
        // Only process one action at a time. The user cannot press another button while the current action is in progress.
        if (progressToggleButton != null) {
            return
        }

        progressToggleButton = smartFenceAlertToggleButton

        // An invalid setting sends nothing, so the lock is released right after opening the
        // editor.
        if (isSettingValid(smartfenceAlert)) {
            smartFenceAlertToggleButton.startAnimation()
            // The requested state is the opposite of the button's checked state. The local row is
            // saved with that state right away, before any server reply.
            onToggleSmartfenceClick(smartfenceAlert, !smartFenceAlertToggleButton.isChecked, smartFenceRow)
            smartfenceAlert.isEnabled = !smartFenceAlertToggleButton.isChecked
            smartfenceAlert.save()
        } else {
            navigateToCreateSmartfenceAlert(smartFenceRow)
            progressToggleButton = null
        }
    }

    /**
     * The scheduled type and order type come from the alert's own isSmartFenceA flag. The
     * direction comes from isEnter.
     */
    private fun onToggleSmartfenceClick(smartfenceAlert: SmartfenceAlert, enable: Boolean, row: SmartFenceOrderType) {
        val scheduledType = if (smartfenceAlert.isSmartFenceA) ScheduledType.SMART_FENCE_A else ScheduledType.SMART_FENCE_B
        val smartType = if (smartfenceAlert.isSmartFenceA) SmartFenceOrderType.A else SmartFenceOrderType.B
        val smartDirectionType = if (smartfenceAlert.isEnter) SmartFenceDirectionType.ENTER else SmartFenceDirectionType.EXIT
        // This command string is kept by the subscriber and used to delete the alert schedule
        // after a disable.
        val smartFenceCommand = Alerts.getEnableSmartFenceCommand(smartDirectionType, smartType)

        val subscriber = SmartFenceSubscriber(smartFenceCommand)
        // Two decimals in US format, followed by the units. For example, a radius of 2.0 becomes
        // "2.00" followed by the unit text.
        val radius = String.format(Locale.US, "%.2f", smartfenceAlert.radius) + smartfenceAlert.units
        val latitude = Dates.formatCoordinate(smartfenceAlert.latitude)
        val longitude = Dates.formatCoordinate(smartfenceAlert.longitude)

        vehicle?.apply {
            if (enable) {
                // An always-on fence sends no time window. A scheduled one also sends the
                // effective and inactive times and the interval.
                if (smartfenceAlert.isAlways) {
                    alertsSlidingAdapter.enableSmartFenceAlwaysUseCase.prepare(assetId, scheduledType, deviceId, radius, latitude,
                            longitude, smartType, smartDirectionType).execute(subscriber)
                } else {
                    // The stored hours are converted to the user's zone before they are sent.
                    val effectiveTimestamp = Dates.convertLocalHourToUserZoned(smartfenceAlert.effectiveTimestamp)
                    val inactiveTimestamp = Dates.convertLocalHourToUserZoned(smartfenceAlert.inactiveTimestamp)
                    alertsSlidingAdapter.enableSmartFenceScheduledUseCase.prepare(assetId, scheduledType, deviceId, radius, latitude,
                            longitude, effectiveTimestamp, inactiveTimestamp, smartfenceAlert.interval,
                            smartType, smartDirectionType).execute(subscriber)
                }
            } else {
                // Disabling sends no radius, only the location, types and direction.
                alertsSlidingAdapter.disableSmartFenceUseCase.prepare(assetId, scheduledType, deviceId, latitude, longitude,
                        smartType, smartDirectionType).execute(subscriber)
            }

            // The subscriber is added after execute, so a detach cancels it.
            subscriptions.add(subscriber)
        }
    }

    @OnClick(R.id.drawer_tv_getDirection)
    @JvmName("onGetDirectionTextViewClicked\$app_directedRelease")
    internal fun onGetDirectionTextViewClicked() {
        // The vehicle's location is checked before the user's, so the vehicle error toast wins
        // when both are missing.
        if (null == vehicle?.latLng) {
            Toast.makeText(context, R.string.error_locating_vehicle, Toast.LENGTH_SHORT).show()
            return
        }

        if (null == userLatLng) {
            Toast.makeText(context, R.string.error_locating_user, Toast.LENGTH_SHORT).show()
            return
        }

        // %f gives six decimals. For example, a user at 40.0, -74.0 becomes "40.000000,
        // -74.000000".
        val saddr = String.format(Locale.US, "%f, %f", userLatLng!!.latitude, userLatLng!!.longitude)
        val daddr = String.format(Locale.US, "%f, %f", vehicle!!.latLng!!.latitude,
                vehicle!!.latLng!!.longitude)
        val uri = Uri.parse(String.format(Locale.US, "http://maps.google.com/maps?saddr=%s&daddr=%s",
                saddr, daddr))
        // Any app that can view this http URL may handle the intent. Nothing is started when there
        // is no activity.
        val intent = Intent(Intent.ACTION_VIEW, uri)
        activity?.startActivity(intent)
    }

    @OnClick(R.id.drawer_tv_shareLocation)
    @JvmName("onShareLocationTextViewClicked\$app_directedRelease")
    internal fun onShareLocationTextViewClicked() {
        if (null == vehicle?.latLng) {
            Toast.makeText(context, R.string.error_locating_vehicle, Toast.LENGTH_SHORT).show()
            return
        }

        ApplicationLockManager.getInstance().setExtendedTimeout()

        // When the network is unavailable, only a toast is shown and no geocoding is attempted.
        if (ConnectivityUtils.isNetworkAvailable(context)) {
            // Reverse geocodes the vehicle's position. A null result maps to a null string, which
            // handleLocationAddress turns into an error toast.
            subscriptions.add(GeocoderManager.getFirstAddress(context, vehicle!!.latLng!!)
                    .map { addressResult ->
                        if (null != addressResult)
                            context.getString(R.string.share_location, ShareLocationAddressFormatter(addressResult),
                                    Dates.formatCoordinate(vehicle!!.latLng!!.latitude),
                                    Dates.formatCoordinate(vehicle!!.latLng!!.longitude))
                        else
                            null
                    }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe ({ location -> this.handleLocationAddress(location) },
                    { Timber.e(it, "Error performing reverse geocoding.") }))
        } else {
            showDataConnectionIsNeeded()
        }
    }

    private fun handleLocationAddress(location: String?) {
        if (location != null) {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, location)
                type = "text/plain"
            }

            // If there is no activity, the safe call yields null and the elvis shows the address
            // error instead.
            activity?.startActivity(shareIntent) ?: showErrorProcessingAddress()
        } else {
            showErrorProcessingAddress()
        }
    }

    internal fun showDataConnectionIsNeeded() {
        Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
    }

    private fun showErrorProcessingAddress() {
        Toast.makeText(context, R.string.error_address_not_found, Toast.LENGTH_SHORT).show()
    }

    /**
     * Handles the result of a battery command. onNext reports the status and releases the lock
     * through SendCommandResponse.
     */
    private inner class BatterySubscriber(private val command: AlertCommand)
        : DefaultObservableSubscriber<ColtStatus>() {

        override fun onNext(coltStatus: ColtStatus) {
            // SendCommandResponse shows a failure, restores the button and clears the lock. Its
            // command string is only used for schedule deletion when the button was checked.
            SendCommandResponse(AlertCommand.ENABLE_BATTERY_ALERT.backendValue).call(coltStatus)
            alertSetting?.takeIf { coltStatus == ColtStatus.OK }?.apply {
                // The stored flag follows the command that was sent once an OK status came back.
                isBatteryAlertEnabled = command == AlertCommand.ENABLE_BATTERY_ALERT
                save()
            }
        }

        /**
         * The dialog and the button reset need both the activity and the vehicle. The lock is
         * cleared even when either is missing.
         */
        override fun onError(e: Throwable) {
            Timber.e(e, "Error setting battery alert.")
            val currentActivity = activity
            val currentVehicle = vehicle
            if (currentActivity != null && currentVehicle != null) {
                val dialog = alertsSlidingAdapter.coltErrorDialog.create(currentActivity, e,
                        currentVehicle, null)
                dialog?.show()
                progressToggleButton?.stopAnimating(false)
            }
            progressToggleButton = null
        }
    }

    /**
     * Mirrors BatterySubscriber for the lock down alert.
     */
    private inner class LockDownSubscriber(private val command: AlertCommand)
        : DefaultObservableSubscriber<ColtStatus>() {

        override fun onNext(coltStatus: ColtStatus) {
            SendCommandResponse(AlertCommand.ENABLE_LOCK_DOWN_ALERT.backendValue)
                    .call(coltStatus)
            alertSetting?.takeIf { coltStatus == ColtStatus.OK }?.apply {
                // On OK, the stored flag follows the command that was sent, so ENABLE stores true
                // and DISABLE stores false.
                isLockdownAlertEnabled = command == AlertCommand.ENABLE_LOCK_DOWN_ALERT
                save()
            }
        }

        override fun onError(e: Throwable) {
            Timber.e(e, "Error setting lock down alert.")
            val currentActivity = activity
            val currentVehicle = vehicle
            if (currentActivity != null && currentVehicle != null) {
                val dialog = alertsSlidingAdapter.coltErrorDialog.create(currentActivity, e,
                        currentVehicle, null)
                dialog?.show()
                progressToggleButton?.stopAnimating(false)
            }
            progressToggleButton = null
        }
    }

    /**
     * Handles the speed alert command. Unlike the other subscribers, it waits for completion
     * before reporting.
     */
    private inner class SpeedSubscriber(private val speedAlert: SpeedAlert, private val enabled: Boolean)
        : DefaultObservableSubscriber<ColtStatus>() {

        private var lastStatus: ColtStatus? = null

        override fun onNext(coltStatus: ColtStatus) {
            // Only the last status is kept. Earlier ones are overwritten.
            lastStatus = coltStatus
        }

        override fun onCompleted() {
            val lastStatus = this.lastStatus
            if (null != lastStatus) {
                // Reporting through SendCommandResponse releases the lock. The new enabled state
                // is only saved when the final status was OK.
                SendCommandResponse(AlertCommand.SET_SPEED_ALERT.backendValue).call(lastStatus)
                if (ColtStatus.OK == lastStatus) {
                    speedAlert.isEnabled = enabled
                    speedAlert.save()
                }
            }
        }

        /**
         * Logs the error, shows the dialog and resets the button when an activity and a vehicle
         * are present, and always releases the lock.
         */
        override fun onError(e: Throwable) {
            Timber.e(e, "Error setting speed alert.")
            val currentActivity = activity
            val currentVehicle = vehicle
            if (currentActivity != null && currentVehicle != null) {
                if (vehicle != null) {
                    val dialog = alertsSlidingAdapter.coltErrorDialog.create(currentActivity, e,
                            currentVehicle, null)
                    dialog?.show()
                }
                progressToggleButton?.stopAnimating(false)
            }
            progressToggleButton = null
        }
    }

    /**
     * Handles smartfence commands. It collects every emitted status and decides once, on
     * completion.
     */
    internal inner class SmartFenceSubscriber(private val commandAction: String)
        : DefaultObservableSubscriber<ColtStatus>() {
        /**
         * Gives access to the enclosing drawer instance.
         */
        internal val drawer: AlertsSlidingDrawer get() = this@AlertsSlidingDrawer
        /**
         * Starts at OK, and the first non-OK status sticks. For example, OK then status X then
         * status Y leaves X.
         */
        private var coltStatus = ColtStatus.OK

        override fun onNext(coltStatus: ColtStatus) {
            if (this.coltStatus == ColtStatus.OK && coltStatus != ColtStatus.OK) {
                Timber.e("Colt error [%s].", coltStatus)
                this.coltStatus = coltStatus
            }
        }

        override fun onCompleted() {
            // Reads the locked button's checked state at completion time, and treats a missing
            // button as unchecked.
            val isEnabled = progressToggleButton?.isChecked ?: false

            // On failure, a toast is shown and the button gets back its checked state.
            if (coltStatus != ColtStatus.OK) {
                activity?.apply {
                    Toast.makeText(activity, R.string.command_failure, Toast.LENGTH_LONG).show()
                }

                endProgressButtonAnimation(isEnabled)
            } else if (isEnabled) {
                vehicle?.apply {
                    alertsSlidingAdapter.deleteAlertSchedule.prepare(assetId, commandAction)
                            .execute(object : Subscriber<Boolean>() {
                                override fun onCompleted() {
                                    endProgressButtonAnimation(false)
                                }

                                override fun onError(e: Throwable) {
                                    Timber.e(e, "Error sending DeleteAlertSchedule command.")
                                    endProgressButtonAnimation(false)
                                }

                                override fun onNext(t: Boolean?) {
                                    endProgressButtonAnimation(false)
                                }
                            })
                }
            } else {
                // An unchecked button means this was an enable that succeeded, so the button is
                // set to on.
                endProgressButtonAnimation(true)
            }
        }

        /**
         * The first call clears the lock. Later calls do nothing until another action sets the
         * field again.
         */
        internal fun endProgressButtonAnimation(progressButtonStatus: Boolean) {
            progressToggleButton?.state = progressButtonStatus
            progressToggleButton = null
        }
    }

    /**
     * Turns a single command status into UI feedback and a button state. It is used by the
     * battery, lock down and speed subscribers.
     */
    internal inner class SendCommandResponse(private val commandAction: String) : Action1<ColtStatus> {
        internal val drawer: AlertsSlidingDrawer get() = this@AlertsSlidingDrawer

        override fun call(commandResult: ColtStatus) {
            // The button's checked state at the time of the reply decides between the enable and
            // disable paths below.
            val isEnabled = progressToggleButton?.isChecked ?: false

            if (commandResult != ColtStatus.OK) {
                activity?.apply {
                    // A sleeping power sport device gets the error dialog. Any other failure gets
                    // a generic toast.
                    if (commandResult == ColtStatus.POWER_SPORT_DEVICE_IS_ASLEEP) {
                        val dialog = alertsSlidingAdapter.coltErrorDialog.create(this,
                                commandResult, vehicle!!, null)
                        dialog?.show()
                    } else {
                        Toast.makeText(activity, R.string.command_failure, Toast.LENGTH_LONG).show()
                    }
                }
                // On failure, the button gets back its checked state and the lock is released.
                endProgressButtonAnimation(isEnabled)
            } else if (isEnabled) {
                vehicle?.apply {
                    // A disable is followed by deleting the alert schedule named by commandAction.
                    alertsSlidingAdapter.deleteAlertSchedule.prepare(assetId, commandAction)
                            .execute(object : Subscriber<Boolean>() {
                                override fun onCompleted() {
                                    endProgressButtonAnimation(false)
                                }

                                override fun onError(e: Throwable) {
                                    Timber.e(e, "Error sending DeleteAlertSchedule command.")
                                    endProgressButtonAnimation(false)
                                }

                                override fun onNext(t: Boolean?) {
                                    endProgressButtonAnimation(false)
                                }
                            })
                }
            } else {
                // An enable that succeeded leaves the button on.
                endProgressButtonAnimation(true)
            }
        }

        /**
         * Clears the single-action lock, so only the first call after a request has any effect.
         * After a disable the button ends off, whether or not the schedule deletion emits.
         */
        internal fun endProgressButtonAnimation(progressButtonStatus: Boolean) {
            progressToggleButton?.state = progressButtonStatus
            progressToggleButton = null
        }
    }
}
