/*
 * Shows the alert history of the last logged-in account in a recycler list, after refreshing that
 * history from the backend. onCreate wires the three buttons and starts the fetch use case for
 * every device of that account. Its subscriber then reads the saved alerts, filters them and sorts
 * them newest first, installs the adapters, toggles the empty-state views and marks the alerts
 * viewed on an IO thread. The alerts list and both adapters are lateinit and are assigned only in
 * displayAlerts. Tapping an alert that has coordinates and an asset id loads its vehicle and opens
 * the alert location screen.
 */
package com.melrotro.viper.activity

import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.melrotro.viper.ColorProvider
import com.melrotro.viper.R
import com.melrotro.viper.adapter.AlertsAdapter
import com.melrotro.viper.adapter.HeaderViewRecyclerAdapter
import com.melrotro.viper.interactor.subscriber.DefaultCompletableSubscriber
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.FetchAndSaveAlertHistoryForAllAssetsUseCase
import com.melrotro.viper.manager.SessionManager
import com.melrotro.viper.manager.SettingsManager
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.model.`object`.alert.Alert
import com.melrotro.viper.model.store.VehicleStore
import com.melrotro.viper.navigation.Henson
import com.melrotro.viper.notification.model.AlertType
import com.melrotro.viper.utils.Dates
import com.melrotro.viper.utils.replaceTabsWithSpaces
import com.melrotro.viper.utils.measurement.speed.SpeedUnit
import com.melrotro.viper.utils.provider.string.StringProvider
import javax.inject.Inject
import rx.Completable
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.observers.AsyncCompletableSubscriber
import rx.schedulers.Schedulers

/**
 * The activity passes itself to AlertsAdapter as the row click listener, so row taps arrive in
 * onListItemClick.
 */
class AlertsActivity : AbstractSmartstartActivity(), AlertsAdapter.OnListItemClickListener, InjectableActivity {

    /**
     * Success builds the alert list and error only hides the spinner and the clear-all button, so
     * the list and adapters stay unassigned after a failed fetch.
     */
    private val fetchAndSaveAllHistorySubscriber = object : DefaultCompletableSubscriber() {

        override fun onCompleted() {
            super.onCompleted()
            // The saved alerts are read back through Alert.getAlertsAll rather than taken from the
            // use case, which emits no value as a Completable.
            displayAlerts()
        }

        override fun onError(exception: Throwable) {
            super.onError(exception)
            hideProgressBar()
            findViewById<View>(R.id.clearAllButton).visibility = View.GONE
        }
    }

    @Inject
    lateinit var colorProvider: ColorProvider
    @Inject
    lateinit var fetchAndSaveAlertHistoryForAllAssetsUseCase: FetchAndSaveAlertHistoryForAllAssetsUseCase
    @Inject
    internal lateinit var sessionManager: SessionManager
    @Inject
    internal lateinit var settingsManager: SettingsManager
    @Inject
    lateinit var stringProvider: StringProvider

    /**
     * displayAlerts replaces this with a new filtered, sorted ArrayList, and onClearAllClick
     * clears it before notifying both adapters.
     */
    private lateinit var alerts: MutableList<Alert>

    private lateinit var adapter: HeaderViewRecyclerAdapter
    private lateinit var alertsAdapter: AlertsAdapter
    /**
     * Nothing in this class assigns it; it is only forwarded to the manage-alerts screen.
     */
    @JvmField
    var deviceId: String = ""

    // region Lifecycle methods

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Define layout manager
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        // Attach layout manager to recycler view
        val recyclerView = findViewById(R.id.vehicleRecyclerView) as RecyclerView
        recyclerView.layoutManager = layoutManager
        findViewById<View>(R.id.clearAllButton).setOnClickListener { onClearAllClick() }
        findViewById<View>(R.id.manageAlertsButton).setOnClickListener { onManageAlertsClick() }
        findViewById<View>(R.id.alertsCloseButton).setOnClickListener { onActionCloseClick() }

        // The use case is prepared with all devices of the last logged-in account. The cast lets
        // the DefaultCompletableSubscriber above be passed to execute.
        fetchAndSaveAlertHistoryForAllAssetsUseCase.prepare(VehicleStore.getDevicesAll(sessionManager.lastUserLoggedInAccountId))
                .execute(fetchAndSaveAllHistorySubscriber as AsyncCompletableSubscriber)

        showProgressBar()

        // Setup progress bar
        val progressBar = findViewById(R.id.progressBar) as ProgressBar
        // SRC_IN mode with white tints the spinner. setColorFilter with a mode is deprecated,
        // hence the suppression.
        @Suppress("DEPRECATION")
        progressBar.indeterminateDrawable.setColorFilter(colorProvider.white(), PorterDuff.Mode.SRC_IN)

    }

    private fun displayAlerts() {

        hideProgressBar()

        // Alerts failing filterAlerts are dropped first, then the rest are ordered by date, newest
        // first. For example, alerts at 10:00, 12:00 and 11:00 become 12:00, 11:00, 10:00. The
        // ArrayList copy gives a mutable list that clear-all can empty.
        alerts = ArrayList(Alert.getAlertsAll(sessionManager.lastUserLoggedInAccountId)
                .filter { filterAlerts(it) }.sortedByDescending { it.date })
        alertsAdapter = AlertsAdapter(this, alerts, this)
        adapter = HeaderViewRecyclerAdapter(alertsAdapter)

        val recyclerView = findViewById(R.id.vehicleRecyclerView) as RecyclerView
        recyclerView.adapter = adapter

        checkListIsEmpty()
        // This runs only after the list is shown, so the unviewed state is read before being
        // reset.
        markAlertsAsViewed()
    }

    private fun markAlertsAsViewed() {

        // The account id comes from the first alert, so an empty list has nothing to mark.
        if (alerts.isNotEmpty()) {
            val markAsViewedCompleatable = Completable.fromAction { Alert.markAlertsAsViewed(alerts[0].accountId) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // The subscription is handed to addSubscription, and a failure is only printed, never
            // shown to the user.
            addSubscription(markAsViewedCompleatable.subscribe({ }, Throwable::printStackTrace))
        }
    }

    // Keeps only alerts of type "Alert", skipping power sport sleep/wake events
    private fun filterAlerts(alert: Alert?): Boolean {
        // A null alert never passes, and the power-sport event codes are compared as integers
        // against each AlertType's backendCode.
        return alert != null && "Alert" == alert.type && AlertType.POWER_SPORT_IS_ASLEEP.backendCode != alert.eventCodeAsInteger && AlertType.POWER_SPORT_IS_AWAKE.backendCode != alert.eventCodeAsInteger
    }

    private fun hideProgressBar() {
        val progressBar = findViewById(R.id.progressBar) as ProgressBar
        progressBar.visibility = View.GONE
    }

    private fun showProgressBar() {
        val progressBar = findViewById(R.id.progressBar) as ProgressBar
        progressBar.visibility = View.VISIBLE
    }

    private fun checkListIsEmpty() {

        // The empty message and the clear-all button are always set opposite to each other.
        if (alerts.isEmpty()) {
            val emptyListTextView = findViewById(R.id.emptyListTextView) as TextView
            emptyListTextView.visibility = View.VISIBLE

            val clearAllButton = findViewById(R.id.clearAllButton) as Button
            clearAllButton.visibility = View.GONE
        } else {
            val emptyListTextView = findViewById(R.id.emptyListTextView) as TextView
            emptyListTextView.visibility = View.GONE

            val clearAllButton = findViewById(R.id.clearAllButton) as Button
            clearAllButton.visibility = View.VISIBLE
        }
    }

    // endregion

    // region Navigation action methods

    fun onManageAlertsClick() {
        startActivity(Henson.with(this).gotoManageAlertsActivity().deviceId(deviceId).build())
    }

    fun onClearAllClick() {

        // Rows are removed from memory and the view first, then the stored alerts for the account
        // are deleted. This reads alertsAdapter and adapter, which exist only once displayAlerts
        // has run.
        alerts.clear()
        alertsAdapter.notifyDataSetChanged()
        adapter.notifyDataSetChanged()

        checkListIsEmpty()

        Alert.deleteAlertsAll(sessionManager.lastUserLoggedInAccountId)
    }

    fun onActionCloseClick() {
        finish()
    }

    override fun onListItemClick(alert: Alert) {

        // If any of the three fields is empty, the tap does nothing.
        if (!TextUtils.isEmpty(alert.latitude) && !TextUtils.isEmpty(alert.longitude) && !TextUtils.isEmpty(alert.assetId)) {
            val speed: String = alert.speed
            val speedUnit: SpeedUnit = settingsManager.speedUnit
            // The speed is formatted once with the user's chosen unit, before the vehicle lookup
            // starts.
            val formattedSpeed = stringProvider.coltStringToDisplayableFormat(speed, speedUnit)
            // The vehicle lookup runs on the IO scheduler, and the result is delivered on the main
            // thread so that startActivity runs there.
            val obs = Observable.just(alert.assetId)
                .flatMap { Vehicle.getVehicleIfAvailableObservable(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            addSubscription(obs.subscribe( { vehicle -> handleVehicleFound(vehicle, alert, formattedSpeed) }, Throwable::printStackTrace))
        }
    }

    private fun handleVehicleFound(vehicle: Vehicle, alert: Alert, formattedSpeed: String) {
        // Power-sport vehicles get their type's marker icon, and every other vehicle gets the
        // generic car drawable.
        val iconId = if (vehicle.isPowerSport) vehicle.vehicleTypeId.markerResourceId else R.drawable.ic_car
        startActivity(Henson.with(this).gotoAlertLocationActivity()
                .address(alert.address.replaceTabsWithSpaces())
                .alertLatitude(alert.latitude)
                .alertLongitude(alert.longitude)
                .assetId(alert.assetId)
                .heading(alert.heading)
                .iconId(iconId)
                .speed(formattedSpeed)
                .time(Dates.getLocalDateForUser(alert.date))
                .vehicleDescription(alert.shortName)
                .build())
    }

    // endregion

    override fun onDestroy() {
        super.onDestroy()
        // The fetch is unsubscribed so its callbacks do not touch the views of a destroyed
        // activity.
        fetchAndSaveAlertHistoryForAllAssetsUseCase.unsubscribe()
    }

    override fun getContentView(): Int {
        // This is the layout that holds every view looked up by id in this class.
        return R.layout.activity_alerts
    }

}
