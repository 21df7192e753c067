// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseUser): the signed-in account.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String uid;
    private final String email;
    private final String displayName;

    FirebaseUser(String uid, String email, String displayName) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    /**
     * Gives "google.com" here, where the real FirebaseUser always gives "firebase".
     */
    public String getProviderId() {
        return GoogleAuthProvider.PROVIDER_ID;
    }
}
