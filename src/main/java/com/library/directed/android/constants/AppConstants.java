package com.library.directed.android.constants;

public class AppConstants {

	/**
	 * ID for Actual Car make on accessing Bluetooth
	 */
	public static final int SYSTEM_BRAND = 23;

	/**
	 * Android_id constant
	 */
	public static String ANDROID_ID = "android_id";

	/**
	 * Constant for Power User Mode
	 */
	public static final String POWER_USER_NOTIFICATION = "powerUserMode";

	/**
	 * Constant for Powser User Mode Message when a point user has logged out or
	 * in
	 */
	public static final String POWER_USER_MESSAGE = "powerUserMessage";

	/**
	 * Constant for Powser User Vehicle Name when a point user has logged out or
	 * in
	 */
	public static final String POWER_USER_VEHICLE_NAME = "powerUserVehicleName";

	/**
	 * TAG for powser USser code when user has logged in or Logged out
	 */
	public static final String POWER_USER_STATUS_CODE = "isStatusCode";

	/**
	 * CDAS Status Code - 698
	 */
	public static final int CDAS_STATUS_CODE_698 = 698;

	/**
	 * CDAS Status Code - 699
	 */
	public static final int CDAS_STATUS_CODE_699 = 699;

	/**
	 * CDAS Status Code - 600
	 */
	public static final int CDAS_STATUS_CODE_600 = 600;

	/**
	 * CDAS Status Code - 601
	 */
	public static final int CDAS_STATUS_CODE_601 = 601;

	/**
	 * CDAS Status Code - 602
	 */
	public static final int CDAS_STATUS_CODE_602 = 602;

	/**
	 * CDAS Status Code - 603
	 */
	public static final int CDAS_STATUS_CODE_603 = 603;

	/**
	 * CDAS Status Code - 604
	 */
	public static final int CDAS_STATUS_CODE_604 = 604;

	/**
	 * CDAS Status Code - 605
	 */
	public static final int CDAS_STATUS_CODE_605 = 605;

	/**
	 * CDAS Status Code - 606
	 */
	public static final int CDAS_STATUS_CODE_606 = 606;

	/**
	 * CDAS X-Dei auth code key fo CDAS header verification
	 */
	public static final String CDAS_XDEI_AUTH_KEY = "x-dei-auth-key";

	/**
	 * CDAS X-Dei sec code key fo CDAS header verification
	 */
	public static final String CDAS_XDEI_SEC_CODE = "x-dei-sec-code";

	/**
	 * CDAS X-Dei sess id key fo CDAS header verification
	 */
	public static final String CDAS_XDEI_SESS_ID = "x-dei-sess-id";

	/**
	 * Key for a geo-point picked from the map
	 */
	public static final String GET_GEOPOINT_FROM_MAP = "getGeoPointFromMap";

	/**
	 * Service provider ID
	 */
	public static final int SERVICE_PROVIDER = 27;

	/**
	 * Constant for Auxilary Selector 1
	 */
	public static final String AUXILIARY_SELECTOR_1 = "aux_selector_1";

	/**
	 * Constant for Auxilary Selector 2
	 */
	public static final String AUXILIARY_SELECTOR_2 = "aux_selector_2";

	/**
	 * Maximum value above for celsius
	 */
	public static final int MAX_CELSIUS_ABOVE_VALUE = 30;

	/**
	 * Maximum value below for celsius
	 */
	public static final int MAX_CELSIUS_BELOW_VALUE = 0;

	/**
	 * Maximum value above for fahrenheit
	 */
	public static final int MAX_FARENHEIT_ABOVE_VALUE = 80;

	/**
	 * Maximum value below for fahrenheit
	 */
	public static final int MAX_FARENHEIT_BELOW_VALUE = 32;

	/**
	 * ID for Error on Bluetooth Connection
	 */
	public static final int BLUETOOTH_CONNECTION_ERROR = -99;

	/**
	 * ID for Error on Bluetooth start
	 */
	public static final int BLUETOOTH_START_ERROR = -98;

	/**
	 * ID for Bluetooth response Error
	 */
	public static final int BLUETOOTH_RESPONSE_ERROR = -97;

	/**
	 * ID for Bluetooth sleep Error
	 */
	public static final int BLUETOOTH_SLEEP_ERROR = -96;

	/**
	 * TAG for Success of "Go Sleep" on Hotspot Fading Dialog
	 */
	public static final int BLUETOOTH_SLEEP_SUCCESS = -95;

	/**
	 * Dialog for Bluetooth fading
	 */
	public static final int BLUETOOTH_FADING_DIALOG = 86;

	/**
	 * Dialog for bookmarks
	 */
	public static final int BOOKMARK_DIALOG = 87;

	/**
	 * Dialog for Vin Link report
	 */
	public static final int VIN_LINK_DIALOG = 94;

	/**
	 * Dialog for CDAS Error Response
	 */
	public static final int MAKE_CDAS_LOGIN_CALL = 93;

	/**
	 * Log for CDAS Error Response
	 */
	public static final String MAKE_CDAS_LOGIN = "CDAS";

	/**
	 * Dialog for editable barcode
	 */
	public static final int BARCODE_EDITABLE_DIALOG = 96;

	/**
	 * Dialog for barcode reader
	 */
	public static final int READER_DIALOG = 95;

	/**
	 * TAG for barcode data
	 */
	public static final String QR_LINK = "qrLink";

	/**
	 * Dialog for App Message detail
	 */
	public static final int APP_MESSAGE_DIALOG = 90;

	/**
	 * Dialog for App Prepaid terms and conditions
	 */
	public static final int PREPAID_TERMS_CONDITIONS_DIALOG = 91;

	/**
	 * Dialog for terms and conditions
	 */
	public static final int TERMS_CONDITIONS_DIALOG = 6;

	/**
	 * Default code for request Code check on our app
	 */
	public static final int DEFAULT_STATUS_CODE = 88;

	/**
	 * Status code for a valid app message
	 */
	public static final int VALID_APP_MESSAGE_STATUS_CODE = 89;

	/**
	 * ID for Bluetooth lock
	 */
	public static final int BLUE_TOOTH_LOCK = 20;

	/**
	 * request code for get DTC
	 */
	public static final int GET_DTC_DIALOG = 92;

	/**
	 * Dialog for car info change
	 */
	public static final int CAR_INFO_CHANGE_DIALOG = 97;

	/**
	 * Dialog for vehicle name change
	 */
	public static final int VEHICLE_NAME_CHANGE_DIALOG = 2;

	/**
	 * Dialog for no parse
	 */
	public static final int NO_PARSE_DIALOG = 98;

	/**
	 * ID for success
	 */
	public static final int SUCCESS_ID = 9;

	/**
	 * request codes for error handling
	 */
	public static final int DEFAULT_ERROR_CODE = -1;

	/**
	 * ID for error
	 */
	public static final int ERROR_ID = -1;

	/**
	 * request code for Bluetooth request
	 */
	public static final int BLUE_TOOTH_REQUEST = 22;

	/**
	 * request code for Bluetooth response
	 */
	public static final int BLUE_TOOTH_RESPONSE = 21;

	/**
	 * Dialog for message contacts
	 */
	public static final int MESSAGE_CONTACTS_DIALOG = 70;

	/**
	 * Dialog for home message contacts
	 */
	public static final int MESSAGE_HOME_CONTACTS_DIALOG = 71;

	/**
	 * Dialog for offline contacts
	 */
	public static final int OFFLINE_CONTACTS_DIALOG = 72;

	/**
	 * Dialog for contacts
	 */
	public static final int CONTACTS_DIALOG = 21;

	/**
	 * Dialog for sharing location
	 */
	public static final int SHARE_LOCATION_DIALOG = 20;

	/**
	 * JSON DIALOG ERROR CODE ID
	 */
	public static final int JSON_ERROR_CODE = 31;

	/**
	 * FORGOT PASSWORD DIALOG
	 */
	public static final String FORGOT_PASSWORD = "You will receive an email with your new password and instructions on how to login with the new password.";

	/**
	 * FORGOT PASSWORD DIALOG ID
	 */
	public static final int FORGOT_PASSWORD_DIALOG = 5;

	/**
	 * PICK CONTACTS TAG
	 */
	public static final int PICK_CONTACT = 99;

	/**
	 * ALERT DIALOG OK
	 */
	public static final int ALERT_DIALOG_OK = 99;

	/**
	 * PASSWORD CHANGED DIALOG
	 */
	public static final String PASSWORDCHANGED = "The password was changed. Please quit SmartStart and login in with your new password.";

	/**
	 * FORGOT PASSWORD COMMAND FAILED
	 */
	public static final String FORGOT_PASSWORD_FAILED = "There was an error trying to send the forgot password command.";

	/**
	 * PASSWORD MISMATCH DIALOG
	 */
	public static final String PASSWORD_MISMATCH = "There was an error changing the password. Please make sure that passwords entered are the same and none of the fields are left blank";

	/**
	 * PASSWORD RULES DIALOG
	 */
	public static final String PASSWORD_RULES = "The password entered does not meet the security rules. Please read the security rules before changing your password.";

	/**
	 * LOGIN FAILED MESSAGE
	 */
	public static final String LOGIN_FAILED = "User name and or password was incorrect. Please re-enter the user name and password";

	/**
	 * EMAIL VALIDATION MESSAGE
	 */
	public static final String EMAIL_VALID = "Please enter a valid Email Address.";

	/**
	 * PHONE NUMBER VALIDATION MESSAGE
	 */
	public static final String PHONENUMBER_VALID = "Please enter a valid Phone Number.";

	/**
	 * HEADER FOR LOGIN CALL
	 */
	public static final int LOGIN_HEADER = 0;

	/**
	 * HEADER FOR ARMING STATUS CALL
	 */
	public static final int GET_ARMING_STATUS_HEADER = 1;

	/**
	 * TAG FOR DTC REQUEST CALL
	 */
	public static final String DTC_REQUEST = "DTC REQUEST";

	/**
	 * TAG FOR DTC ID VALUE
	 */
	public static final String DTC_ID_VALUE = "dtc_id_value";

	/**
	 * TAG FOR DTC ALERT
	 */
	public static final String DTC_ALERT = "DTC ALERT";

	/**
	 * SMARTSCHEDULE DIALOG WITH OK
	 */
	public static final int SMARTSCHEDULE_DIALOG_WITHOK = 68;

	/**
	 * REFER A FRIEND DIALOG WITH OK
	 */
	public static final int REFER_A_FRIEND_DIALOD_WITHOK = 67;

	/**
	 * REGISTER PAGE DIALOG WITHOUT OK
	 */
	public static final int REGISTERPAGE_DIALOG_WITHOUT_OK = 66;

	/**
	 * DIALOG FOR GENERAL OPTION
	 */
	public static final int GENERAL_DIALOG_WITHOUT_OK = 12;

	/**
	 * GENERAL DIALOG WITH OK
	 */
	public static final int GENERAL_DIALOG_WITH_OK = 0;

	/**
	 * SERVICE EXPIRED DIALOG
	 */
	public static final int SERVICE_EXPIRED = 45;

	/**
	 * LOGIN SUCCESS VALUE
	 */
	public static final int LOGIN_SUCCESS = 29;

	/**
	 * LOGIN ERROR VALUE
	 */
	public static final int LOGIN_ERROR = 5;

	/**
	 * WRONG AUTHENTICATION VALUE
	 */
	public static final int WRONG_AUTHENTICATION = 3;

	/**
	 * REQUEST CODE FOR CONNECTING A DEVICE
	 */
	public static final int REQUEST_CONNECT_DEVICE = 123;

	/**
	 * REGISTER PAGE DIALOG WITH OK
	 */
	public static final int REGISTERPAGE_DIALOG_WITH_OK = 69;

	/**
	 * VALUE FOR LOGIN TIME OUT
	 */
	public static final int SESSION_TIMEOUT = 15;

	/**
	 * CHANGE PASSWORD DIALOG
	 */
	public static final int CHANGE_PASSWORD_DIALOG = 4;

	/**
	 * VALUE FOR NO CODE RETRIEVAL
	 */
	public static final String NO_CODE_RETRIEVAL = "No codes retrieved yet. Press for update.";

	/**
	 * VALUE FOR NUMBER OF CODES RETRIEVED
	 */
	public static final String NUMBER_OF_CODE_RETRIEVAL = "%d/%d codes retrieved. Press for update.";

	/**
	 * VALUE FOR NUMBER OF ACTIVE CODES
	 */
	public static final String X_ACTIVE_CODES = "%d active codes(s).";

	/**
	 * VALUE FOR CODE RETRIEVAL FAILED
	 */
	public static final String CODE_RETRIEVAL_FAILED = "Code retrieval failed";

	/**
	 * NETWORK ERROR DIALOG ID
	 */
	public static final int NO_NETWORK = 4;

	/**
	 * Values for Smartfence confirmation and Car finder confirmation
	 */
	public static final String SMARTPARK_CONFIRMATION = "isCarFinder";

	/**
	 * ID for Smartfence success
	 */
	public static final int SMART_FENCE_SUCCESS_ID = 30;

	/**
	 * Follows SMART_FENCE_SUCCESS_ID (30). The value 31 is also JSON_ERROR_CODE, so code that can
	 * receive both must tell them apart by where the value arrives, not by the number itself.
	 */
	public static final int SMART_FENCE_CLEAR = 31;

	/**
	 * ALL WEEK DAY PATTERN
	 */
	public static final int ALL_WEEK_DAY_PATTERN = 18;

	/**
	 * CONNECTION FAILED DIALOG ID
	 */
	public static final int CONNECTION_ATTEMPT_FAILED = 6;

	/**
	 * BLUETOOTH WORKAROUND FLAG
	 */
	public static final String BLUETOOTH_WORKAROUD = "is_workaround";

	/**
	 * DEMO MODE ID
	 */
	public static final int DEMO_MODE_DIALOG_ID = 19;

	/**
	 * APP TAG FOR ICON ORDER
	 */
	public static final String ICONS_ORDER = "icons_order";

	/**
	 * ICON ORDER FOR INTERNATIONAL CAR
	 */
	public static final String INTERNATIONAL_ICON_ORDER = "international_icon_order";

	/**
	 * ICON ORDER FOR NON INTERNATIONAL CAR
	 */
	public static final String NON_INTERNATIONAL_ICON_ORDER = "non_international_icon_order";

	/**
	 * CONNECTION LOST DIALOG ID
	 */
	public static final int CONNECTION_LOST = 7;

	/**
	 * BLUETOOTH IS NOT CHECKED
	 */
	public static final String BLUETOOTH_UNCHECKED = "bt_unchecked";

	/**
	 * MESSAGE NO RESPONSE BT ONLY ID
	 */
	public static final int NO_RESPONSE_BLUETOOTH_ONLY_BT = 8;

	/**
	 * MESSAGE NO RESPONSE BT DUAL CHECK
	 */
	public static final int NO_RESPONSE_BLUETOOTH_DUAL = 9;

	/**
	 * APP NAME
	 */
	public static String appName = "";

	/**
	 * NO WEEK DAY SELECTED ID
	 */
	public static final int NO_WEEK_SELECTED_ID = 10;

	/**
	 * ERROR 36 DIALOG ID
	 */
	public static final int ERROR_36_DIALOG = 85;

	/**
	 * SMART SCHEDULE FOR PREPAID AND POSTPAID
	 */
	public static final String SMART_SCHEDULE = "smartscheduling";
	/** Daily option constant. */
	public static final String EVERYDAY = "everyday";
	/** Weekly option constant. */
	public static final String WEEKLY = "Weekly";
	/** Repeat option constant. */
	public static final String ONCE = "once";
	/** Repeat tag. */
	public static final String REPEAT = "repeat";
	/** All week selected days constant. */
	public static final String ALL_SELECTED_DAYS = "1-1-1-1-1-1-1";
	/** Default selected days constant. */
	public static final String DEFAULT_DAYS = "0-0-0-0-0-0-0";
	/** Selected days constant. */
	public static final String DAYS = "days";
	/** Date tag. */
	public static final String DATE = "date";
	/** Calender formate. */
	public static final String DATE_FORMAT = "EEE, MMM dd, yyyy";
	/** Calender formate. */
	public static final String TIME_FORMAT = "HH:mm:ss";
	/** Calender formate, 12 hour. */
	public static final String TIME_FORMAT_12 = "hh:mm a";
	/** Calender formate. */
	public static final String TIME_FORMAT_DISPLAY = "HH:mm";
	/** Calender formate. */
	public static final String INSTALLATION_DATE_FORMAT_SERVER = "M/d/yyyy";
	/** Calender formate. */
	public static final String INSTALLATION_DATE_FORMAT_DISPLAY = "MM/dd/yyyy";
	/** Calender formate. */
	public static final String INSTALLATION_DATE_FORMAT_DB = "yyyy-M-d";
	/** Calender formate. */
	public static final String DATE_TIME_FORMAT = "EEE, MMM dd, yyyy HH:mm";
	/** Calender formate, 12 hour. */
	public static final String DATE_TIME_FORMAT_12 = "EEE, MMM dd, yyyy hh:mm a";
	/** Server date format, 12 hour. */
	public static final String DATE_FORMAT_12_SERVER = "yyyy-MM-dd hh:mm:ss a";
	/** Server date format. */
	public static final String DATE_FORMAT_SERVER = "yyyy-MM-dd HH:mm:ss";
	/** Date format for comparison. */
	public static final String DATE_FORMAT_COMPARISON = "yyyy-MM-dd";
	/** Action for notifying cars. */
	public static final String NOTIFY_CARS = "com.package.NOTIFY_CARS";
	/** Tag for notify flag. */
	public static final String SHOULD_NOTIFY = "isNotify";
	/** Tag for notification flag. */
	public static final String ISNOTIFICATION = "isNotification";
	/** Action for new alerts. */
	public static final String NEW_ALERTS = "com.package.NEW_ALERTS";
	/** Battery alert. */
	public static final int BATTERY_ALERT = 4;
	/** Alerts fetched. */
	public static final int ALERTS_FETHCED = 6;
	/** Alert size tag. */
	public static final String ALERT_SIZE = "alert_size";
	/** Alert tab clear. */
	public static final int ALERT_TAB_CLEAR = 16;
	/** Alert leaving confirmation message. */
	public static final int ALERT_LEAVING_CONFIRMATION_MESSAGE = 14;
	/** Alert tag. */
	public static final String SET_ALERT = "Alert";
	/** Event code tag. */
	public static final String EVENT_CODE = "eventcode";
	/** Calender constants. */
	public static final int HOUR_CLOCK_12 = 12;
	/** Calender constants. */
	public static final int HOUR_CLOCK_24 = 24;
	/** Calender formate. */
	public static final String CLOCK_TYPE = "clockType";
	/** Tag for Bluetooth check. */
	public static final String BLUETOOTH_CHECK = "bluetoothCheck";
	/** Tag for history reload. */
	public static final String HISTORY_RELOAD = "historyReload";
	/** Third party arming command method. */
	public static final String ACTION_COMMAND = "ThirdPartySendArmingCommand";
	/** Third party verify arming command method. */
	public static final String VERIFY_COMMAND = "ThirdPartyVerifyArmingCommand";
	/**
	 * For saving the time when any server call was initiated.
	 */
	public static final String LAST_SERVER_CALL_TIME = "lastServerCallTime";
	/**
	 * For saving command types, like LockDown, SmartFence and Arming command
	 * etc.
	 */
	public static final String COMMAND_TO_BE_SEND = "commandToBeSend";
	/**
	 * Fix status tag.
	 */
	public static final String FIX_STATUS = "FixStatus";
	/** Time of fix tag. */
	public static final String TIME_OF_FIX = "TimeOfFix";
	/**
	 * For saving previous history table name. e.g locate_entry,
	 * alerts_entry_asset.
	 */
	public static final String PREVIOUS_HISTORY_TABLE = "previousHistoryTable";
	/** Action for broadcast receiver. */
	public static final String LOGGED_IN = "com.package.ACTION_LOGGED";
	/** Action for broadcast receiver. */
	public static final String LOGGED_OUT = "com.package.ACTION_LOGGED_OUT";
	/** Table name for locate. */
	public static final String LOCATE_TABLE = "locateTable";
	/** Table for status. */
	public static final String STATUS_TAB_TABLE = "statusTable";
	/** Table for Alerts. */
	public static final String ALERTS_TABLE = "alerts";
	/** Placeholder text. */
	public static final String GET_GEOPOINT = "getGeoPoint";
	/** Error placeholder text. */
	public static final String ERROR = "error";
	/** Geopoint for storing geo-points. */
	public static final String GEO_POINT = "geoPoint";
	/** Customer format for date time picker. */
	public static final int CUSTOMIZED_DATE_TIME_PICKER = 17;
	/** Username placeholder. */
	public static final String USER_NAME = "username";
	/** Latitude placeholder. */
	public static final String LATITUDE = "latitude";
	/** Longitude placeholder. */
	public static final String LONGITUDE = "longitude";
	/** Mail text placeholder. */
	public static final String SENT_FROM = "Sent from my Viper SmartStart GPS";
	/** Asset id from which status is receiving. */
	public static final String ASSET_ID = "assetId";
	/** Heading of car. */
	public static final String HEADING = "heading";
	/** Timestamp. */
	public static final String TIMESTAMP = "timestamp";
	/** Deivce id. */
	public static final String DEVICE_ID = "deviceId";
	/** Plan name. */
	public static final String PLAN_NAME = "planName";
	/** Shortname name. */
	public static final String SHORT_NAME = "shortName";
	/** Units in settings. */
	public static final int UNITS_SETTINGS = 0;
	/** Units in track. */
	public static final int UNITS_TRACK = 1;
	/** Unit tag name. */
	public static final String UNITS_KILOMETER_SETTINGS = "Kilometers";
	/** Unit tag name. */
	public static final String UNITS_MILES_SETTINGS = "Miles";
	/** Unit tag. */
	public static final String UNITS = "units";
	/** Error code on not yet availabale implementation. */
	public static final String NOT_AVAILABLE = "NOT AVAILABLE";
	/** Bookmark tag. */
	public static final String BOOKMARK = "bookmark";
	/** Contacts tag. */
	public static final String CONTACTS = "contacts";
	/** Contact tag. */
	public static final String VIEW_CONTACT = "view_contact";
	/** Tag for which tab group is selected previously. */
	public static final String WHICH_TAB_GROUP = "whichTabGroup";
	/** Value of the speed alert. */
	public static final String SPEED_ALERT = "speedAlert";
	/** Tag for storing login response. */
	public static final String MAKE_LOGIN = "makeLogin";
	/** Value of the last update time. */
	public static final String UPDATE_TIME = "updatetime";
	/** Tag for update call flag. */
	public static final String UPDATECALLBOOL = "updatecallbool";
	/** Push notification id. */
	public static final String PUSHNOTIFICATION_ID = "pushNotificationID";
	/** Method for making login request. */
	public static final String HOME_ALARM_LOGIN = "homeAlarmLogin";
	/** Tag for updating on or off value. */
	public static final String UPDATE_ON_OR_OFF = "updateOnOrOff";
	/** Text for never condition. */
	public static final String NEVER = "Never";
	/** Error code received from status check call. */
	public static final int SUCCESS = 0;
	/** Address tag. */
	public static final String ADDRESS = "address";
	/** Smartfence tag. */
	public static final String SMARTFENCE = "smartfence";
	/** Smartfence map. */
	public static final int SMARTFENCE_MAP = 3;
	/** Extras key for direction list. */
	public static final String DIRECTIONLIST_EXTRAS = "parent";
	/** Terms tag. */
	public static final String ACCEPT_TERMS = "terms";
	/** Flag for open session. */
	public static final int LOGGING_IN = 1;
	/** Flag for open session. */
	public static final int FINISHED_LOGGIN_IN = 2;
	/** Flag for open session. */
	public static final int IDLE = 3;
	/** Position tag. */
	public static final String POSITION = "position";
	/** Flag for no login. */
	public static final int NO_LOGIN_MODE = 1;
	/** Flag for login. */
	public static final int LOGIN_MODE = 2;
	/** Temp flag strings. */
	public static final String END_TIME = "endTime";
	/** Temp flag strings. */
	public static final String START_TIME = "startTime";
	/** Temp flag strings. */
	public static final String START_DATE = "startDate";
	/** Temp flag strings. */
	public static final String END_DATE = "endDate";
	/** Make a note. */
	public static final int MAKEANOTE = 4;
	/** End pins. */
	public static final int END_PINS = 22;
	/** Parking meter controller. */
	public static final int PARKING_METER_CTRL = 11;
	/** Track share. */
	public static final int TRACK_SHARE = 1;
	/** Track route on. */
	public static final int TRACK_ROUTE_ON = 2;
	/** Camera. */
	public static final int CAMERA = 1;
	/** CDAS 24 hour time format. */
	public static final String CDAS_24_DATE_FORMAT_SERVER = "kk:mm ";
	/** CDAS 12 hour time format. */
	public static final String CDAS_DATE_FORMAT_SERVER = "hh:mm a";
	/** Car finder tag. */
	public static final String CAR_FINDER = "carFinder";
	/** Text notification tag. */
	public static final String TEXT_NOTIFICATION = "textnotification";
	/** Text notification by email. */
	public static final int TEXT_NOTIFICATION_EMAIL = 25;
	/** Text notification by SMS. */
	public static final int TEXT_NOTIFICATION_SMS = 26;
	/** Text notification by message. */
	public static final int TEXT_NOTIFICATION_MESSAGE = 28;
	/** Web portal URL key. */
	public static final String WEB_PORTAL = "webportalUrl";
	/** Smart schedule latitude. */
	public static final String SMART_SCHEDULE_LATITUDE = "smartschedulelatitude";
	/** Smart schedule longitude. */
	public static final String SMART_SCHEDULE_LONGITUDE = "smartschedulelongitude";
	/** Code reader URI key. */
	public static final String CODE_READER_URI = "codeReaderURI";
	/** Tell me more URI key. */
	public static final String TELL_ME_MORE_URI = "tellmeMoreURI";
	// Splash screen
	/** Tag for launch from splash screen. */
	public static final String IS_FROM_LAUNCH_SCREEN = "launch";
	/** Local units tag. */
	public static final String UNITS_LOCAL = "units_local";
	/** Bundle extra key. */
	public static final String BUNDLE_EXTRA = "bundleExtra";
	/** Tag for directions. */
	public static final String SHOW_DIRECTION_OPTION = "show_direction_option";
	/** Places message value. */
	public static final String DIRECTIONS_FROM_HERE = "directions_from_here";
	/** Places message value. */
	public static final String DIRECTIONS_TO_HERE = "directions_to_here";
	/** Places message value. */
	public static final String VIEW_BOOKMARK = "view_bookmark";
	/** Driving mode. */
	public static final String DRIVING_MODE = "driving";
	/** Public transit mode. */
	public static final String PUBLIC_TRANSIT_MODE = "transit";
	/** Walking mode. */
	public static final String WALKING_MODE = "walking";
	/** Directions request: origin lat/lng, destination lat/lng and mode. */
	public static final String GOOGLE_DIRECTION_API = "http://maps.googleapis.com/maps/api/directions/json?origin=%s,%s&destination=%s,%s&sensor=true&mode=%s";
	/** Url for terms of service. */
	public static final String PREPAID_PLAN_TERMS_LOCATION = "file:///android_asset/prepaid.html";
	/** Url for terms of service. */
	public static final String DEFAULD_PLAN_TERMS_LOCATION = "file:///android_asset/terms_smartstart.html";
	/** Default vehicle capabilities. */
	public static final String DEFAULT_CUSTOMER_DEVICE_CAPABILITIES = "000000000000000000000000";
	/** Text constant. */
	public static final String USER_CONFIRMATION = "userconfirmation";
	/** Placeholder text for latitude. */
	public static final String LATITUDE_GEO_POINT = "latitudeGeoPoint";
	/** Placeholder text for longitude. */
	public static final String LONGITUDE_GEO_POINT = "longitudeGeoPoint";
	/** Password place holder. */
	public static final String PASSWORD = "pwd";
	/** Last alert time tag. */
	public static final String LAST_ALERT_TIME = "lastAlertTime";
	/** Text constant. */
	public static final String CAR_NAME = "carName";
	/** Text constant. */
	public static final String ALERT_CAR_NAME = "alertCarName";
	/** Vehicle status tag. */
	public static final String STATUS_IGNITION = "ignition";
	/** Vehicle status tag. */
	public static final String STATUS_DOOR = "door";
	/** Vehicle status tag. */
	public static final String STATUS_HOOD = "hood";
	/** Vehicle status tag. */
	public static final String STATUS_PANIC = "panic";
	/** Vehicle status tag. */
	public static final String STATUS_TRUNK = "trunks";
	/** Vehicle status tag. */
	public static final String STATUS_REMOTE = "remote";
	/** Vehicle status tag. */
	public static final String STATUS_VALET = "valet";
	/** Vehicle status tag. */
	public static final String STATUS_SECURITY = "security";
	/** Vehicle status timestamp tag. */
	public static final String STATUS_TIMESTAMP_VALUE = "timeStampValue";
	/** Tag for speed message on locate. */
	public static final String SPEED = "speed";
	/** Miles speed unit. */
	public static final String UNITS_MILES = "mph";
	/** Kilometer speed unit. */
	public static final String UNITS_KILOMETER = "km/h";
	/** Flag to enable movement alert. */
	public static final int ENABLE_MOVEMENT_ALERT = 0;
	/** Flag to disable movement alert. */
	public static final int DISABLE_MOVEMENT_ALERT = 1;
	/** Speed values in miles. */
	public static String[] speedMilesArray = { "40", "45", "50", "55", "60",
			"65", "70", "75", "80", "85", "90", "95", "100" };
	/** Speed values in kilometers. */
	public static String[] speedKiloMetersArray = { "60", "70", "80", "90",
			"100", "110", "120", "130", "140", "150" };
	/** Description tag. */
	public static final String DESCRIPTION = "description";
	/** Flag for current locatiion in geo-point. */
	public static final int CURRENT_LOCATION = 1;
	/** Flag for gps assume as current location. */
	public static final int GPS_LOCATION = 2;
	/** Flag for parked location. */
	public static final int PARKED_LOCATION = 20;
	/** Maximum speed for speed alert. */
	public static final String MAX_SPEED_SET_ALERT = "200";
	/** Fallback CDAS login response on socket timeout. */
	public static final String CDAS_LOGIN = "<Response xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"><Status><Code>51</Code><Description>SocketTimeout</Description></Status></Response>";
	/** Integer extra key. */
	public static final String INTEGER_EXTRA = "intExtra";
	/** BOOLEAN EXTRAS. */
	public static final String BOOLEAN_EXTRA = "booleanExtra";
	/** SERIALIZABLE_EXTRA. */
	public static final String SERIALIZABLE_EXTRA = "serializableExtra";
	/** STRING ARRAY EXTRA. */
	public static final String STRING_ARRAY_EXTRA = "stringArrayExtra";
	/** STRING EXTRA. */
	public static final String STRING_EXTRA = "stringExtra";
	/** Notes tag. */
	public static final String NOTES = "notes";
	/** Registered user tag. */
	public static final String IS_REGISTERED = "isRegisteredUser";
	/** Parse response tag. */
	public static final String PARSE_RESPONSE = "parse_response";
	/** App version tag. */
	public static final String APP_VERSION = "appVersion";
	/** From tab tag. */
	public static final String FROM_TAB = "fromTab";
	/** Back clicked tag. */
	public static final String BACK = "back_clicked";
	/** Blue tooth device . */
	public static final String BLUETOOTH_DEVICE_NAME = "bluetoothDeviceName";
	/** Calling activity tag. */
	public static final String FROM_ACTIVITY = "fromactivity";
	/** Third party url. */
	public static final String FROM_ACTIVITY_URI = "uri";
	/** Calling activity position tag. */
	public static final String FROM_ACTIVITY_POSITION = "position";
	/** Flag for handling tab image. */
	public static final String IMAGE_CHANGE = "com.package.IMAGE_CHANGE";
	/** Get DTC tag. */
	public static final String GET_DTC = "GET_DTC";
	/** Hotspot. */
	public static final String HOTSPOT = "hotspot";
	/** HOME CONTROLLER. */
	public static final int HOME_CTRL = 1;
	/** VIPER CONTROLLER. */
	public static final int VIPER_CTRL = 2;
	/** SMART PARK CONTROLLER. */
	public static final int SMART_PARK_CTRL = 3;
	/** SMART PARK OPTIONS. */
	public static final int SMART_PARK_OPTIONS = 19;
	/** HELP MENU CONTROLLER. */
	public static final int HELP_CTRL = 5;
	/** SETTINGS CONTROLLER. */
	public static final int SETTNGS_CTRL = 6;
	/** ALERT CONTROLLER. */
	public static final int ALERT_CONTROL = 12;
	/** QR READER CONTROLLER. */
	public static final int QR_READER_CTRL = 13;
	/** Referaf friend. */
	public static final int REFER_A_FRIEND = 10;
	/** Account. */
	public static final int MYACCOUNT = 14;
	/** Find my car. */
	public static final int FIND_MY_CAR = 0;
	/** Locate hiustory. */
	public static final int LOCATE_HISTORY = 3;
	/** Direction list. */
	public static final int DIRECTION_LIST = 1;
	/** Lockdown tag. */
	public static final String LOCKDOWN = "lockdown";
	/** Speed alert. */
	public static final int SET_SPEED_ALERT = 0;
	/** Lockdown. */
	public static final int SET_LOCKDOWN_ALERT = 1;
	/** Smart fence alert. */
	public static final int SET_SMARTFENCE_ALERT = 2;
	/** Hotspot. */
	public static final int SET_HOTSPOT_ALERT = 3;
	/** Tracks speed alert. */
	public static final String TRACK_SPEED_ALERT_CREDENTIALS = "TrackSpeedAlert";
	/** Tracks lockdown alert. */
	public static final String TRACK_LOCKDOWN_ALERT_CREDENTIALS = "TrackLockDownAlert";
	/** Tracks smart fence credentials. */
	public static final String TRACK_SMARTFENCE_ALERT_CREDENTIALS = "TrackSmartFenceAlert";
	/** Tracks hotspot alert. */
	public static final String TRACK_HOTSPOT_ALERT_CREDENTIALS = "TrackHotspotAlert";
	/** Home alarm. */
	public static final String HOMEALARM_CREDENTIALS = "HomeControlCredentials";
	/** Keeps me login in home alarm. */
	public static final String HOMEALARM_REMEMBER_ME = "keepMeLoggedIn";
	/** Home car motion tag. */
	public static final String HOME_CARMOTION = "homeCarMotion";
	/** Set meter. */
	public static final String SET_METER = "setMeter";
	/** Car credentials tag. */
	public static final String CAR_CREDENTIALS = "credentials";
	/** Fallback get schedule response on socket timeout. */
	public static final String GET_SCHEDULE = "{\"Status\":{\"Code\":51,\"Description\":\"SocketTimeout\"}}";
	/** Activate schedule value. */
	public static final int ACTIVATE_SCHEDULE = 13;
	/** Deactivate schedule value. */
	public static final int DEACTIVATE_SCHEDULE = 14;
	/** Smart schedule controller. */
	public static final int SMART_SCHEDULE_CTRL = 7;
	/** LOCATION ALERT CONTROL. */
	public static final int GEO_FENCE = 4;
	/** REPEAT OPTION. */
	public static final int REPEAT_OPTION = 2;
	/** WEEKLY OPTION. */
	public static final int WEEKLY_OPTION = 1;
	/** TRUNK CONFIRMATION DIALOG. */
	public static final int TRUNK_CONFIRM_DIALOG = 1;
	/** Lock dialog when smart park is on. */
	public static final int LOCK_DIALOG_SMARTPARK_ON = 13;
	/** Schedule alert tag. */
	public static final String SCHEDULE_ALERT = "scheduleAlert";
	/** TELL A FRIEND. */
	public static final int TELL_A_FRIEND_CTRL = 9;
	/** MAY BE LATER. */
	public static final int MAY_BE_LATER = 35;
	/** ACCEPTED CONDITIONS. */
	public static final String ACCEPTED_CONDITIONS = "yes";
	/** NOT ACCEPTED CONDITIONS. */
	public static final String NOT_ACCEPTED_CONDITIONS = "no";
	/** Weekly repeat option. */
	public static final int REPEAT_WEEKLY = 12;
	/** Never repeat option. */
	public static final int REPEAT_NEVER = 11;
	/** Route by car. */
	public static final int ROUTE_BY_CAR = 1;
	/** Constants for directions tabs. */
	public static final int ROUTE_BY_WALK = 2;
	/** Constants for directions tabs. */
	public static final int ROUTE_BY_PUBLIC_TRANSIT = 3;
	/** Share dialog. */
	public static final int SHARE_DIALOG = 3;
	/** Find dealer controller. */
	public static final int FIND_DEALER_CTRL = 8;
	/** About controller. */
	public static final int ABOUT_CTRL = 4;
	/** Welcome message. */
	public static final String TERMS_SMARTSTART = "Welcome to Viper SmartStart, the world's first smartphone-based remote start system from Acme Devices. <BR><BR>If you haven\uFFFDt already visited our Customer Service Portal to activate your new Viper SmartStart service plan, please go to  <a href=\"www.activation-portal.example\">www.activation-portal.example</a> to do so now. <B>Until you have activated your service plan, you will not be able to control the vehicle using your SmartStart app.</B><BR><BR>If you\uFFFDve already activated your service plan, just click through this note to start using Viper SmartStart. Once you\uFFFDre logged in, you will see your active vehicles on the Cars tab. Just select the vehicle you wish to control, or use the menu buttons to personalize your vehicle name or add an image.<BR><BR>For more information on Viper SmartStart, please visit  <a href=\"www.product-info.example/remote\">www.product-info.example/remote </a> .<BR><BR>";
	/** Fallback response on network error. */
	public static final String POST_INPUTSTREAM = "{\"Return\":{\"Type\":\"network.Error\",\"ResponseSummary\":{\"StatusCode\":51,\"ErrorMessage\":\"Network Error\"},\"Results\":{\"Device\":{\"Action\":\"\",\"RSSI\":\"\",\"Satellites\":\"\",\"Speed\":\"\",\"FastestSpeed\":\"\",\"Heading\":-1,\"TimeOfFix\":\"\",\"UpdateTime\":\"\",\"CommandSequenceNumber\":\"\",\"CustomData\":{\"App_Message\":\"\"}}}}}";
	/** Fallback response on network error. */
	public static final String GET_INPUTSTREAM_WITHCOOKIE = "{\"Return\":{\"Type\":\"network.Error\",\"ResponseSummary\":{\"StatusCode\":51,\"ErrorMessage\":\"Network Error\"},\"Results\":{\"Device\":{\"Action\":\"\",\"RSSI\":\"\",\"Satellites\":\"\",\"Speed\":\"\",\"FastestSpeed\":\"\",\"Heading\":-1,\"TimeOfFix\":\"\",\"UpdateTime\":\"\",\"CommandSequenceNumber\":\"\",\"CustomData\":{\"App_Message\":\"\"}}}}}";
	/** Fallback response on network error. */
	public static final String GET_INPUTSTREAM_WITHOUTCOOKIE = "{\"Return\":{\"Type\":\"network.Error\",\"ResponseSummary\":{\"StatusCode\":51,\"ErrorMessage\":\"Network Error\"},\"Results\":{\"Device\":{\"Action\":\"\",\"RSSI\":\"\",\"Satellites\":\"\",\"Speed\":\"\",\"FastestSpeed\":\"\",\"Heading\":-1,\"TimeOfFix\":\"\",\"UpdateTime\":\"\",\"CommandSequenceNumber\":\"\",\"CustomData\":{\"App_Message\":\"\"}}}}}";
	/** Fallback response on socket timeout. */
	public static final String SET_SCHEDULE = "{\"Status\":{\"Code\":51,\"Description\":\"SocketTimeout\"}}";
	/** Fallback response on socket timeout. */
	public static final String GET_DTCHISTORY = "{\"Status\":{\"Code\":51,\"Description\":\"SocketTimeout\"}}";
	/** Fallback response on socket timeout. */
	public static final String GET_CURRENT_DTCCODE = "{\"Code\":51,\"Description\":\"SocketTimeout\"}";
	/** Message types sent from the BluetoothService Handler. */
	public static final int MESSAGE_STATE_CHANGE = 1;
	/** Message types sent from the BluetoothService Handler. */
	public static final int MESSAGE_READ = 2;
	/** Message types sent from the BluetoothService Handler. */
	public static final int MESSAGE_WRITE = 3;
	/** Message types sent from the BluetoothService Handler. */
	public static final int MESSAGE_DEVICE_NAME = 4;
	/** Message types sent from the BluetoothService Handler. */
	public static final int MESSAGE_TOAST = 5;

}
