package com.melrotro.viper.fragment.dashboard;

import com.melrotro.viper.manager.command.CommandResponse;

/**
 * What a dashboard command ended in: a command sent to the vehicle, with its response, or, for a
 * sleeping power-sport vehicle, an enable-starter schedule created or deleted instead.
 */
public class CommandResult {

    public enum Type {
        COMMAND_SENT,
        COMMAND_SCHEDULE_CREATED,
        COMMAND_SCHEDULE_DELETED
    }

    private final Type type;
    private final CommandResponse commandResponse;

    public CommandResult(CommandResponse commandResponse) {
        this.type = Type.COMMAND_SENT;
        this.commandResponse = commandResponse;
    }

    public CommandResult(Type type) {
        this.type = type;
        this.commandResponse = null;
    }

    public Type getType() {
        return type;
    }

    /**
     * Null unless the type is COMMAND_SENT.
     */
    public CommandResponse getCommandResponse() {
        return commandResponse;
    }
}
