/*
 * Supplies a built-in list of vehicle makes to the make selection screen, shaped like a real load.
 * It shows a blocking loader, then emits the list after a one-second delay, subscribing on the io
 * scheduler and delivering on the main thread. Before display, the list is sorted by make name and
 * passed through distinct(). Both outcomes clear the subscription and hide the loader first, so
 * the loader never outlives the request. Errors are then logged and handed to the view.
 */
package com.melrotro.viper.fragment.viperconnect.presenter

import com.melrotro.viper.fragment.viperconnect.view.ObdInstructionsSelectMakeView
import com.melrotro.viper.model.VehicleMake
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class ObdInstructionsSelectMakePresenter : BaseViperConnectInstallationPresenter<ObdInstructionsSelectMakeView>() {
    fun loadData() {
        // The ids run from 1 to 30 in list order. They play no part in the display order, which is
        // set by the sort below.
        val makes = arrayListOf(
            VehicleMake(1, "Ford", ""),
            VehicleMake(2, "Chevrolet", ""),
            VehicleMake(3, "Volkswagen", ""),
            VehicleMake(4, "Honda", ""),
            VehicleMake(5, "Hyundai", ""),
            VehicleMake(6, "Toyota", ""),
            VehicleMake(7, "Mercedes-Benz", ""),
            VehicleMake(8, "Hyundai", ""),
            VehicleMake(9, "BMW", ""),
            VehicleMake(10, "Audi", ""),
            VehicleMake(11, "Chrysler", ""),
            VehicleMake(12, "Jeep", ""),
            VehicleMake(13, "Volvo", ""),
            VehicleMake(14, "Infinity", ""),
            VehicleMake(15, "Mitsubishi", ""),
            VehicleMake(16, "Nissan", ""),
            VehicleMake(17, "Fiat", ""),
            VehicleMake(18, "Cadillac", ""),
            VehicleMake(19, "Alfa Romeo", ""),
            VehicleMake(20, "Dodge", ""),
            VehicleMake(21, "Land Rover", ""),
            VehicleMake(22, "Lexus", ""),
            VehicleMake(23, "Subaru", ""),
            VehicleMake(24, "Mazda", ""),
            VehicleMake(25, "Kia", ""),
            VehicleMake(26, "Jaguar", ""),
            VehicleMake(27, "Porsche", ""),
            VehicleMake(28, "Acura", ""),
            VehicleMake(29, "GMC", ""),
            VehicleMake(30, "Buik", "")
        )

        // Any earlier load still held in uiSubscription is dropped before a new one starts, so
        // only the latest call reaches the view.
        uiSubscription.clear()
        view.showBlockingLoading()

        uiSubscription.add(
            Observable
                .just(makes)
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        uiSubscription.clear()
                        view.hideBlockingLoading()
                        // Sorting by makeName puts, for example, Acura, Alfa Romeo and Audi first.
                        // The list is then converted to an array for the view.
                        view.showResults(it.sortedBy { make -> make.makeName }.distinct().toTypedArray())
                    },
                    {
                        uiSubscription.clear()
                        view.hideBlockingLoading()
                        Timber.e(it)
                        view.showError(it)
                    }
                )
        )
    }
}
