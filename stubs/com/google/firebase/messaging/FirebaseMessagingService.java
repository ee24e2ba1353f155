// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a plain Service; no push is
// delivered here, a test or the start calls onMessageReceived/onNewToken (the system's part).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }

    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}
}
