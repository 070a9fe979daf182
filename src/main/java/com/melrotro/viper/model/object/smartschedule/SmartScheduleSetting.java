/*
 * Persists one smart schedule per device and schedule id as an ActiveAndroid row, holding its
 * enabled flags, start time, temperature condition and active days.
 * getSmartScheduleSettingByDeviceId acts as get-or-create, so callers get a row rather than null.
 * The active days are kept twice: as display text in Days and as comma-separated numbers in
 * DayNumbers, with Sunday as 0. Each of the two setters rewrites the other field, so the pair
 * stays in step only when changed through setDayNumbers or setDays.
 */
package com.melrotro.viper.model.object.smartschedule;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.Date;
import java.util.List;

@Table(name = "SmartScheduleSetting")
public class SmartScheduleSetting extends Model {

  /**
   * All seven day numbers in the exact order that both setters treat as the "Everyday" case; any
   * other order or spacing is converted day by day.
   */
  private static final String EVERYDAY = "0,1,2,3,4,5,6";

  /**
   * ActiveAndroid joins the second where to the first with AND, so both ids must match. When
   * nothing matches, a new row with default values and these two ids is saved and then returned,
   * so the first lookup also creates the row.
   */
  public static SmartScheduleSetting getSmartScheduleSettingByDeviceId(String deviceId, String smartScheduleId) {
    List<SmartScheduleSetting> smartSchedules = new Select().from(SmartScheduleSetting.class)
            .where("DeviceId = ?", deviceId)
            .where("SmartScheduleId = ?", smartScheduleId)
            .execute();

    if (smartSchedules != null && smartSchedules.size() > 0) {
      return smartSchedules.get(0);
    }
    SmartScheduleSetting newSmartSchedule = new SmartScheduleSetting();
    newSmartSchedule.setDeviceId(deviceId);
    newSmartSchedule.setSmartScheduleId(smartScheduleId);
    newSmartSchedule.save();
    return newSmartSchedule;
  }

  @Column(name = "SmartScheduleId")
  private String smartScheduleId = "";

  @Column(name = "DeviceId")
  private String deviceId = "";

  @Column(name = "Enabled")
  private boolean enabled = false;

  @Column(name = "Repeating")
  private boolean repeating = false;

  @Column(name = "Time")
  private Date time = null;

  @Column(name = "TempEnabled")
  private boolean tempEnabled = false;

  @Column(name = "TempOver")
  private boolean tempOver = false;

  @Column(name = "Temperature")
  private String temperature = "";

  @Column(name = "Days")
  private String days = "";

  @Column(name = "DayNumbers")
  private String dayNumbers = "";

  public SmartScheduleSetting() {
  }

  public String getSmartScheduleId() {
    return smartScheduleId;
  }

  public void setSmartScheduleId(String smartScheduleId) {
    this.smartScheduleId = smartScheduleId;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isRepeating() {
    return repeating;
  }

  public void setRepeating(boolean repeating) {
    this.repeating = repeating;
  }

  public Date getTime() {
    return time;
  }

  public void setTime(Date time) {
    this.time = time;
  }

  public boolean isTempEnabled() {
    return tempEnabled;
  }

  public void setTempEnabled(boolean tempEnabled) {
    this.tempEnabled = tempEnabled;
  }

  public boolean isTempOver() {
    return tempOver;
  }

  public void setTempOver(boolean tempOver) {
    this.tempOver = tempOver;
  }

  public String getTemperature() {
    return temperature;
  }

  public void setTemperature(String temperature) {
    this.temperature = temperature;
  }

  public String getDays() {
    return days;
  }

  public String getDayNumbers() {
    return dayNumbers;
  }

  /**
   * Maps each number to its day name and appends it with a trailing ", ". Sunday has no branch in
   * the loop; it is added last if the whole string contains 0 or 7, so "0,2" becomes "Tue, Sun, ".
   */
  public void setDayNumbers(String dayNumbers) {
    this.dayNumbers = dayNumbers;
    if (dayNumbers.isEmpty()) {
      days = "";
    } else if (EVERYDAY.equals(dayNumbers)) {
      days = "Everyday";
    } else {
      String[] dayNumberArray = dayNumbers.split(",");
      StringBuilder daysBuilder = new StringBuilder();

      for (String dayNumber : dayNumberArray) {
        // Tokens are matched with contains, so each token takes the name of the first digit in
        // this order that it holds.
        if (dayNumber.contains("1")) {
          daysBuilder.append("Mon, ");
        } else if (dayNumber.contains("2")) {
          daysBuilder.append("Tue, ");
        } else if (dayNumber.contains("3")) {
          daysBuilder.append("Wed, ");
        } else if (dayNumber.contains("4")) {
          daysBuilder.append("Thu, ");
        } else if (dayNumber.contains("5")) {
          daysBuilder.append("Fri, ");
        } else if (dayNumber.contains("6")) {
          daysBuilder.append("Sat, ");
        }
      }

      if (dayNumbers.contains("0") || dayNumbers.contains("7")) {
        daysBuilder.append("Sun, ");
      }

      days = daysBuilder.toString();

    }

  }

  /**
   * @return comma separated list of day numbers
   */
  public String setDays(String days) {
    // Splits on ", " and maps each name to its number, with Sunday as 0. Java's split drops
    // trailing empty strings, so the "Tue, Sun, " produced by setDayNumbers yields "2,0".
    // "Everyday" maps back to EVERYDAY.
    this.days = days;
    if (days.isEmpty()) {
      dayNumbers = "";
    } else if ("Everyday".equals(days)) {
      dayNumbers = EVERYDAY;
    } else {
      String[] daysArray = days.split(", ");
      StringBuilder dayNumbersBuilder = new StringBuilder();

      for (int i = 0; i < daysArray.length; i++) {
        String day = daysArray[i];

        if (day.contains("Sun")) {
          dayNumbersBuilder.append("0");
        } else if (day.contains("Mon")) {
          dayNumbersBuilder.append("1");
        } else if (day.contains("Tue")) {
          dayNumbersBuilder.append("2");
        } else if (day.contains("Wed")) {
          dayNumbersBuilder.append("3");
        } else if (day.contains("Thu")) {
          dayNumbersBuilder.append("4");
        } else if (day.contains("Fri")) {
          dayNumbersBuilder.append("5");
        } else if (day.contains("Sat")) {
          dayNumbersBuilder.append("6");
        }
        // A comma follows every entry except the last, even an entry that matched no day name.
        if (i != daysArray.length - 1) {
          dayNumbersBuilder.append(",");
        }
      }
      dayNumbers = dayNumbersBuilder.toString();
    }

    return dayNumbers;
  }

}
