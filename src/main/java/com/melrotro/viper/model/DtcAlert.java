/*
 * Mutable data holder for an alert, with public string fields and a list of codes.
 */
package com.melrotro.viper.model;

import java.util.ArrayList;

public class DtcAlert {
    public String id;
    public String asset_id;
    public String alert_time;
    public String dtc_count;
    public String update_time;
    public String status;
    public String type;
    /**
     * Starts empty rather than null.
     */
    public ArrayList<DtcCode> dtccodes = new ArrayList<DtcCode>();

    public DtcAlert(){
    }

}
