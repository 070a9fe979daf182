/*
 * Keeps the logged-in user's profile in the app's default shared preferences, one key per field.
 * edit writes every field in one editor, get rebuilds a User from the same keys with defaults for
 * the missing ones, and delete removes the keys listed in KEYS. Login state is read from the
 * presence of the id key alone, so a user counts as logged in only after edit has run. The
 * preferences are looked up again from the application context on each access.
 */
package com.melrotro.viper.model.store

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.melrotro.viper.application.ViperApplication
import com.melrotro.viper.constants.AppConstants.UserStore.PREF_ACCOUNT_ID
import com.melrotro.viper.constants.AppConstants.UserStore.PREF_EMAIL
import com.melrotro.viper.constants.AppConstants.UserStore.PREF_FIRST_NAME
import com.melrotro.viper.constants.AppConstants.UserStore.PREF_ID
import com.melrotro.viper.constants.AppConstants.UserStore.PREF_LAST_NAME
import com.melrotro.viper.constants.AppConstants.UserStore.PREF_NOTIFICATION_EMAIL
import com.melrotro.viper.constants.AppConstants.UserStore.PREF_NOTIFICATION_PUSH
import com.melrotro.viper.constants.AppConstants.UserStore.PREF_NOTIFICATION_SMS
import com.melrotro.viper.constants.AppConstants.UserStore.PREF_NOTIFICATION_SMS_CARRIER
import com.melrotro.viper.constants.AppConstants.UserStore.PREF_PHONE
import com.melrotro.viper.constants.AppConstants.UserStore.PREF_REAL_TIME_STATUS_NOTIFICATIONS
import com.melrotro.viper.constants.AppConstants.UserStore.PREF_SECURITY_ROLE_IDS
import com.melrotro.viper.constants.AppConstants.UserStore.PREF_TIMEZONE
import com.melrotro.viper.constants.AppConstants.UserStore.PREF_USER_NAME
import com.melrotro.viper.constants.AppConstants.UserStore.PREF_USER_ROLE
import com.melrotro.viper.model.UserRole
import com.melrotro.viper.model.`object`.User

/**
 * The logged-in user, kept in the default shared preferences under the AppConstants.UserStore
 * keys. With nobody logged in, [get] gives an empty user with id -1 (the watch link reads -1 as
 * logged out) and [userAccountId] is null.
 */
object UserStore {
    /**
     * delete removes exactly these keys, so a key added to edit and get must also be listed here,
     * or it survives logout.
     */
    private val KEYS = listOf(PREF_ID, PREF_ACCOUNT_ID, PREF_FIRST_NAME, PREF_LAST_NAME, PREF_EMAIL, PREF_PHONE,
            PREF_NOTIFICATION_SMS_CARRIER, PREF_USER_NAME, PREF_TIMEZONE, PREF_USER_ROLE, PREF_NOTIFICATION_SMS,
            PREF_NOTIFICATION_EMAIL, PREF_NOTIFICATION_PUSH, PREF_REAL_TIME_STATUS_NOTIFICATIONS, PREF_SECURITY_ROLE_IDS)

    /**
     * Gives Java callers UserStore.getInstance(), which returns the single object.
     */
    @JvmStatic
    fun getInstance(): UserStore = this

    private val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(ViperApplication.getsAppContext())

    /**
     * True only while the id key is absent; edit always writes it and delete removes it.
     */
    val isUserLoggedOut: Boolean
        get() = !preferences.contains(PREF_ID)

    val userAccountId: String?
        get() = preferences.getString(PREF_ACCOUNT_ID, null)

    fun get(): User {
        val prefs = preferences
        return User().apply {
            id = prefs.getLong(PREF_ID, -1L)
            accountId = prefs.getString(PREF_ACCOUNT_ID, null)
            firstName = prefs.getString(PREF_FIRST_NAME, null)
            lastName = prefs.getString(PREF_LAST_NAME, null)
            email = prefs.getString(PREF_EMAIL, null)
            phone = prefs.getString(PREF_PHONE, null)
            smsCarrier = prefs.getString(PREF_NOTIFICATION_SMS_CARRIER, null)
            username = prefs.getString(PREF_USER_NAME, null)
            timezone = prefs.getString(PREF_TIMEZONE, null)
            // edit stores the enum name; valueOf throws IllegalArgumentException when the stored
            // string names no UserRole constant.
            userRole = prefs.getString(PREF_USER_ROLE, null)?.let { UserRole.valueOf(it) }
            isSmsNotificationEnabled = prefs.getBoolean(PREF_NOTIFICATION_SMS, false)
            isEmailNotificationEnabled = prefs.getBoolean(PREF_NOTIFICATION_EMAIL, false)
            isPushNotificationEnabled = prefs.getBoolean(PREF_NOTIFICATION_PUSH, false)
            isRealTimeStatusNotifications = prefs.getBoolean(PREF_REAL_TIME_STATUS_NOTIFICATIONS, false)
            // Kept as a comma-joined list: [3, 7] is stored as "3,7" and read back as [3, 7]. An
            // empty array is stored as "" and split gives [""], which the empty filter drops, so
            // the result is an empty array rather than a failing toInt. A non-numeric part throws
            // NumberFormatException.
            securityRoleIds = prefs.getString(PREF_SECURITY_ROLE_IDS, "")!!
                    .split(',').filter { it.isNotEmpty() }.map { it.toInt() }.toIntArray()
        }
    }

    /** Stores the user, replacing the one kept. */
    fun edit(user: User) {
        // All fields go through one editor and one apply(), so readers see the whole new user at
        // once, while the disk write happens asynchronously. A null string or null role goes
        // through putString(null), which removes that key, so get reads back its default of null.
        preferences.edit()
                .putLong(PREF_ID, user.id)
                .putString(PREF_ACCOUNT_ID, user.accountId)
                .putString(PREF_FIRST_NAME, user.firstName)
                .putString(PREF_LAST_NAME, user.lastName)
                .putString(PREF_EMAIL, user.email)
                .putString(PREF_PHONE, user.phone)
                .putString(PREF_NOTIFICATION_SMS_CARRIER, user.smsCarrier)
                .putString(PREF_USER_NAME, user.username)
                .putString(PREF_TIMEZONE, user.timezone)
                .putString(PREF_USER_ROLE, user.userRole?.name)
                .putBoolean(PREF_NOTIFICATION_SMS, user.isSmsNotificationEnabled)
                .putBoolean(PREF_NOTIFICATION_EMAIL, user.isEmailNotificationEnabled)
                .putBoolean(PREF_NOTIFICATION_PUSH, user.isPushNotificationEnabled)
                .putBoolean(PREF_REAL_TIME_STATUS_NOTIFICATIONS, user.isRealTimeStatusNotifications)
                .putString(PREF_SECURITY_ROLE_IDS, user.securityRoleIds.joinToString(","))
                .apply()
    }

    /** Forgets the user (logout). */
    fun delete() {
        // One editor and one apply remove every key together. Afterwards isUserLoggedOut is true
        // and get returns the empty user with id -1.
        val editor = preferences.edit()
        KEYS.forEach { editor.remove(it) }
        editor.apply()
    }
}
