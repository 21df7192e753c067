/*
 * Turns incoming push messages into system notifications. onMessageReceived picks a title and a
 * body and drops messages that have neither. It passes the rest to showNotification, which makes
 * sure the channel exists on newer systems, builds a notification that opens SplashScreen, and
 * posts it. onNewToken only logs the new token.
 */
package com.example.my.project.authenticator.utils

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import app.totp.ApiHelper
import app.totp.InjectedMessagingService
import com.example.my.project.authenticator.ui.activities.SplashScreen
import com.google.firebase.messaging.RemoteMessage

/**
 * The app's push-message service: a message with a notification (or "title"/"body" data) is shown
 * on the "fcm_default_channel" channel and opens the app from the splash screen.
 */
class MyFirebaseMessagingService : InjectedMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // Each field falls back to the data map on its own. A title from the notification block
        // can therefore be paired with a body from the data map.
        val title = message.notification?.title ?: message.data["title"]
        val body = message.notification?.body ?: message.data["body"]
        Log.d(TAG, "Message from ${message.from}: $title")
        // A message with neither text is logged but never shown.
        if (title.isNullOrEmpty() && body.isNullOrEmpty()) {
            return
        }
        showNotification(title.orEmpty(), body.orEmpty())
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")
    }

    private fun showNotification(title: String, body: String) {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android 8.0 (API 26). On older versions
        // NotificationCompat ignores the channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = ApiHelper.createDefaultChannel()
            ApiHelper.setChannelDescription(channel)
            manager.createNotificationChannel(channel)
        }
        val intent = Intent(this, SplashScreen::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12. With request code 0 and
        // FLAG_UPDATE_CURRENT, every notification shares one PendingIntent for this intent.
        val pending = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(applicationInfo.icon)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pending)
            .build()
        // The current time in milliseconds, cut to an Int, gives each notification its own id. A
        // new message therefore adds a notification rather than replacing the previous one.
        manager.notify(System.currentTimeMillis().toInt(), notification)
    }

    companion object {
        private const val TAG = "FCM"
        private const val CHANNEL_ID = "fcm_default_channel"
    }
}
