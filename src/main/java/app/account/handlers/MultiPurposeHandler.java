/*
 * Groups several unrelated callback and factory roles in one class, and the int field kind chooses
 * what the branching methods do. findValueByNumber maps protobuf enum numbers for kinds 19, 20 and
 * 22 and delegates for every other kind. createCollection builds a sorted set, deque or map for
 * kinds 24 to 27. The remaining callbacks either log failures, return a fixed retry config, or do
 * nothing. Two static helpers stand apart: one turns a credential Bundle into a
 * GoogleIdCredential, and the other builds the retry config that parseConfig returns.
 */
package app.account.handlers;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

import java.util.ArrayDeque;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;

import org.json.JSONObject;

import analytics.EventListener;
import backoff.BackoffPolicy;
import callbacks.ResetListener;
import checks.ParamValidator;
import compat.ParcelableCompat;
import credentials.CredentialException;
import credentials.GoogleIdCredential;
import factory.CollectionFactory;
import index.ArrayConfig;
import index.QueryScope;
import objects.ObjectFactory;
import objects.SafeObjectConstructor;
import query.Direction;
import query.ProtoEnumLookup;
import requests.RequestOptions;
import settings.ConfigParser;
import settings.RetryConfig;

public final class MultiPurposeHandler implements Continuation, ResetListener, EventListener, ConfigParser, CollectionFactory, EnumLiteMap, ObjectFactory, OnFailureListener {
    /**
     * A constructor sets kind once. The two-argument constructor can only produce 0, 1, 2, 3, 5 or
     * 13 to 18, and the Object constructor gives 9, so the 19, 20, 22 and 24 to 27 branches are
     * reached only through the one-argument constructor.
     */
    public int kind;

    public MultiPurposeHandler(int i) {
        this.kind = i;
    }

    public static GoogleIdCredential createGoogleIdCredential(Bundle data) throws CredentialException {
        ParamValidator.checkNotNullParameter(data, "data");
        try {
            String string = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID");
            String string2 = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN");
            String string3 = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME");
            String string4 = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME");
            String string5 = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME");
            // From API level 33 the picture URI is read through ParcelableCompat; older releases
            // use the untyped getParcelable with the key.
            Uri uri = Build.VERSION.SDK_INT >= 33 ? (Uri) ParcelableCompat.readUri(data) : (Uri) data.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI");
            String string6 = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER");
            Object obj = GoogleIdCredential.defaultInstance;
            // A missing id or id token fails here. The catch below turns this and any other
            // exception into a CredentialException, so callers see only that type.
            ParamValidator.checkNotNull(string);
            ParamValidator.checkNotNull(string2);
            return new GoogleIdCredential(string, string2, string3, string4, string5, uri, string6);
        } catch (Exception e) {
            throw new CredentialException(e);
        }
    }

    public static RetryConfig createDefaultRetryConfig(MultiKindHolder kind) {
        BackoffPolicy backoffPolicy = new BackoffPolicy(8, 4, 2);
        RequestOptions requestOptions = new RequestOptions(true, false, false);
        // getClass works as a null check: a null holder throws NullPointerException before any
        // config is built.
        kind.getClass();
        // The expiry is the current time plus 3,600,000 ms, which is one hour. The other arguments
        // are fixed, and parseConfig never reads the JSON it receives.
        return new RetryConfig(System.currentTimeMillis() + 3600000, backoffPolicy, requestOptions, 10.0d, 1.2d, 60);
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final String getTag() {
        return null;
    }

    @Override
    public final RetryConfig parseConfig(MultiKindHolder kind, JSONObject m) {
        return createDefaultRetryConfig(kind);
    }

    @Override
    public final void onEvent(long j, String str) {
    }

    @Override
    public final EnumLite findValueByNumber(int i) {
        // The result starts as null, so an unlisted number within a handled kind returns null; for
        // example, kind 20 with number 3 gives null, while number 2 gives COLLECTION_GROUP.
        EnumLite enumLite = null;
        switch (this.kind) {
            case 19:
                if (i != 0) {
                    if (i == 1) {
                        enumLite = ArrayConfig.CONTAINS;
                    }
                } else {
                    enumLite = ArrayConfig.ARRAY_CONFIG_UNSPECIFIED;
                }
                return enumLite;
            case 20:
                if (i != 0) {
                    if (i == 1) {
                        enumLite = QueryScope.COLLECTION;
                    } else if (i == 2) {
                        enumLite = QueryScope.COLLECTION_GROUP;
                    }
                } else {
                    enumLite = QueryScope.QUERY_SCOPE_UNSPECIFIED;
                }
                return enumLite;
            case 22:
                if (i != 0) {
                    if (i == 1) {
                        enumLite = Direction.ASCENDING;
                    } else if (i == 2) {
                        enumLite = Direction.DESCENDING;
                    }
                } else {
                    enumLite = Direction.DIRECTION_UNSPECIFIED;
                }
                return enumLite;
            default:
                // Every kind other than 19, 20 and 22, including the default instance's 0, defers
                // to ProtoEnumLookup.
                return ProtoEnumLookup.forNumber(i);
        }
    }

    @Override
    public final Object createCollection() {
        switch (this.kind) {
            case 24:
                return new TreeSet();
            case 25:
                return new ArrayDeque();
            case 26:
                return new ConcurrentSkipListMap();
            case 27:
                return new TreeMap();
            default:
                // Kinds outside 24 to 27 return an object constructor rather than a collection, so
                // callers must know the kind before casting the result.
                return new SafeObjectConstructor(true);
        }
    }

    public MultiPurposeHandler(Object defaultKind) {
        // The argument is ignored; every handler built this way has kind 9.
        this(9);
    }

    @Override
    public final void onAnalyticsEvent(Bundle bundle) {
        // The message is written only when debug logging is enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public final Object then(Task task) {
        // A failure is only logged, and the continuation returns null either way, so the chained
        // task does not fail from here.
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
        }
        return null;
    }

    @Override
    public final void run() {
    }

    @Override
    public final void onFailure(Exception exception) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", exception);
    }

    // Kinds outside the supported set fall back to 0.
    public MultiPurposeHandler(int defaultKind, int index) {
        // The second argument is not used. For example, (14, 7) keeps kind 14, while (4, 7) or
        // (19, 7) becomes 0.
        this((defaultKind == 1 || defaultKind == 2 || defaultKind == 3 || defaultKind == 5 || (defaultKind >= 13 && defaultKind <= 18)) ? defaultKind : 0);
    }
}
