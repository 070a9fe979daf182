package com.melrotro.viper.manager;

/**
 * What an NGMM module advertises: open for a new phone to pair, or only its trusted phones.
 */
public enum PairingState {
    PAIRING,
    TRUSTED
}
