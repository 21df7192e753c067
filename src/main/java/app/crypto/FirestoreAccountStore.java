package app.crypto;

import collections.Maps;

import core.AppInstance;

import lambdas.MultiLambda;

import preconditions.FileCloser;

import android.util.Log;

import app.firebase.support.DispatchingCallback;
import failures.FailureCallback;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

import store.DocumentHandle;
import store.FirestoreInstanceRegistry;

import tuples.KeyValue;

public final class FirestoreAccountStore {

    public final FirebaseFirestore firestore;

    public FirestoreAccountStore() {
        FirestoreInstanceRegistry registry = (FirestoreInstanceRegistry) AppInstance.getDefault().getComponent(FirestoreInstanceRegistry.class);
        FileCloser.checkNotNull(registry, "Firestore component is not present.");

        synchronized (registry) {
            FirebaseFirestore firebaseFirestore = (FirebaseFirestore) registry.instances.get("(default)");
            if (firebaseFirestore == null) {
                firebaseFirestore = FirebaseFirestore.b(registry.context, registry.app, registry.authProvider, registry.appCheckProvider, registry.metadataProvider);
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
            Map fields = Maps.mapOf(new KeyValue("accountName", accountName), new KeyValue("passcode", passcode), new KeyValue("category", category), new KeyValue("issuer", issuer), new KeyValue("shaStr", shaStr), new KeyValue("totpVsHop", totpVsHop), new KeyValue("filePath", filePath));

            DocumentHandle documentReference = firestore.a().a(documentId);
            documentReference.fetch().addOnSuccessListener(new DispatchingCallback(1, new MultiLambda(5, fields, documentReference))).addOnFailureListener(new FailureCallback(3));
        } catch (Exception e) {
            Log.d("TAG", "saveDataToDB: " + e.getMessage());
        }
    }
}
