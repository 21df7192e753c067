// Stand-in for Firebase Auth (com.google.firebase.auth.AuthCredential).
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;

    protected AuthCredential(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }

    /**
     * Always gives the provider here, unlike Firebase Auth's e-mail-link credential, whose sign-in
     * method differs.
     */
    public String getSignInMethod() {
        return provider;
    }
}
