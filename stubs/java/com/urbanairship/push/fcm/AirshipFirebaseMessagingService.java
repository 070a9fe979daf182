// Stand-in for Urban Airship's FCM message hand-off (not served): an FCM message carrying an Airship push is turned
// into a PushMessage and shown through the PushManager stand-in, before the call returns.
package com.urbanairship.push.fcm;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;

public class AirshipFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        processMessageSync(getApplicationContext(), message);
    }

    @Override
    public void onNewToken(String token) {
        AirshipFirebaseInstanceIdService.processTokenRefresh(getApplicationContext());
    }

    public static void processMessageSync(Context context, RemoteMessage message) {
        PushMessage push = new PushMessage(message.getData());
        if (push.getSendId() == null) {
            return;
        }
        UAirship.shared().getPushManager().deliverPush(push);
    }
}
