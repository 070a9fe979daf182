package com.melrotro.viper.bluetooth;

import android.content.Context;

import com.polidea.rxandroidble.RxBleClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import vehiclemodule.StandInBleClient;

/**
 * Under test the app's Bluetooth LE client reaches the vehicle modules switched on in the
 * stand-in instead of a radio; robolectric.properties applies it (with the package instrumented).
 */
@Implements(RxBleClient.class)
public class ShadowRxBleClient {

    @Implementation
    protected static RxBleClient create(Context context) {
        return StandInBleClient.get();
    }
}
