/*
 * Wraps a billing client, created in init with this view model as its third constructor argument,
 * and turns the callbacks j and k into observable state. Product details go into
 * productDetailsLiveData, keyed by their c field. Successful purchase updates go into
 * purchasesFlow, and each purchase is then passed to acknowledgePurchase. launchBillingFlow takes
 * the first offer token of a product and wraps it with buildBillingFlowParams. startBillingIntent
 * then checks the client's capability flags, builds a request Bundle, waits up to 5000 ms for a
 * reply and starts ProxyBillingActivity with the returned PendingIntent. onCleared tears down the
 * client's receivers, service binding and executor.
 */
package app.iap.ui

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzaa
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzan
import com.google.android.gms.internal.play_billing.zzb
import k2.s_2
import k2.u_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Implements k2.l_2 and k2.k_2 through the overrides j and k at the end of the class, which
 * receive product details and purchase updates.
 */
class BillingViewModel(
    context: android.content.Context,
) : ViewModel(),

    k2.l_2,
    k2.k_2 {

    var purchaseListener: ((Any?) -> Any?)? = null

    /**
     * Starts as null so collectors can tell "nothing reported yet" from a real list. In this file
     * only k writes it, and only with a non-empty list.
     */
    @JvmField
    val purchasesFlow = MutableStateFlow<List<Purchase>?>(null)

    /** The purchase lists as the store reports them, for the IAP screens' collectors. */
    val eventFlow: kotlinx.coroutines.flow.StateFlow<List<Purchase>?>
        get() = purchasesFlow

    /**
     * Written by j with postValue, so it can be set from a background thread. A successful reply
     * with no products posts an empty map.
     */
    @JvmField
    val productDetailsLiveData = MutableLiveData<Map<String, k2.j_2>>()
    @JvmField
    val purchaseUpdatesLiveData = MutableLiveData<List<Purchase>?>()
    @JvmField
    val connectionStateLiveData = MutableLiveData<Int>()

    companion object {

        // Fixed ids of the three subscription products, kept for callers of this class.
        @JvmField
        val subscriptionProductIds = listOf("weekly_sub", "monthly_sub", "yearly_sub")

        // Builds the billing flow parameters for a single product with the given offer token
        @JvmStatic
        fun buildBillingFlowParams(
            details: k2.j_2,
            offerToken: String?
        ): app.imaging.OperationQueueHolder {
            // The holder's queue field carries the update parameters and its executor field
            // carries the list of product parameters. launchBillingFlow calls buildParams on the
            // returned holder before passing the result to startBillingIntent.
            val flowParamsBuilder = app.imaging.OperationQueueHolder()
            val updateParamsBuilder = app.imaging.PurchaseInfo()
            updateParamsBuilder.allowMissing = true
            flowParamsBuilder.queue = updateParamsBuilder

            val newBuilder = b2.i_2()
            newBuilder.c = details
            // The token from details is set first, but below it is replaced by offerToken whenever
            // offerToken is non-empty.
            if (details.a() != null) {
                val detailsOfferToken = details.a().a
                if (detailsOfferToken != null) {
                    newBuilder.d = detailsOfferToken
                }
            }
            // TextUtils.isEmpty is true for both null and "", so either one throws before any
            // product entry is built.
            if (TextUtils.isEmpty(offerToken)) {
                throw IllegalArgumentException("offerToken can not be empty")
            }
            newBuilder.d = offerToken
            // zzaa.zzc checks the value with the given message. When details.h is non-null, the
            // offer token must pass the same check.
            zzaa.zzc(newBuilder.c as k2.j_2, "ProductDetails is required for constructing ProductDetailsParams.")
            if ((newBuilder.c as k2.j_2).h != null) {
                zzaa.zzc(newBuilder.d as String, "offerToken is required for constructing ProductDetailsParams for subscriptions.")
            }
            // The flow carries exactly one product entry, built from newBuilder.
            val paramsList = listOf(k2.b_2(newBuilder))
            flowParamsBuilder.executor = ArrayList(paramsList)
            return flowParamsBuilder
        }
    }

    var connectionState: Int = 2

    /**
     * Assigned once in init and used by every billing call in this class. onCleared leaves its a
     * field at 3.
     */
    @JvmField
    val billingClient: k2.a_2

    /**
     * Acts only on a non-null purchase whose JSON has "acknowledged" set to false. A missing flag
     * counts as true, so such purchases are skipped.
     */
    fun acknowledgePurchase(purchase: Purchase?) {
        if (purchase != null) {
            val json = purchase.c
            if (!json.optBoolean("acknowledged", true)) {
                // The token is read from "token", falling back to "purchaseToken". If both keys
                // are missing the fallback yields "", which the empty-token branch below handles.
                val token = json.optString("token", json.optString("purchaseToken"))
                    ?: throw IllegalArgumentException("Purchase token must be set")
                val params = v.b_2()
                params.b = token
                val listener = AcknowledgeCallback(purchase, this)
                // The checks run in order and stop at the first one that fails. Each failure
                // passes a fixed u_2 result to billingClient.g with its own first code (2, 26, 27)
                // and 3 as the second code, then hands the same result to AcknowledgeCallback.
                // Only when all checks pass is the p_2 request submitted through f, with 30000 ms
                // and k.k_2 as arguments.
                if (!billingClient.a()) {
                    val result = u_2.j
                    billingClient.g(s_2.a(2, 3, result))
                    listener.a(result)
                } else if (TextUtils.isEmpty(params.b)) {
                    zzb.zzk("BillingClient", "Please provide a valid purchase token.")
                    val result = u_2.g
                    billingClient.g(s_2.a(26, 3, result))
                    listener.a(result)
                } else if (!billingClient.l) {
                    val result = u_2.b
                    billingClient.g(s_2.a(27, 3, result))
                    listener.a(result)
                } else if (billingClient.f(
                        k2.p_2(billingClient, params, listener, 3),
                        30000L,
                        k.k_2(billingClient, listener, 15),
                        billingClient.b()
                    ) == null
                ) {
                    // Reached only when f returns null. The result here comes from
                    // billingClient.d() instead of a fixed constant, and is logged with code 25.
                    val result = billingClient.d()
                    billingClient.g(s_2.a(25, 3, result))
                    listener.a(result)
                }
            }
        }
    }


    init {
        // Builder flags a = true and b = false are set before the client is constructed.
        // billingClient is a val, so this is the only assignment.
        val builder = v.a_2()
        builder.a = true
        builder.b = false

        billingClient = k2.a_2(builder, context, this)

    }


    /**
     * Suspends until purchasesFlow is non-null. Inside this class that happens only after k
     * receives a successful, non-empty list, so until then the call does not return. If only k
     * writes the flow, a resumed call returns true.
     */
    suspend fun hasActiveSubscriptions(): Boolean {
        // Waits for the first known purchase list
        val subs = purchasesFlow.asStateFlow().first { it != null }

        return !subs.isNullOrEmpty()
    }

    // Ends the billing client connection
    public override fun onCleared() {
        // Passes s_2.b(12) to h first, then runs every teardown step inside one try. If any step
        // throws, the exception is logged and the later steps are skipped, but the finally block
        // still runs.
        val billingClient = billingClient
        billingClient.h(s_2.b(12))
        try {
            if (billingClient.d != null) {
                // Calls b with the stored context a on both receiverManager.d and
                // receiverManager.e.
                val receiverManager = billingClient.d
                val receiver = receiverManager.d
                val receiverContext = receiverManager.a
                receiver.b(receiverContext)
                receiverManager.e.b(receiverContext)
            }
            if (billingClient.h != null) {
                val connection = billingClient.h
                val lock = connection.a
                // c and b are changed together under the connection's own lock, so code that
                // synchronizes on the same lock sees both updates or neither.
                synchronized(lock) {
                    connection.c = null
                    connection.b = true
                }
            }
            // The service is unbound only when both h and g are non-null. h is cleared only in
            // that case, while g is cleared either way.
            if (billingClient.h != null && billingClient.g != null) {
                zzb.zzj("BillingClient", "Unbinding from service.")
                billingClient.e.unbindService(billingClient.h)
                billingClient.h = null
            }
            billingClient.g = null
            val executor = billingClient.v
            if (executor != null) {
                // shutdownNow interrupts running tasks and drops queued ones. v is then nulled so
                // a second onCleared skips this step.
                executor.shutdownNow()
                billingClient.v = null
            }
        } catch (e: Exception) {
            zzb.zzl("BillingClient", "There was an exception while ending connection!", e)
        } finally {
            // Runs even when a step above throws, so a ends at 3 after every onCleared.
            billingClient.a = 3
        }
    }

    // Launch purchase flow for a product
    fun launchBillingFlow(productDetails: k2.j_2, activity: Activity) {
        // Only the first element of productDetails.h is used. If h is null, or the first element
        // or its token is null, nothing is launched and nothing is reported. An empty h makes
        // get(0) throw; the catch prints that exception and swallows it, just as it does for the
        // empty-token exception from buildBillingFlowParams.
        try {
            val offers = productDetails.h
            var params: app.imaging.OperationQueueHolder? = null
            val firstOffer = if (offers != null) offers.get(0) as k2.i_2? else null
            val offerToken = firstOffer?.a
            if (offerToken != null) {
                params = buildBillingFlowParams(productDetails, offerToken)
            }
            if (params != null) {
                startBillingIntent(activity, params.buildParams())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts the billing flow for the specified purchase or offer.
     */
    fun startBillingIntent(activity: Activity?, params: k2.d_2) {
        // Does nothing when activity is null or billingClient.a() is false. After that, each
        // unsupported case passes a fixed u_2 result to g with a distinct first code, passes the
        // same result to billingClient.c, and stops. ProxyBillingActivity is started only when the
        // response code is 0.
        if (activity != null && billingClient.a()) {
            val billingClient = billingClient
            // When d or d.b is null, only code 12 with u_2.q goes to g, and billingClient.c is not
            // called.
            if (billingClient.d != null && billingClient.d.b != null) {
                if (!billingClient.a()) {
                    val result = u_2.j
                    billingClient.g(s_2.a(2, 2, result))
                    billingClient.c(result)
                } else {
                    // products is copied from params.g and productDetailsParamsList is taken from
                    // params.f. The details of firstParams supply the productId and productType
                    // that both request paths send.
                    val products = ArrayList<Any?>()
                    products.addAll(params.g as ArrayList<*>)
                    val productDetailsParamsList: List<*> = params.f as zzai<*>
                    zzan.zza(products, null)
                    val firstParams = zzan.zza(productDetailsParamsList, null) as k2.b_2
                    val firstDetails = firstParams.a
                    val productId = firstDetails.c
                    val productType = firstDetails.d
                    // A "subs" product is refused with code 9 when billingClient.i is false; other
                    // product types skip this check.
                    if (productType == "subs" && !billingClient.i) {
                        zzb.zzk("BillingClient", "Current client doesn't support subscriptions.")
                        val result = u_2.l
                        billingClient.g(s_2.a(9, 2, result))
                        billingClient.c(result)
                    } else {
                        val updateParams = params.e as k2.c_2
                        // Any of these counts as an extra parameter and requires billingClient.k:
                        // params.c, params.d, updateParams.c, a nonzero updateParams.d, params.a
                        // or params.b. For example, updateParams.d = 2 with k false stops here
                        // with code 18.
                        if ((params.c != null || params.d != null || updateParams.c != null
                                    || updateParams.d != 0 || params.a || params.b) && !billingClient.k
                        ) {
                            zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.")
                            val result = u_2.f
                            billingClient.g(s_2.a(18, 2, result))
                            billingClient.c(result)
                            return
                        }
                        // More than one entry in products needs o (code 19). Any ProductDetails
                        // entry needs p (code 20).
                        if (products.size > 1 && !billingClient.o) {
                            zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.")
                            val result = u_2.m
                            billingClient.g(s_2.a(19, 2, result))
                            billingClient.c(result)
                        } else if (!productDetailsParamsList.isEmpty() && !billingClient.p) {
                            zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                            val result = u_2.o
                            billingClient.g(s_2.a(20, 2, result))
                            billingClient.c(result)
                        } else {
                            val future: Future<*>?
                            val defaultErrorCode: Int
                            // With k set, the full Bundle is built and sent through q_2 with a
                            // chosen API version, and a null reply is logged with 78. Without k,
                            // the shorter p_2 request carries only productId and productType, and
                            // a null reply uses 80.
                            if (billingClient.k) {
                                val supportsPendingPurchases = billingClient.l
                                val supportsPendingSubscriptions = billingClient.q
                                val pendingOptions = billingClient.t
                                val pendingPurchasesEnabled = pendingOptions.a
                                val pendingSubscriptionsEnabled = pendingOptions.b
                                val alternativeBilling = billingClient.u
                                val libraryVersion = billingClient.b
                                // Each optional key is added only when its value is non-empty,
                                // nonzero or true.
                                val bundle = Bundle()
                                bundle.putString("playBillingLibraryVersion", libraryVersion)
                                // A value of 0 leaves prorationMode out, matching the
                                // extra-parameter check above.
                                if (updateParams.d != 0) {
                                    bundle.putInt("prorationMode", updateParams.d)
                                }
                                if (!TextUtils.isEmpty(params.c as String?)) {
                                    bundle.putString("accountId", params.c as String?)
                                }
                                if (!TextUtils.isEmpty(params.d as String?)) {
                                    bundle.putString("obfuscatedProfileId", params.d as String?)
                                }
                                if (params.b) {
                                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList<String?>(null)))
                                }
                                if (!TextUtils.isEmpty(updateParams.b)) {
                                    bundle.putString("oldSkuPurchaseToken", updateParams.b)
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null)
                                }
                                if (!TextUtils.isEmpty(updateParams.c)) {
                                    bundle.putString("originalExternalTransactionId", updateParams.c)
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null)
                                }
                                // Each pending flag needs both the client capability (l or q) and
                                // the matching option in t to be true.
                                if (supportsPendingPurchases && pendingPurchasesEnabled) {
                                    bundle.putBoolean("enablePendingPurchases", true)
                                }
                                if (supportsPendingSubscriptions && pendingSubscriptionsEnabled) {
                                    bundle.putBoolean("enablePendingPurchaseForSubscriptions", true)
                                }
                                if (alternativeBilling) {
                                    bundle.putBoolean("enableAlternativeBilling", true)
                                }
                                if (!products.isEmpty()) {
                                    val skuDetailsTokens = ArrayList<String>()
                                    ArrayList<String>()
                                    ArrayList<String>()
                                    ArrayList<String>()
                                    ArrayList<String>()
                                    val iterator = products.iterator()
                                    if (iterator.hasNext()) {
                                        iterator.next()
                                        throw NullPointerException()
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                    }
                                    if (products.size > 1) {
                                        val additionalSkus = ArrayList<String>(products.size - 1)
                                        val additionalSkuTypes = ArrayList<String>(products.size - 1)
                                        if (1 < products.size) {
                                            products.get(1)
                                            throw NullPointerException()
                                        }
                                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                    }
                                } else {
                                    // This branch runs when products is empty. Every
                                    // ProductDetails entry adds its offer token, so
                                    // SKU_OFFER_ID_TOKEN_LIST has one item per entry. Entries
                                    // after the first also add their c and d to additionalSkus and
                                    // additionalSkuTypes. For example, three entries give three
                                    // offer tokens and two additional skus.
                                    val additionalSkus = ArrayList<String>(productDetailsParamsList.size - 1)
                                    val additionalSkuTypes = ArrayList<String>(productDetailsParamsList.size - 1)
                                    val skuDetailsTokens = ArrayList<String>()
                                    val offerTokens = ArrayList<String>()
                                    val serializedDocIds = ArrayList<String>()
                                    var index = 0
                                    while (index < productDetailsParamsList.size) {
                                        val itemParams = productDetailsParamsList.get(index) as k2.b_2
                                        val itemDetails = itemParams.a
                                        // An empty f or g is skipped, so skuDetailsTokens and
                                        // serializedDocIds can be shorter than offerTokens.
                                        if (!itemDetails.f.isEmpty()) {
                                            skuDetailsTokens.add(itemDetails.f)
                                        }
                                        offerTokens.add(itemParams.b)
                                        if (!TextUtils.isEmpty(itemDetails.g)) {
                                            serializedDocIds.add(itemDetails.g)
                                        }
                                        if (index > 0) {
                                            additionalSkus.add((productDetailsParamsList.get(index) as k2.b_2).a.c)
                                            additionalSkuTypes.add((productDetailsParamsList.get(index) as k2.b_2).a.d)
                                        }
                                        index++
                                    }
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens)
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                    }
                                    if (!serializedDocIds.isEmpty()) {
                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                                    }
                                    if (!additionalSkus.isEmpty()) {
                                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                    }
                                }
                                // An offer token list needs billingClient.m. Without it the
                                // request stops with code 21 before anything is submitted.
                                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m) {
                                    val result = u_2.n
                                    billingClient.g(s_2.a(21, 2, result))
                                    billingClient.c(result)
                                    return
                                }
                                val hasPackageName: Boolean
                                // skuPackageName comes from the "packageName" entry of the first
                                // details' JSON. Having one is what makes API version 15 possible
                                // below.
                                if (!TextUtils.isEmpty(firstParams.a.b.optString("packageName"))) {
                                    bundle.putString("skuPackageName", firstParams.a.b.optString("packageName"))
                                    hasPackageName = true
                                } else {
                                    hasPackageName = false
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null)
                                }
                                // Copies PROXY_PACKAGE from the launching activity's intent, along
                                // with that package's installed versionName. If the package
                                // manager cannot find the package, the literal "package not found"
                                // is used instead. A null intent is only logged.
                                val intent = activity.intent
                                if (intent == null) {
                                    zzb.zzk("BillingClient", "Activity's intent is null.")
                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                    val stringExtra = intent.getStringExtra("PROXY_PACKAGE")
                                    bundle.putString("proxyPackage", stringExtra)
                                    try {
                                        bundle.putString(
                                            "proxyPackageVersion",
                                            billingClient.e.packageManager.getPackageInfo(stringExtra!!, 0).versionName
                                        )
                                    } catch (e: PackageManager.NameNotFoundException) {
                                        bundle.putString("proxyPackageVersion", "package not found")
                                    }
                                }
                                // The first matching capability wins: 17 for ProductDetails
                                // entries with p, then 15 for a package name with n, then 9 with
                                // l, otherwise 6. For example, p false, n true and a package name
                                // give 15 even when l is true.
                                val apiVersion = if (billingClient.p && !productDetailsParamsList.isEmpty()) {
                                    17
                                } else if (billingClient.n && hasPackageName) {
                                    15
                                } else if (billingClient.l) {
                                    9
                                } else {
                                    6
                                }
                                // The request goes through f with 5000 ms and billingClient.c as
                                // arguments. The same 5000 ms bounds the wait in future.get below.
                                future = billingClient.f(
                                    k2.q_2(billingClient, apiVersion, productId, productType, params, bundle),
                                    5000L,
                                    null,
                                    billingClient.c
                                )
                                defaultErrorCode = 78
                            } else {
                                future = billingClient.f(
                                    k2.p_2(billingClient, productId, productType, 2),
                                    5000L,
                                    null,
                                    billingClient.c
                                )
                                defaultErrorCode = 80
                            }
                            try {
                                // When f returns null, the attempt is reported as code 25 with
                                // u_2.j.
                                if (future == null) {
                                    val result = u_2.j
                                    billingClient.g(s_2.a(25, 2, result))
                                    billingClient.c(result)
                                    return
                                }
                                // Blocks the calling thread for up to 5000 ms while it waits for
                                // the response Bundle.
                                val response = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                                val responseCode = zzb.zzb(response, "BillingClient")
                                val debugMessage = zzb.zzg(response, "BillingClient")
                                // A nonzero code is forwarded together with its debug message. The
                                // logged code is 23 when a Bundle came back, and the path's
                                // default (78 or 80) when it was null.
                                if (responseCode != 0) {
                                    zzb.zzk("BillingClient", "Unable to buy item, Error response code: $responseCode")
                                    val result = u_2.a(responseCode, debugMessage)
                                    billingClient.g(s_2.a(if (response != null) 23 else defaultErrorCode, 2, result))
                                    billingClient.c(result)
                                    return
                                }
                                // The PendingIntent stored under BUY_INTENT is handed to
                                // ProxyBillingActivity, which is started from the caller's
                                // activity. startActivity returns before the purchase outcome is
                                // known.
                                val buyIntent = Intent(activity, ProxyBillingActivity::class.java)
                                buyIntent.putExtra("BUY_INTENT", response!!.getParcelable<PendingIntent>("BUY_INTENT"))
                                activity.startActivity(buyIntent)
                            } catch (timeoutException: TimeoutException) {
                                // A timed-out get and a cancelled future both report code 4 with
                                // u_2.k. Any other exception, including an ExecutionException from
                                // the request itself, reports code 5 with u_2.j.
                                zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", timeoutException)
                                val timeoutResult = u_2.k
                                billingClient.g(s_2.a(4, 2, timeoutResult))
                                billingClient.c(timeoutResult)
                                return
                            } catch (cancellationException: CancellationException) {
                                zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", cancellationException)
                                val timeoutResult = u_2.k
                                billingClient.g(s_2.a(4, 2, timeoutResult))
                                billingClient.c(timeoutResult)
                                return
                            } catch (e: Exception) {
                                zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                                val exceptionResult = u_2.j
                                billingClient.g(s_2.a(5, 2, exceptionResult))
                                billingClient.c(exceptionResult)
                                return
                            }
                            u_2.a
                        }
                    }
                }
            } else {
                billingClient.g(s_2.a(12, 2, u_2.q))
            }
        }
    }

    // Publishes the received product details keyed by product id
    override fun j(
        billingResult: k2.e_2,
        list: ArrayList<k2.j_2>
    ) {
        // Publishes only on response code 0, keying each details object by its c field. If two
        // entries share the same c, associateBy keeps the last one. A failed reply posts nothing,
        // so observers keep their previous value.
        val responseCode = billingResult.a
        val debugMessage = billingResult.b

        // Printed for every response, whether it succeeded or failed.
        println(debugMessage)

        if (responseCode == 0) {
            var products: Map<String, k2.j_2> = emptyMap()
            if (list.isNotEmpty()) {
                products = list.associateBy { it.c }
            }
            productDetailsLiveData.postValue(products)
        }
    }

    // Forwards updated purchases into purchasesFlow and acknowledges them
    override fun k(
        billingResult: k2.e_2,
        list: List<Purchase>?
    ) {
        // Acts only on code 0 with a non-empty list; errors and null or empty lists leave
        // purchasesFlow unchanged. The new list replaces the old one rather than being merged with
        // it. Each purchase then goes to acknowledgePurchase, which skips purchases that are
        // already acknowledged.
        if (billingResult.a == 0) {
            if (list != null && list.isNotEmpty()) {
                purchasesFlow.value = list
                for (purchase in list) {
                    acknowledgePurchase(purchase)
                }
            }
        }
    }

}
