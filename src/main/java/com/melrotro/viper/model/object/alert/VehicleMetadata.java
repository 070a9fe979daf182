/*
 * Stores, for each account and vehicle asset, the time of the last update as an ActiveAndroid row;
 * the static helpers find or remove it by that account-asset pair.
 */
package com.melrotro.viper.model.object.alert;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.Date;

public class VehicleMetadata extends Model {
  @Column(name = "AccountId")
  private String accountId = "";

  @Column(name = "AssetId")
  private String assetId = "";

  @Column(name = "DateLastUpdated")
  private Date dateLastUpdated;

  public VehicleMetadata() {
  }

  public String getAccountId() {
    return accountId;
  }

  public void setAccountId(String accountId) {
    this.accountId = accountId;
  }

  public String getAssetId() {
    return assetId;
  }

  public void setAssetId(String assetId) {
    this.assetId = assetId;
  }

  public Date getDateLastUpdated() {
    return dateLastUpdated;
  }

  public void setDateLastUpdated(Date dateLastUpdated) {
    this.dateLastUpdated = dateLastUpdated;
  }

  /**
   * No ordering is applied and only one row is returned, so if duplicates were saved for a pair,
   * which one comes back is not defined here.
   */
  public static VehicleMetadata getLastUpdateForVehicle(String accountId, String assetId) {
    return new Select().from(VehicleMetadata.class)
        .where("AccountId = ? AND AssetId = ?", accountId, assetId)
        .executeSingle();
  }

  /**
   * Removes every row for the pair, duplicates included.
   */
  public static void deleteLastUpdateForVehicle(String accountId, String assetId) {
    new Delete().from(VehicleMetadata.class)
        .where("AccountId = ? AND AssetId = ?", accountId, assetId)
        .execute();
  }

}
