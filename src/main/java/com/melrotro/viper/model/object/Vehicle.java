/*
 * Holds one account vehicle as an ActiveAndroid row, extending DeviceInfo with vehicle details,
 * Bluetooth and auxiliary-output settings, the last command outcome and plan data. An instance is
 * either filled from a server JSON object or loaded from storage through the static lookups.
 * Predicates combine the stored flags, the config id sets and plan dates to decide which features
 * apply, such as plan purchase, smart schedule, smart park and extra commands. Setters only change
 * memory; of the methods here, only clearLastCommand calls save() itself, so callers must save
 * after other changes.
 */
package com.melrotro.viper.model.object;

import android.net.Uri;
import android.text.TextUtils;

import co.renrorio.directardware.status.ExtendedStatus;

import com.activeandroid.annotation.Column;
import com.activeandroid.query.Select;
import com.google.android.gms.maps.model.LatLng;
import com.melrotro.viper.manager.command.CommandOrigin;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.model.DeviceExternalType;
import com.melrotro.viper.model.PowerSportVehicleType;
import com.melrotro.viper.model.ViperConnectInstallType;
import com.melrotro.viper.model.store.UserStore;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.utils.Dates;

import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import org.json.JSONObject;

import rx.Observable;

import timber.log.Timber;

@SuppressWarnings({"unused", "WeakerAccess",
        "SameParameterValue",
        "deprecation",
        "EmptyMethod",
        "ConstantConditions",
        "PointlessBooleanExpression"})
public class Vehicle extends DeviceInfo {
    // Config ids whose vehicles count as power sport; isPowerSport tests membership, so a null
    // configId is never a member.
    private static final Set<String> POWER_SPORT_VEHICLE_CONFIG_ID = new HashSet<>();
    private static final Set<String> VIPER_CONNECT_VEHICLE_CONFIG_ID = new HashSet<>();

    static {
        // Add here a config Id if a new power sport asset is available
        POWER_SPORT_VEHICLE_CONFIG_ID.add("5152");
        POWER_SPORT_VEHICLE_CONFIG_ID.add("5155");
        POWER_SPORT_VEHICLE_CONFIG_ID.add("5156");

        // Config ids whose vehicles count as Viper Connect, tested by isViperConnect.
        VIPER_CONNECT_VEHICLE_CONFIG_ID.add("6005");
        VIPER_CONNECT_VEHICLE_CONFIG_ID.add("6006");
    }

    // The separator used when splitting plan names into a name part and a plan part.
    private static final String DASH_CHARACTER = "-";

    @Column(name = "Thumbnail")
    String thumbnail = "";

    // Kept as text and parsed back by getLastCommand, so a value that names no VehicleCommand
    // reads back as null.
    @Column(name = "LastCommand")
    String lastCommand = "";

    @Column(name = "LastCommandIsFromPolling")
    boolean lastCommandIsFromPolling = false;

    @Column(name = "LastCommandSuccess")
    boolean lastCommandSuccess = false;

    @Column(name = "LastCommandOrigin")
    CommandOrigin lastCommandOrigin;

    @Column(name = "LastCommandTime")
    long lastCommandTime;

    // A serialized ExtendedStatus, written and rebuilt through the typed accessors below.
    @Column(name = "LastCommandVehicleStatus")
    String lastCommandVehicleExtendedStatus;

    @Column(name = "LastGetStatusTimestamp")
    Date lastGetStatusTimestamp = null;

    @Column(name = "IsDs4Device")
    boolean isDs4Device = false;

    // Starts at -1 until a pairing key is assigned.
    @Column(name = "Ds4PairingKey")
    int ds4PairingKey = -1;

    @Column(name = "IsBluetoothEnabled") // TODO: rename for legacy bluetooth
    boolean isBluetoothEnabled = false;

    @Column(name = "AccountId")
    private String accountId = "";

    @Column(name = "Name")
    private String name = "";

    @Column(name = "Vin")
    private String vin = "";

    @Column(name = "Year")
    private String year = "";

    @Column(name = "Model")
    private String model = "";

    @Column(name = "Make")
    private String make = "";

    @Column(name = "IsParked")
    private boolean isParked = false;

    @Column(name = "ParkedTime")
    private Date parkedTime = null;

    @Column(name = "Aux1Enabled")
    private boolean aux1Enabled = false;

    @Column(name = "Aux1Name")
    private String aux1Name = "";

    @Column(name = "Aux2Enabled")
    private boolean aux2Enabled = false;

    @Column(name = "Aux2Name")
    private String aux2Name = "";

    @Column(name = "BluetoothAddress")
    private String bluetoothAddress = "";

    @Column(name = "BluetoothName")
    private String bluetoothName = "";

    @Column(name = "BluetoothVehicleOnly")
    private boolean bluetoothVehicleOnly = false;

    @Column(name = "BluetoothVehicleLinked")
    private boolean bluetoothVehicleLinked = false;

    @Column(name = "IsSleepModeSet")
    private boolean isSleepModeSet = false;

    @Column(name = "IsSmartLockSet")
    private boolean isSmartLockSet = false;

    @Column(name = "IsSmartKeySet")
    private boolean isSmartKeySet = false;

    @Column(name = "externalType")
    private String externalType = "";

    @Column(name = "Brand")
    private String brand = "";

    // Stored as the numeric id and converted to a PowerSportVehicleType by the getter, so a new
    // row starts as a car.
    @Column(name = "vehicleTypeId")
    private int vehicleTypeId = PowerSportVehicleType.CAR.getId();

    @Column(name = "isWaterModeEnabled")
    private boolean isWaterModeEnabled = false;

    @Column(name = "isNewInAccount")
    private boolean isNewInAccount = false;

    @Column(name = "ViperConnectInstallType") // nullable
    private ViperConnectInstallType viperConnectInstallType = null;
    @Column(name = "ViperConnectPairedTo") // nullable
    private String viperConnectPairedTo = null;

    // Has no @Column annotation, so ActiveAndroid does not persist it.
    private DeviceExternalType deviceExternalType;

    @Column(name = "NextPlan")
    private String nextPlan;
    @Column(name = "vehicleType")
    private String vehicleType;
    @Column(name = "ConfigId") private String configId;

    // Each optString call falls back to the field's current value, so missing JSON keys keep the
    // defaults from field initializers or DeviceInfo. Any exception is logged and swallowed,
    // leaving the fields parsed before the failure set and the rest at their defaults.
    public Vehicle(JSONObject jsonObject) {
        try {
            // The account id comes from the signed-in user, not from the JSON.
            setAccountId(UserStore.getInstance().getUserAccountId());
            assetId = jsonObject.optString("Id", assetId);
            deviceId = jsonObject.optString("DeviceId", deviceId);
            airId = jsonObject.optString("AirId", airId);
            setName(jsonObject.optString("Name", getName()));

            lastKnownLocation = jsonObject.optString("GeoPosition", lastKnownLocation);
            lastKnownAddress = jsonObject.optString("LastKnownAddress", lastKnownAddress);

            address = jsonObject.optString("Address", address);
            latitude = jsonObject.optString("Latitude", latitude);
            longitude = jsonObject.optString("Longitude", longitude);
            // The fix time is stamped with the parse time, whatever the JSON holds.
            timeOfFix = new Date();

            interfaceType = jsonObject.optString("InterfaceType", interfaceType);
            actionType = jsonObject.optString("ActionType", actionType);

            setVin(jsonObject.optString("Field1", getVin()));
            // Year falls back to empty text rather than the current value, and setYear then clears
            // any text containing "null".
            setYear(jsonObject.optString("Field4", ""));
            setMake(jsonObject.optString("Field5", getMake()));
            setModel(jsonObject.optString("Field6", getModel()));
            motorClubStatus = jsonObject.optString("Field8", motorClubStatus);
            configId = jsonObject.optString("configId", configId);
        } catch (Exception e) {
            Timber.e(e, "Error while parsing vehicle JSON.");
        }
    }

    // ActiveAndroid needs a no-argument constructor to build instances when it loads rows.
    @SuppressWarnings("RedundantNoArgConstructor")
    public Vehicle() {
        super();
    }

    // The stored vehicle with that device id, or null.
    public static Vehicle getVehicle(String deviceId) {
        return VehicleStore.getDeviceById(deviceId);
    }

    // The stored vehicle with that asset id; empty when there is none.
    public static Observable<Vehicle> getVehicleIfAvailableObservable(String assetId) {
        // The query runs only on subscription; executeSingle yields null when no row matches, and
        // the filter turns that into an empty stream instead of emitting null.
        return Observable.fromCallable(() -> new Select().from(Vehicle.class)
                .where("AssetId = ?", assetId)
                .<Vehicle>executeSingle())
                .filter(vehicle -> vehicle != null);
    }

    //region Info
    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        // For example "null" and "2018null" both become empty, while "2018" is kept as is.
        if (year == null || year.contains("null")) {
            this.year = "";
        } else {
            this.year = year;
        }
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    @Nullable
    public Uri getThumbnail() {
        // An empty thumbnail means no image; a parse failure is logged and also yields null.
        if (thumbnail.isEmpty()) {
            return null;
        }
        try {
            return Uri.parse(thumbnail);
        } catch (Exception e) {
            Timber.e(e, "Can't parse vehicle thumbnail.");
        }
        return null;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public boolean isParked() {
        return isParked;
    }

    public void setIsParked(boolean mIsParked) {
        isParked = mIsParked;
    }

    public Date getParkedTime() {
        return parkedTime;
    }

    public void setParkedTime(Date parkedTime) {
        this.parkedTime = parkedTime;
    }

    // Stamps the parked time with the current moment.
    public void setParkedTime() {
        setParkedTime(new Date());
    }

    public void clearParkedTime() {
        parkedTime = null;
    }

    public boolean isAux1Enabled() {
        return aux1Enabled;
    }

    public void setAux1Enabled(boolean aux1Enabled) {
        this.aux1Enabled = aux1Enabled;
    }

    public boolean isAux2Enabled() {
        return aux2Enabled;
    }

    public void setAux2Enabled(boolean aux2Enabled) {
        this.aux2Enabled = aux2Enabled;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    // True when either Bluetooth mode flag is set.
    public boolean isBluetoothCommunicationEnabled() {
        return isBluetoothVehicleOnly() || isBluetoothVehicleLinked();
    }

    public boolean isBluetoothVehicleOnly() {
        return bluetoothVehicleOnly;
    }

    public void setBluetoothVehicleOnly(boolean bluetoothVehicleOnly) {
        this.bluetoothVehicleOnly = bluetoothVehicleOnly;
    }

    public boolean isBluetoothVehicleLinked() {
        return bluetoothVehicleLinked;
    }

    public void setBluetoothVehicleLinked(boolean bluetoothVehicleLinked) {
        this.bluetoothVehicleLinked = bluetoothVehicleLinked;
    }

    public String getAux1Name() {
        return aux1Name;
    }

    public void setAux1Name(String aux1Name) {
        this.aux1Name = aux1Name;
    }

    public String getAux2Name() {
        return aux2Name;
    }

    public void setAux2Name(String aux2Name) {
        this.aux2Name = aux2Name;
    }

    public boolean isSleepModeSet() {
        return isSleepModeSet;
    }

    public void setIsSleepModeSet(boolean isSleepModeSet) {
        this.isSleepModeSet = isSleepModeSet;
    }

    public boolean isSmartLockSet() {
        return isSmartLockSet;
    }

    public void setIsSmartLockSet(boolean isSmartLockSet) {
        this.isSmartLockSet = isSmartLockSet;
    }

    public boolean isSmartKeySet() {
        return isSmartKeySet;
    }

    public void setIsSmartKeySet(boolean isSmartKeySet) {
        this.isSmartKeySet = isSmartKeySet;
    }

    // The stored name is upper-cased before lookup, so "start" resolves like "START"; null or
    // unknown names give null instead of throwing.
    public VehicleCommand getLastCommand() {
        if (lastCommand == null) {
            return null;
        }
        try {
            return VehicleCommand.valueOf(lastCommand.toUpperCase());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public void setLastCommand(String mLastCommand) {
        this.lastCommand = mLastCommand;
    }

    public boolean getLastCommandSuccess() {
        return lastCommandSuccess;
    }

    public void setLastCommandSuccess(boolean lastCommandSuccess) {
        this.lastCommandSuccess = lastCommandSuccess;
    }

    public CommandOrigin getLastCommandOrigin() {
        return lastCommandOrigin;
    }

    public void setLastCommandOrigin(CommandOrigin lastCommandOrigin) {
        this.lastCommandOrigin = lastCommandOrigin;
    }

    public long getLastCommandTime() {
        return lastCommandTime;
    }

    public void setLastCommandTime(long lastCommandTime) {
        this.lastCommandTime = lastCommandTime;
    }

    public boolean isLastCommandFromPolling() {
        return lastCommandIsFromPolling;
    }

    public ExtendedStatus getLastCommandVehicleExtendedStatus() {
        // Null stays null in both directions, so clearing the status stores a null column.
        return lastCommandVehicleExtendedStatus == null ? null : ExtendedStatus.from(lastCommandVehicleExtendedStatus);
    }

    public void setLastCommandVehicleExtendedStatus(ExtendedStatus extendedStatus) {
        lastCommandVehicleExtendedStatus = extendedStatus == null ? null : extendedStatus.serialize();
    }

    // Resets the outcome fields and persists at once; origin and time keep their old values.
    public void clearLastCommand() {
        setLastCommand(null);
        setLastCommandSuccess(false);
        setLastCommandIsFromPolling(false);
        setLastCommandVehicleExtendedStatus(null);
        save();
    }

    public void setLastCommandIsFromPolling(boolean fromPolling) {
        lastCommandIsFromPolling = fromPolling;
    }

    public Date getLastGetStatusTimestamp() {
        return lastGetStatusTimestamp;
    }

    public void setLastGetStatusTimestamp(Date lastGetStatusTimestamp) {
        this.lastGetStatusTimestamp = lastGetStatusTimestamp;
    }

    @Override
    public String toString() {
        return getName() + " [" + getDeviceId() + "]";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDs4Device(boolean ds4Device) {
        isDs4Device = ds4Device;
    }

    public boolean isBluetoothEnabled() {
        return isBluetoothEnabled;
    }

    public void setBluetoothEnabled(boolean bluetoothEnabled) {
        isBluetoothEnabled = bluetoothEnabled;
    }

    public String getImageFileName() {
        // Locale.US keeps the digits in plain ASCII; with asset "A1", account "7", device "D9" and
        // time t the result is "A1_vehicle_7_D9_t", so each call yields a new name as time moves
        // on.
        return String.format(Locale.US, "%s_vehicle_%s_%s_%d",
                getAssetId(),
                getAccountId(),
                getDeviceId(),
                Dates.getUtcTime());
    }

    @Nullable
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(@Nullable String accountId) {
        this.accountId = accountId;
    }

    @Nullable
    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    // Plan is active and has an expiration date that has not passed yet
    public boolean hasExpirationDate() {
        // Needs an active plan, an expiration value that is neither null nor "-", and a plan that
        // is not expired.
        return isPlanActive() && (getPlanExpirationDate() != null)
                && !"-".equals(getPlanExpirationDate()) && !isPlanExpired();
    }

    @Nullable
    public String getNextPlan() {
        return nextPlan;
    }

    public void setNextPlan(String nextPlan) {
        this.nextPlan = nextPlan;
    }

    // Looks only at the second dash-separated segment, case-insensitively: "Gold-Unlimited"
    // matches "unlimited", while "Unlimited" alone has one segment and gives false.
    private boolean isPlan(String type) {
        if (planName == null) {
            return false;
        }
        String[] parts = planName.split("-");
        if (parts.length <= 1) {
            return false;
        }
        return parts[1].toLowerCase().contains(type.toLowerCase());
    }

    public boolean isUnlimitedPlan() {
        return isPlan("unlimited");
    }

    @Nullable
    public String getFilteredPlanName() {
        return filtered(planName);
    }

    // Keeps the first segment and appends the second only when it mentions "year" or "unlimited".
    // "Gold-Unlimited" gives "Gold - Unlimited", "Gold-Monthly" gives "Gold", and "Gold" stays
    // "Gold". String.split drops trailing empty strings, so "Gold-" has one part and is returned
    // unchanged.
    @Nullable
    private String filtered(@Nullable String name) {
        if (name == null) {
            return null;
        }
        String[] parts = name.split(DASH_CHARACTER);
        if (parts.length <= 1) {
            return name;
        }
        String filteredName = parts[0];
        String plan = parts[1].toLowerCase();
        if (plan.contains("year".toLowerCase())) {
            filteredName += " - " + parts[1];
        } else if (plan.contains("unlimited".toLowerCase())) {
            filteredName += " - " + parts[1];
        }
        return filteredName;
    }

    @Nullable
    public String getFilteredNextPlanName() {
        return filtered(nextPlan);
    }

    public PowerSportVehicleType getVehicleTypeId() {
        return PowerSportVehicleType.fromId(vehicleTypeId);
    }

    public void setVehicleTypeId(PowerSportVehicleType powerSportVehicleType) {
        this.vehicleTypeId = powerSportVehicleType.getId();
    }

    public boolean isPowerSport() {
        return POWER_SPORT_VEHICLE_CONFIG_ID.contains(configId);
    }

    public boolean isViperConnect() {
        return VIPER_CONNECT_VEHICLE_CONFIG_ID.contains(configId);
    }


    public boolean isWaterModeEnabled() {
        return isWaterModeEnabled;
    }

    public void setWaterModeEnabled(boolean isWaterModeEnabled) {
        this.isWaterModeEnabled = isWaterModeEnabled;
    }

    // Legacy Bluetooth and DS4 devices are never inactive here; any other device is inactive once
    // its plan is expired.
    public boolean isInactive() {
        return !isLegacyBluetoothDevice() && !isNgmmDevice() && isPlanExpired();
    }

    // The two device kinds are exclusive: a DS4 device is never legacy, and a legacy device needs
    // a Bluetooth address.
    public boolean isLegacyBluetoothDevice() {
        return !isDs4Device && !TextUtils.isEmpty(bluetoothAddress);
    }

    public boolean isNgmmDevice() {
        return isDs4Device;
    }

    // Bluetooth-only and power-sport vehicles get no smart schedule.
    public boolean hasSmartSchedule() {
        return !isBluetoothVehicleOnly() && !isPowerSport();
    }

    public boolean isNewInAccount() {
        return isNewInAccount;
    }

    public void setIsNewInAccount(boolean isNewInAccount) {
        this.isNewInAccount = isNewInAccount;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getExternalType() {
        return externalType;
    }

    public void setExternalType(String externalType) {
        this.externalType = externalType;
    }

    // Only standalone Viper Connect installs lose their aux outputs; nothing is saved here, so the
    // caller must persist the change.
    public void updateAuxButtonsEnabledState() {
        if (isViperConnectStandAlone()) {
            this.aux1Enabled = false;
            this.aux1Name = "";
            this.aux2Enabled = false;
            this.aux2Name = "";
        }
    }

    public boolean isViperConnectStandAlone() {
        return ViperConnectInstallType.STANDALONE == viperConnectInstallType;
    }

    @Nullable
    public ViperConnectInstallType getViperConnectInstallType() {
        return viperConnectInstallType;
    }

    @Nullable
    public String getViperConnectInstallTypeAsString() {
        return viperConnectInstallType != null ? viperConnectInstallType.name() : null;
    }

    public void setViperConnectInstallType(@Nullable ViperConnectInstallType viperConnectInstallType) {
        this.viperConnectInstallType = viperConnectInstallType;
    }

    public @Nullable String getViperConnectPairedTo() {
        return viperConnectPairedTo;
    }

    public void setViperConnectPairedTo(@Nullable String viperConnectPairedTo) {
        this.viperConnectPairedTo = viperConnectPairedTo;
    }

    @Nullable
    public LatLng getLatLng() {
        // Prefers the Latitude/Longitude values and falls back to the last known location; a
        // coordinate of exactly 0.0 counts as missing. For example latitude 45.5 with longitude
        // 0.0 skips the first pair, and null is returned if the fallback is also unusable.
        Double latitude = getLatitudeValue();
        Double longitude = getLongitudeValue();

        if(isCoordinateValid(latitude) && isCoordinateValid(longitude)) return new LatLng(latitude, longitude);

        if(isLastKnownLocationExisting()) {
            Double lastLatitude = getLastKnownLocationLatitude();
            Double lastLongitude = getLastKnownLocationLongitude();
            if(isCoordinateValid(lastLatitude) && isCoordinateValid(lastLongitude)) {
                return new LatLng(lastLatitude, lastLongitude);
            }
        }
        return null;
    }

    private boolean isCoordinateValid(@Nullable Double coordinate) {
        return coordinate != null && coordinate != 0.0;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public boolean isDeviceActive() {
        // A missing device status falls back to plan activity; otherwise the status must equal
        // "Active", "ActiveWithAsset" or "ActiveNoAsset", ignoring case.
        return deviceStatus == null
                ? isPlanActive()
                : deviceStatus.toLowerCase().equals("Active".toLowerCase())
                    || deviceStatus.toLowerCase().equals("ActiveWithAsset".toLowerCase())
                    || deviceStatus.toLowerCase().equals("ActiveNoAsset".toLowerCase());

    }

    public boolean hasNextPlan() {
        return !TextUtils.isEmpty(nextPlan);
    }

    public boolean canPurchaseNewPlan() {
        // Bluetooth-only vehicles and unlimited plans can never buy a plan. Otherwise buying is
        // allowed when the plan is inactive, non-activated, expired, or within 60 days of expiry
        // with no next plan queued. For example, an active plan 30 days from expiry allows a
        // purchase only when nextPlan is empty.
        return !isBluetoothVehicleOnly() && !isUnlimitedPlan()
                && (!isPlanActive() || isMonthlyNonActivated() || isPlanExpired()
                || (isWithin60DaysToExpire() && !hasNextPlan()));
    }

    public boolean isMonthlyNonActivated() {
        //noinspection RegExpRedundantEscape
        return (planName != null) && Pattern.compile(".*?(?:\\bnon\\b).*?(?:\\bactive\\b|\\bactivated\\b).*", Pattern.CASE_INSENSITIVE).matcher(planName).matches();
    }

    public boolean isWithin60DaysToExpire() {
        int days = getDaysUntilExpirationDate();
        // The -1 sentinel falls outside the 0 to 60 range, so a plan that is expired or has no
        // date never counts.
        return days >= 0 && days <= 60;
    }

    private int getDaysUntilExpirationDate() {
        if (!isPlanExpired() && planExpirationDate != null) {
            long millis = planExpirationDate.getTime() - Dates.getUtcTime();
            // The conversion truncates, so 36 hours remaining gives 1 day, and an overflow
            // saturates to Long.MIN_VALUE or Long.MAX_VALUE, which the next line rejects.
            long days = TimeUnit.DAYS.convert(millis, TimeUnit.MILLISECONDS);
            if (days != Long.MIN_VALUE && days != Long.MAX_VALUE) {
                return (int) days;
            }
        }
        // Returned for an expired plan, a missing expiration date or a saturated conversion.
        return -1;
    }

    public boolean isGracePeriod() {
        // A grace period is a non-activated plan that has no expiration date yet.
        return isMonthlyNonActivated() && planExpirationDate == null;
    }

    public boolean isActiveGracePeriod() {
        return isGracePeriod() && isDeviceActive();
    }

    public boolean isExpiredGracePeriod() {
        // This is a plain negation, so it is also true for vehicles that are in no grace period at
        // all.
        return !isActiveGracePeriod();
    }

    public boolean isPlanActive() {
        // Activation must be strictly before now, and expiration must be missing or strictly after
        // now; a missing activation date makes the plan inactive.
        return (planActivationDate != null)
                && (planActivationDate.getTime() < Dates.getUtcTime())
                && (
                (planExpirationDate == null)
                        || (planExpirationDate.getTime() > Dates.getUtcTime())
        );
    }

    public boolean supportsD2DExtraCommands() {
        // Each condition must hold: two-way plan, not standalone Viper Connect, not power sport,
        // DMP external type, not Bluetooth-only, and a D2D interface.
        return !isOneWayPlan
                && !isViperConnectStandAlone()
                && !isPowerSport()
                && isExternalType(DeviceExternalType.DMP)
                && !isBluetoothVehicleOnly()
                && getInterfaceType2() == InterfaceType.D2D;
    }

    public boolean isExternalType(DeviceExternalType expectedExternalType) {
        // An empty external type never matches, so the comparison is left to DeviceExternalType
        // only when there is a value.
        return !TextUtils.isEmpty(externalType)
                && expectedExternalType.equalsDeviceType(externalType);
    }

    public boolean isSmartParkAvailable() {
        // Offered when the vehicle is Bluetooth-only or has no GPS, and never for power sport.
        return (isBluetoothVehicleOnly() || !hasGPS()) && !isPowerSport();
    }
}
