/*
 * Wraps one Android SharedPreferences file, named by Name.PREFS, behind a process-wide singleton.
 * The file holds the login flag, the current vehicle name, the aux state, the power-sport and
 * one-way flags, and a login-changed marker. Each setter opens the file, edits one key and commits
 * with apply(), which persists asynchronously, while each getter reads a single key with a fixed
 * default. Code elsewhere that reads or writes these values stays in step only by using the same
 * key strings.
 */
package com.melrotro.viper.util;

import android.content.Context;

import com.melrotro.viper.R;

public final class SharedPreferences
{
    private final Context context;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile SharedPreferences sharedPreferences = null;

    private SharedPreferences(final Context context)
    {
        this.context = context;
    }

    /**
     * Only the context from the first call is kept; later calls return the same instance whatever
     * context they pass, so that first context serves every read and write.
     */
    public static SharedPreferences getInstance(final Context context)
    {
        if (sharedPreferences == null)
        {
            synchronized(SharedPreferences.class)
            {
                if (sharedPreferences == null)
                    sharedPreferences = new SharedPreferences(context);
            }
        }
        return sharedPreferences;
    }

    public void saveLoggedIn(final boolean isUserLoggedIn)
    {
        context.getSharedPreferences(Name.PREFS, Context.MODE_PRIVATE)
               .edit()
               .putBoolean("/extra-is-user-logged-in", isUserLoggedIn)
               .apply();
    }

    public boolean isLoggedIn()
    {
        return context.getSharedPreferences(Name.PREFS, Context.MODE_PRIVATE)
                      .getBoolean("/extra-is-user-logged-in", false);
    }

    public void saveCurrentVehicleName(final String currentVehicleName)
    {
        // A null or empty name is replaced by the unknown_vehicle string, so saving "" stores that
        // label and this setter never leaves an empty name behind.
        String name = currentVehicleName;
        if (name == null || name.isEmpty())
            name = context.getString(R.string.unknown_vehicle);
        context.getSharedPreferences(Name.PREFS, Context.MODE_PRIVATE)
               .edit()
               .putString("/extra-current-vehicle-name", name)
               .apply();
    }

    public String loadCurrentVehicleName()
    {
        // Falls back to the same unknown_vehicle string when nothing has been saved, matching the
        // setter's substitute.
        return context.getSharedPreferences(Name.PREFS, Context.MODE_PRIVATE)
                               .getString("/extra-current-vehicle-name", context.getString(R.string.unknown_vehicle));
    }

    public void setCurrentVehicleAuxEnabled(final int auxEnabledState)
    {
        context.getSharedPreferences(Name.PREFS, Context.MODE_PRIVATE)
               .edit()
               .putInt("/viper-is-current-vehicle-aux-enabled", auxEnabledState)
               .apply();
    }

    public int getCurrentVehicleAuxEnabled()
    {
        // Returns 2 when no aux state has ever been stored.
        return context.getSharedPreferences(Name.PREFS, Context.MODE_PRIVATE)
                      .getInt("/viper-is-current-vehicle-aux-enabled", 2);
    }

    public boolean loadIsCurrentVehiclePowerSport()
    {
        return context.getSharedPreferences(Name.PREFS, Context.MODE_PRIVATE)
                                .getBoolean("/extra-is-current-vehicle-power-sport", false);
    }

    public void saveIsCurrentVehiclePowerSport(final boolean isVehiclePowerSport)
    {
        context.getSharedPreferences(Name.PREFS, Context.MODE_PRIVATE)
               .edit()
               .putBoolean("/extra-is-current-vehicle-power-sport", isVehiclePowerSport)
               .apply();
    }

    public boolean loadIsCurrentVehicleOneWay()
    {
        return context.getSharedPreferences(Name.PREFS, Context.MODE_PRIVATE)
                      .getBoolean("/extra-is-current-vehicle-one-way", false);
    }

    public void saveIsCurrentVehicleOneWay(final boolean isVehicleOneWayPlan)
    {
        context.getSharedPreferences(Name.PREFS, Context.MODE_PRIVATE)
               .edit()
               .putBoolean("/extra-is-current-vehicle-one-way", isVehicleOneWayPlan)
               .apply();
    }

    /**
     * Writes the same "update_available" key that hasLoginStateChanged reads, so a stored true
     * stays set until something calls this with false.
     */
    public void saveLoginUpdateAvailable(final boolean isUpdateAvailable)
    {
        context.getSharedPreferences(Name.PREFS, Context.MODE_PRIVATE)
               .edit()
               .putBoolean("update_available", isUpdateAvailable)
               .apply();
    }

    public boolean hasLoginStateChanged()
    {
        return context.getSharedPreferences(Name.PREFS, Context.MODE_PRIVATE)
                      .getBoolean("update_available", false);
    }

    private interface Name
    {
        String PREFS = "ViperSharedPreferences";
    }
}
