// Stand-in for Firebase Performance's FirebasePerfUrlConnection: measures nothing, hands the connection back.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) { return connection; }
}
