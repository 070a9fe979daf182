// Stand-in for Urban Airship's PushMessage (not served): a received Airship push, kept as the bundle of its payload.
package com.urbanairship.push;

import android.os.Bundle;

import java.util.Map;

/**
 * Reads only the alert, title and send id from the bundle; Airship's class has many more getters,
 * such as those for actions.
 */
public class PushMessage {
    public static final String EXTRA_SEND_ID = "com.urbanairship.push.PUSH_ID";
    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    public static final String EXTRA_TITLE = "com.urbanairship.title";

    private final Bundle pushBundle;

    public PushMessage(Bundle pushBundle) {
        this.pushBundle = pushBundle;
    }

    public PushMessage(Map<String, String> data) {
        this.pushBundle = new Bundle();
        for (Map.Entry<String, String> e : data.entrySet()) {
            pushBundle.putString(e.getKey(), e.getValue());
        }
    }

    public Bundle getPushBundle() {
        return pushBundle;
    }

    public String getAlert() {
        return pushBundle.getString(EXTRA_ALERT);
    }

    public String getTitle() {
        return pushBundle.getString(EXTRA_TITLE);
    }

    public String getSendId() {
        return pushBundle.getString(EXTRA_SEND_ID);
    }

    @Override
    public String toString() {
        return "PushMessage" + pushBundle;
    }
}
