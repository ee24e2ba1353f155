// Stand-in for Firebase Analytics: keeps what the app sets in memory (a test can read it); sends nothing.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    public final Map<String, String> userProperties = new HashMap<>();
    public String userId;
    public String currentScreen;

    public static FirebaseAnalytics getInstance(Context context) { return INSTANCE; }

    public void setUserId(String id) { userId = id; }

    public void setUserProperty(String name, String value) { userProperties.put(name, value); }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        currentScreen = screenName;
    }
}
