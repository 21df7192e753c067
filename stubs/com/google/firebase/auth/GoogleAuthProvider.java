// Stand-in for Firebase Auth (com.google.firebase.auth.GoogleAuthProvider): wraps the Google ID token
// that the app got from the sign-in credential.
package com.google.firebase.auth;

public final class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new GoogleAuthCredential(idToken, accessToken);
    }

    static final class GoogleAuthCredential extends AuthCredential {
        final String idToken;
        final String accessToken;

        GoogleAuthCredential(String idToken, String accessToken) {
            super(PROVIDER_ID);
            this.idToken = idToken;
            this.accessToken = accessToken;
        }
    }
}
