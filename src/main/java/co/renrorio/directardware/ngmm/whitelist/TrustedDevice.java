/*
 * Holds one whitelist entry: a slot index checked to lie in 0..4, a Type, a PhoneId, a name and a
 * private copy of its attribute bytes. Upper-cased name prefixes drive the policy queries:
 * reserved prefixes block renaming, and peripheral or system names, or the PhoneId passed in,
 * block deletion.
 */
package co.renrorio.directardware.ngmm.whitelist;

import android.text.TextUtils;

import co.renrorio.directardware.ngmm.security.PhoneId;

import com.google.common.base.Preconditions;

import java.util.Arrays;

@SuppressWarnings("PMD.UnusedPrivateField")
public class TrustedDevice {

    private static final String PERIPHERAL_DEVICES = "DEIP";
    private static final String SYSTEM_DEVICES = "DEI-";
    private static final String VIPER_CONNECT = "VCM550-";

    /**
     * Prefixes that make a name reserved; they are compared against the upper-cased name, so
     * "dei-x" matches the second entry.
     */
    private static final String[] INVALID_PREFIX_LIST = {PERIPHERAL_DEVICES, SYSTEM_DEVICES, VIPER_CONNECT};

    private static final int MINIMUM_INDEX = 0;
    private static final int MAXIMUM_INDEX = 4;

    public enum Type {

        PHONE,
        REMOTE
    }

    private final int mIndex;
    private final Type mType;
    private final PhoneId mPhoneId;
    private final String mName;
    private final byte[] mAttributes;

    public TrustedDevice(int index, Type type, PhoneId phoneId, String name, byte[] attributes) {
        mIndex = checkIndex(index);
        mType = type;
        mPhoneId = phoneId;
        mName = name;
        // Copied, so later changes to the caller's array do not reach this device.
        mAttributes = Arrays.copyOf(attributes, attributes.length);
    }

    public static int checkIndex(int index) {
        return checkIndex(null, index);
    }

    /**
     * Throws IllegalArgumentException through Preconditions when index is outside 0..4; e.g.
     * checkIndex("slot", 7) fails with "Index [slot] must be between [0] and [4] inclusively, got
     * [7].", while a null message drops the bracketed part.
     */
    public static int checkIndex(String message, int index) {
        Preconditions.checkArgument(index >= MINIMUM_INDEX && index <= MAXIMUM_INDEX,
            "Index%s must be between [%s] and [%s] inclusively, got [%s].",
            message == null ? "" : String.format(" [%s]", message), MINIMUM_INDEX, MAXIMUM_INDEX, index);
        return index;
    }

    public boolean isPrimary() {
        return mIndex == 1;
    }

    public boolean isSecondary() {
        return !isPrimary();
    }

    public int getIndex() {
        return mIndex;
    }

    public Type getType() {
        return mType;
    }

    public String getName() {
        return mName;
    }

    public String getDisplayName() {
        // Falls back to the PhoneId text when the name is empty; the name must be non-null because
        // hasName calls isEmpty on it.
        return hasName() ? getName() : getPhoneId().getValueAsString();
    }

    public boolean hasName() {
        return !mName.isEmpty();
    }

    public PhoneId getPhoneId() {
        return mPhoneId;
    }

    public byte[] getAttributes() {
        return mAttributes;
    }

    public boolean isPeripheral() {
        return !TextUtils.isEmpty(mName) && mName.toUpperCase().startsWith(PERIPHERAL_DEVICES);
    }

    public boolean isViperConnect() {
        return !TextUtils.isEmpty(mName) && mName.toUpperCase().startsWith(VIPER_CONNECT);
    }

    public static boolean isNamePrefixValid(String name) {
        final String upperName = name.toUpperCase();
        for (int i = 0; i < INVALID_PREFIX_LIST.length; i++) {
            if (upperName.startsWith(INVALID_PREFIX_LIST[i])) {
                return false;
            }
        }

        return true;
    }

    /**
     * PhoneIds are compared by their value bytes with Arrays.equals, so a distinct PhoneId object
     * with equal bytes still makes this device undeletable.
     */
    public boolean isDeletable(PhoneId phoneId) {
        return !mName.toUpperCase().startsWith(PERIPHERAL_DEVICES)
            && !mName.toUpperCase().startsWith(SYSTEM_DEVICES)
            && !Arrays.equals(mPhoneId.getValue(), phoneId.getValue());
    }

    public boolean isRenamable() {
        return isNamePrefixValid(mName);
    }

    @Override
    public String toString() {
        return String.format("%s (%s)", mName, mPhoneId);
    }
}
