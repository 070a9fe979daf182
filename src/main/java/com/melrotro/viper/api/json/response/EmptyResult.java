package com.melrotro.viper.api.json.response;

/**
 * An older API answer that carries no data.
 */
public class EmptyResult extends ApiResponse<Void> {
}
