/*
 * A single handler class whose behavior depends on two fields: `kind` selects a role and `target`
 * holds the collaborator that role works on. Each callback method casts `target` to the type it
 * needs, so one instance serves only the methods that match what it was built with. The methods
 * cover several areas: biometric results for a password or settings screen, menu clicks and
 * navigation, billing and media callbacks, and window insets. They also cover breadcrumb logging,
 * and encoding and decoding of stored documents, write batches and listen targets through a
 * `Serializer`. Two static helpers turn an analytics bundle into JSON and a sort spec into index
 * segments.
 */
package app.integration;

import activityresult.ActivityResult;
import activityresult.ActivityResultCallback;

import app.ui.adapters.AccountAdapter;

import ads.AdHolder;

import analytics.AnalyticsEventReceiver;

import animation.AnimationHost;
import animation.NavigationCallbacks;

import biometric.BiometricCallback;

import breadcrumbs.AnalyticsBridge;
import breadcrumbs.BreadcrumbEvent;
import breadcrumbs.BreadcrumbSource;
import breadcrumbs.SessionData;

import common.Preconditions2;

import common.DefaultFactory;
import app.errors.ErrorUtils;

import config.AuthCallbacks;
import config.AuthConfig;
import config.AuthConfigUtils;
import config.AuthProvider;
import config.ConfigKey;
import config.CredentialSource;

import configoptions.ConfigKeys;

import crashlytics.BreadcrumbRegistrar;

import databinding.PremiumStateBlock;

import device.ServiceHolder;

import futures.ResultCallback;
import futures.ResultHandler;

import gson.ObjectConstructor;

import holder.ResultHolder;

import index.SortDirection;
import index.SortField;
import index.SortSpec;

import insets.InsetsListener;

import checks.ParamValidator;

import items.ItemState;

import json.InvalidTypeException;

import listeners.ListenerHolder;

import local.ListenPurpose;
import local.ListenTarget;

import menu.MenuBuilder;
import menu.MenuCallback;

import app.fields.DataField;
import model.DocKey;
import model.Document;
import model.IndexSegment;
import model.MaybeDocument;
import model.ObjectValue;
import model.ResourcePath;
import model.SnapshotVersion;

import mutation.MutationBatch;
import mutation.MutationItem;

import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;

import navutil.EnvelopeHelper;

import omid.DeviceModeTable;
import omid.JsonFactory;

import persistence.DocumentRootProto;
import persistence.DocumentRootProtoBuilder;
import persistence.MaybeDocumentProto;
import persistence.MaybeDocumentProtoBuilder;
import persistence.NoDocumentProto;
import persistence.NoDocumentProtoBuilder;
import persistence.TargetProto;
import persistence.TargetProtoBuilder;
import persistence.WriteBatchProto;
import persistence.WriteBatchProtoBuilder;

import ads.AdPlacement;

import app.totp.AdsState;

import processor.ViewRenderer;

import protos.CollectionSelector;
import protos.DocumentProto;
import protos.DocumentProtoBuilder;
import app.common.CommonHelpers;
import protos.ProtoMutation;
import protos.ProtoOrderBy;
import protos.ProtoQuery;
import protos.ProtoQueryTarget;
import protos.ProtoTarget;
import protos.ProtoTargetBuilder;
import protos.ProtoWrite;
import protos.ProtoWriteBuilder;

import provider.ConfigProvider;
import provider.Locator;

import query.Bound;
import query.CompositeFilter;
import query.FieldOrder;
import query.FieldOrderFactory;
import query.Filter;
import query.TargetQuery;

import readers.ItemStateReader;

import remote.Serializer;

import resources.ResourceNameHelper;

import analytics.ScreenTracker;

import session.ViewRef;

import time.TimestampValue;

import tracking.ViewTracker;

import app.graphics.shape.ShapePath;
import app.imaging.CallbackAdapter;

import viewcompat.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import walker.ViewCollector;
import walker.ViewVisitor;

import workprefs.Preference;

import android.app.ActivityOptions;
import android.app.UiModeManager;
import android.content.res.Configuration;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;

import checks.CastChecks;
import com.google.android.material.internal.ViewUtils;
import androidx.work.impl.WorkDatabase;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.example.my.project.authenticator.R;
import com.example.my.project.authenticator.ui.activities.MainActivity;
import com.example.my.project.authenticator.ui.activities.PasswordScreen;
import com.example.my.project.authenticator.ui.fragments.HomeFragment;
import com.example.my.project.authenticator.ui.fragments.SettingScreen;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.internal.GenericIdpActivity;
import com.google.protobuf.Timestamp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each interface method reads `target` through its own cast, so calling a method whose cast does
 * not match the runtime type of `target` throws ClassCastException. `kind` is consulted only by
 * the biometric callbacks, `onMenuItemSelected` and the int constructor.
 */
public final class MultiPurposeHandler
    implements MenuCallback,
        AuthCallbacks,
        ResultHandler,
        ItemStateReader,
        ActivityResultCallback,
        MediaViewListener,
        ObjectConstructor,
        Continuation,
        BreadcrumbRegistrar,
        AnalyticsEventReceiver,
        InsetsListener,
        ViewVisitor,
        BiometricCallback {
  /**
   * Role selector. In the biometric callbacks 0 means PasswordScreen and any other value
   * SettingScreen. In `onMenuItemSelected` 3 means the HomeFragment menu and any other value
   * navigation. In the int constructor 7, 13 and 19 are treated specially.
   */
  public int kind;
  /**
   * The one collaborator, kept as Object. Examples are a `Serializer` for the proto codecs, a
   * `WorkDatabase` for `nextTargetId`, an `AuthConfig` for the auth methods, and an
   * `AnalyticsBridge` after `setReceiver`.
   */
  public Object target;

  /**
   * Mode 7 builds and normalizes a fresh AuthConfig. Mode 13 stores a handler bound to the main
   * looper. Mode 19 leaves `target` null. Every other mode fetches the ConfigProvider from
   * Locator.
   */
  public MultiPurposeHandler(int mode) {
    kind = mode;
    if (mode != 7) {
      if (mode != 13) {
        if (mode != 19) {
          target = (ConfigProvider) Locator.INSTANCE.get(ConfigProvider.class);
          return;
        }
        return;
      }
      target = CommonHelpers.createHandler(Looper.getMainLooper());
      return;
    }
    // Mode 7: same setup as MultiPurposeHandler(AuthConfig) on a fresh config
    AuthConfig config = AuthConfig.create();
    target = config;
    ConfigKey targetKey;
    Object existing;
    Object defaultTarget;
    targetKey = ConfigKeys.TARGET_CLASS;
    existing = null;
    defaultTarget = null;
    // An IllegalArgumentException from `getOrNull` is swallowed, so a key the config rejects is
    // treated the same as an unset one.
    try {
      existing = config.getOrNull(targetKey);
    } catch (IllegalArgumentException e) {
      // ignored
    }
    Class clazz = (Class) existing;
    // A preset target class is accepted only if it already equals DefaultFactory. Any other class
    // aborts construction before the config is changed. After the put that follows, TARGET_CLASS
    // is always DefaultFactory.
    if (clazz != null) {
      if (!clazz.equals(DefaultFactory.class)) {
        throw new IllegalArgumentException(
            "Invalid target class configuration for " + this + ": " + (clazz));
      }
    }

    ((AuthConfig) target).put(ConfigKeys.TARGET_CLASS, (Class) DefaultFactory.class);
    AuthConfigUtils configUtils = (AuthConfig) target;
    ConfigKey nameKey;
    nameKey = ConfigKeys.NAME;
    defaultTarget = null;
    // The `getClass()` result is discarded; the call only makes a null config fail with
    // NullPointerException at this point.
    configUtils.getClass();
    try {
      defaultTarget = configUtils.getOrNull(nameKey);
    } catch (IllegalArgumentException e) {
      // ignored
    }
    // A name is generated only when none is set: DefaultFactory's canonical name, a hyphen, then a
    // random UUID. An existing name is kept.
    if (defaultTarget == null) {
      String s = DefaultFactory.class.getCanonicalName() + "-" + UUID.randomUUID();
      ((AuthConfig) target).put(ConfigKeys.NAME, s);
    }
  }

  /**
   * Builds an object holding "name" and a "parameters" object with every bundle key. Values are
   * handed to JSONObject.put as they are, and org.json drops a key whose value is null. For
   * example, bundle {item="a", count=2} with name "buy" yields name "buy" and parameters
   * {item:"a", count:2}.
   */
  public static String eventToJson(Bundle bundle, String name) throws JSONException {
    JSONObject object = new JSONObject();
    JSONObject parameters = new JSONObject();
    Iterator iterator = bundle.keySet().iterator();
    while (iterator.hasNext()) {
      String key = (String) iterator.next();
      Object value = bundle.get(key);
      parameters.put(key, value);
    }
    object.put("name", name);
    object.put("parameters", parameters);
    return object.toString();
  }

  /**
   * Converts each sort field, in order, into an IndexSegment. The direction is 3 when
   * `ShapePath.hasFlag` of the array config with 2 is true, otherwise 1 for ASCENDING and 2 for
   * anything else. An empty field list returns an empty list.
   */
  public static ArrayList toFieldOrders(SortSpec sortSpec) {
    ArrayList result = new ArrayList();
    Iterator iterator = sortSpec.getFields().iterator();
    while (iterator.hasNext()) {
      SortField item = (SortField) iterator.next();
      DataField fieldPath = DataField.fromServerFormat(item.getFieldPath());
      int direction = 2;
      if ((ShapePath.hasFlag(item.getArrayConfig(), 2))) {
        direction = 3;
      } else if (item.getOrder().equals(SortDirection.ASCENDING)) {
        direction = 1;
      }
      result.add(new IndexSegment(fieldPath, direction));
    }
    return result;
  }

  /**
   * For kind 0 this only logs. For any other kind it also unchecks the SettingScreen fingerprint
   * switch.
   */
  public void onBiometricInternalError() {
    switch (kind) {
      case 0:
        Log.d("PasswordScreen", "onBiometricAuthenticationInternalError: ");
        return;

      default:
        Log.d("SettingScreen", "onBiometricAuthenticationInternalError: ");
        PremiumStateBlock binding = ((SettingScreen) target).binding;
        if (binding == null) {
          // If `throwUninitialized` returns, `throw null` still ends the path, with a
          // NullPointerException.
          ParamValidator.throwUninitialized("binding");
          throw null;
        }
        binding.fingerPrintSwitch.setChecked(false);
        return;
    }
  }

  /**
   * Returns the object from `JsonFactory.create` with a `noOutputDevice` flag added. The flag is
   * true only when `DeviceModeTable.modeIndex` at `ShapePath.toIndex(mode)` holds 1.
   */
  @Override
  public JSONObject getDeviceInfo(View view) {
    boolean noOutputDevice = false;
    JSONObject object = JsonFactory.create(0, 0, 0, 0);
    UiModeManager uiModeManager = ServiceHolder.uiModeManager;
    int currentModeType;
    int mode;
    if (uiModeManager != null) {
      currentModeType = uiModeManager.getCurrentModeType();
      // Only the television mode type uses ScreenTracker.defaultMode. Every other type, and a missing
      // UiModeManager, use 2.
      if (currentModeType != Configuration.UI_MODE_TYPE_NORMAL && currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
        mode = ScreenTracker.defaultMode;
      } else {
        mode = 2;
      }
    } else {
      mode = 2;
    }

    switch (DeviceModeTable.modeIndex[ShapePath.toIndex(mode)]) {
      case 1:
        noOutputDevice = true;
        break;
    }

    // If the put fails, the error is logged and the object is returned without the flag.
    try {
      object.put("noOutputDevice", noOutputDevice);
    } catch (JSONException e) {
      CommonHelpers.logError("Error with setting output device status", e);
    }
    return object;
  }

  /**
   * Sends the response code from `zzb.zze` to the activity's receiver, if one is set, along with
   * the intent's extras, or null when no intent came back. It then logs unless the outcome was
   * fully successful, and always finishes the activity.
   */
  @Override
  public void onActivityResult(Object result) {

    ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.target;

    ActivityResult activityResult = (ActivityResult) result;
    String tag = "ProxyBillingActivityV2";
    Intent data = activityResult.data;
    int responseCode = zzb.zze(data, tag).a;
    ResultReceiver resultReceiver = activity.f;
    if (resultReceiver != null) {
      Bundle extras;
      if (data == null) {
        extras = null;
      } else {
        extras = data.getExtras();
      }
      resultReceiver.send(responseCode, extras);
    }
    int resultCode = activityResult.resultCode;

    // Success means resultCode -1 (RESULT_OK) together with responseCode 0. A mismatch in either
    // is logged; for example a cancel, resultCode 0, is logged even if the response code is 0.
    if (resultCode != -1 || responseCode != 0) {
      zzb.zzk(
          "ProxyBillingActivityV2","External offer dialog finished with resultCode: "
                  + resultCode
                  + " and billing's responseCode: "
                  + (responseCode));
    }

    // Runs on every path, including when there is no receiver, so the proxy activity always
    // closes.
    activity.finish();
  }

  /**
   * Gathers the distinct root views of tracked views that are attached, shown and have no fully
   * transparent ancestor. It orders those roots by ascending z and renders each through the
   * collector, cast to ViewRenderer, with `target` as the visitor.
   */
  @Override
  public void dispatchToViews(
      View view,
      JSONObject object,
      ViewCollector collector,
      boolean deviceStateChanged,
      boolean newSession) {
    ArrayList views = new ArrayList();
    ViewTracker tracker = ViewTracker.instance;
    if (tracker != null) {
      Collection visibilities = Collections.unmodifiableCollection(tracker.sessions);
      // Compares by identity so each root window is rendered once, even when many tracked views
      // share it.
      IdentityHashMap map = new IdentityHashMap(visibilities.size() * 2 + 3);
      Iterator iterator = visibilities.iterator();
      while (true) {
        if (!iterator.hasNext()) break;
        ViewRef viewRef = (ViewRef) iterator.next();
        View view1 = (View) viewRef.viewReference.get();
        // The reference can be cleared, giving null, so views that have been collected or detached
        // are skipped.
        if (view1 != null && view1.isAttachedToWindow() && view1.isShown()) {
          View cursor = view1;
          boolean transparent = false;
          // Walks from the view itself up through View parents. An alpha of exactly 0 anywhere on
          // the chain hides the whole view.
          while (cursor != null) {
            if (cursor.getAlpha() == 0.0f) {
              transparent = true;
              break;
            }
            ViewParent parent = cursor.getParent();
            if (parent instanceof View) {
              cursor = (View) parent;
            } else {
              cursor = null;
            }
          }
          if (!transparent) {
            View root = view1.getRootView();
            if (root != null && !map.containsKey(root)) {
              map.put(root, root);
              float z2 = root.getZ();
              // keep the roots ordered by ascending z
              int index = views.size();
              // Scans from the end and stops at the first root with z no greater than the new one,
              // so roots with equal z keep their discovery order. For example, roots with z 0 and
              // 4 plus a new z 2 give index 1, producing [0, 2, 4].
              for (; index > 0; index--) {
                View current = (View) views.get(index - 1);
                if (current.getZ() <= z2) {
                  break;
                }
              }
              views.add(index, root);
            }
          }
        }
      }
    }
    // With no ViewTracker instance the list stays empty and nothing is rendered.
    Iterator iterator = views.iterator();
    while (iterator.hasNext()) {
      View view1 = (View) iterator.next();
      ViewVisitor visitor = (ViewVisitor) this.target;
      ViewRenderer renderer = (ViewRenderer) collector;
      renderer.render(view1, visitor, object, newSession);
    }
  }

  /**
   * Stores the callback on the ResultHolder once. A second call finds `callback` non-null and
   * passes false to `checkState` before anything is overwritten.
   */
  @Override
  public Object setResult(ResultCallback callback) {
    Preconditions2.checkState("The result can only set once!", ((ResultHolder) this.target).callback == null);
    ((ResultHolder) this.target).callback = callback;
    return "ListFuture[" + this + "]";
  }

  /**
   * Does nothing while `target` is null. Otherwise it serializes the event with a "$A$:" prefix
   * and queues a breadcrumb stamped with the milliseconds since the session started; for example,
   * a session started at 1000 and an event at 1500 gives 500. A JSONException is logged and that
   * event is dropped.
   */
  @Override
  public void recordBreadcrumb(Bundle bundle, String name) {
    AnalyticsBridge bridge = (AnalyticsBridge) this.target;
    if (bridge != null) {
      try {
        String eventJson = "$A$:" + eventToJson(bundle, name);
        SessionData session = bridge.session;
        session.getClass();
        long elapsed = System.currentTimeMillis() - session.startTime;
        BreadcrumbSource source = session.breadcrumbs;
        source.getClass();
        BreadcrumbEvent event = new BreadcrumbEvent(source, elapsed, eventJson);
        source.queue.push(event);
      } catch (JSONException e) {
        Log.w(
            "FirebaseCrashlytics",
            "Unable to serialize Firebase Analytics event to breadcrumb.",
            null);
      }
    }
  }

  @Override
  public int getCount(Object item) {
    return ((ItemState) item).position;
  }

  @Override
  public boolean isEnabled(Object item) {
    return ((ItemState) item).selected;
  }

  /**
   * Replaces `target` with the bridge. `recordBreadcrumb` reads it from there and skips recording
   * while it is null.
   */
  @Override
  public void setReceiver(AnalyticsBridge bridge) {
    this.target = bridge;
    // The message appears only when debug logging is enabled for the tag.
    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {

      Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
    }
  }

  /**
   * Adds the system window insets onto the relative padding held in `padding` and applies the
   * result. The object is changed in place, so each call adds onto the values already stored. For
   * example, bottom 8 plus an inset of 24 gives 32.
   */
  @Override
  public WindowInsetsCompat onApplyWindowInsets(
      View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
    int bottom = padding.bottom;
    int inset = insets.getSystemWindowInsetBottom();
    padding.bottom = inset + bottom;
    WeakHashMap animators = ViewCompat.propertyAnimators;
    int direction = view.getLayoutDirection();
    // In right-to-left layouts the right inset goes to start and the left to end. For
    // example, in RTL with start padding 16 and right inset 48, start becomes 64.
    boolean rtl = direction == View.LAYOUT_DIRECTION_RTL;
    int leftInset = insets.getSystemWindowInsetLeft();
    int rightInset = insets.getSystemWindowInsetRight();
    int newStart = padding.start += rtl ? rightInset : leftInset;
    int newEnd = padding.end += rtl ? leftInset : rightInset;
    view.setPaddingRelative(newStart, padding.top, newEnd, padding.bottom);
    return insets;
  }

  /**
   * Branches on `ShapePath.toIndex` of the type case. 0 decodes a deleted document at its read
   * time, 1 a found document with fields and update time, 2 an unknown document, and any other
   * value fails. Committed mutations set documentState to 2 in the first two cases.
   */
  public MaybeDocument decodeMaybeDocument(MaybeDocumentProto proto) {
    int index = ShapePath.toIndex(proto.getDocumentTypeCase());
    if (index != 0) {
      MaybeDocument document;
      if (index != 1) {
        if (index != 2) {
          ErrorUtils.fail("Unknown MaybeDocument %s", proto);
          throw null;
        }
        NoDocumentProto noDoc = proto.getUnknownDocument();
        DocKey key = ((Serializer) this.target).decodeKey(noDoc.getName());
        Serializer serializer = (Serializer) this.target;
        Timestamp timestamp = noDoc.getVersion();
        serializer.getClass();
        SnapshotVersion version = Serializer.decodeVersion(timestamp);
        // The unknown form sets its fields directly: documentType 4, empty data and state 2.
        // `encodeMaybeDocument` checks flag 4 to write this form back.
        document = new MaybeDocument(key);
        document.version = version;
        document.documentType = 4;
        document.data = new ObjectValue();
        document.documentState = 2;
      } else {
        DocumentProto doc = proto.getDocument();
        boolean hasCommittedMutations = proto.getHasCommittedMutations();
        DocKey key = ((Serializer) this.target).decodeKey(doc.getName());
        Serializer serializer = (Serializer) this.target;
        Timestamp timestamp = doc.getUpdateTime();
        serializer.getClass();
        SnapshotVersion version = Serializer.decodeVersion(timestamp);
        ObjectValue value = ObjectValue.fromMap(doc.getFieldsMap());
        document = new MaybeDocument(key);
        document.convertToFoundDocument(version, value);
        if (hasCommittedMutations) {
          document.documentState = 2;
        }
      }
      return document;
    }

    DocumentRootProto deletedDoc = proto.getNoDocument();
    boolean hasCommittedMutations = proto.getHasCommittedMutations();
    DocKey key = ((Serializer) this.target).decodeKey(deletedDoc.getName());
    Serializer serializer = (Serializer) this.target;
    Timestamp timestamp = deletedDoc.getReadTime();
    serializer.getClass();

    SnapshotVersion version = Serializer.decodeVersion(timestamp);

    MaybeDocument document = MaybeDocument.newNoDocument(key, version);
    if (hasCommittedMutations) {
      document.documentState = 2;
    }
    return document;
  }

  /**
   * Base writes decode one to one. In the writes list, a write followed by a transform write is
   * merged into a single mutation. For example, writes [set A, transform A, patch B] give two
   * mutations: A with its transforms, and B.
   */
  public MutationBatch decodeMutationBatch(WriteBatchProto proto) {
    int batchId = proto.getBatchId();
    Serializer serializer = (Serializer) this.target;
    Timestamp timestamp = proto.getLocalWriteTime();
    serializer.getClass();
    // The local write time is copied as seconds and nanos into a TimestampValue rather than going
    // through `decodeVersion`.
    TimestampValue createdTimestamp = new TimestampValue(timestamp.getSeconds(), timestamp.getNanos());
    int count = proto.getBaseWritesCount();
    ArrayList baseMutations = new ArrayList(count);
    for (int i = 0; i < count; i++) {
      ProtoWrite base = proto.getBaseWrites(i);
      baseMutations.add(((Serializer) this.target).decodeMutation(base));
    }
    ArrayList mutations = new ArrayList(proto.getWritesCount());
    int i = 0;
    while (i < proto.getWritesCount()) {
      // a transform write is folded into the set or patch write before it
      if (i + 1 < proto.getWritesCount() && proto.getWrites(i + 1).hasTransform()) {
        ProtoWrite base = proto.getWrites(i);
        // The write being merged must carry an update; otherwise `hardAssert` is given false.
        ErrorUtils.hardAssert(
            proto.getWrites(i).hasUpdate(),
            "TransformMutation should be preceded by a patch or set mutation");
        ProtoWriteBuilder protoBuilder = ProtoWrite.newBuilder(base);
        List<ProtoMutation> transforms = proto.getWrites(i + 1).getTransform().getFieldTransformsList();
        Iterator iterator = transforms.iterator();
        while (iterator.hasNext()) {
          ProtoMutation transform = (ProtoMutation) iterator.next();
          protoBuilder.addUpdateTransforms(transform);
        }
        ProtoWrite built = (ProtoWrite) protoBuilder.build();
        mutations.add(((Serializer) this.target).decodeMutation(built));
        // Skips the transform write as well, since its field transforms now live inside the merged
        // write.
        i += 2;
        continue;
      }
      ProtoWrite base = proto.getWrites(i);
      mutations.add(((Serializer) this.target).decodeMutation(base));
      i += 1;
    }
    return new MutationBatch(batchId, createdTimestamp, baseMutations, mutations);
  }

  /**
   * Copies the id, the snapshot and last-limbo-free versions, the resume token and the sequence
   * number. It rebuilds the query from a structured query (ordinal 0) or from a single-document
   * target (ordinal 1); other ordinals fail. The purpose is always LISTEN.
   */
  public ListenTarget decodeTargetData(TargetProto proto) {
    int targetId = proto.getTargetId();
    Serializer serializer = (Serializer) this.target;
    Timestamp snapshotTime = proto.getSnapshotVersion();
    serializer.getClass();
    SnapshotVersion snapshotVersion = Serializer.decodeVersion(snapshotTime);
    Serializer limboSerializer = (Serializer) this.target;
    Timestamp limboFreeTime = proto.getLastLimboFreeSnapshotVersion();
    limboSerializer.getClass();
    SnapshotVersion limboFreeSnapshotVersion = Serializer.decodeVersion(limboFreeTime);
    com.google.protobuf.ByteString resumeToken = proto.getResumeToken();
    long sequenceNumber = proto.getLastListenSequenceNumber();
    int ordinal = proto.getTargetTypeCase().ordinal();
    TargetQuery query;
    if (ordinal == 0) {
      ProtoQueryTarget queryTarget = proto.getQuery();
      Serializer querySerializer = (Serializer) this.target;
      querySerializer.getClass();
      String parentPath = queryTarget.getParent();
      ProtoQuery structuredQuery = queryTarget.getStructuredQuery();
      ResourcePath parent = Serializer.decodeResourceName(parentPath);
      ResourcePath path;
      // A parent name with exactly four segments becomes the empty local path. Any other length
      // has its local part extracted by `Serializer.extractLocalPath`.
      if (parent.segments.size() == 4) {
        path = ResourcePath.EMPTY;
      } else {
        path = Serializer.extractLocalPath(parent);
      }
      int from = structuredQuery.getFromCount();
      String collectionGroup = null;
      // Only one `from` entry is allowed. With allDescendants the collection id becomes the
      // collection group and the path stays at the parent. Otherwise the id is appended to the
      // path.
      if (from > 0) {
        ErrorUtils.hardAssert(
            from == 1,
            "StructuredQuery.from with more than one collection is not supported.");

        CollectionSelector selector = structuredQuery.getFrom();
        boolean allDescendants = selector.getAllDescendants();
        if (allDescendants) {
          collectionGroup = selector.getCollectionId();
        } else {
          path = (ResourcePath) path.append(selector.getCollectionId());
        }
      }
      java.util.List filterBy;
      boolean hasWhere = structuredQuery.hasWhere();
      // Without a where clause there are no filters. Otherwise the decoded filter is kept as a
      // single entry, unless the check below unpacks it.
      filterBy = java.util.Collections.emptyList();
      if (hasWhere) {
        Filter protoFilter = Serializer.decodeFilter(structuredQuery.getWhere());
        filterBy = java.util.Collections.singletonList(protoFilter);
        if (protoFilter instanceof CompositeFilter) {
          CompositeFilter compositeFilter = (CompositeFilter) protoFilter;
          java.util.List<Filter> filters = compositeFilter.filters;
          // `flat` turns false as soon as any child is itself composite. Only a flat conjunction
          // is unpacked into its children.
          boolean flat = true;
          Iterator iter = filters.iterator();
          while (iter.hasNext()) {
            Filter filter = (Filter) iter.next();
            if (filter instanceof CompositeFilter) {
              flat = false;
              break;
            }
          }
          // a flat conjunction is stored as its own filter list
          if (flat && compositeFilter.isConjunction()) {
            filterBy = java.util.Collections.unmodifiableList(filters);
          }
        }
      }
      java.util.List orderBy;
      int orderCount = structuredQuery.getOrderByCount();
      if (orderCount > 0) {
        java.util.ArrayList orders = new java.util.ArrayList(orderCount);
        int i = 0;
        while (i < orderCount) {
          ProtoOrderBy order = structuredQuery.getOrderBy(i);
          DataField field = DataField.fromServerFormat(order.getField().getFieldPath());
          // Direction ordinal 1 gives 1, ordinal 2 gives 2, and any other ordinal fails. For
          // example, a descending order with ordinal 2 keeps the default 2.
          int directionOrdinal = order.getDirection().ordinal();
          int direction = 2;
          if (directionOrdinal != 1) {
            if (directionOrdinal != 2) {
              ErrorUtils.fail("Unrecognized direction %d", order.getDirection());
              throw null;
            }
          } else {
            direction = 1;
          }
          orders.add(new FieldOrder(direction, field));
          i++;
        }
        orderBy = orders;
      } else {
        orderBy = java.util.Collections.emptyList();
      }
      // Remains -1 when the query sets no limit.
      long limit = -1L;
      if (structuredQuery.hasLimit()) {
        limit = structuredQuery.getLimit().getValue();
      }
      Bound startBound = null;
      if (structuredQuery.hasStartAt()) {
        // The start bound keeps `before` as stored, while the end bound negates it. For example,
        // endAt with before=true becomes a Bound with false.
        startBound = new Bound(structuredQuery.getStartAt().getValuesList(), structuredQuery.getStartAt().getBefore());
      }
      Bound endBound = null;
      if (structuredQuery.hasEndAt()) {
        endBound = new Bound(structuredQuery.getEndAt().getValuesList(), !structuredQuery.getEndAt().getBefore());
      }
      query =
          new TargetQuery(
              path,
              collectionGroup,
              filterBy,
              orderBy,
              limit,
              startBound,
              endBound);
    } else {
      if (ordinal != 1) {
        ErrorUtils.fail("Unknown targetType %d", proto.getTargetTypeCase());
        throw null;
      }
      ProtoTarget documents = proto.getDocuments();
      Serializer documentsSerializer = (Serializer) this.target;
      documentsSerializer.getClass();
      int count = documents.getDocumentsCount();
      // A documents target must name exactly one document; the count appears in the failure
      // message.
      ErrorUtils.hardAssert(count == 1, "DocumentsTarget contained other than 1 document %d", count);
      ResourcePath name = Serializer.decodeResourceName(documents.getDocument());
      query =
          FieldOrderFactory.atPath(
                  name.segments.size() == 4 ? ResourcePath.EMPTY : Serializer.extractLocalPath(name))
              .toTarget();
    }
    return new ListenTarget(query, targetId, sequenceNumber, ListenPurpose.LISTEN, snapshotVersion, limboFreeSnapshotVersion, resumeToken, null);
  }

  /**
   * Uses flag 3 of documentType to choose the deleted form with read time, a found document to
   * choose fields plus update time, and flag 4 to choose the unknown form. Anything else fails.
   * The committed-mutations bit comes from flag 2 of documentState.
   */
  public MaybeDocumentProto encodeMaybeDocument(Document document) {
    MaybeDocumentProtoBuilder builder = MaybeDocumentProto.newBuilder();
    MaybeDocument maybeDoc = (MaybeDocument) document;
    if (ShapePath.hasFlag(maybeDoc.documentType, 3)) {
      DocumentRootProtoBuilder noDocument = DocumentRootProto.newBuilder();
      noDocument.setName(((Serializer) this.target).encodeKey(maybeDoc.key));
      Serializer serializer = (Serializer) this.target;
      TimestampValue snapshotVersion = maybeDoc.version.timestamp;
      serializer.getClass();
      noDocument.setReadTime(Serializer.encodeTimestamp(snapshotVersion));
      builder.setNoDocument((DocumentRootProto) noDocument.build());
    } else if (maybeDoc.isFoundDocument()) {
      DocumentProtoBuilder found = DocumentProto.newBuilder();
      found.setName(((Serializer) this.target).encodeKey(maybeDoc.key));
      found.putAllFields(maybeDoc.data.getProto().getMapValue().getFieldsMap());
      TimestampValue snapshotVersion = maybeDoc.version.timestamp;
      ((Serializer) this.target).getClass();
      found.setUpdateTime(Serializer.encodeTimestamp(snapshotVersion));
      builder.setDocument((DocumentProto) found.build());
    } else {
      if (!ShapePath.hasFlag(maybeDoc.documentType, 4)) {
        ErrorUtils.fail("Cannot encode invalid document %s", maybeDoc);
        throw null;
      }
      NoDocumentProtoBuilder unknownDocument = NoDocumentProto.newBuilder();
      unknownDocument.setName(((Serializer) this.target).encodeKey(maybeDoc.key));
      Serializer serializer = (Serializer) this.target;
      TimestampValue snapshotVersion = maybeDoc.version.timestamp;
      serializer.getClass();
      unknownDocument.setVersion(Serializer.encodeTimestamp(snapshotVersion));
      builder.setUnknownDocument((NoDocumentProto) unknownDocument.build());
    }
    boolean hasCommittedMutations = ShapePath.hasFlag(maybeDoc.documentState, 2);
    builder.setHasCommittedMutations(hasCommittedMutations);
    return (MaybeDocumentProto) builder.build();
  }

  /**
   * Forwards completion to the holder's media listener only when one is set.
   */
  @Override
  public void onComplete(MediaView mediaView) {
    AdHolder adHolder = (AdHolder) this.target;
    if (adHolder.mediaListener != null) {
      adHolder.mediaListener.onVideoComplete();
    }
  }

  /**
   * This and the remaining media callbacks ignore their events.
   */
  @Override
  public void onEnterFullscreen(MediaView mediaView) {
  }

  @Override
  public void onExitFullscreen(MediaView mediaView) {
  }

  @Override
  public void onFullscreenBackground(MediaView mediaView) {
  }

  @Override
  public void onFullscreenForeground(MediaView mediaView) {
  }

  @Override
  public void onPause(MediaView mediaView) {
  }

  @Override
  public void onPlay(MediaView mediaView) {
  }

  @Override
  public void onVolumeChange(MediaView mediaView, float volume) {
  }

  @Override
  public void onMenuModeChange(MenuBuilder menu) {

  }

  /**
   * Returns true only when the item was handled. Kind 3 serves the HomeFragment selection menu and
   * every other kind performs navigation.
   */
  @Override
  public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
    int mode = this.kind;
    boolean result = false;
    switch (mode) {
      case 3:
        {
          CallbackAdapter adapter = (CallbackAdapter) ((ListenerHolder) this.target).listener;
          // With no listener set, the result stays false.
          if (adapter != null) {
            HomeFragment fragment = (HomeFragment) adapter.target;
            int requestCode = HomeFragment.companionValue;
            ParamValidator.requireNotNullParam(fragment, "this$0");
            int itemId = item.getItemId();
            // menu_select is reported as handled without changing the selection here. Any item
            // that is neither menu_select nor menu_select_all returns false.
            if (itemId != R.id.menu_select) {
              int itemId1 = item.getItemId();
              if ((itemId1 != R.id.menu_select_all)) {
                break;
              } else {
                AccountAdapter adapter2 = fragment.accountAdapter;
                if (adapter2 == null) {
                  ParamValidator.throwUninitialized("accountAdapter");
                  throw null;
                }

                // Clears first so earlier selections are replaced rather than kept, then fills the
                // set from the adapter's accounts and refreshes the list.
                Set selectedIds = adapter2.selectedIds;
                selectedIds.clear();
                selectedIds.addAll((Collection) adapter2.accounts);
                adapter2.notifyDataSetChanged();
              }
            }

            result = true;
          }
          break;
        }

      default:
        {
          AnimationHost host = (AnimationHost) this.target;
          int id = AnimationHost.nextId;
          host.getClass();

          NavigationCallbacks navigationCallbacks = ((AnimationHost) this.target).callbacks;
          // Without navigation callbacks the item is reported as not handled.
          if (navigationCallbacks != null) {
            NavController navController = (NavController) ((CallbackAdapter) navigationCallbacks).target;
            ParamValidator.requireNotNullParam(navController, "$navController");
            ParamValidator.requireNotNullParam(item, "item");
            NavDestination currentDestination = navController.getCurrentDestination();
            ParamValidator.requireNotNull(currentDestination);
            NavGraph currentNode = currentDestination.getParent();
            ParamValidator.requireNotNull(currentNode);
            int enterAnim;
            int exitAnim;
            int popEnterAnim;
            int popExitAnim;
            // Activity destinations use the anim resources and all other destinations use the
            // animator resources.
            if (currentNode.findNode(item.getItemId()) instanceof ActivityNavigator.Destination) {
              enterAnim = androidx.navigation.ui.R.anim.nav_default_enter_anim;
              exitAnim = androidx.navigation.ui.R.anim.nav_default_exit_anim;
              popEnterAnim = androidx.navigation.ui.R.anim.nav_default_pop_enter_anim;
              popExitAnim = androidx.navigation.ui.R.anim.nav_default_pop_exit_anim;
            } else {
              enterAnim = androidx.navigation.ui.R.animator.nav_default_enter_anim;
              exitAnim = androidx.navigation.ui.R.animator.nav_default_exit_anim;
              popEnterAnim = androidx.navigation.ui.R.animator.nav_default_pop_enter_anim;
              popExitAnim = androidx.navigation.ui.R.animator.nav_default_pop_exit_anim;
            }
            int popUpTo = -1;
            boolean popInclusive = false;
            // Items without CATEGORY_SECONDARY in their order pop back to the graph's start
            // destination, inclusive, before navigating. Secondary items leave popUpTo at -1 and
            // keep the back stack.
            int and = item.getOrder() & Menu.CATEGORY_SECONDARY;
            if (and == 0) {
              popUpTo = EnvelopeHelper.findStartDestination(navController.getGraph()).getId();
              popInclusive = true;
            }
            NavOptions options = new NavOptions(true, true, popUpTo, false, popInclusive, enterAnim, exitAnim, popEnterAnim, popExitAnim);
            try {
              // Navigating alone is not enough to return true; the current destination afterwards
              // must also match the item id.
              navController.navigate(item.getItemId(), null, options);
              NavDestination current = navController.getCurrentDestination();
              // reaching the selected destination reports the item as handled
              if (current != null && AdPlacement.isDestination(current, item.getItemId())) {
                return true;
              }
            } catch (IllegalArgumentException e) {
              // An unreachable destination is logged and the item is reported not handled.
              String resourceName = ResourceNameHelper.getResourceName(item.getItemId(), navController.getContext());
              NavDestination destination = navController.getCurrentDestination();
              StringBuilder sb = new StringBuilder("Ignoring onNavDestinationSelected for MenuItem ");
              sb.append(resourceName);
              sb.append(" as it cannot be found from the current destination ");
              sb.append(destination);
              String msg = sb.toString();
              Log.i("NavigationUI", msg, e);
            }
            // Reached after a failed navigation, or when the destination reached does not match,
            // so the item is reported as not handled.
            result = false;
          }
          break;
        }
    }
    return result;
  }

  /**
   * Writes the batch id, the local write time, then each base mutation and each mutation in list
   * order, with one write per mutation.
   */
  public WriteBatchProto encodeMutationBatch(MutationBatch batch) {
    WriteBatchProtoBuilder builder = WriteBatchProto.newBuilder();
    int batchId = batch.batchId;
    builder.setBatchId(batchId);
    Serializer serializer = (Serializer) this.target;
    TimestampValue date = batch.localWriteTime;
    serializer.getClass();
    Timestamp localWriteTime = Serializer.encodeTimestamp(date);
    builder.setLocalWriteTime(localWriteTime);
    Iterator mutations = batch.baseMutations.iterator();
    while (mutations.hasNext()) {
      MutationItem mutation = (MutationItem) mutations.next();
      ProtoWrite result = ((Serializer) this.target).encodeMutation(mutation);
      builder.addBaseWrites(result);
    }
    mutations = batch.mutations.iterator();
    while (mutations.hasNext()) {
      MutationItem mutation = (MutationItem) mutations.next();
      ProtoWrite result = ((Serializer) this.target).encodeMutation(mutation);
      builder.addWrites(result);
    }
    return (WriteBatchProto) builder.build();
  }

  /**
   * The parameter shadows the field, so `this.target` is the Serializer while `target` is the
   * ListenTarget. Only LISTEN purposes may be stored; any other fails `hardAssert` with both
   * purposes in the message.
   */
  public TargetProto encodeTargetData(ListenTarget target) {
    Object[] args = new Object[2];
    args[0] = ListenPurpose.LISTEN;
    ListenPurpose purpose = target.purpose;
    boolean equals = args[0].equals(purpose);
    args[1] = target.purpose;
    ErrorUtils.hardAssert(equals, "Only queries with purpose %s may be stored, got %s", args);
    TargetProtoBuilder builder = TargetProto.newBuilder();
    int targetId = target.targetId;
    builder.setTargetId(targetId);
    long sequenceNumber = target.sequenceNumber;
    builder.setLastListenSequenceNumber(sequenceNumber);
    Serializer serializer = (Serializer) this.target;
    TimestampValue limboFreeSnapshotVersion = target.lastLimboFreeSnapshotVersion.timestamp;
    serializer.getClass();
    Timestamp timestamp = Serializer.encodeTimestamp(limboFreeSnapshotVersion);
    builder.setLastLimboFreeSnapshotVersion(timestamp);
    TimestampValue snapshotVersion = target.snapshotVersion.timestamp;
    serializer = (Serializer) this.target;
    serializer.getClass();
    timestamp = Serializer.encodeTimestamp(snapshotVersion);
    builder.setSnapshotVersion(timestamp);
    com.google.protobuf.ByteString resumeToken = target.resumeToken;
    builder.setResumeToken(resumeToken);
    TargetQuery query = target.query;
    // Document queries are stored as a documents target naming the query path. All other queries
    // go through `encodeQueryTarget`.
    if (query.isDocumentQuery()) {
      Serializer documentSerializer = (Serializer) this.target;
      documentSerializer.getClass();
      ProtoTargetBuilder protoBuilder = ProtoTarget.newBuilder();
      protoBuilder.addDocuments(Serializer.encodeResourceName(documentSerializer.databaseId, query.path));
      ProtoTarget doc = (ProtoTarget) protoBuilder.build();
      builder.setDocuments(doc);
    } else {
      ProtoQueryTarget queryProto = ((Serializer) this.target).encodeQueryTarget(query);
      builder.setQuery(queryProto);
    }
    return (TargetProto) builder.build();
  }

  /**
   * `target` must be a ParameterizedType whose first type argument is a Class. For example,
   * EnumMap<Color, String> yields `new EnumMap(Color.class)`, while a raw EnumMap, or a type
   * variable as the key, throws InvalidTypeException.
   */
  @Override
  public Object construct() {
    Object type = this.target;
    if (!(type instanceof ParameterizedType)) {
      String typeStr = ((Type) this.target).toString();
      throw new InvalidTypeException("Invalid EnumMap type: " + typeStr);
    }
    Type enumType = ((ParameterizedType) type).getActualTypeArguments()[0];
    boolean isClass = enumType instanceof Class;
    if (!isClass) {
      Type type2 = (Type) this.target;
      String typeStr2 = type2.toString();
      throw new InvalidTypeException("Invalid EnumMap type: " + typeStr2);
    }
    return new EnumMap((Class) enumType);
  }

  @Override
  public Object then(Task task) {
    Uri uri = (Uri) this.target;
    int idpValue = GenericIdpActivity.d;
    Uri.Builder builder = uri.buildUpon();
    if ((task.isSuccessful())) {
      CastChecks.throwIfNotNull(task.getResult());
      throw null;
    } else {
      Log.e("GenericIdpActivity", "Unexpected error getting App Check token: " + task.getException().getMessage());
    }
    return builder.build();
  }

  /**
   * Builds the credential source from the AuthConfig held in `target`.
   */
  @Override
  public CredentialSource createCredentialSource() {
    Object configUtils = this.target;
    return new CredentialSource(AuthConfigUtils.build((AuthConfig) configUtils));
  }

  /**
   * Returns the counter stored under `name`, or 0 when none is stored, and saves the next value.
   * For example, a stored 41 returns 41 and saves 42, and a stored Integer.MAX_VALUE saves 0.
   */
  public int nextTargetId(String name) {
    int currentId;
    ((WorkDatabase) this.target).beginTransaction();
    // The read and the write run between beginTransaction() and setTransactionSuccessful().
    // endTransaction() runs in finally on every exit, including when the write throws.
    try {
      Long maxId = ((WorkDatabase) this.target).preferenceDao().getLongValue(name);
      boolean nullCheck = maxId != null;

      if ((nullCheck)) currentId = (int) maxId.longValue();
      else currentId = 0;

      // wraps around to 0 after Integer.MAX_VALUE
      int nextId = 0;
      boolean maxCheck = (currentId != Integer.MAX_VALUE);
      if ((maxCheck)) {
        nextId = currentId + 1;
      }

      Preference pref = new Preference(name, nextId);
      ((WorkDatabase) this.target).preferenceDao().insertPreference(pref);

      ((WorkDatabase) this.target).setTransactionSuccessful();
      return currentId;

    } finally {
      ((WorkDatabase) this.target).endTransaction();
    }
  }

  /**
   * Kind 0 only logs. Any other kind unchecks the SettingScreen fingerprint switch before logging.
   */
  public void onBiometricCancelled() {
    switch (kind) {
      case 0:
        Log.d("PasswordScreen", "onAuthenticationCancelled: ");
        return;

      default:
        PremiumStateBlock binding = ((SettingScreen) target).binding;
        if (binding == null) {
          ParamValidator.throwUninitialized("binding");
          throw null;
        }
        binding.fingerPrintSwitch.setChecked(false);
        Log.d("SettingScreen", "onAuthenticationCancelled: ");
        return;
    }
  }

  /**
   * Kind 0 only logs. Any other kind logs and then unchecks the SettingScreen fingerprint switch.
   */
  public void onBiometricError() {
    switch (kind) {
      case 0:
        Log.d("PasswordScreen", "onAuthenticationError: ");
        return;

      default:
        Log.d("SettingScreen", "onAuthenticationError: ");
        PremiumStateBlock binding = ((SettingScreen) target).binding;
        if (binding == null) {
          ParamValidator.throwUninitialized("binding");
          throw null;
        }

        binding.fingerPrintSwitch.setChecked(false);
        return;
    }
  }

  /**
   * Same handling as `onBiometricError`: kind 0 logs, and other kinds also uncheck the fingerprint
   * switch.
   */
  public void onBiometricFailed() {
    switch (kind) {
      case 0:
        Log.d("PasswordScreen", "onAuthenticationFailed: ");
        return;

      default:
        Log.d("SettingScreen", "onAuthenticationFailed: ");
        PremiumStateBlock binding = ((SettingScreen) target).binding;
        if (binding == null) {
          ParamValidator.throwUninitialized("binding");
          throw null;
        }

        binding.fingerPrintSwitch.setChecked(false);
        return;
    }
  }

  /**
   * Kind 0 opens MainActivity from PasswordScreen with a fade-in and fade-out. Any other kind
   * stores `isFingerprintEnabled` as true in AdsState's shared preferences.
   */
  public void onBiometricSucceeded() {
    switch (this.kind) {
      case 0:
        Log.d("PasswordScreen", "onAuthenticationSuccessful: ");
        PasswordScreen activity = (PasswordScreen) this.target;
        Intent intent = new Intent(activity, MainActivity.class);

        Bundle animationBundle = ActivityOptions.makeCustomAnimation(activity, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
        activity.startActivity(intent, animationBundle);
        break;

      default:
        Log.d("SettingScreen", "onAuthenticationSuccessful: ");

        AdsState prefs = AdsState.INSTANCE;
        SharedPreferences sharedPreferences = AdsState.sharedPreferences;
        if (sharedPreferences == null) {
          ParamValidator.throwUninitialized("sharedPreferences");
          throw null;
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isFingerprintEnabled", true);
        // `apply()` commits to memory at once and writes to disk in the background, so the call
        // does not block the caller.
        editor.apply();
        break;
    }
  }

  /**
   * The AuthConfig held in `target` serves as the provider.
   */
  @Override
  public AuthProvider getProvider() {
    return (AuthConfig) this.target;
  }

  /**
   * Stores both values exactly as given, with no checks; every later cast relies on the caller
   * pairing `kind` and `target` correctly.
   */
  public MultiPurposeHandler(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Performs the same normalization as mode 7 of the int constructor, but on the caller's config,
   * which is changed in place. A preset TARGET_CLASS other than DefaultFactory throws before any
   * put.
   */
  public MultiPurposeHandler(AuthConfig config) {
    this.kind = 7;

    this.target = config;
    ConfigKey targetKey;
    targetKey = ConfigKeys.TARGET_CLASS;
    Object existing = null;
    Object defaultTarget = null;
    try {
      existing = config.getOrNull(targetKey);
    } catch (IllegalArgumentException e) {
      // ignored
    }
    Class clazz = (Class) existing;
    if (clazz != null) {
      if (clazz.equals(DefaultFactory.class) == false) {
        throw new IllegalArgumentException(
                "Invalid target class configuration for " + this + ": " + (clazz));
      }
    }
    ((AuthConfig) target).put(ConfigKeys.TARGET_CLASS, (Class) DefaultFactory.class);
    AuthConfigUtils configUtils = (AuthConfig) target;
    ConfigKey nameKey;
    nameKey = ConfigKeys.NAME;
    defaultTarget = null;
    configUtils.getClass();
    try {
      defaultTarget = configUtils.getOrNull(nameKey);
    } catch (IllegalArgumentException e) {
      // ignored
    }
    if (defaultTarget == null) {
      String s = DefaultFactory.class.getCanonicalName() + "-" + UUID.randomUUID();
      ((AuthConfig) target).put(ConfigKeys.NAME, s);
    }
  }
}
