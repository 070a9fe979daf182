/*
 * Maps named module variables to their internal storage key names and records which of them are
 * read-only. Static helpers build the keys for digital features and pull numeric identifiers out
 * of a module ID, either as raw bytes or as a string. isDeletable checks a raw key against every
 * constant to decide whether it may be removed.
 */
package co.renrorio.directardware.ngmm.nvfs;

import co.renrorio.directardware.helper.Bytes;

import java.util.Arrays;

import timber.log.Timber;

public enum NvfsVariable {

    ANALOG_FEATURES("FEAT_DEI"),

    ANALOG_FEATURES_VERSION("FEAT_DEI_VER"),

    BRAND("BRAND", true),

    CONFIG_PORT("CONFIG_PORT"),

    FIRMWARE_VERSION("BOOT_VER", true),

    HARDWARE_ID("HW_ID", true),

    HARDWARE_VERSION("HW_VER", true),

    LOCK_START_3X("FOB_CTRL"),

    MODULE_ID("ID", true),

    PLATFORM("PLATFORM", true),

    REMOTE_ID("RFID"),

    SERIAL_NUMBER("SERNUM", true),

    SYSTEM_TYPE("SYS_TYPE"),

    TRANSMISSION_TYPE("_MANUAL"),

    XPRESSKIT_ID("XPRESSKIT_ID");

    public static final String DIGITAL_FEATURES_PREFIX = "FEAT_FW_";

    public static final String DIGITAL_FEATURES_VERSION_SUFFIX = "_VER";

    /**
     * Minimum length of the module ID byte array for both firmware and vehicle extraction, which
     * read bytes 0–1 and 2–3.
     */
    private static final int XPRESSKIT_ID_LENGTH = 4;

    // Number of trailing characters of the module ID that hold the kit ID.
    private static final int KIT_ID_LENGTH = 7;

    /**
     * For example "ABC" gives "FEAT_FW_ABC", and the version helper below gives "FEAT_FW_ABC_VER".
     */
    public static String buildDigitalFeaturesName(String featureName) {
        return DIGITAL_FEATURES_PREFIX + featureName;
    }

    public static String buildDigitalFeaturesVersionName(String featureName) {
        return DIGITAL_FEATURES_PREFIX + featureName + DIGITAL_FEATURES_VERSION_SUFFIX;
    }

    /**
     * Returns false only when the key matches a read-only constant. Unknown keys and writable
     * known keys count as deletable: "SERNUM" gives false, while "RFID" or "OTHER" give true.
     */
    public static boolean isDeletable(String internalName) {
        for (NvfsVariable nvfsVariable : values()) {
            if (nvfsVariable.getInternalName().equals(internalName) && nvfsVariable.mIsReadOnly) {
                return false;
            }
        }

        return true;
    }

    /**
     * Reads bytes 0 and 1 through Bytes.asInt. Returns null for null input or for fewer than four
     * bytes.
     */
    public static Integer extractFirmwareId(byte[] moduleIdBytes) {
        return moduleIdBytes == null || moduleIdBytes.length < XPRESSKIT_ID_LENGTH ? null : Bytes.asInt(Arrays.copyOfRange(moduleIdBytes, 0, 2));
    }

    /**
     * Parses the last seven characters as a decimal number, so "AB1234567" gives 1234567. Input
     * that is too short, or a tail that cannot be parsed, gives null.
     */
    public static Integer extractKitId(String moduleId) {
        if (moduleId == null || moduleId.length() < KIT_ID_LENGTH) {
            return null;
        } else {
            try {
                return Integer.parseInt(moduleId.substring(moduleId.length() - KIT_ID_LENGTH));
            } catch (Exception exception) {
                Timber.d("Wasn't able to correctly extract kit id from module id [%s].", moduleId);

                return null;
            }
        }
    }

    /**
     * Reads bytes 2 and 3 with the same length guard as extractFirmwareId.
     */
    public static Integer extractVehicleId(byte[] moduleIdBytes) {
        return moduleIdBytes == null || moduleIdBytes.length < XPRESSKIT_ID_LENGTH ? null : Bytes.asInt(Arrays.copyOfRange(moduleIdBytes, 2, 4));
    }

    private final String mInternalName;

    private final boolean mIsReadOnly;

    /**
     * Variables declared without a flag are writable and so deletable.
     */
    NvfsVariable(String internalName) {
        this(internalName, false);
    }

    NvfsVariable(String internalName, boolean isReadOnly) {
        mInternalName = internalName;
        mIsReadOnly = isReadOnly;
    }

    public String getInternalName() {
        return mInternalName;
    }

    public boolean isReadOnly() {
        return mIsReadOnly;
    }
}
