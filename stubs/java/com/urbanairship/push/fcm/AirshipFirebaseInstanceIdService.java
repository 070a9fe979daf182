// Stand-in for Urban Airship's FCM token hand-off (not served): the PushManager stand-in takes the current FCM token
// for the channel.
package com.urbanairship.push.fcm;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.urbanairship.UAirship;

public class AirshipFirebaseInstanceIdService {

    public static void processTokenRefresh(Context context) {
        UAirship.shared().getPushManager().setRegistrationToken(FirebaseInstanceId.getInstance().getToken());
    }
}
