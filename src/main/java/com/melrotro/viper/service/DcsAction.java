package com.melrotro.viper.service;

/**
 * What the UpdateDCSServer service does with a DS4 device: add it to the user or remove it.
 */
enum DcsAction {
    ADD,
    REMOVE
}
