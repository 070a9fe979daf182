/*
 * Shows the name of the vehicle found for deviceId and offers two choices, skip or next, each
 * handed to the injected presenter. onStart asks the presenter for the vehicle, and the
 * presenter's showVehicle callback stores it, so the click handlers rely on that callback having
 * run first. Each click locks the buttons and shows progress until a presenter callback navigates
 * away.
 */
package com.melrotro.viper.activity.vehicle

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.melrotro.viper.R
import com.melrotro.viper.activity.InjectableActivity
import com.melrotro.viper.model.`object`.Vehicle
import com.melrotro.viper.mvp.BaseActivity
import com.melrotro.viper.navigation.Henson
import com.melrotro.viper.screen.vehicle.NewVehicleConfirmationPresenter
import com.melrotro.viper.screen.vehicle.NewVehicleConfirmationView
import javax.inject.Inject

class NewVehicleConfirmationActivity
  : BaseActivity<NewVehicleConfirmationView, NewVehicleConfirmationPresenter>(), NewVehicleConfirmationView,
    InjectableActivity {

  // Must be assigned before onStart, which passes it to the presenter, or reading it throws.
  internal lateinit var deviceId: String

  lateinit var vehicle: Vehicle

  @Inject
  lateinit var confirmationPresenter: NewVehicleConfirmationPresenter

  override fun createPresenter(): NewVehicleConfirmationPresenter {
    return confirmationPresenter
  }

  override fun onStart() {
    super.onStart()
    // Runs on every start, so the vehicle is fetched again when the user returns from a screen
    // this activity opened.
    confirmationPresenter.getVehicle(deviceId)
  }

  fun onSkipClick() {
    // Locking both buttons stops a second tap from sending another save while the first is
    // pending.
    setButtonsEnabled(false)
    setProgressVisibility(true)
    confirmationPresenter.setVehicleIsNewToFalseAndSave(vehicle)
  }

  fun onNextClick() {
    setButtonsEnabled(false)
    setProgressVisibility(true)
    confirmationPresenter.defineFlow(applicationContext, vehicle.isViperConnect)
  }

  private fun setProgressVisibility(visible: Boolean) {
    val progress = findViewById(R.id.progress) as ProgressBar

    progress.visibility = if (visible) View.VISIBLE else View.INVISIBLE
  }

  private fun setButtonsEnabled(enabled: Boolean) {
    val skip = findViewById(R.id.skip) as Button
    skip.isEnabled = enabled
    val next = findViewById(R.id.next) as Button
    next.isEnabled = enabled
  }

  override fun getContentView(): Int {
    return R.layout.activity_new_vehicle_confirmation
  }

  // Sets the vehicle field that onSkipClick and onNextClick read, so a tap before this call would
  // throw.
  override fun showVehicle(vehicle: Vehicle) {
    this.vehicle = vehicle

    val vehicleName = findViewById(R.id.vehicleName) as TextView
    vehicleName.text = vehicle.name
  }

  override fun goToCreateNewVehicle() {
    // Restores the buttons before leaving, so they work again if the user comes back here.
    setProgressVisibility(false)
    setButtonsEnabled(true)

    startActivity(Henson.with(this).gotoCreateNewVehicleActivity()
                        .deviceId(deviceId)
                        .build())
  }

  override fun goToVehicleSettings() {
    setProgressVisibility(false)
    setButtonsEnabled(true)

    startActivity(Henson.with(this).gotoVehicleSettingsActivity()
                        .deviceId(deviceId)
                        .action(1)
                        .build())
  }

  override fun goToDashboard() {
    // CLEAR_TOP with SINGLE_TOP reuses a dashboard already in the task and drops the activities
    // above it; finish then removes this screen.
    startActivity(Henson.with(this).gotoDashboardActivity().build().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
    finish()
  }

  // Disable Back Button
  override fun onBackPressed() {
    // Do Nothing
  }
}
