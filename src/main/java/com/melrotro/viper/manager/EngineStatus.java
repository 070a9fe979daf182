package com.melrotro.viper.manager;

/**
 * What the dashboard shows about the engine after a remote start: nothing, waiting for the
 * command, asking for the runtime, counting the runtime down, or runtime not available.
 */
public enum EngineStatus {
    NONE,
    WAITING,
    RUNTIME_REQUEST,
    RUNTIME_COUNTDOWN,
    RUNTIME_NOT_AVAILABLE
}
