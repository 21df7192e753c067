/*
 * Thin static wrappers over single platform calls for notification channels, audio focus requests,
 * bitmap color space, canvas clipping and StrictMode. Each method makes one call and returns its
 * result. All of these APIs arrived with API 26, so callers must check the API level before using
 * them.
 */
package app.totp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.StrictMode;

public abstract class ApiHelper {
    /**
     * Empty; calling it only loads the class.
     */
    public static void warmUp() { }

    public static void warmUpSecondary() { }

    public static NotificationChannel createDefaultChannel() {
        // High importance, so notifications on this channel can appear as heads-up alerts.
        return new NotificationChannel("fcm_default_channel", "FCM Notifications",
                NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel getFallbackChannel(NotificationManager nm) {
        // Returns null when no channel with this ID exists yet, which tells the caller to create
        // one with createFallbackChannel.
        return nm.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFallbackChannel(String name) {
        // Uses the same ID that getFallbackChannel looks up, with default importance and a name
        // supplied by the caller.
        return new NotificationChannel("fcm_fallback_notification_channel", name,
                NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static AudioFocusRequest.Builder createAudioFocusBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static AudioFocusRequest.Builder copyAudioFocusBuilder(AudioFocusRequest request) {
        return new AudioFocusRequest.Builder(request);
    }

    public static void setChannelDescription(NotificationChannel channel) {
        channel.setDescription("Channel for FCM notifications");
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void clipOutBounds(Canvas canvas, RectF rect) {
        // Removes the rectangle from the clip, so later drawing skips that area.
        canvas.clipOutRect(rect);
    }

    public static void abandonFocus(AudioManager manager, AudioFocusRequest request) {
        // Must be given the same request object that was used to gain focus.
        manager.abandonAudioFocusRequest(request);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
}
