/*
 * An exception carrying a DCCS error code and text. For code 401 and text "Denied", message
 * returns "Denied (401)".
 */
package com.melrotro.viper.exception

import com.melrotro.viper.api.json.response.dccs.ErrorModel

class DccsException(val dccsCode: Int, val dccsMessage: String): Exception() {
    constructor(errorModel: ErrorModel): this(errorModel.code, errorModel.message)

    override val message: String
        get() = "$dccsMessage ($dccsCode)"
}
