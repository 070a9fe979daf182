/*
 * Bundles the injected settings manager, string provider, error dialog and the alert, smart-fence,
 * speed and power-sport use cases into one object, and callers reach them through its public
 * properties. Its only behavior is a teardown call that releases subscriptions held by some of
 * those use cases, for when the caller stops using them.
 */
package com.melrotro.viper.adapter

import com.melrotro.viper.interactor.usecase.backend.colt.alerts.DeleteAlertSchedule
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.SendAlertCommand
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.DisableSmartFenceUseCase
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.EnableSmartFenceAlwaysUseCase
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.smartfence.EnableSmartFenceScheduledUseCase
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.speed.SpeedAlertSwitchUseCase
import com.melrotro.viper.manager.SettingsManager
import com.melrotro.viper.presentation.dialog.ColtErrorDialog
import com.melrotro.viper.utils.provider.string.StringProvider

import javax.inject.Inject

class AlertsSlidingAdapter @Inject constructor(
    val settingsManager: SettingsManager,
    val stringProvider: StringProvider,
    val coltErrorDialog: ColtErrorDialog,
    val sendAlertCommand: SendAlertCommand,
    val deleteAlertSchedule: DeleteAlertSchedule,
    val disableSmartFenceUseCase: DisableSmartFenceUseCase,
    val speedAlertSwitchUseCase: SpeedAlertSwitchUseCase,
    val enableSmartFenceAlwaysUseCase: EnableSmartFenceAlwaysUseCase,
    val enableSmartFenceScheduledUseCase: EnableSmartFenceScheduledUseCase,
    val fetchPartialPowerSportStatusUseCase: FetchPartialPowerSportStatusUseCase,
) {

    /**
     * Calls unsubscribe on five use cases in a fixed order; the two smart-fence enable use cases
     * and the properties that are not use cases are not touched by this call.
     */
    fun unsubscribe() {
        disableSmartFenceUseCase.unsubscribe()
        deleteAlertSchedule.unsubscribe()
        sendAlertCommand.unsubscribe()
        fetchPartialPowerSportStatusUseCase.unsubscribe()
        speedAlertSwitchUseCase.unsubscribe()
    }
}
