/*
 * Drives the app's first and second start under Robolectric with the main looper paused, so every
 * step idles the looper to run the work it posted. start builds and sets up the activity named by
 * an intent's component, and next takes the intent that an activity or, failing that, the
 * application last started, so each screen is reached by following the one before it. The test
 * chains the launch, the language pick, three onboarding pages, the trial screen's back icon and
 * the home check, then launches again and expects home at once.
 */
package com.example.my.project.authenticator

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.example.my.project.authenticator.ui.activities.MainActivity
import com.example.my.project.authenticator.ui.activities.OnBoardingActivity
import com.example.my.project.authenticator.ui.activities.SelectLanguageActivity
import com.example.my.project.authenticator.ui.activities.iap.FreeTrialActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** The start job: first run through the language list and the onboarding to the home tab; a second start goes straight there. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StartFlowTest {
    /**
     * The application context is shared: next falls back to its started activities, and the
     * language check reads its shared preferences.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @org.junit.Before
    fun device() = keystore.DeviceKeyStore.install()

    /**
     * Runs every task posted for up to ten seconds of looper time, including delayed ones, before
     * a step is checked.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get().also { idle() }

    /**
     * If neither the activity nor the application started anything, the platform result is null
     * and the non-null return type makes this call throw.
     */
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity

    private fun launch(): Activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    @Test
    fun firstRunPicksLanguageAndPagesOnboardingToHome_secondRunGoesStraightHome() {
        // The launch activity is expected to start the language list, so the chain follows its
        // next intent rather than checking the launch screen itself.
        val language = start(next(launch())) as SelectLanguageActivity
        val list = language.binding.languagesList
        // Without a layout the list binds no rows and findViewHolderForAdapterPosition returns
        // null.
        layOut(list)
        list.findViewHolderForAdapterPosition(7)!!.itemView.performClick() // German
        language.binding.confirm.performClick()
        idle()
        assertEquals("de", app.getSharedPreferences("com.example.my.project.authenticator.BuildConfig", Context.MODE_PRIVATE).getString("phone_languages", null))

        val onboarding = start(next(language)) as OnBoardingActivity
        assertEquals("de", onboarding.resources.configuration.locales[0].language)
        // Three next clicks page through the onboarding; after the third it is expected to have
        // started the trial screen.
        repeat(3) { onboarding.binding.nextButton.performClick(); idle() }
        val trial = start(next(onboarding)) as FreeTrialActivity
        trial.binding.backIcon.performClick()
        idle()
        assertHome(start(next(trial)))

        // The second launch keeps the preferences written by the first run, so the launch
        // activity's next start must already be home.
        assertHome(start(next(launch())))
    }

    private fun assertHome(activity: Activity) {
        assertEquals(MainActivity::class.java, activity.javaClass)
        // single() fails unless exactly one NavHostFragment is attached.
        val host = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        assertEquals(R.id.homeScreen, host.navController.currentDestination!!.id)
        // Reads the binding through the backing field of its delegated property and checks that
        // the bottom bar's selection agrees with the nav destination.
        assertEquals(R.id.homeScreen, ((activity as MainActivity).`binding$delegate`.value as databinding.ActivityMainBinding).bottomNavigation.selectedItemId)
    }
}
