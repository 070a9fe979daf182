/*
 * Fills a dashboard slot with a layout that has no command controls: it inflates one layout,
 * reports no views for location lookup, and does nothing in each command, polling, status and
 * engine-status callback.
 */
package com.melrotro.viper.fragment.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melrotro.viper.R
import com.melrotro.viper.manager.CommandManager
import com.melrotro.viper.manager.command.VehicleCommand

class EmptyCommandControlsDashboardFragment : DashboardBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // system attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_empty_command_controls, container, false)
    }

    override fun getViewsLocation(): List<View> {
        // No views are reported, so there is no position for any control to be looked up.
        return emptyList()
    }

    override fun startCommand() {

    }

    override fun handleCommandInProgress(state: CommandManager.CommandState) {
    }

    override fun onPollCommandStarting(vehicleCommand: VehicleCommand) {

    }

    override fun handleCommandResult(state: CommandManager.CommandState) {

    }

    override fun showCommandStatus() {

    }

    override fun hideCommandStatus() {

    }

    override fun showPollingStatus() {

    }

    override fun onEngineStatusChangeToRuntimeCountdown() {

    }

    override fun onEngineStatusChangeToRuntimeRequestOrWaiting() {

    }

    override fun onEngineStatusChangeToNone() {

    }

    override fun onEngineStatusChangeToRuntimeNotAvailable() {

    }

}
