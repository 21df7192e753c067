/*
 * Bundles many unrelated callback roles into one class. The kind set at construction decides which
 * branch each interface method runs, and only onSuccess reads target. apply serves as a row mapper
 * and error wrapper over an SQLite event store, create as a set of Firebase component factories,
 * and the other methods as ad, insets and failure listeners. Instances nest: apply with kind 15
 * builds a second instance with kind 17 to turn its cursor into contexts. Each caller must pass
 * the argument type its branch casts to, or a ClassCastException follows.
 */
package app.firebase.support;

import crashlytics.BuildIdMappingForArch;
import crashlytics.ObjectParser;

import app.data.event.ErrorCallback;

import app.ads.NativeAdHolder;
import app.ads.NativeAdManager;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import futures.Transformer;

import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

import eventstore.SqlEventStorage;

import com.google.firebase.inject.Deferred;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;
import android.view.View;

import com.applovin.impl.ql;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.example.my.project.authenticator.ui.activities.iap.FreeTrialActivity;
import com.example.my.project.authenticator.ui.activities.iap.PremiumActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

/**
 * Each interface method switches on kind on its own, so one number selects unrelated behaviour in
 * different methods: 13 is a lock timeout in apply but a sessions component in c.
 */
public final class DispatchingCallback implements ComponentRegistrarProcessor, NativeAd.OnNativeAdLoadedListener, OnFailureListener, OnApplyWindowInsetsListener,
        ErrorCallback, Transformer, ComponentFactory, Deferred.DeferredHandler, ObjectParser, OnSuccessListener {
    // Selects which of the bundled callbacks this instance performs.
    public final int kind;

    public DispatchingCallback(int i) {
        kind = i;
    }

    // The callback that onSuccess hands a task's result to; null for kinds built without one.
    public Object target;

    public DispatchingCallback(int i, Object target) {
        kind = i;
        this.target = target;
    }

    /**
     * Casts target to a Kotlin Function1 for every kind and forwards the result unchanged, so an
     * instance built with the one-argument constructor fails here with a NullPointerException.
     */
    @Override
    public void onSuccess(Object result) {
        ((kotlin.jvm.functions.Function1) target).invoke(result);
    }

    /**
     * Returns each registrar's component list as it is, whatever kind is, so no component is
     * filtered or wrapped.
     */
    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }

    @Override
    public Object apply(Object o) {
        // kind decides how o is read: a ql for 0, a Throwable for 13 and 14, an SQLiteDatabase for
        // 15, and a Cursor for 16 to 20 and for every other value.
        switch (kind) {
            case 0:
                return AppLovinNativeAdImpl.x((ql) o);
            // This branch never returns: the incoming throwable becomes the cause of a
            // SynchronizationException, so the caller sees the timeout with its origin kept.
            case 13: {
                Throwable cause = (Throwable) o;
                throw new SynchronizationException("Timed out while trying to acquire the lock.", cause);
            }
            case 14: {
                Throwable cause = (Throwable) o;
                throw new SynchronizationException("Timed out while trying to open db.", cause);
            }
            case 15: {
                SQLiteDatabase database = (SQLiteDatabase) o;
                // Selects each transport context that has at least one row in events; distinct
                // drops the repeats the join yields when a context has several events. The cursor
                // is then mapped by a new kind-17 instance.
                return (List) SqlEventStorage.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]), new DispatchingCallback(17));
            }
            // An empty cursor gives 0 here but null under kind 18, so callers of this kind cannot
            // tell an empty result from a stored 0.
            case 16: {
                Cursor cursor = (Cursor) o;
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            }
            case 17: {
                Cursor cursor = (Cursor) o;
                ArrayList list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    // Extras are stored as Base64 text and decoded with default flags; a null
                    // column stays null instead of becoming an empty array.
                    builder.setExtras(extras == null ? null : Base64.decode(extras, 0));
                    list.add(builder.build());
                }
                return list;
            }
            case 18: {
                Cursor cursor = (Cursor) o;
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
            }
            // Kind 19 tests for a row by advancing the cursor, while kind 20 checks the row count
            // without moving it.
            case 19:
                return ((Cursor) o).moveToNext();
            case 20: {
                Cursor cursor = (Cursor) o;
                return cursor.getCount() > 0;
            }
            // Concatenates the first-column blobs of all rows in cursor order in two passes, one
            // that totals the lengths and one that copies. For example, blobs of 3 and 5 bytes
            // give an 8-byte array with the second copied at offset 3; an empty cursor gives a
            // zero-length array.
            default: {
                Cursor cursor = (Cursor) o;
                ArrayList list = new ArrayList<>();
                int total = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    list.add(blob);
                    total += blob.length;
                }
                byte[] joined = new byte[total];
                int offset = 0;
                for (int index = 0; index < list.size(); index++) {
                    byte[] chunk = (byte[]) list.get(index);
                    System.arraycopy(chunk, 0, joined, offset, chunk.length);
                    offset += chunk.length;
                }
                return joined;
            }
        }
    }

    /**
     * Reads one JSON object into a BuildIdMappingForArch through its builder, the same way for
     * every kind; keys may come in any order, and only libraryName, arch and buildId are kept.
     */
    @Override
    public Object parse(JsonReader reader) throws IOException {
        BuildIdMappingForArch.Builder builder = new BuildIdMappingForArch.Builder();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "libraryName": {
                    String value = reader.nextString();
                    if (value == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    builder.libraryName = value;
                    break;
                }
                case "arch": {
                    String value = reader.nextString();
                    if (value == null) {
                        throw new NullPointerException("Null arch");
                    }
                    builder.arch = value;
                    break;
                }
                case "buildId": {
                    String value = reader.nextString();
                    if (value == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    builder.buildId = value;
                    break;
                }
                // Values under unknown keys are skipped whole, nested content included, so the
                // reader stays aligned on the next key.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return builder.build();
    }

    /**
     * kind selects which Firebase component factory runs against the container; each executor
     * branch builds a fresh ExecutorsRegistrar component list on every call.
     */
    @Override
    public Object create(ComponentContainer container) {
        switch (kind) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return (ScheduledExecutorService) new ExecutorsRegistrar().getComponents().get(0).getFactory().create(container);
            // Indices do not follow kind order: kind 2 takes component 2 and kind 3 takes
            // component 1, so each kind depends on the registrar listing its components in a fixed
            // order.
            case 2:
                return (ScheduledExecutorService) new ExecutorsRegistrar().getComponents().get(2).getFactory().create(container);
            case 3:
                return (ScheduledExecutorService) new ExecutorsRegistrar().getComponents().get(1).getFactory().create(container);
            // Kind 4 returns the product uncast, unlike kinds 1 to 3, which are cast to
            // ScheduledExecutorService and throw if their component yields anything else.
            case 4: {
                return new ExecutorsRegistrar().getComponents().get(3).getFactory().create(container);
            }
            case 5:
                return TransportRegistrar.c(container);
            case 6:
                return TransportRegistrar.b(container);
            case 7:
                return TransportRegistrar.a(container);
            case 8:
                return FirestoreRegistrar.a(container);
            case 9:
                return FirebaseInstallationsRegistrar.a(container);
            case 10: {
                return DefaultUserAgentPublisher.component().getFactory().create(container);
            }
            case 11:
                return FirebaseSessionsRegistrar.f(container);
            case 12:
                return FirebaseSessionsRegistrar.e(container);
            case 13:
                return FirebaseSessionsRegistrar.d(container);
            case 14:
                return FirebaseSessionsRegistrar.c(container);
            case 15:
                return FirebaseSessionsRegistrar.a(container);
            default:
                return FirebaseSessionsRegistrar.b(container);
        }
    }

    @Override
    public void handle(com.google.firebase.inject.Provider provider) {
    }

    /**
     * Pads the view by the insets for type mask 7 and returns the insets unchanged, so they still
     * reach child views; kind 8 differs from the other kinds only in which activity's flag it
     * reads.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsCompat impl = insets;
        switch (kind) {
            case 8: {
                // Reading the static flag keeps the activity class initialized.
                int flag = FreeTrialActivity.flag;
                Insets bars = impl.getInsets(7);
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            }
            default: {
                int flag = PremiumActivity.flag;
                Insets bars = impl.getInsets(7);
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            }
        }
    }

    @Override
    public void onError(Exception exc) {
    }

    /**
     * Kinds 3 to 7 log one line at error level with only the message, while every other kind logs
     * at debug level with the throwable attached.
     */
    @Override
    public void onFailure(Exception exception) {
        switch (kind) {
            // Kinds 3 and 4 share one message, so their log lines cannot be told apart.
            case 3:
            case 4:
                Log.e("SaveFirebase", "Failed to retrieve document: " + exception.getMessage());
                return;
            case 5:
                Log.e("SaveFirebase", "Failed to delete account: " + exception.getMessage());
                return;
            case 6:
                Log.e("SaveFirebase", "Failed to add account: " + exception.getMessage());
                return;
            case 7:
                Log.e("SaveFirebase", "Failed to create document: " + exception.getMessage());
                return;
            default:
                Log.d("BarcodeAnalyzer", "Barcode scanning failed", exception);
                return;
        }
    }

    /**
     * Logs whether the ad has a headline and media, then stores it in a static field: kind 1
     * writes NativeAdManager and every other kind writes NativeAdHolder. Each load overwrites the
     * ad held before.
     */
    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        switch (kind) {
            case 1:
                Log.d("ExitNativeAd", new StringBuilder("Has headline: ").append(ad.getHeadline() != null).toString());
                Log.d("ExitNativeAd", new StringBuilder("Has media content: ").append(ad.getMediaContent() != null).toString());
                NativeAdManager.nativeAd = ad;
                return;
            default:
                Log.d("AdDebug", new StringBuilder("Has headline: ").append(ad.getHeadline() != null).toString());
                Log.d("AdDebug", new StringBuilder("Has media content: ").append(ad.getMediaContent() != null).toString());
                NativeAdHolder.nativeAd = ad;
                return;
        }
    }

}
