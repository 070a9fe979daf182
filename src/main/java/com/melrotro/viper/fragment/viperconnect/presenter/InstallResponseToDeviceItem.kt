/*
 * Maps an install response to its device item by returning the response's results, as an RxJava
 * Func1 step.
 */
package com.melrotro.viper.fragment.viperconnect.presenter

import com.melrotro.viper.api.json.response.dccs.ViperConnectInstallResponse
import com.melrotro.viper.api.json.response.dccs.item.DeviceItem
import rx.functions.Func1

internal object InstallResponseToDeviceItem : Func1<ViperConnectInstallResponse, DeviceItem> {
    override fun call(response: ViperConnectInstallResponse): DeviceItem {
        return response.results
    }
}
