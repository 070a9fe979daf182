package com.melrotro.viper.fragment.viperconnect.presenter

import android.location.Address
import com.melrotro.viper.api.json.response.dccs.item.DeviceItem
import com.melrotro.viper.model.`object`.Vehicle
import rx.Single
import rx.functions.Func1

/**
 * Installs the ViperConnect as the given vehicle, in the region (country) of the phone's address,
 * with the IMEI and ICCID entered for the device, and gives the installed device.
 */
internal class InstallRequestFunc(private val presenter: TestViperConnectPresenter,
                                  private val vehicle: Vehicle) : Func1<Address, Single<DeviceItem>> {
    override fun call(address: Address): Single<DeviceItem> {
        val deviceInfo = presenter.installation.deviceInfo
        return presenter.apiManager
                .installViperConnect(vehicle, address.countryCode, deviceInfo.imei, deviceInfo.iccid)
                .map(InstallResponseToDeviceItem)
    }
}
