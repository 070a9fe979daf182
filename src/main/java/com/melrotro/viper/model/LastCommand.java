/*
 * Immutable value describing the last command. It is built either from its parts, as
 * LastCommandManager does from preferences, or from the fields saved on a Vehicle via fromVehicle.
 * The command, origin and extended status are nullable, while the two flags are plain booleans.
 */
package com.melrotro.viper.model;

import android.support.annotation.Nullable;

import co.renrorio.directardware.status.ExtendedStatus;

import com.melrotro.viper.manager.command.CommandOrigin;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.model.object.Vehicle;

import org.threeten.bp.Instant;

/**
 * The last command sent to a vehicle: what it was, the link it went through, whether it came
 * from polling, whether it succeeded, when, and the extended status the vehicle answered with.
 */
public class LastCommand {
    @Nullable private final VehicleCommand command;
    @Nullable private final CommandOrigin origin;
    @Nullable private final ExtendedStatus extendedStatus;
    private final boolean fromPolling;
    private final boolean successful;
    private final Instant timestamp;

    public LastCommand(@Nullable VehicleCommand command, @Nullable CommandOrigin origin,
            @Nullable ExtendedStatus extendedStatus, boolean fromPolling, boolean successful, Instant timestamp) {
        this.command = command;
        this.origin = origin;
        this.extendedStatus = extendedStatus;
        this.fromPolling = fromPolling;
        this.successful = successful;
        this.timestamp = timestamp;
    }

    /** The last command as stored with the vehicle. */
    public static LastCommand fromVehicle(Vehicle vehicle) {
        // The vehicle's last-command time is read as epoch milliseconds; 0, which
        // LastCommandManager stores for a missing timestamp, becomes the epoch instant.
        return new LastCommand(vehicle.getLastCommand(),
                vehicle.getLastCommandOrigin(),
                vehicle.getLastCommandVehicleExtendedStatus(),
                vehicle.isLastCommandFromPolling(),
                vehicle.getLastCommandSuccess(),
                Instant.ofEpochMilli(vehicle.getLastCommandTime()));
    }

    @Nullable
    public VehicleCommand getCommand() {
        return command;
    }

    @Nullable
    public CommandOrigin getOrigin() {
        return origin;
    }

    @Nullable
    public ExtendedStatus getExtendedStatus() {
        return extendedStatus;
    }

    public boolean isFromPolling() {
        return fromPolling;
    }

    public boolean isSuccessful() {
        return successful;
    }

    /**
     * Not marked nullable; LastCommandManager still checks it for null before storing and writes 0
     * in that case.
     */
    public Instant getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        // The output includes the polling flag and the timestamp, which CommandResponse's toString
        // has no counterpart for.
        return "LastCommand{" + command + " via " + origin + ", successful=" + successful + ", polled=" + fromPolling
                + ", at " + timestamp + "}";
    }
}
