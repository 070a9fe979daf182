/*
 * Turns icon-picker UI events and outside requests into calls on the attached view. Each public
 * method wraps its view call in an Action1 and passes it to withView from BasePresenter. Item
 * clicks reach the view as a vehicle type rebuilt from the list position. Confirming passes the
 * chosen type back through closeWithResult, while closing passes nothing.
 */
package com.melrotro.viper.screen.picker.icon

import com.melrotro.viper.model.PowerSportVehicleType
import com.melrotro.viper.mvp.BasePresenter
import com.melrotro.viper.mvp.PerActivity

import javax.inject.Inject

import rx.functions.Action1

@PerActivity
class PowerSportIconPickerPresenter @Inject constructor() : BasePresenter<PowerSportIconPickerView>() {

    /* ... Events ... */

    fun onCloseClicked() {
        withView(onCloseClickedAction)
    }

    fun onItemClicked(position: Int) {
        withView(onItemClickedAction(position))
    }

    fun onSetIconClicked(powerSportVehicleType: PowerSportVehicleType) {
        withView(onSetIconClickedAction(powerSportVehicleType))
    }

    /* ... Actions ... */

    private val onCloseClickedAction = Action1<PowerSportIconPickerView> { view -> view.close() }

    /**
     * The adapter reports taps with the item's enum ordinal, so fromOrdinal turns it back into the
     * same type. For example, a tap on the third item arrives as 2.
     */
    private val onItemClickedAction = { position: Int ->
        Action1<PowerSportIconPickerView> { view -> view.selectIcon(PowerSportVehicleType.fromOrdinal(position)) }
    }

    /**
     * Returns the picked type to the caller rather than changing the selection here.
     */
    private val onSetIconClickedAction = { type: PowerSportVehicleType ->
        Action1<PowerSportIconPickerView> { view -> view.closeWithResult(type) }
    }

    /* ... Behavior ... */

    fun selectItem(powerSportVehicleType: PowerSportVehicleType) {
        // Lets outside code mark a type as selected without a user tap, unlike onItemClicked,
        // which starts from a position.
        withView(selectItemAction(powerSportVehicleType))
    }

    fun scrollToItem(powerSportVehicleType: PowerSportVehicleType) {
        withView(scrollToItemAction(powerSportVehicleType))
    }

    private fun selectItemAction(powerSportVehicleType: PowerSportVehicleType) =
        Action1<PowerSportIconPickerView> { powerSportIconPickerView -> powerSportIconPickerView.selectIcon(powerSportVehicleType) }

    private fun scrollToItemAction(powerSportVehicleType: PowerSportVehicleType) =
        Action1<PowerSportIconPickerView> { powerSportIconPickerView -> powerSportIconPickerView.scrollToIcon(powerSportVehicleType) }

}
