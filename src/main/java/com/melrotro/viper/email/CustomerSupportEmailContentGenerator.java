/*
 * Builds the body text and the send intent for a customer-support email. generateEmailIntent wraps
 * a subject and body in an ACTION_SEND intent addressed to one fixed support recipient. The two
 * generateEmailContent overloads produce that body: the vehicle overload starts with the user-only
 * header and adds vehicle, device and app details after it. All members are static and share no
 * mutable state.
 */
package com.melrotro.viper.email;

import android.content.Intent;
import android.os.Build;

import com.melrotro.viper.model.object.User;
import com.melrotro.viper.model.object.Vehicle;

import org.apache.commons.lang3.StringUtils;

public class CustomerSupportEmailContentGenerator {
    private static final String SUPPORT_EMAIL = "support@carapp.example";
    private static final String EMAIL_TYPE = "message/rfc822";
    /**
     * Header template whose leading dashes set it apart from any text placed above it; its
     * arguments are, in order, the email (labelled Username), the first name and the last name.
     */
    private static final String USER_FORMATTER = "\n\n-----\n\nUsername: %s\nCustomer name: %s %s\n\n";

    public static Intent generateEmailIntent(final String subject, final String content) {
        Intent emailMessage = new Intent(android.content.Intent.ACTION_SEND);
        // The message/rfc822 type marks the content as an email message, so the chooser offers
        // mail-capable apps.
        emailMessage.setType(EMAIL_TYPE);
        emailMessage.putExtra(Intent.EXTRA_EMAIL, new String[] { SUPPORT_EMAIL });
        emailMessage.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailMessage.putExtra(Intent.EXTRA_TEXT, content);

        return emailMessage;
    }

    public static String generateEmailContent(User user) {
        return String.format(USER_FORMATTER, user.getEmail(), user.getFirstName(), user.getLastName());
    }

    public static String generateEmailContent(final User user, final Vehicle vehicle) {
        StringBuilder emailContentBuilder = new StringBuilder();
        emailContentBuilder.append(generateEmailContent(user));
        emailContentBuilder.append("Car: ").append(vehicle.getName()).append("\n");
        emailContentBuilder.append("AirID: ");
        // isBlank is true for null, empty or whitespace-only ids, and in that case the Bluetooth
        // name is written under the AirID label.
        if (StringUtils.isBlank(vehicle.getAirId())) {
            emailContentBuilder.append(vehicle.getBluetoothName());
        } else {
            emailContentBuilder.append(vehicle.getAirId());
        }
        emailContentBuilder.append("\n");
        emailContentBuilder.append("Plan: ").append(vehicle.getPlanName()).append("\n");
        emailContentBuilder.append("Account Id: ").append(vehicle.getAccountId()).append("\n\n");

        emailContentBuilder.append("Device Model: ").append(Build.MODEL).append("\n");
        emailContentBuilder.append("Manufacturer: ").append(Build.MANUFACTURER).append("\n");

        // Version and build are literals written into the text, not read from the installed
        // package at run time.
        emailContentBuilder.append("App version: Version ").append("5.3.4").append(" | ")
                .append("build ").append(410).append("\n");

        emailContentBuilder.append("Android SDK version: ").append(Build.VERSION.SDK_INT).append("\n\n");

        return emailContentBuilder.toString();
    }
}
