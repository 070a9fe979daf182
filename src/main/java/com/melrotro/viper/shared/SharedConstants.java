/*
 * Groups the constants shared between modules: an intent action name, byte codes for vehicle
 * commands, intent extra keys, path-style identifiers for login, aux, notification and
 * command-status messages, and the start-car command paths. It holds only nested interfaces of
 * compile-time constants, so there is no state and no call order to follow.
 */
package com.melrotro.viper.shared;

public interface SharedConstants {
  /**
   * Sender and receiver must use exactly this action string for the aux state change to be
   * matched.
   */
  interface Actions {
    String AUX_STATE_CHANGE = "com.melrotro.viper.sharedintent.action.AUX_STATE_CHANGE";
  }

  /**
   * The codes run 1 to 5 and then jump to 7, so AUX1 is 7 and AUX2 is 8.
   */
  interface VehicleCommand {
    byte START = 1;
    byte LOCK = 2;
    byte UNLOCK = 3;
    byte PANIC = 4;
    byte TRUNK = 5;
    byte AUX1 = 7;
    byte AUX2 = 8;
  }

  interface Keys {
    String EXTRA_CURRENT_VEHICLE_NAME = "/extra-current-vehicle-name";
    String EXTRA_IS_CURRENT_VEHICLE_AUX_ENABLED = "/viper-is-current-vehicle-aux-enabled";
    String EXTRA_IS_CURRENT_VEHICLE_ONE_WAY = "/extra-is-current-vehicle-one-way";
    String EXTRA_IS_CURRENT_VEHICLE_POWER_SPORT = "/extra-is-current-vehicle-power-sport";
    String EXTRA_IS_USER_LOGGED_ID = "/extra-is-user-logged-in";
    String EXTRA_COMMAND_STATE = "command_state";
    String EXTRA_IS_UPDATE_AVAILABLE = "update_available";
  }

  interface Viper {
    String CHECK_IF_USER_LOGGED_IN = "/viper-check-if_user-logged-in";
    String CHECK_ENABLE_AUX_BUTTONS = "/viper-check-enable-aux-buttons";
    String SEND_ENABLE_AUX = "/viper-send-enable-aux";
    String SEND_DATA_ITEM = "/viper-send-data-item";
    String OPEN_NOTIFICATION_START_CAR = "/viper-open-notification-start-car";
    String USER_LOGGED_OUT = "/viper-user-logged-out";
    String OPEN_WEARABLE = "/start-car-open-wearable";
    String OPEN_MOBILE = "/start-car-open-mobile";
    String IS_POWER_SPORT_VEHICLE = "/is-power-sport-vehicle";
    String COMMAND_SUCCESS = "/command-success";
    String COMMAND_EXECUTING = "/command-executing";
    String COMMAND_FAILED = "/command-failed";
    /**
     * The numeric order differs from the declaration order: ONE is 0, TWO is 1, ALL is 2 and NONE
     * is 3.
     */
    int ENABLE_AUX_ALL = 2;
    int ENABLE_AUX_NONE = 3;
    int ENABLE_AUX_ONE = 0;
    int ENABLE_AUX_TWO = 1;
  }

  interface StartCar {
    String AUX_1 = "/start-car-aux-one";
    String AUX_2 = "/start-car-aux-two";
    String LOCK = "/start-car-lock";
    String PANIC = "/start-car-panic";
    String SMART_START = "/start-car-smart-start";
    String TRUNK = "/start-car-trunk";
    String UNLOCK = "/start-car-unlock";
  }
}
