package com.melrotro.viper.exception

import com.melrotro.viper.api.json.response.ColtStatus

/**
 * A Colt (DCCS) call that failed with a known status.
 */
class ColtException(val coltStatus: ColtStatus) : Exception("Colt call failed with status $coltStatus")
