package com.melrotro.viper.model

/**
 * The vehicle a ViperConnect is installed in, as entered during the installation: VIN, year,
 * make, model and the picture of its OBD port.
 */
open class VehicleInfoModel {
    var vin: String = ""
    var year: Int? = null
    var make: String? = null
    var model: String? = null
    var obdPortUrl: String? = null

    override fun toString() = "VehicleInfoModel(vin=$vin, year=$year, make=$make, model=$model)"
}
