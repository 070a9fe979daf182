/*
 * Shows one vehicle's water-mode toggle and, when it is tapped, asks the device to switch water
 * mode on or off. A tap notifies the presenter, and the view's onWaterModeProgressButtonClicked
 * builds the request. The request fetches the device's partial power-sport status first and sends
 * the alert command only if the device is awake. The resulting ColtStatus, or GENERIC_ERROR on
 * failure, reaches onResult on the main thread. On OK, onResult flips the toggle and saves the
 * vehicle; on any other status it restores the toggle. A busy flag blocks overlapping requests.
 */
package com.melrotro.viper.screen.settings.vehicle.powersport

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.melrotro.viper.R
import com.melrotro.viper.activity.InjectableActivity
import com.melrotro.viper.api.json.response.ColtStatus
import com.melrotro.viper.interactor.subscriber.DefaultObservableSubscriber
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.SendAlertCommand
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase
import com.melrotro.viper.manager.command.AlertCommand
import com.melrotro.viper.model.PowerSportStatus
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.model.store.VehicleStore
import com.melrotro.viper.mvp.BaseActivity
import com.melrotro.viper.presentation.dialog.ColtErrorDialog
import com.melrotro.viper.utils.ConnectivityUtils
import com.melrotro.viper.view.AlertRowView
import com.melrotro.viper.view.ProgressToggleButton

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class WaterModeSettingActivity
    : BaseActivity<WaterModeSettingView, WaterModeSettingPresenter>(), WaterModeSettingView, InjectableActivity {

    @BindView(R.id.water_mode_row_view) lateinit var waterModeAlertRowView: AlertRowView
    @BindView(R.id.title) internal lateinit var titleTextView: TextView
    @BindView(R.id.toolbar) internal lateinit var toolbar: Toolbar

    // Inject
    @Inject internal lateinit var coltErrorDialog: ColtErrorDialog
    @Inject internal lateinit var waterModeSettingPresenter: WaterModeSettingPresenter
    @Inject internal lateinit var sendAlertCommand: SendAlertCommand
    @Inject internal lateinit var fetchPartialPowerSportStatusUseCase: FetchPartialPowerSportStatusUseCase

    // Both title and deviceId are read in onCreate, so they must be set before then, or lateinit
    // access throws.
    internal lateinit var title: String
    internal lateinit var deviceId: String
    private lateinit var vehicle: Vehicle

    // Set when a request starts and cleared only in onResult, so taps while a request is in flight
    // are ignored.
    private var isWaterModeButtonProcessing: Boolean = false
    private var alertDialog: AlertDialog? = null
    // Assigned only when a request starts; onResult depends on that, because it runs only for a
    // request started there.
    private lateinit var progressToggleButton: ProgressToggleButton

    // Holds every request subscription so onDestroy can cancel them, keeping results from reaching
    // a destroyed activity.
    private val subscriptions = CompositeSubscription()

    override fun createPresenter(): WaterModeSettingPresenter {
        return waterModeSettingPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbar()

        val ptb = waterModeAlertRowView.progressToggleButton
        ptb.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                waterModeSettingPresenter.onWaterModeProgressButtonClicked()
            }
        })

        setScreenText()
        setProgressToggleButtonState()
    }

    private fun setToolbar(){
        toolbar.setNavigationIcon(R.drawable.ic_action_back_branded)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                finish()
            }
        })
    }

    private fun setProgressToggleButtonState(){
        // Loads the vehicle that later requests and onResult use; the toggle starts from its
        // stored water-mode flag.
        vehicle = VehicleStore.getDeviceById(deviceId)
        val progressToggleButton = waterModeAlertRowView.progressToggleButton
        progressToggleButton.setState(vehicle.isWaterModeEnabled)
    }

    private fun setScreenText(){
        titleTextView.setText(title)
    }

    override fun getContentView(): Int {
        return R.layout.activity_water_mode_setting
    }

    override fun onDestroy() {
        subscriptions.unsubscribe()
        // Dismissing here keeps an error dialog from outliving the activity.
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroy()
    }

    override fun onWaterModeProgressButtonClicked() {
        if (isWaterModeButtonProcessing) {
            return
        }

        if(!ConnectivityUtils.isNetworkAvailable(this)) {
            ConnectivityUtils.showNoNetWorkConnectionDialog(this)
            return
        }

        isWaterModeButtonProcessing = true
        progressToggleButton = waterModeAlertRowView.progressToggleButton
        progressToggleButton.startAnimation()
        val command: AlertCommand
        // Checked means water mode is currently on, so the command asks for the opposite state.
        if(progressToggleButton.isChecked) {
            command = AlertCommand.DISABLE_POWER_SPORT_WATER_MODE
        } else {
            command = AlertCommand.ENABLE_POWER_SPORT_WATER_MODE
        }

        // A sleeping device cannot receive the command, so report that instead of sending it
        val coltStatusObservable = fetchPartialPowerSportStatusUseCase.prepare(vehicle).observable()
                .flatMap(object : Func1<PowerSportStatus, Observable<ColtStatus>>{
                    override fun call(fetchPowerSportStatusResponse: PowerSportStatus?): Observable<ColtStatus> {
                        // The `!!` throws if the status is null, and that error ends up in onError
                        // as GENERIC_ERROR.
                        Timber.d("PowerSport is [%s].", if (fetchPowerSportStatusResponse!!.isAsleep) "asleep" else "awake")
                        if(fetchPowerSportStatusResponse.isAsleep) {
                            return Observable.just(ColtStatus.POWER_SPORT_DEVICE_IS_ASLEEP)
                        } else {
                            return sendAlertCommand.prepare(command, vehicle).observable()
                        }
                    }
                })

        // The network work runs on the io scheduler, but results are delivered on the main thread
        // because onResult updates views.
        val subscription = coltStatusObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SendAlertCommandSubscriber())

        subscriptions.add(subscription)
    }

    private fun onResult(coltStatus: ColtStatus) {
        // The state before the command comes from the toggle, which this flow has not changed yet.
        // For example, if it is checked and the status is OK, the toggle and the saved flag both
        // become false. If it is checked and the status is anything else, it stays checked.
        val wasEnabled = waterModeAlertRowView.progressToggleButton.isChecked
        isWaterModeButtonProcessing = false

        if (coltStatus !== ColtStatus.OK) {
            // On one-way plans no error dialog is shown, but the toggle is still restored below.
            if (!vehicle.isOneWayPlan) {
                alertDialog = coltErrorDialog.create(this, coltStatus, vehicle, null)
                alertDialog?.show()
            }
            progressToggleButton.setState(wasEnabled)
        } else {
            progressToggleButton.setState(!wasEnabled)
            vehicle.isWaterModeEnabled = !wasEnabled
            // The new state is saved only on OK, so the next onCreate shows the confirmed value.
            vehicle.save()
        }
    }

    inner class SendAlertCommandSubscriber : DefaultObservableSubscriber<ColtStatus>() {

        override fun onNext(coltStatus: ColtStatus) {
            onResult(coltStatus)
        }

        /**
         * Errors are turned into GENERIC_ERROR so that the busy flag clears and the toggle is
         * restored, just as for a failed status.
         */
        override fun onError(exception: Throwable?) {
            if(exception != null ) {
                Timber.e(exception, "Error changing water mode state")
            }
            onResult(ColtStatus.GENERIC_ERROR)
        }
    }
}
