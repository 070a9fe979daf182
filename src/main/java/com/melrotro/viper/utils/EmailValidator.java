package com.melrotro.viper.utils;

import android.util.Patterns;

/**
 * Checks that a text has the form of an email address.
 */
public class EmailValidator {

    public boolean validate(String emailAddress) {
        return emailAddress != null && Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches();
    }
}
