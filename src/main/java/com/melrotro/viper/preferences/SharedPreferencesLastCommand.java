package com.melrotro.viper.preferences;

import com.cocosw.favor.AllFavor;
import com.cocosw.favor.Default;

/**
 * The last command sent from this phone, kept in the default shared preferences (Favor makes
 * the implementation). Enum values are kept by name, the extended status in its serialized form.
 */
@AllFavor
public interface SharedPreferencesLastCommand {
    @Default("")
    String getCommand();

    void setCommand(String command);

    @Default("")
    String getOrigin();

    void setOrigin(String origin);

    @Default("")
    String getExtendedStatus();

    void setExtendedStatus(String extendedStatus);

    @Default("false")
    boolean getFromPolling();

    void setFromPolling(boolean fromPolling);

    @Default("false")
    boolean getSuccessful();

    void setSuccessful(boolean successful);

    @Default("0")
    long getTimestamp();

    void setTimestamp(long timestamp);
}
