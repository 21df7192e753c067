/*
 * Stores account records in the Firestore "accounts" collection. The constructor takes the shared
 * default instance from FirestoreInstanceRegistry, creating and caching it under "(default)" on
 * first use. This is done under the registry's lock, so concurrent constructors end up with one
 * instance. saveAccount builds a field map, reads the target document, and on success hands the
 * result, the map and the document reference to a MultiLambda, which decides what is done with the
 * fields.
 */
package app.crypto;

import kotlin.collections.MapsKt;

import kotlin.Pair;

import lambdas.MultiLambda;

import app.common.CommonHelpers;

import android.util.Log;

import failures.FailureCallback;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

import com.google.firebase.firestore.DocumentReference;
import store.FirestoreInstanceRegistry;


public final class FirestoreAccountStore {

    public final FirebaseFirestore firestore;

    public FirestoreAccountStore() {
        FirestoreInstanceRegistry registry = FirestoreInstanceRegistry.DEFAULT;
        // Fails at once with this message if the registry is absent.
        CommonHelpers.checkNotNull(registry, "Firestore component is not present.");

        synchronized (registry) {
            FirebaseFirestore firebaseFirestore = (FirebaseFirestore) registry.instances.get("(default)");
            if (firebaseFirestore == null) {
                firebaseFirestore = FirebaseFirestore.getInstance();
                registry.instances.put("(default)", firebaseFirestore);
            }
            firestore = firebaseFirestore;
        }
    }

    public final void saveAccount(String accountName,
                                  String documentId,
                                  String passcode,
                                  String issuer,
                                  String category,
                                  String shaStr,
                                  String totpVsHop,
                                  String filePath) {
        try {
            // documentId only selects the document; the other seven arguments become fields keyed
            // by their parameter names.
            Map fields = MapsKt.mapOf(new Pair("accountName", accountName), new Pair("passcode", passcode), new Pair("category", category), new Pair("issuer", issuer), new Pair("shaStr", shaStr), new Pair("totpVsHop", totpVsHop), new Pair("filePath", filePath));

            DocumentReference documentReference = firestore.collection("accounts").document(documentId);
            // get() runs asynchronously, so the catch below only covers building the request.
            // Errors from the read itself go to the FailureCallback, not to the log line.
            documentReference.get().addOnSuccessListener(new MultiLambda(5, fields, documentReference)::invoke).addOnFailureListener(new FailureCallback(3));
        } catch (Exception e) {
            Log.d("TAG", "saveDataToDB: " + e.getMessage());
        }
    }
}
