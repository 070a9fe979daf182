/*
 * Immutable result of one vehicle command, built only through the three static factories, one per
 * link. Each factory fixes the origin and derives successful from its own input: cellular takes it
 * as given, bluetooth compares the status to OK, and NGMM asks the status itself. Fields belonging
 * to the other links are passed as null, so a reader should check getOrigin before using the
 * origin-specific getters.
 */
package com.melrotro.viper.manager.command;

import android.support.annotation.Nullable;

import co.renrorio.directardware.status.ExtendedStatus;

import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.api.json.response.NgmmCommandStatus;
import com.melrotro.viper.manager.BluetoothStatus;
import com.melrotro.viper.model.object.Vehicle;

/**
 * The outcome of one vehicle command, whichever link carried it. Only the fields of the
 * command's origin are set: the colt status, sequence number and extended status for cellular,
 * the bluetooth status for the legacy module and the NGMM status for DS4 devices.
 */
public class CommandResponse {
    private final VehicleCommand command;
    private final Vehicle vehicle;
    private final CommandOrigin origin;
    private final boolean successful;
    @Nullable private final ExtendedStatus vehicleExtendedStatus;
    @Nullable private final ColtStatus coltStatus;
    @Nullable private final String sequenceNumber;
    @Nullable private final BluetoothStatus bluetoothStatus;
    @Nullable private final NgmmCommandStatus ngmmCommandStatus;

    /**
     * Private, so every instance goes through a factory and its origin always matches which status
     * fields are set.
     */
    private CommandResponse(VehicleCommand command, Vehicle vehicle, CommandOrigin origin, boolean successful,
            @Nullable ExtendedStatus vehicleExtendedStatus, @Nullable ColtStatus coltStatus,
            @Nullable String sequenceNumber, @Nullable BluetoothStatus bluetoothStatus,
            @Nullable NgmmCommandStatus ngmmCommandStatus) {
        this.command = command;
        this.vehicle = vehicle;
        this.origin = origin;
        this.successful = successful;
        this.vehicleExtendedStatus = vehicleExtendedStatus;
        this.coltStatus = coltStatus;
        this.sequenceNumber = sequenceNumber;
        this.bluetoothStatus = bluetoothStatus;
        this.ngmmCommandStatus = ngmmCommandStatus;
    }

    public static CommandResponse fromCellular(VehicleCommand command, Vehicle vehicle,
            @Nullable ExtendedStatus extendedStatus, @Nullable ColtStatus coltStatus,
            @Nullable String sequenceNumber, boolean successful) {
        // The caller decides success for cellular; the extended status, colt status and sequence
        // number are stored as given, nulls included.
        return new CommandResponse(command, vehicle, CommandOrigin.CELLULAR, successful, extendedStatus, coltStatus,
                sequenceNumber, null, null);
    }

    public static CommandResponse fromBluetooth(VehicleCommand command, Vehicle vehicle, BluetoothStatus status) {
        // Success only for BluetoothStatus.OK; any other status, null included, gives false while
        // the status itself is still kept.
        return new CommandResponse(command, vehicle, CommandOrigin.BLUETOOTH, status == BluetoothStatus.OK, null, null,
                null, status, null);
    }

    public static CommandResponse fromNgmm(VehicleCommand command, Vehicle vehicle, NgmmCommandStatus status) {
        // A null NGMM status counts as failure rather than throwing; for example,
        // fromNgmm(command, vehicle, null) yields successful=false and a null
        // getNgmmCommandStatus.
        return new CommandResponse(command, vehicle, CommandOrigin.NGMM, status != null && status.isSuccess(), null,
                null, null, null, status);
    }

    public VehicleCommand getCommand() {
        return command;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public CommandOrigin getOrigin() {
        return origin;
    }

    public boolean isSuccessful() {
        return successful;
    }

    @Nullable
    public ExtendedStatus getVehicleExtendedStatus() {
        return vehicleExtendedStatus;
    }

    @Nullable
    public ColtStatus getColtStatus() {
        return coltStatus;
    }

    @Nullable
    public String getSequenceNumber() {
        return sequenceNumber;
    }

    @Nullable
    public BluetoothStatus getBluetoothStatus() {
        return bluetoothStatus;
    }

    @Nullable
    public NgmmCommandStatus getNgmmCommandStatus() {
        return ngmmCommandStatus;
    }

    @Override
    public String toString() {
        // Prints only the command, origin and outcome, leaving the vehicle and the statuses out of
        // log lines.
        return "CommandResponse{" + command + " via " + origin + ", successful=" + successful + "}";
    }
}
