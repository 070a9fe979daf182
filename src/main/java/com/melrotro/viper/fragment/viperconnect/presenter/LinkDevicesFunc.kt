package com.melrotro.viper.fragment.viperconnect.presenter

import com.melrotro.viper.api.json.request.dccs.AssetsPatchRequest
import com.melrotro.viper.model.OptionalNullable
import com.melrotro.viper.model.ViperConnectInstallType
import com.melrotro.viper.model.`object`.Vehicle
import rx.Completable
import rx.functions.Func1

/**
 * Once the ViperConnect (devices[0]) and the DS4 (devices[1]) are linked, stores the ViperConnect
 * as paired and tells the server its install type.
 */
internal class LinkDevicesFunc(private val presenter: ViperConnectPairingPresenter,
                               private val devices: List<Vehicle>) : Func1<Vehicle, Completable> {
    override fun call(linkedVehicle: Vehicle?): Completable {
        val viperConnect = devices[0]
        viperConnect.save()
        val body = AssetsPatchRequest(installType = OptionalNullable(ViperConnectInstallType.PAIRED.name))
        return presenter.apiManager.patchAsset(viperConnect.assetId, body)
    }
}
