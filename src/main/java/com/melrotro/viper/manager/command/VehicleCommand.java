package com.melrotro.viper.manager.command;

import android.support.annotation.Nullable;

/**
 * The commands a vehicle takes. Each carries the action name the server link (cellular) sends;
 * the commands a D2D vehicle reports back on have a status variant, which is the one polled.
 */
public enum VehicleCommand {
    START("remote", true),
    STOP("remote", true),
    LOCK("arm", true),
    UNLOCK("disarm", true),
    TRUNK("trunk", true),
    PANIC("panic", true),
    AUX1("aux1", true),
    AUX2("aux2", true),
    LOCATE("locate", false),
    REQUEST_RUNTIME("req_runtime", false),
    REQUEST_EXTENDED_STATUS("req_extended_status", false),
    ENABLE_STARTER("enable_starter", false),
    DISABLE_STARTER("disable_starter", false),
    RESET_RUNTIME("reset_runtime", false);

    private static final String STATUS_SUFFIX = "_status";

    private final String serverCommand;
    private final boolean statusVersion;

    VehicleCommand(String serverCommand, boolean statusVersion) {
        this.serverCommand = serverCommand;
        this.statusVersion = statusVersion;
    }

    public String getServerCommand() {
        return serverCommand;
    }

    public boolean hasStatusVersion() {
        return statusVersion;
    }

    /**
     * The server action that also answers with the vehicle's extended status, e.g. "remote_status";
     * a command without a status variant keeps its plain action.
     */
    public static String transformToStatusVersion(@Nullable VehicleCommand command) {
        if (command == null) {
            return null;
        }
        return command.hasStatusVersion() ? command.getServerCommand() + STATUS_SUFFIX : command.getServerCommand();
    }
}
