// Stand-in for Firebase Remote Config's settings: holds the values the app sets.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public final long minimumFetchIntervalInSeconds, fetchTimeoutInSeconds;

    FirebaseRemoteConfigSettings(Builder b) {
        minimumFetchIntervalInSeconds = b.interval;
        fetchTimeoutInSeconds = b.timeout;
    }

    public static class Builder {
        private long interval = 43200L, timeout = 60L;

        /**
         * Negative values are stored here, where Firebase's setters throw
         * IllegalArgumentException.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) { interval = seconds; return this; }

        public Builder setFetchTimeoutInSeconds(long seconds) { timeout = seconds; return this; }

        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(this); }
    }
}
