/*
 * Mutable data holder for one code with its receive time and uri.
 */
package com.melrotro.viper.model;

public class DtcCode {
    public String code;
    public String receive_time;
    public String uri;

    public DtcCode(){
    }

}
