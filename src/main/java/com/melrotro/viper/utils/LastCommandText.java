/*
 * Builds the localized one-line status text for a vehicle's last command in two forms: a short
 * time for the dashboard, and a time plus date for the vehicle status screen. Each public entry
 * point first formats the command's timestamp, then passes it to getCommandText. That method sends
 * NGMM-origin engine commands to a small started/stopped table and everything else to a
 * per-command switch, which picks a string resource and, for some commands, a display name. Time
 * formatting shares one static formatter cached by pattern, so calls with different patterns
 * replace each other's cached formatter.
 */
package com.melrotro.viper.utils;

import android.content.Context;
import android.text.TextUtils;

import co.renrorio.directardware.status.ExtendedStatus;

import com.melrotro.viper.R;
import com.melrotro.viper.application.ViperApplication;
import com.melrotro.viper.application.passcode.StringUtils;
import com.melrotro.viper.manager.command.CommandOrigin;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.model.LastCommand;
import com.melrotro.viper.model.object.InterfaceType;
import com.melrotro.viper.model.object.Vehicle;

import java.util.TimeZone;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Holds only static methods; the private constructor below keeps it from being instantiated.
 */
public final class LastCommandText {

    private LastCommandText() {
    }

    public static String forDashboard(Context context,
                                      Vehicle vehicle,
                                      LastCommand lastCommand) {
        String timeString = getDashboardTimeString(lastCommand.getTimestamp());
        return getCommandText(context, vehicle, lastCommand, timeString);
    }

    private static String getCommandText(Context context,
                                         Vehicle vehicle,
                                         LastCommand lastCommand,
                                         String timeString) {
        // Comparing through the constants' equals means a null origin or command just yields false
        // here instead of throwing.
        boolean originIsNgmm = CommandOrigin.NGMM.equals(lastCommand.getOrigin());
        boolean commandIsStart = VehicleCommand.START.equals(lastCommand.getCommand());
        boolean commandIsStop = VehicleCommand.STOP.equals(lastCommand.getCommand());
        boolean commandIsRequestRuntime = VehicleCommand.REQUEST_RUNTIME.equals(lastCommand.getCommand());
        // Only START, STOP and REQUEST_RUNTIME from NGMM take the short table, so
        // getLastNgmmCommandText's default branch is not reached through this call; other NGMM
        // commands use the general path.
        if (originIsNgmm &&
                (commandIsStart || commandIsRequestRuntime || commandIsStop)) {
            return getLastNgmmCommandText(context, lastCommand, timeString);
        }
        return getLastCommandText(context, vehicle, lastCommand, timeString);
    }

    private static String getDashboardTimeString(Instant timestamp) {
        // The 24-hour setting chooses the pattern, so 14:05 local time renders as "14:05" or as
        // "2:05" followed by the locale's PM marker.
        String pattern = ViperApplication.is24HourTime() ? DASHBOARD_TIME_PATTERN_24_HOURS : DASHBOARD_TIME_PATTERN_12_HOURS;
        return getTimeString(timestamp, pattern);
    }

    private static String getLastNgmmCommandText(Context context, LastCommand lastCommand, String timeString) {
        int resourceId;
        VehicleCommand vehicleCommand = lastCommand.getCommand();
        // REQUEST_RUNTIME shares START's strings, so a runtime request reads as an engine start or
        // a failed start.
        switch (vehicleCommand) {
            case START:
            case REQUEST_RUNTIME:
                if (lastCommand.isSuccessful()) {
                    resourceId = R.string.command_status_engine_started;
                } else {
                    resourceId = R.string.command_status_engine_start_failed;
                }
                break;
            case STOP:
                if (lastCommand.isSuccessful()) {
                    resourceId = R.string.command_status_engine_stopped;
                } else {
                    resourceId = R.string.command_status_engine_stop_failed;
                }
                break;
            default:
                String errorMessage = "This method only handles START, STOP and REQUEST_RUNTIME commands " +
                        "for NGMM devices. Current command [%s].";
                errorMessage = String.format(errorMessage, vehicleCommand);
                throw new IllegalArgumentException(errorMessage);
        }

        // These resources take the time string as their only format argument.
        return context.getString(resourceId, timeString);
    }

    private static String getLastCommandText(Context context,
                                             Vehicle vehicle,
                                             LastCommand lastCommand,
                                             String timeString) {
        String commandName;
        VehicleCommand lastVehicleCommand = lastCommand.getCommand();
        // Returning early matters because the switch below would throw NullPointerException on a
        // null enum.
        if (lastVehicleCommand == null) {
            return context.getString(R.string.status_last_command_error);
        }
        ExtendedStatus extendedStatus = lastCommand.getExtendedStatus();
        boolean isPolling = lastCommand.isFromPolling();
        boolean isCommandSuccessful = lastCommand.isSuccessful();
        boolean commandNeedsAdjective;
        // This default remains whenever no D2D branch assigns a value. For example, a failed D2D
        // command with no extended status, or a polled success with no extended status, shows the
        // polling-failed text.
        int resourceId = R.string.command_status_engine_polling_failed;
        switch (lastVehicleCommand) {
            case START:
            case STOP:
            case REQUEST_RUNTIME:
                // All engine commands share the "remote" name and use no adjective, so their
                // strings receive only the time.
                commandName = context.getString(R.string.dashboard_command_remote);
                commandNeedsAdjective = false;
                // DS4 interfaces are treated the same as D2D here.
                boolean d2d = vehicle.getInterfaceType2() == InterfaceType.D2D ||
                        vehicle.getInterfaceType2() == InterfaceType.DS4;
                //D2D installed vehicles use the extended status
                if (!d2d) {
                    // Non-D2D vehicles ignore extended status and polling; only success, and
                    // whether the command was a runtime request, decide the text.
                    if (isCommandSuccessful) { //non-D2D vehicle
                        resourceId = R.string.command_status_remote_success;
                    } else if (VehicleCommand.REQUEST_RUNTIME.equals(lastVehicleCommand)) {
                        //error polling for non-D2D vehicle
                        resourceId = R.string.command_status_engine_polling_failed;
                    } else {
                        resourceId = R.string.command_status_remote_failed;
                    }
                } else if (isCommandSuccessful && extendedStatus != null) { //polled successfully and
                    //we received an extended status
                    if (extendedStatus.hasEngineStarted()) { //engine started
                        // The flags are checked in the order started, stopped, start failed, stop
                        // failed, so the first flag that is set decides the text.
                        resourceId = R.string.command_status_engine_started;
                    } else if (extendedStatus.hasEngineStopped()) { //engine off
                        resourceId = R.string.command_status_engine_stopped;
                    } else if (extendedStatus.hasEngineStartFailed()) { //engine start failed
                        resourceId = R.string.command_status_engine_start_failed;
                    } else if (extendedStatus.hasEngineStopFailed()) { // engine stop failed
                        resourceId = R.string.command_status_engine_stop_failed;
                    } else { //polled successfully but engine state is unknown/invalid
                        resourceId = R.string.command_status_remote_success;
                    }
                } else if (!isPolling && isCommandSuccessful) { //D2D installed vehicle command
                    //sent successfully, not from polling
                    resourceId = R.string.command_status_remote_success;
                } else if (extendedStatus != null) { //the command failed
                    // A failed D2D command shows remote-failed text only when an extended status
                    // came back; otherwise the polling-failed default stays.
                    resourceId = R.string.command_status_remote_failed;
                }
                break;
            case LOCK:
                commandName = context.getString(R.string.lock);
                if (isCommandSuccessful) {
                    commandNeedsAdjective = false;
                    resourceId = R.string.command_status_lock_success;
                } else {
                    // On failure the generic failed template needs the command name inserted, so
                    // the adjective flag is set; the success strings are specific to each command
                    // and take only the time.
                    commandNeedsAdjective = true;
                    resourceId = R.string.command_status_command_failed;
                }
                break;
            case UNLOCK:
                commandName = context.getString(R.string.unlock);
                if (isCommandSuccessful) {
                    commandNeedsAdjective = false;
                    resourceId = R.string.command_status_unlock_success;
                } else {
                    commandNeedsAdjective = true;
                    resourceId = R.string.command_status_command_failed;
                }
                break;
            case TRUNK:
                commandName = context.getString(R.string.trunk);
                if (isCommandSuccessful) {
                    commandNeedsAdjective = false;
                    resourceId = R.string.command_status_trunk_success;
                } else {
                    commandNeedsAdjective = true;
                    resourceId = R.string.command_status_command_failed;
                }
                break;
            case PANIC:
                commandName = context.getString(R.string.panic);
                commandNeedsAdjective = true;
                if (isCommandSuccessful) {
                    resourceId = R.string.command_status_command_received;
                } else {
                    resourceId = R.string.command_status_command_failed;
                }
                break;
            case AUX1:
                // A user-set AUX name takes precedence; a null or empty one falls back to the
                // default title resource.
                commandName = vehicle.getAux1Name();
                if (TextUtils.isEmpty(commandName)) {
                    commandName = context.getString(R.string.aux1_title);
                }
                commandNeedsAdjective = true;
                if (isCommandSuccessful) {
                    resourceId = R.string.command_status_command_received;
                } else {
                    resourceId = R.string.command_status_command_failed;
                }
                break;
            case AUX2:
                commandName = vehicle.getAux2Name();
                if (TextUtils.isEmpty(commandName)) {
                    commandName = context.getString(R.string.aux2_title);
                }
                commandNeedsAdjective = true;
                if (isCommandSuccessful) {
                    resourceId = R.string.command_status_command_received;
                } else {
                    resourceId = R.string.command_status_command_failed;
                }
                break;
            case ENABLE_STARTER:
                commandName = context.getString(R.string.enable_starter);
                commandNeedsAdjective = false;
                if (isCommandSuccessful) {
                    resourceId = R.string.command_status_starter_enabled;
                } else {
                    resourceId = R.string.command_status_enable_starter_failed;
                }
                break;
            case DISABLE_STARTER:
                commandName = context.getString(R.string.disable_starter);
                commandNeedsAdjective = false;
                if (isCommandSuccessful) {
                    resourceId = R.string.command_status_starter_disabled;
                } else {
                    resourceId = R.string.command_status_disable_starter_failed;
                }
                break;
            default:
                throw new IllegalArgumentException("Last command passed in does not belong to any " +
                        "vehicle command.");
        }
        // An empty name gives empty text rather than a sentence with a blank name, and this check
        // applies even to commands whose strings never insert the name.
        if (TextUtils.isEmpty(commandName)) {
            return "";
        }
        if (commandNeedsAdjective) {
            // The name goes through StringUtils.firstCapitalized and then fills the template's
            // first argument, with the time as the second.
            commandName = StringUtils.firstCapitalized(commandName);
            String unformatted = context.getString(resourceId);
            return String.format(unformatted, commandName, timeString);
        }
        return context.getString(resourceId, timeString);
    }

    private static String getTimeString(Instant timestamp, String pattern) {
        // The formatter is rebuilt only when the pattern differs from the previous call. The
        // cached pattern starts null, so the first call always builds one, and alternating
        // dashboard and status calls rebuild it every time.
        if (!pattern.equals(currentTimePattern)) {
            currentTimePattern = pattern;
            dateTimeFormatter = DateTimeFormatter.ofPattern(pattern);
        }
        // The zone is read from the device default on every call, so a time zone change takes
        // effect at once; the cached formatter holds no zone.
        return LocalDateTime.ofInstant(timestamp, ZoneId.of(TimeZone.getDefault().getID()))
                .format(dateTimeFormatter);
    }

    public static String forVehicleStatus(Context context,
                                          Vehicle vehicle,
                                          LastCommand lastCommand) {
        // Uses the same routing as the dashboard text; only the time string differs, adding the
        // date after the time.
        String timeString = getVehicleStatusTimeString(lastCommand.getTimestamp());
        return getCommandText(context, vehicle, lastCommand, timeString);
    }

    private static String getVehicleStatusTimeString(Instant timestamp) {
        String pattern = ViperApplication.is24HourTime() ? VEHICLE_STATUS_TIME_PATTERN_24_HOURS : VEHICLE_STATUS_TIME_PATTERN_12_HOURS;
        return getTimeString(timestamp, pattern);
    }

    private static final String DASHBOARD_TIME_PATTERN_12_HOURS = "h:mm a";
    private static final String DASHBOARD_TIME_PATTERN_24_HOURS = "HH:mm";
    /**
     * The date follows the time in month/day/year order with a four-digit year.
     */
    private static final String VEHICLE_STATUS_TIME_PATTERN_12_HOURS = "h:mm a MM/dd/yyyy";
    private static final String VEHICLE_STATUS_TIME_PATTERN_24_HOURS = "HH:mm MM/dd/yyyy";

    /**
     * Shared by both entry points through getTimeString: the last pattern used and the formatter
     * built from it.
     */
    private static String currentTimePattern;
    private static DateTimeFormatter dateTimeFormatter;
}
