/*
 * Persists a LastCommand in two places: as flat preference values that getLastCommand rebuilds,
 * and as fields on the Vehicle row, which is then saved. Enums are stored by name and the extended
 * status by its serialize() text, with an empty string written wherever the value is null.
 * getLastCommand turns empty or unrecognised names back into null. clear resets the preference
 * values to those same empty defaults and leaves the vehicle copy as it is.
 */
package com.melrotro.viper.manager;

import android.text.TextUtils;

import co.renrorio.directardware.status.ExtendedStatus;

import com.melrotro.viper.manager.command.CommandOrigin;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.model.LastCommand;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.preferences.SharedPreferencesLastCommand;

import org.threeten.bp.Instant;

import timber.log.Timber;

/**
 * Keeps the last command sent from the dashboard, both in the preferences (for the dashboard's
 * status text) and with the vehicle it was sent to (for the vehicle status screens).
 */
public class LastCommandManager {
    private final SharedPreferencesLastCommand preferences;
    private final EngineStatusManager engineStatusManager;

    public LastCommandManager(SharedPreferencesLastCommand preferences, EngineStatusManager engineStatusManager) {
        this.preferences = preferences;
        this.engineStatusManager = engineStatusManager;
    }

    /**
     * Stores the command as the last one, and with the vehicle, which is saved.
     */
    public void updateWithVehicle(LastCommand lastCommand, Vehicle vehicle) {
        Timber.d("Updating last command to [%s] for vehicle [%s].", lastCommand, vehicle);
        VehicleCommand command = lastCommand.getCommand();
        CommandOrigin origin = lastCommand.getOrigin();
        ExtendedStatus extendedStatus = lastCommand.getExtendedStatus();
        // A missing timestamp is kept as 0, so getLastCommand later reads it back as
        // Instant.ofEpochMilli(0), the epoch, rather than null.
        long timestamp = lastCommand.getTimestamp() == null ? 0L : lastCommand.getTimestamp().toEpochMilli();

        // An empty string marks an absent value; getLastCommand checks TextUtils.isEmpty before
        // calling valueOf, so the round trip gives null again.
        preferences.setCommand(command == null ? "" : command.name());
        preferences.setOrigin(origin == null ? "" : origin.name());
        preferences.setExtendedStatus(extendedStatus == null ? "" : extendedStatus.serialize());
        preferences.setFromPolling(lastCommand.isFromPolling());
        preferences.setSuccessful(lastCommand.isSuccessful());
        preferences.setTimestamp(timestamp);

        // A null vehicle still updates the preferences above; only the per-vehicle copy and its
        // save are skipped.
        if (vehicle != null) {
            // The vehicle keeps the command as its name string, while the origin and the extended
            // status are handed over as objects.
            vehicle.setLastCommand(command == null ? null : command.name());
            vehicle.setLastCommandOrigin(origin);
            vehicle.setLastCommandVehicleExtendedStatus(extendedStatus);
            vehicle.setLastCommandIsFromPolling(lastCommand.isFromPolling());
            vehicle.setLastCommandSuccess(lastCommand.isSuccessful());
            vehicle.setLastCommandTime(timestamp);
            vehicle.save();
        }
    }

    /**
     * Never null: when no command was kept, the returned one has a null command.
     */
    public LastCommand getLastCommand() {
        VehicleCommand command = null;
        // valueOf throws on a stored name that matches no constant; that is logged and the command
        // stays null, so the read does not fail.
        if (!TextUtils.isEmpty(preferences.getCommand())) {
            try {
                command = VehicleCommand.valueOf(preferences.getCommand());
            } catch (IllegalArgumentException e) {
                Timber.w(e, "Unknown last command [%s].", preferences.getCommand());
            }
        }
        CommandOrigin origin = null;
        if (!TextUtils.isEmpty(preferences.getOrigin())) {
            try {
                origin = CommandOrigin.valueOf(preferences.getOrigin());
            } catch (IllegalArgumentException e) {
                Timber.w(e, "Unknown last command origin [%s].", preferences.getOrigin());
            }
        }
        // ExtendedStatus.from is called only on non-empty text, mirroring the empty string written
        // for a null status.
        String extendedStatus = preferences.getExtendedStatus();
        return new LastCommand(command, origin,
                TextUtils.isEmpty(extendedStatus) ? null : ExtendedStatus.from(extendedStatus),
                preferences.getFromPolling(),
                preferences.getSuccessful(),
                Instant.ofEpochMilli(preferences.getTimestamp()));
    }

    /**
     * Forgets the last command (not the one stored with the vehicle).
     */
    public void clear() {
        // Writes the same values updateWithVehicle uses for nulls and false, so getLastCommand
        // afterwards returns a null command, origin and status, false flags and the epoch instant.
        preferences.setCommand("");
        preferences.setOrigin("");
        preferences.setExtendedStatus("");
        preferences.setFromPolling(false);
        preferences.setSuccessful(false);
        preferences.setTimestamp(0L);
    }
}
