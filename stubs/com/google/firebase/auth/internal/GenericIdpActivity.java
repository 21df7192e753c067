// Stand-in for Firebase Auth (com.google.firebase.auth.internal.GenericIdpActivity): the web sign-in
// activity, never started here; d is the count of sign-in flows it has run.
package com.google.firebase.auth.internal;

import android.app.Activity;

public class GenericIdpActivity extends Activity {
    public static int d = 0;
}
