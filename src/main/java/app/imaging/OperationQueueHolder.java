/*
 * Holds untyped fields that three unrelated uses cast differently. As a persisted work queue,
 * items are loaded from one comma-separated SharedPreferences string into an ArrayDeque, and
 * removing an item hands a task to the executor unless paused. As a billing parameter builder, the
 * fields carry a SKU list, a product params list, two ids and old purchase details, which are
 * checked and copied into BillingFlowParams. As a stream state holder, executor holds the current
 * StreamState and queueKey a MutableLiveData that receives each change.
 */
package app.imaging;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import checks.CastChecks;

import app.billing.BillingFlowParams;
import app.billing.OldPurchaseInfo;
import app.billing.ProductDetailsParams;
import app.views.Logger;
import app.stream.StreamState;

import com.google.android.gms.internal.play_billing.zzai;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class OperationQueueHolder {
    /**
     * Item separator in the queue use; SKU list in the billing use.
     */
    public Object separator;
    /**
     * Executor for queue tasks, product details params list for billing, or the current
     * StreamState.
     */
    public Object executor;
    public Object prefs;
    public boolean paused;
    /**
     * ArrayDeque of items, also the monitor for queue access; in the billing use it holds the old
     * purchase details.
     */
    public Object queue;
    public Object queueKey;

    /**
     * The stored string is parsed only when it contains the separator, so "a,b," loads [a, b]
     * while a lone "a" loads nothing. Paused starts false, so removals immediately schedule work.
     */
    public static OperationQueueHolder fromPreferences(SharedPreferences sharedPreferences, Executor executor) {
        OperationQueueHolder queue = new OperationQueueHolder();
        queue.queue = new ArrayDeque();
        queue.paused = false;
        queue.prefs = sharedPreferences;
        queue.queueKey = "topic_operation_queue";
        queue.separator = ",";
        queue.executor = executor;
        // Loading holds the same monitor that removeItem uses, so a removal cannot interleave with
        // the rebuild.
        synchronized (queue.queue) {
            ((ArrayDeque) queue.queue).clear();
            String string = sharedPreferences.getString((String) queue.queueKey, "");
            if (!TextUtils.isEmpty(string) && string.contains((String) queue.separator)) {
                // The limit of -1 keeps trailing empty pieces, and the loop below drops every
                // empty piece, so ",,a" yields just a.
                String[] split = string.split((String) queue.separator, -1);
                if (split.length == 0) {
                    Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
                }
                for (String item : split) {
                    if (!TextUtils.isEmpty(item)) {
                        ((ArrayDeque) queue.queue).add(item);
                    }
                }
            }
        }
        return queue;
    }

    /**
     * Exactly one of the SKU list and the product params list must be non-empty; both or neither
     * throw IllegalArgumentException before anything is built.
     */
    public final BillingFlowParams buildParams() {
        boolean isSkuPurchase;
        boolean isItemsPurchase = false;
        if (this.separator != null && !((ArrayList) this.separator).isEmpty()) {
            isSkuPurchase = true;
        } else {
            isSkuPurchase = false;
        }
        if (this.executor != null && !((List) this.executor).isEmpty()) {
            isItemsPurchase = true;
        }

        if (isSkuPurchase || isItemsPurchase) {
            if (isSkuPurchase && isItemsPurchase) {
                throw new IllegalArgumentException("Set SkuDetails or ProductDetailsParams, not both.");
            }
            if (isSkuPurchase) {
                if (((ArrayList) this.separator).contains(null)) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
                if (((ArrayList) this.separator).size() > 1) {
                    CastChecks.throwIfNotNull(((ArrayList) this.separator).get(0));
                    throw null;
                }
            } else {
                // The first entry is the reference for the checks below.
                ProductDetailsParams productDetailsParamsList = (ProductDetailsParams) ((List) this.executor).get(0);
                for (int i = 0; i < ((List) this.executor).size(); i++) {
                    ProductDetailsParams productDetailsParams = (ProductDetailsParams) ((List) this.executor).get(i);
                    if (productDetailsParams == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                    // Each later entry must share the first entry's product type unless that
                    // entry's type is "play_pass_subs"; for example, a second subscription entry
                    // after an in-app first entry throws.
                    if (i != 0 && !productDetailsParams.productDetails.productType.equals(productDetailsParamsList.productDetails.productType) && !productDetailsParams.productDetails.productType.equals("play_pass_subs")) {
                        throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }
                String packageName = productDetailsParamsList.productDetails.json.optString("packageName");
                for (ProductDetailsParams productDetailsParams : (List<ProductDetailsParams>) this.executor) {
                    // The package name check is skipped when either the first entry or the entry
                    // being checked has type "play_pass_subs"; otherwise every packageName must
                    // equal the first one, with a missing value read as an empty string.
                    if (!productDetailsParamsList.productDetails.productType.equals("play_pass_subs") && !productDetailsParams.productDetails.productType.equals("play_pass_subs") && !packageName.equals(productDetailsParams.productDetails.json.optString("packageName"))) {
                        throw new IllegalArgumentException("All products must have the same package name.");
                    }
                }
            }
            BillingFlowParams billingFlowParams = new BillingFlowParams();
            if (isSkuPurchase) {
                CastChecks.throwIfNotNull(((ArrayList) this.separator).get(0));
                throw null;
            } else {
                // True only when the first product's JSON has a non-empty packageName.
                billingFlowParams.hasPackageName = isItemsPurchase && !((ProductDetailsParams) ((List) this.executor).get(0)).productDetails.json.optString("packageName").isEmpty();
            }
            billingFlowParams.firstId = (String) prefs;
            billingFlowParams.secondId = (String) queueKey;
            PurchaseInfo oldProductDetails = (PurchaseInfo) this.queue;
            // A purchase token and an external transaction id are mutually exclusive, and one of
            // them is required unless allowMissing is set.
            boolean hasOldSkuPurchaseToken = !TextUtils.isEmpty((String) oldProductDetails.purchaseToken) || !TextUtils.isEmpty(null);
            boolean hasOldSkuOriginalId = !TextUtils.isEmpty((String) oldProductDetails.externalTransactionId);
            if (hasOldSkuPurchaseToken && hasOldSkuOriginalId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            if (!oldProductDetails.allowMissing && !hasOldSkuPurchaseToken && !hasOldSkuOriginalId) {
                throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
            }
            OldPurchaseInfo newOldPurchaseInfo = new OldPurchaseInfo(0);
            newOldPurchaseInfo.purchaseToken = (String) oldProductDetails.purchaseToken;
            newOldPurchaseInfo.mode = oldProductDetails.mode;
            newOldPurchaseInfo.externalTransactionId = (String) oldProductDetails.externalTransactionId;
            billingFlowParams.oldPurchaseInfo = newOldPurchaseInfo;
            ArrayList<String> skuList;
            // Copies the SKU list, so later changes to separator do not reach the built
            // parameters; a null list becomes an empty one.
            if (this.separator != null) {
                skuList = new ArrayList((ArrayList) this.separator);
            } else {
                skuList = new ArrayList();
            }
            billingFlowParams.skuDetailsList = skuList;
            billingFlowParams.paused = this.paused;
            zzai productsList;
            if (this.executor != null) {
                productsList = zzai.zzj((List) this.executor);
            } else {
                productsList = zzai.zzk();
            }
            billingFlowParams.productDetailsParamsList = productsList;
            return billingFlowParams;
        } else {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
    }

    /**
     * ArrayDeque.remove takes out only the first equal item. A task holding this holder is handed
     * to the executor only when something was removed and the queue is not paused; the result
     * tells whether the item was present.
     */
    public final boolean removeItem(String item) {
        synchronized (this.queue) {
            boolean removed = ((ArrayDeque) this.queue).remove(item);
            if (removed && !this.paused) {
                ((Executor) this.executor).execute(new com.applovin.exoplayer2.ui.MultiRunnable(this, 24));
            }

            return removed;
        }
    }

    /**
     * The compare and assign run under this holder's monitor, but the log and post happen outside
     * it; an equal state returns early without logging or posting. LiveData.postValue delivers the
     * value on the main thread.
     */
    public final void updateStreamState(StreamState StreamState) {
        synchronized (this) {
            if (((StreamState) this.executor).equals(StreamState)) {
                return;
            }
            this.executor = StreamState;
        }

        Logger.debug("StreamStateObserver", "Update Preview stream state to " + StreamState);
        ((androidx.lifecycle.MutableLiveData) this.queueKey).postValue(StreamState);
    }
}
