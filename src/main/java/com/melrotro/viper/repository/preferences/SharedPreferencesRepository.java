package com.melrotro.viper.repository.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;

import javax.inject.Inject;

import org.threeten.bp.Instant;

/**
 * Wrapper for accessing the SharedPreferences that ensures common settings match.
 */
public class SharedPreferencesRepository {

    /**
     * Every subclass uses this same file, so keys from different repositories share one namespace
     * and clearAll affects them all.
     */
    private final static String NAME = "SS_PREF";
    private final Context context;

    @Inject
    public SharedPreferencesRepository(Context context) {
        this.context = context;
    }

    /**
     * Writes a boolean value to {@link SharedPreferences}. If your value can only be one of two
     * values, use a boolean.
     *
     * @param key the key to save the value in shared preferences to
     * @param value the value to be saved in shared preferences
     * @return {@code true} if commit to disk was successful
     */
    protected boolean writeBoolean(String key, boolean value) {
        // commit() writes synchronously on the calling thread and returns false if the write
        // fails; the other write methods behave the same.
        return getEditor().putBoolean(getFlavorKey(key), value).commit();
    }

    private SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    private SharedPreferences getPreferences() {
        // Looked up on every call rather than kept in a field; MODE_PRIVATE keeps the file to this
        // app.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads a boolean value from shared preferences based on the provided key with the provided
     * default value. If the value does not exist, uses the default value. The default value helps
     * to ensure you have a preedefined default and also tells the readBoolean method to always
     * return a non-null value.
     *
     * @param key the key associated with the value to be retrieved
     * @param defaultValue the value to return if none have been saved
     * @return the boolean value associated with the provided key, or the default if none present
     */
    protected boolean readBoolean(String key, boolean defaultValue) {
        // If the key holds a value of another type, the Android getter throws ClassCastException
        // instead of returning the default.
        return getPreferences().getBoolean(getFlavorKey(key), defaultValue);
    }

    /**
     * Writes an int value to {@link SharedPreferences}.
     *
     * @param key the key to save the value in shared preferences to
     * @param value the value to be saved in shared preferences
     * @return {@code true} if commit to disk was successful
     */
    protected boolean writeInteger(String key, int value) {
        return getEditor().putInt(getFlavorKey(key), value).commit();
    }

    /**
     * Reads an int value from shared preferences based on the provided key with the provided
     * default value. If the value does not exist, uses the default value. The default value helps
     * to ensure you have a preedefined default and also tells the readInteger method to always
     * return a non-null value.
     *
     * @param key the key associated with the value to be retrieved
     * @param defaultValue the value to return if none have been saved
     * @return the int value associated with the provided key, or the default if none present
     */
    protected int readInteger(String key, int defaultValue) {
        return getPreferences().getInt(getFlavorKey(key), defaultValue);
    }

    /**
     * Writes a String value to {@link SharedPreferences}.
     *
     * @param key the key to save the value in shared preferences to
     * @param value the value to be saved in shared preferences
     * @return {@code true} if commit to disk was successful
     */
    protected boolean writeString(String key, String value) {
        // Under the Android editor contract a null value removes the key, so a later read returns
        // the default.
        return getEditor().putString(getFlavorKey(key), value).commit();
    }

    /**
     * Reads a String value from shared preferences based on the provided key with the provided
     * default value. If the value does not exist, uses the default value.
     *
     * @param key the key associated with the value to be retrieved
     * @param defaultValue the value to return if none have been saved
     * @return the String value associated with the provided key, or the default if none present
     */
    protected String readString(String key, String defaultValue) {
        return getPreferences().getString(getFlavorKey(key), defaultValue);
    }

    /**
     * Writes a float value to {@link SharedPreferences}.
     *
     * @param key the key to save the value in shared preferences to
     * @param value the value to be saved in shared preferences
     * @return {@code true} if commit to disk was successful
     */
    protected boolean writeFloat(String key, float value) {
        return getEditor().putFloat(getFlavorKey(key), value).commit();
    }

    /**
     * Reads a float value from shared preferences based on the provided key.
     *
     * @param key the key associated with the value to be retrieved
     * @param defaultValue the default value to use if one doesn't exist for the key
     * @return the float value associated with the provided key, or the default if none present
     */
    protected float readFloat(String key, float defaultValue) {
        return getPreferences().getFloat(getFlavorKey(key), defaultValue);
    }

    /**
     * Stores a long value in shared preferences based on the provided key.
     *
     * @param key the key to associate the to be persisted value with
     * @param value the actual value to be persisted
     * @return {@code true} if commit to disk was successful
     */
    protected boolean writeLong(String key, long value) {
        return getEditor().putLong(getFlavorKey(key), value).commit();
    }

    /**
     * Reads a long value from shared preferences based on the provided key.
     *
     * @param key the key associated with the value to be retrieved
     * @param defaultValue the default value to use if no value exists for provided key
     * @return the long value associated with the provided key, or the default if none present
     */
    protected long readLong(String key, long defaultValue) {
        return getPreferences().getLong(getFlavorKey(key), defaultValue);
    }

    /**
     * Writes an instant value to {@link SharedPreferences}.
     *
     * @param key the key to save the value in shared preferences to
     * @param instant the value to be saved in shared preferences
     * @return {@code true} if commit to disk was successful
     */
    protected boolean writeInstant(String key, Instant instant) {
        // Stored as Instant.toString() ISO-8601 text, which Instant.parse reads back in
        // readInstant. A null instant throws here.
        return getEditor().putString(getFlavorKey(key), instant.toString()).commit();
    }

    /**
     * Reads an Instant for the provided key.
     *
     * @param key for the string to be parsed into an instant
     * @param defaultInstant the instant to return if none can be parsed
     * @return an instant parsed from a string value if one exists for the provided key;
     * {@code defaultInstant} otherwise.
     */
    protected Instant readInstant(String key, Instant defaultInstant) {
        // Null when absent, so tryParseInstant falls back to the default.
        final String instantString = getPreferences().getString(getFlavorKey(key), null);
        return tryParseInstant(instantString, defaultInstant);
    }

    /**
     * Tries to parse the provided string into an Instant, if this fails an exception is handled
     * and the provided default Instant is used.
     * @param instant the string to parse
     * @param defaultValue the instant to return if parsing fails
     */
    protected Instant tryParseInstant(String instant, Instant defaultValue) {
        // Catching Exception covers both unparsable text and the null passed when no value is
        // stored, so callers always get a parsed Instant or defaultValue.
        try {
            return Instant.parse(instant);
        } catch (Exception ignored) {

        }
        return defaultValue;
    }

    /**
     * Returns the key associated with the shared preference value based on the provided base key.
     * The flavor prefix is prepended to the key.
     *
     * @param key the base key associated the value
     * @return the base key with the flavor prepended to it
     */
    private String getFlavorKey(String key) {
        // Every read, write and remove goes through this, so "dashboard_preference" is stored as
        // "directeddashboard_preference". Changing the prefix orphans every stored value.
        return "directed" + key;
    }

    /**
     * Remove a preference from the list of shared preferences
     *
     * @param key to remove
     * @return true if commit was successful
     */
    protected boolean removePreference(final String key) {
        return getEditor().remove(getFlavorKey(key)).commit();
    }

    /**
     * Remove all preferences from the list of shared preferences
     *
     * @return true if commit was successful
     */
    public boolean clearAll() {
        // Clears the whole file, including unprefixed keys and every other repository's values,
        // not only keys this instance wrote.
        return getEditor().clear().commit();
    }

    /**
     * Gets the keys from the list of shared preferences
     *
     * @param predicate to filter by
     * @return iterable list of keys
     */
    public Iterable<String> getKeys(Predicate<String> predicate) {
        // Keys come back as stored, prefix included, so passing one to a read or remove method
        // would prefix it a second time.
        return FluentIterable.from(getPreferences().getAll().keySet()).filter(predicate);
    }

    /**
     * Gets all the keys from the list of shared preferences
     *
     * @return iterable list of keys
     */
    public Iterable<String> getKeys() {
        return FluentIterable.from(getPreferences().getAll().keySet());
    }
}
