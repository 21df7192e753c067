/*
 * Counts down on the splash screen and then calls SplashScreen.navigateNext with the owning
 * screen. The modes differ only in the length of the countdown and in the log text.
 */
package app.screens;

import android.os.CountDownTimer;
import android.util.Log;

import com.example.my.project.authenticator.ui.activities.SplashScreen;

public final class SplashTimer extends CountDownTimer {
    public final int mode;
    public final SplashScreen screen;

    public SplashTimer(SplashScreen splashScreen, int mode) {
        // Mode 1 runs a shorter countdown than the others
        super(mode != 1 ? 8000L : 3000L, 1000L);
        this.mode = mode;
        this.screen = splashScreen;
    }

    @Override
    public final void onFinish() {
        switch (this.mode) {
            case 0:
                SplashScreen.navigateNext(this.screen);
                return;
            default:
                SplashScreen.navigateNext(this.screen);
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.mode) {
            case 0:
                // Ticks only log the remaining milliseconds, and nothing on the screen changes
                // until onFinish.
                Log.d("SplashScreen", "onTick: millisUntilFinished: " + millisUntilFinished);
                return;
            default:
                Log.d("SplashScreen", "millisUntilFinished: " + millisUntilFinished);
                return;
        }
    }
}
