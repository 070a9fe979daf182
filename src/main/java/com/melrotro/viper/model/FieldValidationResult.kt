package com.melrotro.viper.model

/**
 * State of a form field's validation: not shown yet, valid, invalid, or required but empty.
 */
enum class FieldValidationResult {
    HIDDEN, VALID, INVALID, REQUIRED
}
