/*
 * Static checks for user input: password rules, email addresses through EmailValidator, phone
 * numbers through Android's PhoneNumberUtils, and whether a config id is 6005 or 6006.
 */
package com.melrotro.viper.utils;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class ValidationUtils {

    /**
     * Requires at least one digit, one lowercase letter, one uppercase letter, and one underscore
     * or non-word character, with no whitespace and a length of 8 to 12.
     */
    private static final Pattern MUST_HAVE_CHARACTERS_IN_PASSWORD = Pattern.compile(
            "^((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*(_|[^\\w]))(?!.*\\s).{8,12})$");

    /**
     * Matches if any of & ? * / \ " ' % [ ] # appears anywhere in the password.
     */
    private static final Pattern SPECIAL_CHARACTERS_NOT_MATCHING_IN_PASSWORD = Pattern.compile(
            ".*[\\&\\?\\*/\\\\\"'\\%\\[\\]#].*");

    public static boolean isPasswordValid(String userName, String suggestedPassword) {
        // The length checks run before charAt, so indexes 1 and 2 are in range. Passwords that
        // contain the user name are rejected, as are those with any repeat among the first three
        // characters, such as "aab" or "aba".
        if (suggestedPassword == null || suggestedPassword.contains(userName) || suggestedPassword.length() < 8 ||
                suggestedPassword.length() > 12 || suggestedPassword.charAt(0) == suggestedPassword.charAt(1) ||
                suggestedPassword.charAt(1) == suggestedPassword.charAt(2) ||
                suggestedPassword.charAt(0) == suggestedPassword.charAt(2)) {
            return false;
        }


        return passwordValidCharsPredicate(suggestedPassword);
    }

    private static boolean passwordValidCharsPredicate(String suggestedPassword) {
        // Passes only if no banned character appears and every required character class is
        // present.
        return !SPECIAL_CHARACTERS_NOT_MATCHING_IN_PASSWORD.matcher(suggestedPassword).matches() &&
                MUST_HAVE_CHARACTERS_IN_PASSWORD.matcher(suggestedPassword).matches();
    }

    public static boolean isEmailAddressValid(String emailAddress) {
        if (TextUtils.isEmpty(emailAddress)) {
            return false;
        }
        EmailValidator emailValidator = new EmailValidator();
        return emailValidator.validate(emailAddress);
    }

    public static boolean isPhoneNumberValid(String phone) {
        return PhoneNumberUtils.isGlobalPhoneNumber(phone);
    }


    public static boolean isConfigIdViperConnect(Long configId) {
        // The boxed Long is unboxed here and compared with the two ids.
        return configId == 6005 || configId == 6006;
    }
}
