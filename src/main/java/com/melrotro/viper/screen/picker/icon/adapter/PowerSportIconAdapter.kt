/*
 * Shows every PowerSportVehicleType as a tappable image and highlights the one at
 * selectedIconAdapterPosition. Taps go to onImageClickListener as the item's ordinal, and the
 * highlight is applied both in convert and again after binding.
 */
package com.melrotro.viper.screen.picker.icon.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melrotro.viper.model.PowerSportVehicleType

class PowerSportIconAdapter(
        layoutResourceId: Int,
        items: List<PowerSportVehicleType>,
        private val onImageClickListener: (Int) -> Unit
) : BaseQuickAdapter<PowerSportVehicleType, PowerSportIconViewHolder>(layoutResourceId, items) {

    /**
     * Starts at 0, so the first item is highlighted until this is set. The setter redraws every
     * row, so the old highlight is cleared along with the new one being drawn.
     */
    var selectedIconAdapterPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(viewHolder: PowerSportIconViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)

        // Applies the highlight again using the adapter position once the base binding, which runs
        // convert, has finished.
        select(viewHolder, position)
    }

    override fun convert(viewHolder: PowerSportIconViewHolder, item: PowerSportVehicleType) {
        item.run {
            // Reports the ordinal, not the adapter position, which is what the presenter's
            // fromOrdinal expects.
            viewHolder.imageView.setOnClickListener { onImageClickListener(this.ordinal) }

            // Must run before select, because configureView reloads the drawable id that setImage
            // stores.
            viewHolder.setImage(locationButtonResourceId)

            select(viewHolder, ordinal)
        }
    }

    private fun select(viewHolder: PowerSportIconViewHolder, position: Int) {
        if (position == selectedIconAdapterPosition) {
            viewHolder.select()
        } else {
            viewHolder.deselect()
        }
    }
}
