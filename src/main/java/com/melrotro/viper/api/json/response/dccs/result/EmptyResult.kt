package com.melrotro.viper.api.json.response.dccs.result

/**
 * The "results" of a DCCS call that answers with no data.
 */
class EmptyResult : ResultBase
