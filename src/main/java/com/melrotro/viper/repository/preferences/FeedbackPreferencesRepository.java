package com.melrotro.viper.repository.preferences;

import android.content.Context;

import javax.inject.Inject;

/**
 * The counters the FeedbackManager decides on: the app version they were kept for, the startups
 * counted, whether a command was triggered and the current prompt level (starting at 1).
 */
public class FeedbackPreferencesRepository extends SharedPreferencesRepository {

    /**
     * Changing any of these key strings orphans the values already saved under the old name, and
     * the getters then return their defaults.
     */
    private static final String FEEDBACK_CURRENT_VERSION = "feedback_current_version";
    private static final String FEEDBACK_STARTUPS_COUNT = "feedback_startups_count";
    private static final String FEEDBACK_HAS_TRIGGERED_COMMAND = "feedback_has_triggered_command";
    private static final String FEEDBACK_CURRENT_LEVEL = "feedback_current_level";

    @Inject
    public FeedbackPreferencesRepository(final Context context) {
        super(context);
    }

    /**
     * Returns an empty string until the first setCurrentVersion call.
     */
    public String getCurrentVersion() {
        return readString(FEEDBACK_CURRENT_VERSION, "");
    }

    public boolean setCurrentVersion(final String version) {
        return writeString(FEEDBACK_CURRENT_VERSION, version);
    }

    public int getStartupsCount() {
        // Reads 0 before the first write; there is no increment here, so a caller must read, add
        // one and write back, for example 2 read then 3 written.
        return readInteger(FEEDBACK_STARTUPS_COUNT, 0);
    }

    public boolean setStartupsCount(final int count) {
        return writeInteger(FEEDBACK_STARTUPS_COUNT, count);
    }

    public boolean hasTriggeredCommand() {
        // False until setHasTriggeredCommand(true) is first written.
        return readBoolean(FEEDBACK_HAS_TRIGGERED_COMMAND, false);
    }

    public boolean setHasTriggeredCommand(final boolean triggered) {
        return writeBoolean(FEEDBACK_HAS_TRIGGERED_COMMAND, triggered);
    }

    public int getCurrentLevel() {
        // Defaults to 1 rather than 0, so before any write the level reads as the first one.
        return readInteger(FEEDBACK_CURRENT_LEVEL, 1);
    }

    public boolean setCurrentLevel(final int level) {
        return writeInteger(FEEDBACK_CURRENT_LEVEL, level);
    }
}
