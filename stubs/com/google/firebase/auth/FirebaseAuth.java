// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuth), in process. Sign-in succeeds
// only for the account that the system property "authenticator.signin.account" names (an e-mail):
// the Google credential's ID token must be that account (its e-mail, or a JWT whose payload carries
// it). Without the property every sign-in fails as on a device with no Google account.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {
    public static final String ACCOUNT_PROPERTY = "authenticator.signin.account";
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String account = System.getProperty(ACCOUNT_PROPERTY);
        if (account == null || account.trim().isEmpty()) {
            return Tasks.forException(new FirebaseAuthException("ERROR_NO_ACCOUNT", "No Google account on this device."));
        }
        if (!(credential instanceof GoogleAuthProvider.GoogleAuthCredential)
                || !account.trim().equalsIgnoreCase(emailOf(((GoogleAuthProvider.GoogleAuthCredential) credential).idToken))) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is malformed or has expired."));
        }
        String email = account.trim();
        String uid = UUID.nameUUIDFromBytes(email.toLowerCase().getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        final FirebaseUser user = new FirebaseUser(uid, email, email.contains("@") ? email.substring(0, email.indexOf('@')) : email);
        currentUser = user;
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    public void signOut() {
        currentUser = null;
    }

    /** The account an ID token names: the token itself when it is an e-mail, else a JWT's "email". */
    static String emailOf(String idToken) {
        if (idToken == null) {
            return null;
        }
        String[] parts = idToken.split("\\.");
        if (parts.length == 3) {
            try {
                byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                return new JSONObject(new String(payload, StandardCharsets.UTF_8)).optString("email", null);
            } catch (Exception e) {
                return null;
            }
        }
        return idToken.trim();
    }
}
