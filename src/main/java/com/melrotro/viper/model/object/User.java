/*
 * A plain in-memory holder, not a database model, with getters and setters. Two members add
 * behaviour: getZoneId turns the timezone text into a ZoneId with a fallback, and
 * setSecurityRoleIds swaps null for an empty array, so getSecurityRoleIds never returns null.
 */
package com.melrotro.viper.model.object;

import android.text.TextUtils;

import com.melrotro.viper.model.UserRole;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.ZoneId;

import timber.log.Timber;

/**
 * The logged-in user's profile and notification settings, as the server gave them (see
 * UserItem.toUser) and as the UserStore keeps them.
 */
public class User {
    /**
     * 0 until set.
     */
    private long id;
    private String accountId;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String smsCarrier;
    private String username;
    /**
     * Zone id text as given to ZoneId.of; see getZoneId.
     */
    private String timezone;
    private UserRole userRole;
    private boolean smsNotificationEnabled;
    private boolean emailNotificationEnabled;
    private boolean pushNotificationEnabled;
    private boolean realTimeStatusNotifications;
    /**
     * Starts as an empty array rather than null, the same rule the setter keeps.
     */
    private int[] securityRoleIds = new int[0];

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSmsCarrier() {
        return smsCarrier;
    }

    public void setSmsCarrier(String smsCarrier) {
        this.smsCarrier = smsCarrier;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * The user's time zone, e.g. "America/Montreal"; the phone's zone when the user has none or
     * an unknown one.
     */
    public ZoneId getZoneId() {
        // TextUtils.isEmpty covers null and "", so neither reaches ZoneId.of.
        if (!TextUtils.isEmpty(timezone)) {
            try {
                // Region ids such as "America/Montreal" and offsets such as "+02:00" both parse;
                // malformed or unknown ids throw DateTimeException.
                return ZoneId.of(timezone);
            } catch (DateTimeException e) {
                // The error is logged as a warning and not rethrown, so a bad zone falls through
                // to the phone's zone instead of failing the caller.
                Timber.w(e, "Unknown user time zone [%s].", timezone);
            }
        }
        // Read on every call, so the result follows changes to the phone's zone.
        return ZoneId.systemDefault();
    }

    public UserRole getUserRole() {
        return userRole;
    }

    public void setUserRole(UserRole userRole) {
        this.userRole = userRole;
    }

    public boolean isSmsNotificationEnabled() {
        return smsNotificationEnabled;
    }

    public void setSmsNotificationEnabled(boolean smsNotificationEnabled) {
        this.smsNotificationEnabled = smsNotificationEnabled;
    }

    public boolean isEmailNotificationEnabled() {
        return emailNotificationEnabled;
    }

    public void setEmailNotificationEnabled(boolean emailNotificationEnabled) {
        this.emailNotificationEnabled = emailNotificationEnabled;
    }

    public boolean isPushNotificationEnabled() {
        return pushNotificationEnabled;
    }

    public void setPushNotificationEnabled(boolean pushNotificationEnabled) {
        this.pushNotificationEnabled = pushNotificationEnabled;
    }

    public boolean isRealTimeStatusNotifications() {
        return realTimeStatusNotifications;
    }

    public void setRealTimeStatusNotifications(boolean realTimeStatusNotifications) {
        this.realTimeStatusNotifications = realTimeStatusNotifications;
    }

    public int[] getSecurityRoleIds() {
        // Returns the stored array itself, so changes a caller makes to it show up in this user.
        return securityRoleIds;
    }

    public void setSecurityRoleIds(int[] securityRoleIds) {
        // Null becomes an empty array, so callers can loop over the result without a null check.
        this.securityRoleIds = securityRoleIds == null ? new int[0] : securityRoleIds;
    }

    @Override
    public String toString() {
        // Only the username, id and account appear; names, email and phone stay out of the text.
        return "User{" + username + " [" + id + "], account " + accountId + "}";
    }
}
