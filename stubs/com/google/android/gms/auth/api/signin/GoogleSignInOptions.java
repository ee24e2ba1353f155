// Stand-in for Google sign-in's GoogleSignInOptions (play-services-auth): holds what the app asks for.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /**
     * Only email and server client id are kept; the real default also requests the user id and
     * basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, null);
    public final boolean email;
    public final String serverClientId;

    GoogleSignInOptions(boolean email, String serverClientId) {
        this.email = email;
        this.serverClientId = serverClientId;
    }

    public static final class Builder {
        private boolean email;
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            email = options.email;
            serverClientId = options.serverClientId;
        }

        public Builder requestEmail() { email = true; return this; }

        public Builder requestIdToken(String serverClientId) { this.serverClientId = serverClientId; return this; }

        public GoogleSignInOptions build() { return new GoogleSignInOptions(email, serverClientId); }
    }
}
