/*
 * Declares the name, logo drawable resource id and logo height that a brand exposes.
 */
package com.melrotro.viper.utils

interface BrandInterface {
        val brandName: String
        val drawableResourceId: Int
        val height: Int
}
