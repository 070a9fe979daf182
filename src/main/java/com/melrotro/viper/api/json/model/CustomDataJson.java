package com.melrotro.viper.api.json.model;

import com.melrotro.viper.interfaces.AppMessage;
import com.squareup.moshi.Json;

/**
 * Holds the raw App_Message string from the JSON.
 */
public class CustomDataJson {

    @Json(name = "App_Message")
    private String appMessage;

    /**
     * Instantiates a new Custom data json.
     */
    public CustomDataJson() {
    }

    /**
     * Instantiates a new Custom data json.
     *
     * @param appMessage the app message
     */
    public CustomDataJson(String appMessage) {
        this.appMessage = appMessage;
    }

    /**
     * Gets app message.
     *
     * @return the app message
     */
    public AppMessage getAppMessage() {
        // Decoding runs on every call, not once at deserialisation.
        return AppMessage.decode(appMessage);
    }

}
