/*
 * Builds web and API addresses by joining constant site roots, paths and query pieces. A Region
 * chooses between the Canadian and default sites for account pages. A country ISO string makes the
 * same choice for the login page. The two API roots are fixed once, when the object is first used,
 * from the build flavor. For example, vehicleUrl(Region.CA, "123") gives the Canadian site
 * followed by /account/plan?deviceID=123&action=react, with the id and action appended as given.
 */
package com.melrotro.viper.model

import com.melrotro.viper.BuildConfig

/**
 * Provides the url for various vehicles
 */
object SmartStartUrlProvider {
    private const val DCS_WEBSITE = "https://www.remote-start.example"

    private const val DCS_WEBSITE_CANADA = "https://www.remote-start-ca.example"
    const val DCS_SUPPORT_URL = DCS_WEBSITE + "/support/"
    const val DCS_TERMS_OF_USE_URL = DCS_WEBSITE + "/legal/terms/"
    const val DCS_PRIVACY_POLICY_URL = DCS_WEBSITE + "/legal/privacy/"
    /**
     * This is evaluated once at object initialization. The QA flavors get the QA host, the Dev
     * flavors get the dev host, and any other flavor gets the production host.
     */
    val DCCS_API = if (BuildConfig.FLAVOR == "viperQA"
        || BuildConfig.FLAVOR == "directedQA") {
        "https://qa.vehicle-cloud-test.example/"
    } else if (BuildConfig.FLAVOR == "viperDev"
        || BuildConfig.FLAVOR == "directedDev") {
        "https://dev.vehicle-cloud-test.example/"
    } else {
        "https://www.vehicle-cloud.example/"
    }
    /**
     * It follows the same flavor branches as DCCS_API, adding an api/ path, so both must be kept
     * in step when flavors change.
     */
    val DCS_API = if (BuildConfig.FLAVOR == "viperQA"
        || BuildConfig.FLAVOR == "directedQA") {
        "https://qa.vehicle-cloud-test.example/api/"
    } else if (BuildConfig.FLAVOR == "viperDev"
        || BuildConfig.FLAVOR == "directedDev") {
        "https://dev.vehicle-cloud-test.example/api/"
    } else {
        "https://www.vehicle-cloud.example/api/"
    }
    private const val DASHBOARD_PAGE = "/account/login"
    private const val ACCOUNT_PAGE = "/account/plan"
    private const val TERMS_OF_USE_FOLDER = "/legal/terms/"
    private const val PRIVACY_POLICY_FOLDER = "/legal/privacy/"
    private const val SUPPORT_FOLDER = "/support/"
    private const val PRODUCT_WEBSITE_US = DCS_WEBSITE + "/products/"
    private const val PRODUCT_WEBSITE_CA = DCS_WEBSITE + "/products/"
    /**
     * QUERY_INDICATOR must come first, and ACTION_QUERY starts with & because it always follows
     * the deviceID pair.
     */
    private const val DEVICE_ID_QUERY = "deviceID="
    private const val QUERY_INDICATOR = "?"
    private const val VIPER_CONNECT = DCS_WEBSITE + "/viperconnect"
    /**
     * These are the action codes meant for the three-argument vehicleUrl.
     */
    const val PURCHASE_ACTION_ACTIVATE = "act"
    const val PURCHASE_ACTION_RENEW = "ren"
    const val PURCHASE_ACTION_REACTIVATE = "react"
    private const val ACTION_QUERY = "&action="

    /**
     * Url to navigate to remote site for product purchase page
     */
    @JvmStatic
    fun productUrl(region: Region): String {
        return baseUrlForProductsCountry(region)
    }

    /**
     * Url to navigate to remote site's vehicle page
     */
    @JvmStatic
    fun vehicleUrl(region: Region, deviceId: String): String {
        // It always asks for the reactivate action.
        return baseUrlForCountry(region) + ACCOUNT_PAGE + QUERY_INDICATOR + DEVICE_ID_QUERY + deviceId + ACTION_QUERY + PURCHASE_ACTION_REACTIVATE
    }

    /**
     * Url to navigate to remote site's vehicle page
     */
    @JvmStatic
    fun vehicleUrl(region: Region, deviceId: String, action: String): String {
        return baseUrlForCountry(region) + ACCOUNT_PAGE + QUERY_INDICATOR + DEVICE_ID_QUERY + deviceId + ACTION_QUERY + action
    }

    @JvmStatic
    fun accountUrl(countryIso: String): String {
        // This is keyed by an ISO country string rather than a Region, so callers without a Region
        // can still pick a site.
        return accountUrlFromCountryIso(countryIso) + DASHBOARD_PAGE
    }

    @JvmStatic
    private fun accountUrlFromCountryIso(countryIso: String): String {
        // Comparison is case-insensitive, so "CA" and "ca" both select the Canadian site. Every
        // other code gets the default site.
        return when (countryIso.lowercase()) {
            "ca" -> DCS_WEBSITE_CANADA
            else -> DCS_WEBSITE
        }
    }

    @JvmStatic
    private fun baseUrlForCountry(region: Region): String {
        // Only CA goes to the Canadian site. US, INTERNATIONAL and UNKNOWN all fall to the default
        // site.
        return when (region) {
            Region.CA -> DCS_WEBSITE_CANADA
            else -> DCS_WEBSITE
        }
    }

    @JvmStatic
    private fun baseUrlForProductsCountry(region: Region): String {
        return when (region) {
            Region.CA -> PRODUCT_WEBSITE_CA
            else -> PRODUCT_WEBSITE_US
        }
    }

    /**
     * Url to navigate to remote site's viper connect page
     */
    @JvmStatic
    fun viperConnectUrl(): String {
        return VIPER_CONNECT
    }
}
