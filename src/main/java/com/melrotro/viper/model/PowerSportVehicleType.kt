package com.melrotro.viper.model

import com.melrotro.viper.R
import org.parceler.Parcel
import org.parceler.ParcelConstructor

/**
 * Enum holding the list of possible Power sport vehicle types. Each vehicle type supported need an id,
 * a drawable asset for the marker on the map and a drawable back canvas for the location "screens"
 */
@Parcel
enum class PowerSportVehicleType @ParcelConstructor constructor(
        // ID 0 is reserved for cars
        val id: Int,
        // Marker resource ID. Icon displayed in the map fragment
        val markerResourceId: Int,
        // Corresponding resource ID of back canvas for the location "screens"
        val locationButtonResourceId: Int) {
    /**
     * Ids must stay unique. fromId returns the first entry whose id matches, so a duplicate id
     * would hide the later entry.
     */
    CAR(0, R.drawable.ic_car, R.drawable.ic_power_sport_car_front_view),
    SIDE_BY_SIDE(1, R.drawable.ic_power_sport_utv_top_view, R.drawable.ic_power_sport_utv_side_view),
    CLASSIC_CAR(2, R.drawable.ic_power_sport_classic_car_top_view, R.drawable.ic_power_sport_classic_car_side_view),
    MOTORCYCLE(3, R.drawable.ic_power_sport_bike_top_view, R.drawable.ic_power_sport_bike_side_view),
    ALL_TERRAIN_VEHICLE(4, R.drawable.ic_power_sport_atv_top_view, R.drawable.ic_power_sport_atv_side_view),
    SNOW_MOBILE(5, R.drawable.ic_power_sport_skidoo_top_view, R.drawable.ic_power_sport_skidoo_side_view),
    RECREATIONAL_VEHICLE(6, R.drawable.ic_power_sport_rv_top_view, R.drawable.ic_power_sport_rv_side_view),
    BOAT(7, R.drawable.ic_power_sport_boat_top_view, R.drawable.ic_power_sport_boat_side_view),
    JETSKI(8, R.drawable.ic_power_sport_jetski_top_view, R.drawable.ic_power_sport_jetski_side_view);

    companion object {
        @JvmStatic
        fun fromId(id: Int): PowerSportVehicleType? {
            for (type in values()) {
                if (type.id == id) {
                    return type
                }
            }

            return null
        }

        @JvmStatic
        fun fromOrdinal(ordinal: Int): PowerSportVehicleType = values()[ordinal]

        @JvmStatic
        fun fromId2(id: Int): List<PowerSportVehicleType> {
            val powerSportVehicleTypes: MutableList<PowerSportVehicleType> = ArrayList()

            for (type in values()) {
                if (type.id == id) {
                    powerSportVehicleTypes.add(type)
                }
            }

            return powerSportVehicleTypes
        }
    }
}
