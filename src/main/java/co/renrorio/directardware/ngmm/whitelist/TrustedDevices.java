/*
 * Collects whitelist devices in a SparseArray keyed by each device's index, filled only through
 * Builder.add. Lookups by slot return Guava Optionals, absent when no device sits at that index.
 * getList returns the devices ordered by ascending index, since SparseArray keeps its keys sorted.
 */
package co.renrorio.directardware.ngmm.whitelist;

import android.util.SparseArray;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

public final class TrustedDevices {

    static final int PRIMARY_INDEX = 1;
    static final int SECONDARY_ONE_INDEX = 2;
    static final int SECONDARY_TWO_INDEX = 3;
    static final int SECONDARY_THREE_INDEX = 4;

    private final SparseArray<TrustedDevice> mValues = new SparseArray<>();

    public static Builder builder() {
        return new Builder();
    }

    private TrustedDevices() {
    }

    public boolean isEmpty() {
        return mValues.size() <= 0;
    }

    public boolean isFull() {
        // Counts entries, not slots: four devices at any indices make it full.
        return mValues.size() >= 4;
    }

    public int size() {
        return mValues.size();
    }

    public Optional<TrustedDevice> getPrimary() {
        return Optional.fromNullable(mValues.get(PRIMARY_INDEX));
    }

    public Optional<TrustedDevice> getSecondaryOne() {
        return getTrustedDevice(SECONDARY_ONE_INDEX);
    }

    public Optional<TrustedDevice> getSecondaryTwo() {
        return getTrustedDevice(SECONDARY_TWO_INDEX);
    }

    public Optional<TrustedDevice> getSecondaryThree() {
        return getTrustedDevice(SECONDARY_THREE_INDEX);
    }

    private Optional<TrustedDevice> getTrustedDevice(int index) {
        return Optional.fromNullable(mValues.get(index));
    }

    public List<TrustedDevice> getList() {
        final List<TrustedDevice> trustedDeviceList = new ArrayList<>();
        for (int i = 0; i < mValues.size(); i++) {
            trustedDeviceList.add(mValues.get(mValues.keyAt(i)));
        }

        return trustedDeviceList;
    }

    public boolean hasPrimaryDevice() {
        return getPrimary().isPresent();
    }

    public boolean hasSecondaryDevices() {
        // Ignores index 0, which checkIndex allows but no getter reads.
        return getSecondaryOne().isPresent() || getSecondaryTwo().isPresent() || getSecondaryThree().isPresent();
    }

    @Override
    public String toString() {
        // Each slot prints as Guava's Optional text, e.g. Optional.absent() for an empty slot.
        return "{"
            + "\n  \"primary\": " + getPrimary().toString()
            + ",\n  \"secondaryOne\": " + getSecondaryOne().toString()
            + ",\n  \"secondaryTwo\": " + getSecondaryTwo().toString()
            + ",\n  \"secondaryThree\": " + getSecondaryThree().toString()
            + "\n}";
    }

    public static class Builder {

        /**
         * build returns this same instance, so add calls made after build still change the built
         * object.
         */
        private TrustedDevices mTrustedDevices = new TrustedDevices();

        public Builder add(TrustedDevice trustedDevice) {
            // A second device with the same index replaces the first; the index was already
            // range-checked by TrustedDevice.
            mTrustedDevices.mValues.put(trustedDevice.getIndex(), trustedDevice);
            return this;
        }

        public TrustedDevices build() {
            return mTrustedDevices;
        }
    }
}
