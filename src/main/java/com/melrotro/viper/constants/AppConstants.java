/*
 * Gathers fixed values shared across the app, with no logic of its own. These include preference
 * keys, a broadcast action name, request header names, device name prefixes, video addresses and
 * yes/no markers for accepted conditions. Each value is a compile-time constant, so code that uses
 * it copies the literal in, and a change only takes effect once that code is recompiled.
 */
package com.melrotro.viper.constants;

public class AppConstants {

    public static final int IS_NUMBER_LENGTH = 10;
    public static final String IS_DMP_TYPE = "dmp";
    public static final String IS_COLT_TYPE = "colt";
    /**
     * Conditions are stored as these two literal words rather than as a boolean, so a reader must
     * compare against exactly "yes" or "no".
     */
    public static final String ACCEPTED_CONDITIONS = "yes";
    public static final String NOT_ACCEPTED_CONDITIONS = "no";
    public static final String START_DATE = "startDate";
    /**
     * Both names say SUFFIX, yet each value ends in a hyphen, and the two differ only in their
     * first letter.
     */
    public static final String DIRECTED_CONNECT_SUFFIX = "DCM550-";
    public static final String VIPER_CONNECT_SUFFIX = "VCM550-";
    public static final String BLUETOOTH_DEVICES = "bluetooth_devices";
    /**
     * Three media addresses that differ only in their trailing number, 1 to 3.
     */
    public static final String VIDEO_URL_1 = "https://media.example/smartstart/viper-1.mp4";
    public static final String VIDEO_URL_2 = "https://media.example/smartstart/viper-2.mp4";
    public static final String VIDEO_URL_3 = "https://media.example/smartstart/viper-3.mp4";
    public static final String DASHBOARD = "dashboard";
    public static final String HELP_MAP = "helpmap";

    public static final String IS_APP_BLUETOOTH_ENABLED = "is_app_bluetooth_enabled";
    /**
     * Sender and receiver must use this exact action string; changing it on one side only stops
     * the broadcast from arriving.
     */
    public static final String INPUT_BROADCAST = "com.directed.viper.inputstream";
    public static final String SHOULD_START_REMOTE_BLUETOOTH_SERVICE =
            "shouldStartRemoteBluetoothService";

    /**
     * Zero stands for success, so any other value from the same source is read as a failure or
     * other status.
     */
    public static final int SUCCESS = 0;

    /**
     * Every user-profile key shares the pref.userstore. prefix; renaming a key leaves values saved
     * under the old name unread.
     */
    public static class UserStore {
        public static final String PREF_FIRST_NAME = "pref.userstore.firstname";
        public static final String PREF_LAST_NAME = "pref.userstore.lastname";
        public static final String PREF_ID = "pref.userstore.id";
        public static final String PREF_EMAIL = "pref.userstore.email";
        public static final String PREF_USER_CODE = "pref.userstore.usercode";
        public static final String PREF_USER_NAME = "pref.userstore.username";
        public static final String PREF_PHONE = "pref.userstore.phone";
        public static final String PREF_USER_ROLE = "pref.userstore.userrole";
        public static final String PREF_LANGUAGE = "pref.userstore.language";
        public static final String PREF_SECURITY_ROLE_IDS = "pref.userstore.security.role.ids";
        public static final String PREF_MEASUREMENT = "pref.userstore.measurement";
        public static final String PREF_TIMEZONE = "pref.userstore.timezone";
        public static final String PREF_NOTIFICATION_SMS = "pref.userstore.notification.sms";
        public static final String PREF_NOTIFICATION_PUSH = "pref.userstore.notification.push";
        /**
         * The stored key reads realtime.notification.push and does not follow the constant's name,
         * so existing saved data depends on this string, not on the name.
         */
        public static final String PREF_REAL_TIME_STATUS_NOTIFICATIONS =
                "pref.userstore.realtime.notification.push";
        public static final String PREF_NOTIFICATION_EMAIL = "pref.userstore.notification.email";
        public static final String PREF_NOTIFICATION_SMS_CARRIER =
                "pref.userstore.notification.smscarrier";
        public static final String PREF_GROUP = "pref.userstore.group";
        public static final String PREF_ACCOUNT_NAME = "pref.userstore.accountname";
        public static final String PREF_ACCOUNT_ID = "pref.userstore.accountid";
        public static final String PREF_PIN_CODE = "pref.userstore.pincode";
        public static final String PREF_MSG_FLAG = "pref.userstore.msgflag";
    }

    public static final String ACCEPT_TERMS = "terms";
    public static final String ACCEPT_NOTIFICATIONS = "notifications";
    public static final String CAR_CREDENTIALS = "credentials";

    /**
     * Three header-style names sharing the x-dei- prefix; callers supply the values sent under
     * them.
     */
    public static final String CDAS_XDEI_AUTH_KEY = "x-dei-auth-key";
    public static final String CDAS_XDEI_SESS_ID = "x-dei-sess-id";
    public static final String CDAS_XDEI_SEC_CODE = "x-dei-sec-code";


}
