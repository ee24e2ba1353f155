// Stand-in for Google sign-in's GoogleSignInAccount: the account a test hands to GoogleSignIn.setTestAccount.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String email, idToken;

    public GoogleSignInAccount(String email, String idToken) {
        this.email = email;
        this.idToken = idToken;
    }

    public String getEmail() { return email; }

    public String getIdToken() { return idToken; }
}
