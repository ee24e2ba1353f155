// Stand-in for Firebase Cloud Messaging: the token is a random id made on this install (stable
// until the app's data is cleared); nothing registers with Google's servers.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public class FirebaseMessaging {
    public static FirebaseMessaging getInstance() { return new FirebaseMessaging(); }

    public Task<String> getToken() { return Tasks.forResult(FirebaseApp.getInstance().localId("fcm_token")); }
}
