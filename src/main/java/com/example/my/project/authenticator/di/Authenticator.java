/*
 * Starts the app process: it builds the dependency component and takes the billing view model from
 * it, hooks an app-open ad manager into activity and process lifecycle events, stores the shared
 * preferences in AdsState and applies the saved night mode. It then starts the billing service
 * connection and launches a background coroutine. The order matters, because the billing block
 * reads billingViewModel, which only injectDependencies fills. The PurchaseCallback gets the
 * result at once when the client is ready, connecting, closed or unavailable, and otherwise later
 * through PlayServiceConnection after a successful bind.
 */
package com.example.my.project.authenticator.di;

import app.ads.AppOpenAdManager;
import home.AppComponent;
import app.home.BillingLaunchCoroutine;
import app.home.TotpKeyProvider;
import app.iap.ui.BillingViewModel;
import iap.PurchaseCallback;
import app.totp.AdsState;
import app.ui.NightModes;

import bootstrap.ConstructorInstantiator;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineScopeKt;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.internal.play_billing.zzb;

import components.AuthenticatorManager;

import java.util.List;

import billing.BillingLogs;
import billing.BillingResponse;
import billing.BillingResponses;
import billing.PlayBillingClient;
import billing.PlayServiceConnection;

import helpers.RuntimeHelpers;

import injection.ComponentManager;

/**
 * Also serves as the ComponentManager for the app, by handing generatedComponent straight to
 * componentProvider.
 */
public final class Authenticator extends Application implements ComponentManager {
    /**
     * Guards the component lookup in injectDependencies so it runs at most once for each instance.
     */
    public boolean initialized = false;
    /**
     * Built when the field is initialized, so the provider exists before onCreate asks it for the
     * component.
     */
    public final AuthenticatorManager componentProvider =
            new AuthenticatorManager(new ConstructorInstantiator(this));

    /**
     * Stays null until injectDependencies assigns it; onCreate dereferences it right after that
     * call.
     */
    public BillingViewModel billingViewModel;

    @Override
    public final void onCreate() {
        // Must come first: it runs super.onCreate and fills billingViewModel, and without it the
        // read of billingVm.billingClient below would throw a NullPointerException.
        injectDependencies();

        AppOpenAdManager manager = new AppOpenAdManager();
        manager.application = this;

        // Registered for per-activity callbacks here and, on the next step, as an observer of the
        // whole process lifecycle, so the same manager sees both kinds of events.
        registerActivityLifecycleCallbacks(manager);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(manager);

        AdsState adsState = AdsState.instance;
        SharedPreferences prefs = getSharedPreferences(
                "my_prefs",
                Context.MODE_PRIVATE
        );
        // Stored in a static field so later static AdsState calls can read the preferences without
        // a Context; it is set before any activity can run.
        AdsState.sharedPreferences = prefs;
        // Applies the stored night mode before any activity draws, so the first screen already
        // uses the saved theme.
        NightModes.applyStored(prefs);

        BillingViewModel billingVm = billingViewModel;

        // Connect the billing client and report the setup result to the listener
        {
            // Each of the four branches below either reports a result to the listener right away
            // or leaves it to the service connection after a successful bind.
            final PlayBillingClient client = billingVm.billingClient;
            PurchaseCallback listener = new PurchaseCallback(billingVm);

            // When the client is already ready, it reports the ok response without binding again.
            if (client.isReady()) {
                zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
                BillingResponse obj = BillingResponses.ok;
                client.logEvent(BillingLogs.apiCall(6));
                listener.respond(obj);
            } else {
                int clientState = client.connectionState;
                int errorCode = 1;
                // State 1 marks a connection in progress: it reports alreadyConnecting and leaves
                // the state unchanged, so the first attempt can still finish.
                if (clientState == 1) {
                    zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
                    BillingResponse obj2 = BillingResponses.alreadyConnecting;
                    client.logError(BillingLogs.apiFailure(37, 6, obj2));
                    listener.respond(obj2);
                } else if (client.connectionState == 3) {
                    zzb.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                    BillingResponse obj3 = BillingResponses.clientClosed;
                    client.logError(BillingLogs.apiFailure(38, 6, obj3));
                    listener.respond(obj3);
                } else {
                    // Setting state 1 before binding means a second call made during the bind
                    // takes the already-connecting branch and does not start a second bind.
                    client.connectionState = 1;
                    zzb.zzj("BillingClient", "Starting in-app billing setup.");
                    // A new connection object holds the client and the listener, so a bind that
                    // completes later reports through the same listener.
                    client.serviceConnection = new PlayServiceConnection(client, listener);
                    // Limiting the intent to the Play Store package keeps the lookup from
                    // resolving to a service in any other package.
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");

                    List<ResolveInfo> intentServices =
                            client.context.getPackageManager().queryIntentServices(intent, 0);

                    // Only a successful bindService sets this to true. Every other path ends in
                    // the unavailable report with whatever errorCode was last set.
                    boolean serviceFound = false;
                    if (intentServices != null && !intentServices.isEmpty()) {
                        // Only the first resolved service is considered. When its serviceInfo is
                        // null, errorCode keeps its starting value of 1 and the unavailable report
                        // carries 1.
                        ServiceInfo serviceInfo = intentServices.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String className = serviceInfo.name;
                            // Rejects a match from another package, or one with no class name, and
                            // takes error code 40.
                            if ("com.android.vending".equals(packageName) && className != null) {
                                ComponentName component = new ComponentName(packageName, className);
                                // Binds through a copy made explicit with the resolved component,
                                // and carries the client's library version as an extra.
                                Intent actualIntent = new Intent(intent);
                                actualIntent.setComponent(component);
                                actualIntent.putExtra("playBillingLibraryVersion", client.libraryVersion);
                                // The outcome of a successful bind arrives later through
                                // serviceConnection.
                                if (client.context.bindService(actualIntent, client.serviceConnection, Context.BIND_AUTO_CREATE)) {
                                    zzb.zzj("BillingClient", "Service was bonded successfully.");
                                    serviceFound = true;
                                } else {
                                    zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
                                    errorCode = 39;
                                }
                            } else {
                                zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");
                                errorCode = 40;
                            }
                        }
                    } else {
                        // No service resolved for the intent, so the unavailable report carries
                        // 41.
                        errorCode = 41;
                    }

                    if (!serviceFound) {
                        // Resetting to state 0 means a later connection attempt takes the binding
                        // branch again and not the already-connecting one.
                        client.connectionState = 0;
                        zzb.zzj("BillingClient", "Billing service unavailable on device.");
                        BillingResponse obj4 = BillingResponses.billingUnavailable;
                        client.logError(BillingLogs.apiFailure(errorCode, 6, obj4));
                        listener.respond(obj4);
                    }
                }
            }
        }

        // Launched on the IO dispatcher right after the connection attempt starts, so it may run
        // before a pending bind has reported back.
        RuntimeHelpers.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, 0, new BillingLaunchCoroutine(this, null), 3);
    }

    /**
     * The guarded block runs once, but super.onCreate runs after it on every call.
     */
    public final void injectDependencies() {
        if (!initialized) {
            initialized = true;

            // Takes the generated component, casts it through AppComponent to TotpKeyProvider, and
            // gets the view model from its billingViewModelProvider.
            billingViewModel = (BillingViewModel) ((TotpKeyProvider) (AppComponent) componentProvider.generatedComponent()).billingViewModelProvider.get();
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return componentProvider.generatedComponent();
    }
}
