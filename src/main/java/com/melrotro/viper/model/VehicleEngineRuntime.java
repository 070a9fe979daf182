/*
 * Decodes a one-byte engine runtime limit in minutes from a message or a hex string. A message
 * with NO_FEEDBACK yields the sentinel 255, which isValid treats as unsupported, and isValid also
 * rejects 0. Null comes back for a null or unreadable message, or for data that is not exactly one
 * byte. Equality and hash use only the limit.
 */
package com.melrotro.viper.model;

import com.google.common.base.Objects;
import com.melrotro.viper.interfaces.AppMessageD2d;
import com.melrotro.viper.interfaces.ResponseCode;
import co.renrorio.directardware.helper.Bytes;

import java.util.Locale;

import timber.log.Timber;

public final class VehicleEngineRuntime {

    private static final int UNSUPPORTED_ENGINE_RUNTIME = 255;

    private int limitInMinutes;

    private VehicleEngineRuntime() {
    }

    public static VehicleEngineRuntime decode(final AppMessageD2d message) {
        if (message == null) {
            return null;
        }
        // Checked before hasReadableData, so a no-feedback reply yields the invalid instance even
        // when it carries no data.
        if (message.getResponseCode() == ResponseCode.NO_FEEDBACK) {
            return getInvalidRunTime();
        }
        if (!message.hasReadableData()) {
            return null;
        }

        return decode(message.getData());
    }

    static VehicleEngineRuntime getInvalidRunTime() {
        VehicleEngineRuntime vehicleEngineRuntime = new VehicleEngineRuntime();

        vehicleEngineRuntime.limitInMinutes = UNSUPPORTED_ENGINE_RUNTIME;

        return vehicleEngineRuntime;
    }

    private static VehicleEngineRuntime decode(final byte[] data) {
        if (data.length != 1) {
            Timber.e("App message payload data length should equal 1, current is [%d]. Returning null.",
                    data.length);
            return null;
        }

        // Shifting left 24 and then unsigned right 24 keeps the low eight bits as 0 to 255. Byte
        // 0x1E gives 30, and byte 0xFF (-1) gives 255, which matches the unsupported sentinel.
        VehicleEngineRuntime vehicleEngineRuntime = new VehicleEngineRuntime();
        // read the byte as unsigned
        vehicleEngineRuntime.limitInMinutes = (data[0] << 24) >>> 24;


        return vehicleEngineRuntime;
    }

    /**
     * The length check happens in the byte-array decode, so a string that does not convert to
     * exactly one byte returns null.
     */
    public static VehicleEngineRuntime decode(final String code) {
        final byte[] data = Bytes.hexToBytes(code);

        return decode(data);
    }

    public int getLimitInMinutes() {
        return limitInMinutes;
    }

    @Override
    public String toString() {
        if (!isValid()) {
            return "VehicleEngineRuntime (invalid)";
        }

        return String.format(Locale.US, "VehicleEngineRuntime (%d minutes)", limitInMinutes);
    }

    public boolean isValid() {
        return (limitInMinutes != UNSUPPORTED_ENGINE_RUNTIME) && (limitInMinutes != 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VehicleEngineRuntime that = (VehicleEngineRuntime) o;
        return limitInMinutes == that.limitInMinutes;

    }

    @Override
    public int hashCode() {
        return Objects.hashCode(limitInMinutes);
    }
}
