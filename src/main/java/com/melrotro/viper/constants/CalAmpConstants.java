/*
 * Lists literal keys and values for one remote data format: field names for records, device and
 * asset status values, distance unit labels and, in Actions, command names. The class holds no
 * logic, and changing a value changes the text sent or looked up, not only the Java name.
 */
package com.melrotro.viper.constants;

public class CalAmpConstants {
    public static final String CONFIG_ID = "configId";
    public static final String AIR_ID = "AirId";
    public static final String DEVICE_ID = "DeviceId";
    public static final String INTERFACE_TYPE = "InterfaceType";
    public static final String STATUS_CODE = "StatusCode";

    public static final String START = "Start";
    public static final String TYPE_EVERYDAY = "everyday";

    public static final String ACTION_TYPE = "ActionType";
    public static final String APP_MESSAGE = "App_Message";
    public static final String GEO_POSITION = "GeoPosition";
    public static final String NAME = "Name";
    public static final String ASSET_ID = "Id";
    public static final String LAST_KNOWN_ADDRESS = "LastKnownAddress";
    public static final String ADDRESS = "Address";
    public static final String LATITUDE = "Latitude";
    public static final String LONGITUDE = "Longitude";

    /**
     * Vehicle attributes sit in numbered generic fields that don't follow the constant order: VIN
     * is Field1, year Field4, make Field5, model Field6 and motor club Field8. Always go through
     * the constant, never a guessed index.
     */
    public static final String VIN_FIELD1 = "Field1";
    public static final String MAKE_FIELD5 = "Field5";
    public static final String MODEL_FIELD6 = "Field6";
    public static final String YEAR_FIELD4 = "Field4";
    public static final String MOTOR_CLUB_FIELD8 = "Field8";

    public static final String KM = "km";
    public static final String MILES = "miles";

    /**
     * Several values are prefixes of others: a startsWith test against ACTIVE would also match
     * ActiveWithAsset and ActiveNoAsset, and DEACTIVATED would match DeactivatedWithAsset. Compare
     * whole strings instead.
     */
    public static final String ACTIVE = "Active";
    public static final String ACTIVE_WITH_ASSET = "ActiveWithAsset";
    public static final String ACTIVE_NO_ASSET = "ActiveNoAsset";
    public static final String DEACTIVATED = "Deactivated";
    public static final String DEACTIVATED_WITH_ASSET = "DeactivatedWithAsset";

    /**
     * The letters in the names and the numbers in the values run in opposite order: SmartFence A
     * uses zone3, and B uses zone2. The same holds for the entry and exit alerts and for the
     * SET_SMARTFENCE circle commands.
     */
    public static final class Actions {

        public static final String ENABLE_SMARTFENCE_A_ENTRY_ALERT = "enable_zone3_entry_alert";
        public static final String ENABLE_SMARTFENCE_A_EXIT_ALERT = "enable_zone3_exit_alert";
        public static final String DISABLE_SMARTFENCE_A_ENTRY_ALERT = "disable_zone3_entry_alert";
        public static final String DISABLE_SMARTFENCE_A_EXIT_ALERT = "disable_zone3_exit_alert";

        public static final String ENABLE_SMARTFENCE_B_ENTRY_ALERT = "enable_zone2_entry_alert";
        public static final String ENABLE_SMARTFENCE_B_EXIT_ALERT = "enable_zone2_exit_alert";
        public static final String DISABLE_SMARTFENCE_B_ENTRY_ALERT = "disable_zone2_entry_alert";
        public static final String DISABLE_SMARTFENCE_B_EXIT_ALERT = "disable_zone2_exit_alert";

        /**
         * Request command values are abbreviated and don't always echo their names; for example,
         * cabin temperature is sent as req_sens_temp and battery voltage as req_bat_volt.
         */
        public static final String REQ_EXTENDED_STATUS = "req_extended_status";
        public static final String REQ_FUEL_LEVEL = "req_fuel_level";
        public static final String REQ_CABIN_TEMPERATURE = "req_sens_temp";
        public static final String REQ_BATTERY_VOLTAGE = "req_bat_volt";
        public static final String REQ_RUNTIME = "req_runtime";
        public static final String REQ_ODOMETER = "req_odo";

        public static final String SET_SMARTFENCE_A = "set_geozone3_circle";
        public static final String SET_SMARTFENCE_B = "set_geozone2_circle";

        public static final String SET_SPEED_ALERT = "set_speed_alert";

        public static final String POWER_SPORT_ENABLE_STARTER_ALERT = "enable_starter";

        public static final String READ_ACTIVE = "read_active";
        public static final String READ_CURRENT = "read_current";
    }
}
