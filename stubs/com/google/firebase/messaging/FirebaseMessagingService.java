// Stand-in for Firebase Messaging (com.google.firebase.messaging.FirebaseMessagingService): the service
// base class. No cloud connection: messages reach onMessageReceived from whoever delivers them
// (deliver), and a token from onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onDeletedMessages() {
    }

    /** Hands a message to the service as the SDK does when one arrives. */
    public final void deliver(RemoteMessage message) {
        onMessageReceived(message);
    }
}
