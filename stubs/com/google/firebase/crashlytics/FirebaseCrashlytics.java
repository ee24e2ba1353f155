// Stand-in for Firebase Crashlytics: records exceptions, keys and the user id in memory so a
// test can read them; sends nothing.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    public final List<Throwable> recordedExceptions = new ArrayList<>();
    public final Map<String, Object> customKeys = new HashMap<>();
    public String userId;

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void recordException(Throwable throwable) { recordedExceptions.add(throwable); }

    public void setCustomKey(String key, Object value) { customKeys.put(key, value); }

    public void setUserId(String id) { userId = id; }
}
