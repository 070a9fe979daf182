package com.melrotro.viper.api.json.response.dccs.result

/**
 * Marks the "results" payload of a DCCS response.
 */
interface ResultBase
