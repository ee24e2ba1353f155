// Stand-in for Firebase Installations: the installation id is a random id made on this install.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public class FirebaseInstallations {
    public static FirebaseInstallations getInstance() { return new FirebaseInstallations(); }

    public Task<String> getId() { return Tasks.forResult(FirebaseApp.getInstance().localId("installation_id")); }
}
