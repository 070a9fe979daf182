package com.melrotro.viper.repository.preferences;

import android.content.Context;

import javax.inject.Inject;

import org.threeten.bp.Instant;

/**
 * Binds one preference key at construction so subclasses read and write it without passing a key
 * each time.
 */
public class SingleKeySharedPreferencesRepository extends SharedPreferencesRepository {

    private final String key;
    private final static String NAME = "SS_PREF";
    private final Context context;

    @Inject
    public SingleKeySharedPreferencesRepository(final Context context, final String key) {
        super(context);
        this.context = context;
        this.key = "directed" + key;
    }

    protected boolean writeBoolean(final boolean value) {
        return super.writeBoolean(key, value);
    }

    protected boolean readBoolean(final boolean defaultValue) {
        return super.readBoolean(key, defaultValue);
    }

    /**
     * Writes an int value to {@link SharedPreferences}.
     *
     * @param value the value to be saved in shared preferences
     * @return {@code true} if commit to disk was successful
     */
    protected boolean writeInteger(int value) {
        // All typed accessors share the one key; writing one type and then reading another throws
        // ClassCastException from the Android getter.
        return super.writeInteger(key, value);
    }

    /**
     * Reads an int value from shared preferences based on the provided key with the provided
     * default value. If the value does not exist, uses the default value. The default value helps
     * to ensure you have a preedefined default and also tells the readInteger method to always
     * return a non-null value.
     *
     * @param defaultValue the value to return if none have been saved
     * @return the int value associated with the provided key, or the default if none present
     */
    protected int readInteger(int defaultValue) {
        return super.readInteger(key, defaultValue);
    }

    /**
     * Writes a String value to {@link SharedPreferences}.
     *
     * @param value the value to be saved in shared preferences
     * @return {@code true} if commit to disk was successful
     */
    protected boolean writeString(String value) {
        return super.writeString(key, value);
    }

    /**
     * Reads a String value from shared preferences based on the provided key with the provided
     * default value. If the value does not exist, uses the default value.
     *
     * @param defaultValue the value to return if none have been saved
     * @return the String value associated with the provided key, or the default if none present
     */
    protected String readString(String defaultValue) {
        return super.readString(key, defaultValue);
    }

    /**
     * Writes a float value to {@link SharedPreferences}.
     *
     * @param value the value to be saved in shared preferences
     * @return {@code true} if commit to disk was successful
     */
    protected boolean writeFloat(float value) {
        return super.writeFloat(key, value);
    }

    /**
     * Reads a float value from shared preferences based on the provided key.
     *
     * @param defaultValue the default value to use if one doesn't exist for the key
     * @return the float value associated with the provided key, or the default if none present
     */
    protected float readFloat(float defaultValue) {
        return super.readFloat(key, defaultValue);
    }

    /**
     * Stores a long value in shared preferences based on the provided key.
     *
     * @param value the actual value to be persisted
     * @return {@code true} if commit to disk was successful
     */
    protected boolean writeLong(long value) {
        return super.writeLong(key, value);
    }

    /**
     * Reads a long value from shared preferences based on the provided key.
     *
     * @param defaultValue the default value to use if no value exists for provided key
     * @return the long value associated with the provided key, or the default if none present
     */
    protected long readLong(long defaultValue) {
        return super.readLong(key ,defaultValue);
    }

    /**
     * Writes an instant value to {@link SharedPreferences}.
     *
     * @param value the value to be saved in shared preferences
     * @return {@code true} if commit to disk was successful
     */
    protected boolean writeInstant(Instant value) {
        return super.writeInstant(key, value);
    }

    /**
     * Remove the preference from the list of shared preferences
     *
     * @return true if commit was successful
     */
    protected boolean removePreference() {
        // Removes only this instance's key; other entries in the file stay.
        return super.removePreference(key);
    }

    @Override
    public boolean clearAll() {
        // Still clears the whole shared file, not just this instance's key.
        return super.clearAll();
    }
}
