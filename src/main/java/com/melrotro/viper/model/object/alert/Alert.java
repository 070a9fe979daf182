/*
 * Persists vehicle alerts and events as ActiveAndroid rows in the Alerts table, with static
 * queries that scope reads by account and asset, newest first. Removal happens in two stages. The
 * delete methods first set the Deleted flag, which the list queries filter out, and then purge
 * flagged rows dated before a cutoff taken from Dates with a six-month offset. Incoming batches go
 * through saveAlerts, which drops alerts with the skipped event code or an AlertId already stored
 * and writes the rest in one transaction. The text EventCode is parsed on demand to map each row
 * to an AlertType.
 */
package com.melrotro.viper.model.object.alert;

import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.melrotro.viper.notification.model.AlertType;
import com.melrotro.viper.utils.Dates;

import java.util.Date;
import java.util.List;

import rx.Observable;

import timber.log.Timber;

@Table(name = "Alerts")
public class Alert extends Model implements Comparable<Alert> {

  /**
   * EventCode is stored as text, so the power event backend codes are turned into strings once,
   * for use as query arguments in getLastPowerAction.
   */
  private static final String POWER_EVENT_AWAKE = String.valueOf(AlertType.POWER_SPORT_IS_AWAKE.getBackendCode());
  private static final String POWER_EVENT_ASLEEP = String.valueOf(AlertType.POWER_SPORT_IS_ASLEEP.getBackendCode());
  public static final String EVENT_CODE_TO_SKIP = "210";
  public static final int INVALID_IMG_RES = -1;
  public static final int UNKNONW_BACKEND_CODE = -1;
  public static final String DESCRIPTION_ENABLE_STARTER = "Enable starter";
  public static final String DESCRIPTION_DISABLE_STARTER = "Disable starter";
  public static final String TYPE_ALERT = "Alert";
  private static final int DELETION_MONTHS_OFFSET = -6;


  @Column(name = "AccountId")
  private String accountId = "";

  @Column(name = "AlertId")
  private String alertId = "";

  @Column(name = "ShortName")
  private String shortName = "";

  @Column(name = "AssetId")
  private String assetId = "";

  @Column(name = "Latitude")
  private String latitude = "";

  @Column(name = "Longitude")
  private String longitude = "";

  @Column(name = "Speed")
  private String speed = "";

  @Column(name = "Heading")
  private String heading = "";

  @Column(name = "EventCode")
  private String eventCode = "";

  @Column(name = "Date")
  private Date date = null;

  @Column(name = "Type")
  private String type = "";

  @Column(name = "Description")
  private String description = "";

  @Column(name = "Address")
  private String address = "";

  @Column(name = "Deleted")
  private boolean deleted = false;

  @Column(name = "Viewed")
  private boolean viewed = false;

  public Alert() {
  }

  public String getAccountId() {
    return accountId;
  }

  public void setAccountId(String accountId) {
    this.accountId = accountId;
  }

  public String getAlertId() {
    return alertId;
  }

  public void setAlertId(String alertId) {
    this.alertId = alertId;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public String getShortName() {
    return shortName;
  }

  public void setShortName(String shortName) {
    this.shortName = shortName;
  }

  public String getAssetId() {
    return assetId;
  }

  public void setAssetId(String assetId) {
    this.assetId = assetId;
  }

  public String getLatitude() {
    return latitude;
  }

  public void setLatitude(String latitude) {
    this.latitude = latitude;
  }

  public String getLongitude() {
    return longitude;
  }

  public void setLongitude(String longitude) {
    this.longitude = longitude;
  }

  /**
   * Returns false only when both coordinate strings are exactly "0".
   */
  public boolean hasGpsCoords() {
    return !latitude.equals("0") || !longitude.equals("0");
  }

  public String getSpeed() {
    return speed;
  }

  public void setSpeed(String speed) {
    this.speed = speed;
  }

  public String getHeading() {
    return heading;
  }

  public void setHeading(String heading) {
    this.heading = heading;
  }

  public String getEventCode() {
    return eventCode;
  }

  /**
   * Empty or null codes, and text that does not parse as an int such as "abc", all yield
   * UNKNONW_BACKEND_CODE (-1); parse failures are also logged. For example, "12" returns 12.
   */
  public int getEventCodeAsInteger() {
    if (TextUtils.isEmpty(eventCode)) return UNKNONW_BACKEND_CODE;
    try {
      return Integer.parseInt(eventCode);
    } catch (NumberFormatException e) {
      Timber.e(e, "Error while parsing alert event code [%s].", eventCode);
    }
    return UNKNONW_BACKEND_CODE;
  }

  public void setEventCode(String eventCode) {
    this.eventCode = eventCode;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public Date getDate() {
    return date;
  }

  public void setDate(Date date) {
    this.date = date;
  }

  /**
   * Rejects only alerts whose event code is "210", the same value as EVENT_CODE_TO_SKIP;
   * saveAlerts applies this as its first filter.
   */
  public boolean isSavable() {
    return !"210".equals(getEventCode());
  }

  /**
   * Orders by date ascending; both alerts must have a non-null date, or the call throws.
   */
  @Override
  public int compareTo(Alert another) {
    return date.compareTo(another.date);
  }

  /**
   * Identity is whatever the Model base class defines; these overrides only delegate.
   */
  @Override
  public boolean equals(final Object obj) {
    return super.equals(obj);
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }

  /**
   * Excludes soft-deleted rows but keeps every type, so actions are listed alongside alerts.
   */
  public static List<Alert> getAlertsAll(String accountId) {
    return new Select().from(Alert.class)
        .where("AccountId = ? AND Deleted = 0", accountId)
        .orderBy("Date DESC")
        .execute();
  }

  public static List<Alert> getAlertsAndEventsForDevice(String accountId, String assetId) {
    return new Select().from(Alert.class)
        .where("AccountId = ? AND AssetId = ? AND Deleted = 0", accountId, assetId)
        .orderBy("Date DESC")
        .execute();
  }

  /**
   * Returns at most the ten newest 'Action' rows whose description is one of the two starter
   * descriptions; the Deleted flag is not part of this filter.
   */
  public static List<Alert> getStarterAlerts(String accountId, String assetId) {
    return new Select().from(Alert.class)
        .where("AccountId = ? AND AssetId = ? AND Type = 'Action' AND Description IN (?,?)", accountId, assetId,
            DESCRIPTION_ENABLE_STARTER, DESCRIPTION_DISABLE_STARTER)
        .orderBy("Date DESC")
        .limit(10)
        .execute();
  }

  /**
   * Newest row for the asset whose event code is either power code, whichever of asleep or awake
   * came last.
   */
  public static Alert getLastPowerAction(String accountId, String assetId) {
    return new Select().from(Alert.class)
        .where("AccountId = ? AND AssetId = ? AND EventCode IN (?,?)", accountId, assetId, POWER_EVENT_ASLEEP, POWER_EVENT_AWAKE)
        .orderBy("Date DESC")
        .limit(1)
        .executeSingle();
  }

  /**
   * Counts only rows of type 'Alert' that are neither soft-deleted nor viewed; markAlertsAsViewed
   * zeroes this count because it sets Viewed on the same type of row.
   */
  public static long getAlertsNotViewedCount(String accountId) {
    return new Select().from(Alert.class)
        .where("AccountId = ? AND Type = 'Alert' AND Deleted = 0 AND Viewed = 0", accountId)
        .count();
  }

  public static void markAlertsAsViewed(String accountId) {
    new Update(Alert.class)
        .set("Viewed = 1")
        .where("AccountId = ? AND Type = 'Alert' AND Viewed = 0", accountId)
        .execute();
  }

  /**
   * Soft-deletes only rows of type 'Alert', so other types stay visible, then purges old flagged
   * rows.
   */
  public static void deleteAlertsAll(String accountId) {
    new Update(Alert.class)
        .set("Deleted = 1")
        .where("AccountId = ? AND Type = 'Alert' AND Deleted = 0", accountId)
        .execute();

    deleteOldDeletedAlerts();
  }

  /**
   * Unlike deleteAlertsAll, this flags every row of the asset, whatever its type or current
   * Deleted value.
   */
  public static void deleteAlertsForVehicle(String accountId, String assetId) {
    new Update(Alert.class)
        .set("Deleted = 1")
        .where("AccountId = ? AND AssetId = ?", accountId, assetId)
        .execute();

    deleteOldDeletedAlerts();
  }

  /**
   * Hard-deletes only rows that are already flagged and dated before the cutoff Dates returns for
   * DELETION_MONTHS_OFFSET. ActiveAndroid stores Date columns as epoch milliseconds, so the
   * timestamp compares directly. Flagged rows newer than the cutoff stay in the table.
   */
  private static void deleteOldDeletedAlerts() {
    long thresholdDateInMillis = Dates.getMonthsFromNowTimestamp(DELETION_MONTHS_OFFSET);
    new Delete()
        .from(Alert.class)
        .where("Deleted = 1 AND Date < ?", thresholdDateInMillis)
        .execute();
  }

  /**
   * Loads the numToDelete oldest rows of the account, flagged or not, and removes them one by one.
   */
  public static void deleteOldAlerts(String accountId, int numToDelete) {
    List<Alert> alerts = new Select().from(Alert.class)
        .where("AccountId = ?", accountId)
        .orderBy("Date ASC")
        .limit(numToDelete)
        .execute();

    // One transaction makes the deletions commit together; if any delete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls them all back.
    ActiveAndroid.beginTransaction();
    try {
      for (Alert alert : alerts) {
        alert.delete();
      }
      ActiveAndroid.setTransactionSuccessful();
    } finally {
      ActiveAndroid.endTransaction();
    }
  }

  public static void saveAlerts(List<Alert> alerts) {
    ActiveAndroid.beginTransaction();
    try {
      // Observable.from emits synchronously on this thread, so every save runs inside the open
      // transaction, and each alert is saved before the next one is filtered. In a batch with two
      // alerts sharing AlertId "A", the first is saved and the existence check then rejects the
      // second.
      Observable.from(alerts)
          .filter(alert -> alert.isSavable() && !isAlertExisting(alert.getAlertId()))
          .subscribe(Model::save);
      ActiveAndroid.setTransactionSuccessful();
    } finally {
      ActiveAndroid.endTransaction();
    }
  }

  /**
   * Checks across all accounts and includes flagged rows, so a soft-deleted alert with the same
   * AlertId still blocks it from being saved again.
   */
  public static boolean isAlertExisting(String alertId) {
    return new Select().from(Alert.class)
        .where("AlertId = ?", alertId)
        .exists();
  }

  /**
   * An empty or unparsable event code reaches the lookup as -1.
   */
  public AlertType getAlertType() {
    return AlertType.Companion.fromBackendCode(getEventCodeAsInteger());
  }

}
