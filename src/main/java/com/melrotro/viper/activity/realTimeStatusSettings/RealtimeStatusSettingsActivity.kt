/*
 * Shows the real-time status notification setting and a list of the user's devices with their
 * compatibility. On create it takes the user from UserStore, fetches a fresh copy from the server
 * to set the toggle, and fills the list from the local vehicle store. Tapping the toggle sends the
 * new value to the server, saving it to UserStore on success and reverting it on failure. Loading
 * and saving share one progress dialog reference.
 */
package com.melrotro.viper.activity.realTimeStatusSettings

import android.app.ProgressDialog
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.widget.TextView
import android.widget.ToggleButton
import com.melrotro.viper.R
import com.melrotro.viper.activity.AbstractSmartstartActivity
import com.melrotro.viper.activity.InjectableActivity
import com.melrotro.viper.api.ApiManager
import com.melrotro.viper.api.json.response.dccs.item.toUser
import com.melrotro.viper.manager.SessionManager
import com.melrotro.viper.model.`object`.User
import com.melrotro.viper.model.store.UserStore
import com.melrotro.viper.model.store.VehicleStore
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * View the Real-Time Status Settings Screen.
 */
class RealtimeStatusSettingsActivity : AbstractSmartstartActivity(), InjectableActivity {

    @Inject
    internal lateinit var sessionManager: SessionManager

    @Inject
    internal lateinit var apiManager: ApiManager

    /**
     * Set from UserStore in loadRealTimeStatus and then replaced by the server copy; the toggle
     * handler reads and changes it.
     */
    private lateinit var user: User

    private lateinit var adapter: CompatibilityAdapter;

    private var progressDialog: ProgressDialog? = null

    override fun getContentView() = R.layout.activity_realtime_status_settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set title
        this.findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.app_settings_title)

        // Use the branded back icon
        this.findViewById<Toolbar>(R.id.toolbar_default_viper).setNavigationIcon(R.drawable.ic_action_back_branded)

        // The toolbar's navigation icon acts as the back button.
        this.findViewById<Toolbar>(R.id.toolbar_default_viper).setNavigationOnClickListener { onBackPressed() }

        findViewById<RecyclerView>(R.id.compatibilityRecyclerView).isNestedScrollingEnabled = false

        // Get real time status
        loadRealTimeStatus()

        // Runs straight away from local data, while the user request started just before may still
        // be pending.
        loadCompatibility()
    }

    /** Back button pressed */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /** Called when the toggle button is clicked */
    fun onRealtimeStatusClick() {
        // Disable while updating
        findViewById<ToggleButton>(R.id.toggleButton).isEnabled = false

        // Show saving progress
        showProgressDialog(R.string.status_saving)

        // Send change to server
        user.isRealTimeStatusNotifications = findViewById<ToggleButton>(R.id.toggleButton).isChecked
        // doOnUnsubscribe also closes the dialog if the request is unsubscribed before a result
        // arrives.
        addSubscription(
            apiManager.updateStatusPushNotificationSetting(user)
                .doOnUnsubscribe { dismissProgressDialog() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Enable to allow another change
                    findViewById<ToggleButton>(R.id.toggleButton).isEnabled = true

                    dismissProgressDialog()

                    // The local user is saved only after the server accepts the change.
                    UserStore.edit(user)
                }, { e ->
                    // Enable to allow another change
                    findViewById<ToggleButton>(R.id.toggleButton).isEnabled = true

                    // Unable to save change, so show an error and reset the toggle
                    dismissProgressDialog()

                    // The flag was set to the toggle's new value before the request, so flipping
                    // it restores the old value, e.g. true goes back to false; the toggle itself
                    // is reset only when OK is pressed.
                    Timber.e(e, "Error updating real time status")

                    // Reverse the setting we attempted to save
                    user.isRealTimeStatusNotifications = !user.isRealTimeStatusNotifications

                    // Error
                    AlertDialog.Builder(this)
                        .setTitle(R.string.error)
                        .setMessage(R.string.error_updating_real_time_status)
                        .setPositiveButton(R.string.ok) { dialog, _ ->
                            // Return to previous state
                            findViewById<ToggleButton>(R.id.toggleButton).isChecked =
                                    user.isRealTimeStatusNotifications
                            dialog.dismiss()
                        }
                        .show()
                })
        )
    }

    private fun showProgressDialog(messageId: Int) {
        // Each call creates a new dialog and replaces the held reference; touches outside it do
        // not close it.
        progressDialog = ProgressDialog(this)
            .apply {
                setMessage(getString(messageId))
                setCanceledOnTouchOutside(false)
                show()
            }
    }

    /**
     * Clearing the reference makes a second call do nothing, which matters because success
     * handlers and doOnUnsubscribe can both call this.
     */
    internal fun dismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    private fun loadRealTimeStatus() {
        showProgressDialog(R.string.loading)

        // The local copy supplies the id for the request and serves the toggle handler until the
        // server copy arrives.
        user = UserStore.get()

        addSubscription(
            apiManager.getUser(user.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->

                    dismissProgressDialog()

                    // A response with null results is treated as a load failure.
                    val userResult = response.results
                    if (userResult != null) {
                        user = userResult.toUser()
                        // Edit user
                        UserStore.edit(user)

                        // Update the toggle button
                        findViewById<ToggleButton>(R.id.toggleButton)!!.isChecked =
                                user.isRealTimeStatusNotifications

                    } else {
                        showUnableToLoadMessage()
                    }
                }, { e ->
                    Timber.e(e, "Error loading Real-Time Status")
                    dismissProgressDialog()
                    showUnableToLoadMessage()
                })
        )
    }

    /**
     * Confirming the error finishes the activity, so the screen does not stay open without a
     * loaded status.
     */
    private fun showUnableToLoadMessage() {
        AlertDialog.Builder(this)
            .setTitle(R.string.error)
            .setMessage(R.string.unable_to_load_real_time_status)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                finish()
                dialog.dismiss()
            }
            .show()
    }

    private fun loadCompatibility() {

        // Devices for the last logged-in account, read from the local store.
        val vehicles = ( VehicleStore.getDevicesAll(sessionManager.lastUserLoggedInAccountId))

        // compareBy puts false before true, so incompatible vehicles come first and each group is
        // ordered by name: incompatible B, compatible A, incompatible A sorts as incompatible A,
        // incompatible B, compatible A.
        adapter = CompatibilityAdapter(vehicles.sortedWith(compareBy({ it.supportsD2DExtraCommands() }, { it.name })))

        with (findViewById<RecyclerView>(R.id.compatibilityRecyclerView)) {
            isNestedScrollingEnabled = false
            // The RecyclerView's size may change with its contents.
            setHasFixedSize(false)
            // use a linear layout manager
            layoutManager = LinearLayoutManager(this@RealtimeStatusSettingsActivity, LinearLayoutManager.VERTICAL, false)
            // The qualified this is needed because inside with, adapter alone would mean the
            // RecyclerView's own property.
            adapter = this@RealtimeStatusSettingsActivity.adapter
        }

        // Notify feed changed
        adapter.notifyDataSetChanged()
    }
}
