/*
 * One adapter type stands in for many unrelated callbacks: each instance pairs an integer kind
 * with a target object, and every interface method casts target to the type that method expects
 * and, where it has several branches, switches on kind. The paths cover popup-menu clicks, IME
 * content insertion, camera-provider setup, a gzip JSON upload over HTTP POST, document-picker and
 * permission results, billing purchase updates, future completers, event-store maintenance jobs,
 * rejecting a local write batch, side-sheet state changes and auth-token continuations. Both
 * fields are set once in the constructor and never change, so one instance always behaves the same
 * way. The creator must pair each kind with the matching target type, or the callback fails with a
 * ClassCastException when it runs.
 */
package app.imaging;

import app.accessibility.ViewPredicate;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import async.PendingFuture;
import auth.TokenProvider;
import authresult.TokenResult;
import base.CameraRuntime;
import base.Checks;
import batches.BatchRecord;
import billing.PurchaseUpdateListener;
import camera.CameraProviderHolder;
import cct.UploadBackend;
import cct.UploadRequest;
import cct.UploadResponse;
import cctmodel.ServerReply;
import chains.FutureChains;
import clock.TimeSource;
import collections.NoItems;
import com.android.billingclient.api.Purchase;
import com.applovin.impl.ql;
import com.example.my.project.authenticator.R;
import com.example.my.project.authenticator.ui.activities.ExportScreen;
import com.example.my.project.authenticator.ui.activities.ImportExportScreen;
import com.example.my.project.authenticator.ui.activities.ImportScreen;
import com.example.my.project.authenticator.ui.fragments.AccountsDetails;
import com.example.my.project.authenticator.ui.fragments.AddPasswordFragment;
import com.example.my.project.authenticator.ui.fragments.QRScannerScreen;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.sidesheet.SideSheetBehavior;
import app.enums.EnumSetCreator;
import core.IndexedRunnable;
import app.launch.CoroutineLauncher;
import capture.RepeatingRequestWaiter;
import app.bindings.AccountDetailsBinding;
import databinding.PasswordBinding;
import encoding.EncodingException;
import eventstore.SqlEventStorage;
import eventstore.StorageStep;
import app.flow.FlowStateSource;
import functions.SdkContext;
import futures.ResultCallback;
import futures.Transformer;
import holders.CounterFactory;
import inputcontent.ContentInfoHolder;
import checks.ParamValidator;
import jobs.Executable;
import lambdas.BiCallback;
import localstore.DocumentsView;
import localstore.LocalStorage;
import localstore.PendingWrites;
import logging.LogUtil;
import metrics.MetricsSnapshot;
import processing.RowHandler;
import processing.SettableResult;
import app.surface.SurfaceOutput;
import queries.IndexedQuery;
import requests.PendingRequest;
import app.tasks.ReflectionAccessor;
import scheduling.EventUploader;
import scheduling.StartupRescheduler;
import scheduling.UploadScheduler;
import billing.BillingResponse;
import suppliers.Completer;
import sync.Consumer;
import app.screens.ExportWriteTask;
import app.screens.ImportExportReader;
import transfer.ImportWriteTask;
import android.view.MenuItem;
import androidx.appcompat.widget.PopupMenu;
import app.integration.MultiPurposeHandler;
import listeners.ListenerHolder;
import transport.SendContext;
import utils.AdUtils;
import viewcontent.CompatContentBuilder;
import viewcontent.ContentBuilder;
import viewcontent.PlatformContentBuilder;
import viewcontent.ViewSupport;
import app.iap.ui.BillingViewModel;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Besides choosing a branch, kind also carries data: get() treats it as a batch id, accept(View)
 * as a side-sheet state, and then() as a snapshot of the token counter.
 */
public final class CallbackAdapter implements PopupMenu.OnMenuItemClickListener, Transformer, SdkContext, Executable, OnFailureListener, PurchaseUpdateListener, Consumer, ViewPredicate, Continuation, Completer {
    public final int kind;
    public final Object target;

    /**
     * The constructor does not check anything, so a kind and target that don't match only show up
     * as a ClassCastException when the callback runs.
     */
    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** The home list's popup menu (kind 23): the item goes to the menu callback that holds this listener. */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // A fresh holder that points back at this listener is passed to MultiPurposeHandler with
        // mode 3 and a null first argument, and the handler's boolean is returned as whether the
        // click was consumed.
        ListenerHolder holder = new ListenerHolder();
        holder.listener = this;
        return new MultiPurposeHandler(holder, 3).onMenuItemSelected(null, item);
    }

    /**
     * Turns IME content into a receive-content payload and hands it to the target view; it returns
     * true only when ViewSupport.performReceiveContent returns null, and false when that call
     * returns anything else or when the permission request fails.
     */
    public boolean commitContent(EnumSetCreator enumSetCreator, int i, android.os.Bundle bundle) {
        View view = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        Parcelable parcelable = null;
        boolean committed = false;
        // The permission step runs only on API 25 or later and only when the lowest bit of i is
        // set; for example, i = 1 on API 30 requests permission and adds the extra, while i = 0
        // skips both.
        if (sdkInt >= 25 && (i & 1) != 0) {
            try {
                ((ContentInfoHolder) enumSetCreator.contentInfo).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // If requestPermission throws, nothing is delivered and false is returned, so the
                // view never gets content it might not be allowed to read.
                return committed;
            }
            Object obj = ((ContentInfoHolder) enumSetCreator.contentInfo).unwrap();
            if (obj != null) {
                parcelable = (Parcelable) obj;
            }
            // A non-null bundle is copied before the extra is added, so the caller's bundle is
            // left untouched; a null bundle is replaced by a new empty one.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        // The clip holds exactly one item, built from the content URI, under the content's own
        // description.
        ClipData clipData = new ClipData(((ContentInfoHolder) enumSetCreator.contentInfo).getDescription(),
                new ClipData.Item(((ContentInfoHolder) enumSetCreator.contentInfo).getContentUri()));
        ContentBuilder builder;
        // On API 31 and later the platform builder is used, and below that the compat builder;
        // both get source 2 as given.
        if (sdkInt >= 31) {
            builder = new PlatformContentBuilder(clipData, 2);
        } else {
            builder = new CompatContentBuilder(clipData, 2);
        }
        builder.setLinkUri(((ContentInfoHolder) enumSetCreator.contentInfo).getLinkUri());
        builder.setExtras(bundle);
        if (ViewSupport.performReceiveContent(view, builder.build()) == null) {
            committed = true;
        }
        return committed;
    }

    @Override
    public Object apply(Object obj) {
        try {
            switch (this.kind) {
                case 11: {
                    Context context = (Context) this.target;
                    CameraProviderHolder cameraX = CameraProviderHolder.INSTANCE;
                    cameraX.runtime = (CameraRuntime) obj;
                    ReflectionAccessor.initialize(context);
                    return cameraX;
                }
                case 15:
                    return com.applovin.impl.sdk.ad.b_2.M((SdkContext) this.target, (ql) obj);
                default: {
                    UploadBackend backend = (UploadBackend) this.target;
                    UploadRequest request = (UploadRequest) obj;
                    backend.getClass();
                    URL url = request.url;
                    String requestTag = LogUtil.tag("CctTransportBackend");
                    if (Log.isLoggable(requestTag, Log.INFO)) {
                        Log.i(requestTag, String.format("Making request to: %s", url));
                    }
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 seconds, while the read timeout comes
                    // from the backend.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed here, so that a 301, 302 or 307 reaches the check
                    // below and its Location can be returned to the caller.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // The API-key header is sent only when the request carries a key.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // The request body is written gzip-compressed
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                        backend.dataEncoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(gzipStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        LogUtil.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new UploadResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        LogUtil.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new UploadResponse(400, null, 0L);
                    }
                    int responseCode = connection.getResponseCode();
                    Integer statusCode = responseCode;
                    String statusTag = LogUtil.tag("CctTransportBackend");
                    if (Log.isLoggable(statusTag, Log.INFO)) {
                        Log.i(statusTag, String.format("Status Code: %d", statusCode));
                    }
                    LogUtil.logFormatted("CctTransportBackend", "Content-Type: %s",
                            connection.getHeaderField("Content-Type"));
                    LogUtil.logFormatted("CctTransportBackend", "Content-Encoding: %s",
                            connection.getHeaderField("Content-Encoding"));
                    // Redirect codes return the Location as the new URL; any other non-200 code,
                    // such as 503, returns UploadResponse(503, null, 0); only a 200 has its body
                    // read.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new UploadResponse(responseCode, null, 0L);
                        }
                        // The body is gunzipped only when the response's Content-Encoding header
                        // is exactly "gzip", and the parsed reply provides only the next-request
                        // delay.
                        try (InputStream inputStream = connection.getInputStream();
                             InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream)
                                     : inputStream) {
                            long nextRequestMillis = ServerReply.parse(new BufferedReader(new InputStreamReader(stream))).nextRequestMillis;
                            return new UploadResponse(responseCode, null, nextRequestMillis);
                        }
                    }
                    String location = connection.getHeaderField("Location");
                    return new UploadResponse(responseCode, new URL(location), 0L);
                }
            }
        } catch (Throwable e8) {
            // Any Throwable, checked ones included, escapes unchanged through rethrow, so callers
            // see the original exception type and not a wrapper.
            throw rethrow(e8);
        }
    }

    @Override
    public void accept(Object obj) {
        Object obj2 = obj;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 17:
                Uri uri = (Uri) obj2;
                int exportStability = ExportScreen.stability;
                ParamValidator.checkParameterIsNotNull((ExportScreen) target, "this$0");
                // A null URI closes the export screen; otherwise the write task is started with
                // ExportWriteTask in the screen's lifecycle scope, with the launch arguments null,
                // 0 and 3 as given.
                if (uri == null) {
                    ((ExportScreen) target).finish();
                    return;
                } else {
                    CoroutineLauncher.launch(ReflectionAccessor.getLifecycleScope((ExportScreen) target), null, 0, new ExportWriteTask((ExportScreen) target, uri, null), 3);
                    return;
                }
            case 18:
                Uri uri2 = (Uri) obj2;
                int importExportStability = ImportExportScreen.stability;
                ParamValidator.checkParameterIsNotNull((ImportExportScreen) target, "this$0");
                // Same pattern as kind 17: a null URI finishes the screen, and any other URI
                // starts ImportExportReader.
                if (uri2 == null) {
                    ((ImportExportScreen) target).finish();
                    return;
                } else {
                    CoroutineLauncher.launch(ReflectionAccessor.getLifecycleScope((ImportExportScreen) target), null, 0, new ImportExportReader((ImportExportScreen) target, uri2, null), 3);
                    return;
                }
            case 19:
                Uri uri3 = (Uri) obj2;
                int importStability = ImportScreen.stability;
                ParamValidator.checkParameterIsNotNull((ImportScreen) target, "this$0");
                // Same pattern again, with ImportWriteTask reading the chosen URI.
                if (uri3 == null) {
                    ((ImportScreen) target).finish();
                    return;
                } else {
                    CoroutineLauncher.launch(ReflectionAccessor.getLifecycleScope((ImportScreen) target), null, 0, new ImportWriteTask((ImportScreen) target, uri3, null), 3);
                    return;
                }
            case 21:
                Uri imageUri = (Uri) obj2;
                int detailsStability = AccountsDetails.stability;
                ParamValidator.checkParameterIsNotNull((AccountsDetails) target, "this$0");
                // A persistable read grant keeps the picked URI readable after the app restarts;
                // if the grant throws SecurityException, a toast shows the message and neither
                // imageUri nor the image view changes.
                if (imageUri != null) {
                    try {
                        ((AccountsDetails) target).requireContext().getContentResolver().takePersistableUriPermission(imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        ((AccountsDetails) target).imageUri = imageUri.toString();
                        String uriString = imageUri.toString();
                        ParamValidator.checkNotNullExpressionValue(uriString, "toString(...)");
                        AccountDetailsBinding detailsBinding = ((AccountsDetails) target).binding;
                        // A binding that was never set throws the uninitialized-property exception
                        // here, after imageUri has already been assigned.
                        if (detailsBinding == null) {
                            ParamValidator.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        detailsBinding.ivAccountImage.setImageURI(Uri.parse(uriString));
                        ((AccountsDetails) target).imageUri = uriString;
                        return;
                    } catch (SecurityException e8) {
                        e8.printStackTrace();
                        Context requireContext = ((AccountsDetails) target).requireContext();
                        Toast.makeText(requireContext, "Permission error: " + e8.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                Context requireContext2 = ((AccountsDetails) target).requireContext();
                Toast.makeText(requireContext2, "No image selected", Toast.LENGTH_SHORT).show();
                return;
            case 22:
                Uri imageUri2 = (Uri) obj2;
                int passwordStability = AddPasswordFragment.stability;
                ParamValidator.checkParameterIsNotNull((AddPasswordFragment) target, "this$0");
                // Unlike kind 21, a failed grant here only shows a toast, and the code then goes
                // on to store the URI and show the image anyway.
                if (imageUri2 != null) {
                    try {
                        ((AddPasswordFragment) target).requireContext().getContentResolver().takePersistableUriPermission(imageUri2, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } catch (SecurityException e10) {
                        e10.printStackTrace();
                        AdUtils.showToast((AddPasswordFragment) target, "Permission error: " + e10.getMessage());
                    }
                    ((AddPasswordFragment) target).imageUri = imageUri2.toString();
                    String uriString2 = imageUri2.toString();
                    ParamValidator.checkNotNullExpressionValue(uriString2, "toString(...)");
                    PasswordBinding passwordBinding = ((AddPasswordFragment) target).binding;
                    if (passwordBinding == null) {
                        ParamValidator.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The placeholder text is set to INVISIBLE, not GONE, so it keeps its layout
                    // space while the image view is shown in its place.
                    View textView = passwordBinding.tvProfileImage;
                    ParamValidator.checkNotNullExpressionValue(textView, "tvProfileImage");
                    textView.setVisibility(View.INVISIBLE);
                    PasswordBinding passwordBinding2 = ((AddPasswordFragment) target).binding;
                    if (passwordBinding2 == null) {
                        ParamValidator.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View imageView = passwordBinding2.ivProfileImage;
                    ParamValidator.checkNotNullExpressionValue(imageView, "ivProfileImage");
                    imageView.setVisibility(View.VISIBLE);
                    PasswordBinding passwordBinding3 = ((AddPasswordFragment) target).binding;
                    if (passwordBinding3 == null) {
                        ParamValidator.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    passwordBinding3.ivProfileImage.setImageURI(Uri.parse(uriString2));
                    ((AddPasswordFragment) target).imageUri = uriString2;
                    return;
                }
                AdUtils.showToast((AddPasswordFragment) target, "No image selected");
                return;
            default:
                boolean granted = ((java.lang.Boolean) obj2).booleanValue();
                int scannerStability = QRScannerScreen.stability;
                // When permission is granted the camera starts; otherwise the user sees the denial
                // message and the hosting activity is finished, so the scanner never stays open
                // without camera access.
                if (granted) {
                    ((QRScannerScreen) target).startCamera();
                    return;
                }
                String string = ((QRScannerScreen) target).getString(R.string.camera_permission_denied);
                ParamValidator.checkNotNullExpressionValue(string, "getString(...)");
                AdUtils.showToast((QRScannerScreen) target, string);
                ((QRScannerScreen) target).requireActivity().finish();
                return;
        }
    }

    /**
     * Only response code 0 is handled; any other code leaves both the purchases flow and the
     * connection LiveData as they were.
     */
    public void onPurchasesUpdated(BillingResponse queryPurchasesResult, List list) {
        BillingViewModel billingViewModel = (BillingViewModel) this.target;
        List productIds = BillingViewModel.subscriptionProductIds;
        ParamValidator.checkParameterIsNotNull(billingViewModel, "this$0");
        ParamValidator.checkParameterIsNotNull(queryPurchasesResult, "billingResult");
        ParamValidator.checkParameterIsNotNull(list, "mPurchaseList");
        int queryCode = queryPurchasesResult.responseCode;
        if (queryCode == 0) {
            ArrayList arrayList = new ArrayList<>();
            boolean hasPurchases = list.isEmpty() ^ true;
            androidx.lifecycle.MutableLiveData mutableStateFlow = billingViewModel.connectionStateLiveData;
            kotlinx.coroutines.flow.MutableStateFlow valToJson = billingViewModel.purchasesFlow;
            // For example, three purchases where one has purchaseState 4 and one has acknowledged
            // false publish a list of two, acknowledge that one purchase, and post true; if every
            // purchase has state 4, the list is empty and false is posted.
            if (hasPurchases) {
                for (Purchase purchase : (java.lang.Iterable<? extends Purchase>) list) {
                    // Purchases in state 4 are skipped
                    if (purchase.c.optInt("purchaseState", 1) != 4) {
                        arrayList.add(purchase);
                        if (!purchase.c.optBoolean("acknowledged", true)) {
                            billingViewModel.acknowledgePurchase(purchase);
                        }
                    }
                }
                valToJson.setValue(arrayList);
                // postValue lets this listener run off the main thread, because LiveData applies
                // the value on the main thread later.
                mutableStateFlow.postValue((arrayList.isEmpty() ^ true));
            } else {
                // An empty purchase list publishes the shared NoItems instance in place of a new
                // empty list.
                valToJson.setValue(NoItems.INSTANCE);
                Boolean negativeValue1 = Boolean.FALSE;
                mutableStateFlow.postValue(negativeValue1);
            }
        }
    }

    @Override
    public Object attachCompleter(ResultCallback resultCallback) {
        switch (this.kind) {
            case 0:
                CaptureSession session = (CaptureSession) this.target;
                session.getClass();
                // Kind 0 does not complete anything here; it queues an IndexedRunnable in mode 2
                // on the session's own executor, which gets both the session and the callback.
                IndexedRunnable task = new IndexedRunnable(2, session, resultCallback);
                session.executor.execute(task);
                return "updateSessionConfigAsync";
            case 1:
                PendingRequest request = (PendingRequest) this.target;
                request.getClass();
                throw null;
            case 2:
                ResultWaiter waiter = (ResultWaiter) this.target;
                waiter.completer = resultCallback;
                return "waitFor3AResult";
            case 3:
                IdleResolver resolver = (IdleResolver) this.target;
                resolver.getClass();
                throw null;
            case 5:
                RepeatingRequestWaiter requestWaiter = (RepeatingRequestWaiter) this.target;
                requestWaiter.startCompleter = resultCallback;
                return "WaitForRepeatingRequestStart[" + requestWaiter + "]";
            case 7:
                PendingFuture future = (PendingFuture) this.target;
                // The first argument is false, and the direct executor runs the propagation on
                // whatever thread completes the future.
                FutureChains.propagate(false, future, resultCallback, ReflectionAccessor.directExecutor());
                return "nonCancellationPropagating[" + future + "]";
            case 8:
                SettableResult settableResult = (SettableResult) this.target;
                settableResult.completer = resultCallback;
                // The label includes the identity hash so that different settable results can be
                // told apart in logs.
                return "SettableFuture hashCode: " + settableResult.hashCode();
            default:
                SurfaceOutput surfaceOutput = (SurfaceOutput) this.target;
                surfaceOutput.closeCompleter = resultCallback;
                return "SurfaceOutputImpl close future complete";
        }
    }

    @Override
    public Object execute() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 26: {
                SqlEventStorage eventStorage = (SqlEventStorage) target;
                // For example, a time of 10,000 ms and a cleanUpAge of 4,000 ms give a cutoff of
                // 6,000, which StoreOperation in mode 2 uses inside one transaction.
                long cutoff = ((TimeSource) eventStorage.clock).getTime() - eventStorage.config.cleanUpAge;
                Integer count2 = (Integer) eventStorage.inTransaction(new StoreOperation(eventStorage, cutoff, 2));
                // getClass() acts as a null check: a null count throws NullPointerException here
                // instead of being returned.
                count2.getClass();
                return count2;
            }
            case 27: {
                SqlEventStorage eventStorage = (SqlEventStorage) ((EventUploader) target).eventStorage;
                eventStorage.getClass();
                eventStorage.inTransaction(new StorageStep(eventStorage, 0));
                return null;
            }
            case 28: {
                SqlEventStorage metricsStorage = (SqlEventStorage) target;
                metricsStorage.getClass();
                int metricsStability = MetricsSnapshot.stability;
                CounterFactory counterFactory = new CounterFactory(10);
                HashMap hashMap = new HashMap<>();
                SQLiteDatabase sQLiteDatabase = metricsStorage.getDatabase();
                // Every row of the dropped-event table is read inside one transaction; marking it
                // successful before endTransaction commits it, while an exception from the row
                // handler skips that step, so the finally block rolls it back.
                sQLiteDatabase.beginTransaction();
                MetricsSnapshot counters;
                try {
                    counters = (MetricsSnapshot) SqlEventStorage.withCursor(sQLiteDatabase.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new RowHandler(metricsStorage, hashMap, counterFactory, 10));
                    sQLiteDatabase.setTransactionSuccessful();
                } finally {
                    sQLiteDatabase.endTransaction();
                }
                return counters;
            }
            default: {
                StartupRescheduler rescheduler = (StartupRescheduler) target;
                SqlEventStorage eventStorage = (SqlEventStorage) rescheduler.storage;
                eventStorage.getClass();
                // Each send context returned by query 15 is scheduled again with attempt number 1
                // and the flag set to false.
                for (SendContext sendContext : (Iterable<SendContext>) eventStorage.inTransaction(new IndexedQuery(15))) {
                    ((UploadScheduler) rescheduler.scheduler).schedule(sendContext, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public Object get() {
        LocalStorage localStorage = (LocalStorage) this.target;
        PendingWrites pendingWrites = localStorage.mutationQueue;
        int batchId = this.kind;
        BatchRecord batch = pendingWrites.lookupBatch(batchId);
        // An unknown id throws at this point, before any state has changed.
        Checks.checkState(batch != null, "Attempt to reject nonexistent batch!");
        localStorage.mutationQueue.removeBatch(batch);
        localStorage.mutationQueue.verifyConsistency();
        localStorage.batchIndex.discard(batchId);
        DocumentsView documentsView = localStorage.documentsView;
        HashSet batchKeys = batch.getKeys();
        // The refresh runs after the batch has been removed, so recomputing the documents from the
        // cache sees a queue without this batch's writes.
        documentsView.refresh(documentsView.documentCache.getAll(batchKeys));
        return localStorage.documentsView.getDocuments(batch.getKeys());
    }

    @Override
    public boolean accept(View view) {
        ((SideSheetBehavior) this.target).setState(this.kind);
        return true;
    }

    @Override
    public void onFailure(Exception exc) {
        BiCallback callback = (BiCallback) this.target;
        ParamValidator.checkParameterIsNotNull(callback, "$callback");
        ParamValidator.checkParameterIsNotNull(exc, "e");
        // The failure reaches the callback as a null result plus a message made from the
        // exception's own message.
        callback.invoke(null, "Failed to retrieve data: " + exc.getMessage());
    }

    @Override
    public Object then(Task auth) {
        TokenProvider tokenProvider = (TokenProvider) this.target;
        int counter = this.kind;
        Task result;
        // Locking the provider makes the counter check and the choice of result one step, so a
        // token change cannot slip in between them.
        synchronized (tokenProvider) {
            // kind holds the counter as it was when the request started; if it differs now, the
            // result is stale and a fresh token request is returned in its place.
            if (counter != tokenProvider.tokenCounter) {
                LogUtil.logMessage("FirebaseAuthCredentialsProvider", "getToken aborted due to token change");
                result = tokenProvider.requestToken();
            } else if (auth.isSuccessful()) {
                result = Tasks.forResult(((TokenResult) auth.getResult()).token);
            } else {
                // A failed task is passed on as a failed Task with the same exception, not thrown.
                result = Tasks.forException(auth.getException());
            }
        }
        return result;
    }

    /**
     * Because the cast to T is erased, the original throwable is thrown with no wrapping and no
     * checked-exception declaration; the RuntimeException return type lets callers write throw
     * rethrow(e) so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
