package com.melrotro.viper.application.passcode;

import java.util.Locale;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * The first letter upper case and the rest lower case: "REMOTE START" gives "Remote start".
     * Null and empty text come back unchanged.
     */
    public static String firstCapitalized(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1).toLowerCase(Locale.getDefault());
    }
}
