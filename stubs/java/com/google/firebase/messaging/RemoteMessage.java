// Stand-in for Firebase Cloud Messaging's RemoteMessage (the served 20.x is built on AndroidX): a received push with
// its data payload (string keys and values).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps only sender, message id and data; the SDK's class also gives notification, sent time and
 * TTL.
 */
public final class RemoteMessage {
    private final String from;
    private final String messageId;
    private final Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        Map<String, String> map = new HashMap<>();
        String sender = null;
        String id = null;
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if ("from".equals(key)) {
                sender = value != null ? value.toString() : null;
            } else if ("google.message_id".equals(key) || "message_id".equals(key)) {
                id = value != null ? value.toString() : null;
            } else if (value instanceof String && !key.startsWith("google.") && !"collapse_key".equals(key)
                    && !"message_type".equals(key) && !key.startsWith("gcm.")) {
                map.put(key, (String) value);
            }
        }
        this.from = sender;
        this.messageId = id;
        this.data = Collections.unmodifiableMap(map);
    }

    public String getFrom() { return from; }

    public String getMessageId() { return messageId; }

    /** The data payload; empty when the message has none. */
    public Map<String, String> getData() { return data; }

    public static final class Builder {
        private final Bundle bundle = new Bundle();

        public Builder(String to) {
            bundle.putString("google.to", to);
        }

        public Builder addData(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        /**
         * Adds to earlier addData entries rather than replacing them, unlike the SDK's builder,
         * which clears its data first.
         */
        public Builder setData(Map<String, String> data) {
            for (Map.Entry<String, String> e : data.entrySet()) {
                bundle.putString(e.getKey(), e.getValue());
            }
            return this;
        }

        public Builder setMessageId(String messageId) {
            bundle.putString("google.message_id", messageId);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(new Bundle(bundle));
        }
    }
}
