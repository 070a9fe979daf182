/*
 * Holds one airtime record decoded by Moshi, with each field bound to its JSON key through @Json.
 * All values, including dates and counts, stay as raw strings. Its natural ordering is by
 * activation date, so sorting a list of these puts them in activation order.
 */
package com.melrotro.viper.api.json.response;

import com.melrotro.viper.utils.Dates;
import com.squareup.moshi.Json;

public class AirtimeResponse implements Comparable<AirtimeResponse> {

    @Json(name = "Id")
    private String id;
    @Json(name = "DeviceId")
    private String deviceId;
    @Json(name = "ActivationDate")
    private String activationDate;
    /**
     * This field carries the JSON key TerminationDate and is exposed as the expiration date.
     */
    @Json(name = "TerminationDate")
    private String expirationDate;
    @Json(name = "PurchaseDate")
    private String purchaseDate;
    @Json(name = "RemainingActions")
    private String remainingActions;
    @Json(name = "AcceptedAirtimeTsCsUser")
    private String acceptedAirtimeTsCsUser;
    @Json(name = "ActionsAddedTo")
    private String actionsAddedTo;
    @Json(name = "TotalActions")
    private String totalActions;
    @Json(name = "PlanType")
    private String planType;
    @Json(name = "PlanName")
    private String planName;
    @Json(name = "Description")
    private String description;
    @Json(name = "Sku")
    private String sku;
    @Json(name = "AirtimePlanId")
    private String airtimePlanId;
    @Json(name = "PlanTerm")
    private String planTerm;

    public String getId() {
        return id;
    }

    public String getAirtimePlanId() {
        return airtimePlanId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getActivationDate() {
        return activationDate;
    }

    /**
     * Changing the activation date changes how this record sorts, so any ordered collection that
     * holds it must be re-sorted.
     */
    public void setActivationDate(String activationDate) {
        this.activationDate = activationDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getRemainingActions() {
        return remainingActions;
    }

    public String getAcceptedAirtimeTsCsUser() {
        return acceptedAirtimeTsCsUser;
    }

    public String getActionsAddedTo() {
        return actionsAddedTo;
    }

    public String getTotalActions() {
        return totalActions;
    }

    public String getPlanType() {
        return planType;
    }

    public String getPlanName() {
        return planName;
    }

    public String getDescription() {
        return description;
    }

    public String getSku() {
        return sku;
    }
    public String getPlanTerm() {
        return planTerm;
    }

    /**
     * Delegates to Dates.compareStringDates with the pattern yyyy-MM-dd'T'HH:mm:ss.SSS'Z'. When
     * that call yields null, the two records count as equal, so a stable sort such as
     * Collections.sort keeps them in their existing relative order.
     */
    @Override
    public int compareTo(AirtimeResponse airtimeResponse) {
        Integer i = Dates.compareStringDates(activationDate, airtimeResponse.getActivationDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        return i != null ? i : 0;
    }
}
