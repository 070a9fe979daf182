package co.renrorio.directardware.status;

import co.renrorio.directardware.helper.Bytes;

import com.google.common.base.Preconditions;

/**
 * The module's wired inputs, one bit per input in the first byte the module sends.
 */
public class InputStatus implements DeviceStatus {

    private final byte mInputs;

    private InputStatus(byte inputs) {
        mInputs = inputs;
    }

    public static InputStatus from(byte[] bytes) {
        Preconditions.checkArgument(bytes != null && bytes.length >= 1, "Input status needs one byte.");
        return new InputStatus(bytes[0]);
    }

    @Override
    public String toString() {
        return "InputStatus(" + Bytes.byteToHex(mInputs) + ")";
    }
}
