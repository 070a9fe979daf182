// Stand-in for Urban Airship's AirshipConfigOptions (not served): the app key, secret, sender and log level for
// development and production, of which inProduction picks one set.
package com.urbanairship;

import android.util.Log;

/**
 * Carries only keys, secrets, GCM sender, production flag and log levels; the SDK's class has many
 * further options.
 */
public class AirshipConfigOptions {
    public final String developmentAppKey;
    public final String developmentAppSecret;
    public final String productionAppKey;
    public final String productionAppSecret;
    public final String gcmSender;
    public final boolean inProduction;
    public final int developmentLogLevel;
    public final int productionLogLevel;

    private AirshipConfigOptions(Builder b) {
        developmentAppKey = b.developmentAppKey;
        developmentAppSecret = b.developmentAppSecret;
        productionAppKey = b.productionAppKey;
        productionAppSecret = b.productionAppSecret;
        gcmSender = b.gcmSender;
        inProduction = b.inProduction;
        developmentLogLevel = b.developmentLogLevel;
        productionLogLevel = b.productionLogLevel;
    }

    public String getAppKey() {
        return inProduction ? productionAppKey : developmentAppKey;
    }

    public String getAppSecret() {
        return inProduction ? productionAppSecret : developmentAppSecret;
    }

    public int getLoggerLevel() {
        return inProduction ? productionLogLevel : developmentLogLevel;
    }

    public static class Builder {
        private String developmentAppKey;
        private String developmentAppSecret;
        private String productionAppKey;
        private String productionAppSecret;
        private String gcmSender;
        private boolean inProduction;
        private int developmentLogLevel = Log.DEBUG;
        private int productionLogLevel = Log.ERROR;

        public Builder setDevelopmentAppKey(String key) { developmentAppKey = key; return this; }
        public Builder setDevelopmentAppSecret(String secret) { developmentAppSecret = secret; return this; }
        public Builder setProductionAppKey(String key) { productionAppKey = key; return this; }
        public Builder setProductionAppSecret(String secret) { productionAppSecret = secret; return this; }
        public Builder setGcmSender(String sender) { gcmSender = sender; return this; }
        public Builder setInProduction(boolean inProduction) { this.inProduction = inProduction; return this; }
        public Builder setDevelopmentLogLevel(int level) { developmentLogLevel = level; return this; }
        public Builder setProductionLogLevel(int level) { productionLogLevel = level; return this; }

        /**
         * Builds from the setter values alone; the SDK's builder can also fill them from an
         * airshipconfig.properties file.
         */
        public AirshipConfigOptions build() {
            return new AirshipConfigOptions(this);
        }
    }
}
