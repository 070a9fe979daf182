package com.melrotro.viper.fragment.viperconnect.presenter

import co.renrorio.directardware.ngmm.connection.WhiteListOperations
import co.renrorio.directardware.ngmm.whitelist.TrustedDevices
import rx.Completable
import rx.Single

/**
 * Deletes from the module every trusted device that is a ViperConnect module and answers the
 * list as the module holds it afterwards. With none to delete, the given list is answered as is.
 */
internal fun WhiteListOperations.removeViperConnectDevices(trustedDevices: TrustedDevices): Single<TrustedDevices> {
    val viperConnectDevices = trustedDevices.list.filter { it.isViperConnect }
    if (viperConnectDevices.isEmpty()) {
        return Single.just(trustedDevices)
    }
    return Completable.concat(viperConnectDevices.map { deletePhone(it.index) })
            .andThen(pairedPhones())
}
