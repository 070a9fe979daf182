/*
 * Wraps one DtcItem as a diagnostics list entry and returns the item's code and URI unchanged on
 * each call.
 */
package com.melrotro.viper.model;

import com.melrotro.viper.api.json.response.dccs.item.DtcItem;

public class DiagnosticItemContent implements DiagnosticsItem {

    private final DtcItem item;

    public DiagnosticItemContent(DtcItem item) {
        this.item = item;
    }

    public String getCode() {
        return item.getCode();
    }

    public String getUri() {
        return item.getUri();
    }
}
