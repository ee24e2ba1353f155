// Stand-in for Google sign-in (play-services-auth): there is no Google account service here, so it
// never signs in: the result is a failed task (SIGN_IN_CANCELLED) unless a test's own call to
// setTestAccount has named the account that the person would pick.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static GoogleSignInAccount testAccount;

    private GoogleSignIn() {}

    /** For tests only: the account the next sign-in results give (null: none, sign-in fails). */
    public static void setTestAccount(GoogleSignInAccount account) { testAccount = account; }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (testAccount != null) return Tasks.forResult(testAccount);
        return Tasks.forException(new ApiException(new Status(12501, "SIGN_IN_CANCELLED")));
    }
}
