/*
 * Walks the settings tab of MainActivity under Robolectric with a paused main looper. The main
 * controller is set by settings() or by tests that rebuild the activity, and host(),
 * destination(), shown(), tap() and back() all read through it, so they follow the activity built
 * last. tap() clicks a row, runs the looper and pops the next started intent, and open() builds
 * whatever activity that intent names. Rows that launch activities are therefore checked by
 * intent, and rows that navigate in place by destination id. The setup installs the key store and
 * sets both launch flags before every test.
 */
package com.example.my.project.authenticator

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDelegate
import app.data.db.CategoryRow
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.example.my.project.authenticator.ui.activities.FeedbackScreen
import com.example.my.project.authenticator.ui.activities.HowToWorkScreen
import com.example.my.project.authenticator.ui.activities.ImportExportScreen
import com.example.my.project.authenticator.ui.activities.MainActivity
import com.example.my.project.authenticator.ui.activities.ProfileScreen
import com.example.my.project.authenticator.ui.activities.SelectLanguageActivity
import com.example.my.project.authenticator.ui.activities.iap.PremiumActivity
import com.example.my.project.authenticator.ui.fragments.AccountsDetails
import com.example.my.project.authenticator.ui.fragments.GuideDetailsFragment
import com.example.my.project.authenticator.ui.fragments.HomeFragment
import com.example.my.project.authenticator.ui.fragments.SettingScreen
import com.example.my.project.authenticator.ui.fragments.ThemesFragment
import com.example.my.project.authenticator.ui.fragments.UserGuideFragment
import com.google.android.material.card.MaterialCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The settings tab: each row opens what it wires, language, theme, user guide and feedback. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SettingsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Each test must assign it, through settings() or directly, before host(), tap() or back() use
     * it.
     */
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun device() {
        keystore.DeviceKeyStore.install()
        app.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_LANGUAGE_SHOWN", true).putBoolean("IS_ONBOARDING_SHOWN", true).commit()
    }

    /**
     * Three rounds of two seconds of looper time, each followed by a 100 ms real sleep.
     */
    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); Thread.sleep(100) }

    private fun host() = main.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

    /**
     * The !! fails the test if the nav controller has no current destination.
     */
    private fun destination() = host().navController.currentDestination!!.id

    private fun shown() = host().childFragmentManager.primaryNavigationFragment!!

    /** Starts the app on the settings tab, chosen through the bottom navigation. */
    private fun settings(): SettingScreen {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        (main.get().`binding$delegate`.value as databinding.ActivityMainBinding).bottomNavigation.selectedItemId = R.id.settingsScreen
        idle()
        return shown() as SettingScreen
    }

    /**
     * Returns null when the click started no activity, as with rows that navigate inside
     * MainActivity; otherwise it consumes the oldest unread launch.
     */
    private fun tap(row: View): Intent? {
        row.performClick()
        idle()
        return shadowOf(main.get()).nextStartedActivity
    }

    private fun back() {
        main.get().onBackPressedDispatcher.onBackPressed()
        idle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get().also { idle() }

    @Test
    fun everySettingsRowOpensWhatItWiresAndBackReturnsToSettings() {
        val rows = settings().binding

        // The language row's intent is marked as coming from settings.
        val language = tap(rows.layoutContainer)!!
        assertTrue(language.getBooleanExtra("isFromSettings", false))
        val picker = open<SelectLanguageActivity>(language)
        picker.onBackPressedDispatcher.onBackPressed()
        // Back finishes the picker.
        assertTrue(picker.isFinishing)

        // Each pair is a row and the activity it must open; back then finishes that activity.
        for ((row, screen) in listOf(rows.cloudBackup to HowToWorkScreen::class.java, rows.VersionBlock to FeedbackScreen::class.java)) {
            val opened = open<Activity>(tap(row)!!)
            assertEquals(screen, opened.javaClass)
            (opened as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
            idle()
            assertTrue(opened.isFinishing)
        }
        // Only the intent's target is checked; ImportExportScreen is never built.
        assertEquals(ImportExportScreen::class.java.name, tap(rows.googleDrive)!!.component!!.className)
        // Not premium: the premium row, the account row and the sign-in card all lead to the premium screen.
        for (row in listOf(rows.mainLocalBackup, rows.googleDriveAllowed, rows.loginMail)) {
            assertEquals(PremiumActivity::class.java.name, tap(row)!!.component!!.className)
            Thread.sleep(1100) // the sign-in card takes one tap a second
        }
        // Both rows open ACTION_VIEW intents carrying their page address as data.
        for ((row, url) in listOf(rows.prefUserLayout to "https://vendor.example/authenticator/terms-and-conditions",
                rows.phoneLanguagesBlock to "https://vendor.example/authenticator/privacy-policy")) {
            val link = tap(row)!!
            assertEquals(Intent.ACTION_VIEW, link.action)
            assertEquals(url, link.dataString)
        }

        // These rows navigate inside MainActivity, so they are checked by destination id and left
        // with back.
        for ((row, screen) in listOf(rows.prefFingerprintSection to R.id.securitySettings, rows.viewIconsLayoutBottom to R.id.privacy)) {
            tap(row)
            assertEquals(screen, destination())
            back()
            assertEquals(R.id.settingsScreen, destination())
        }
        assertEquals(R.id.settingsScreen, destination())
    }

    @Test
    fun germanChosenFromSettingsBringsTheAppBackInGermanAndTheRowNamesIt() {
        val before = settings().binding
        // Before any choice, the row reads English.
        assertEquals("English", before.valuePhoneLangauge.text)
        val picker = open<SelectLanguageActivity>(tap(before.layoutContainer)!!)
        val list = picker.binding.languagesList
        // layOut(list) runs first so that view holders exist before position 7 is looked up.
        layOut(list)
        list.findViewHolderForAdapterPosition(7)!!.itemView.performClick() // German
        picker.binding.confirm.performClick()
        idle()

        val restart = shadowOf(picker).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK clears the task, so the old MainActivity is not returned to.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The restarted activity is built from the restart intent and stored in main, so the
        // helpers read it from here on.
        main = Robolectric.buildActivity(MainActivity::class.java, restart).setup()
        idle()
        (main.get().`binding$delegate`.value as databinding.ActivityMainBinding).bottomNavigation.selectedItemId = R.id.settingsScreen
        idle()
        val settings = shown() as SettingScreen
        // The new activity's resources carry the German locale.
        assertEquals("de", settings.resources.configuration.locales[0].language)
        assertEquals("German", settings.binding.valuePhoneLangauge.text)
        // The sign-in text is translated too, which shows the resources changed and not only the
        // language row.
        assertEquals("Anmelden", settings.binding.valueUserEmailId.text.toString())
    }

    @Test
    fun darkLightAndSystemSetTheNightModeAndTheChoiceHoldsAfterARestart() {
        // Activities of earlier tests are never destroyed: a night-mode change would make AppCompat recreate them too.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        // The row that navigates to the privacy destination shows ThemesFragment there.
        settings().binding.viewIconsLayoutBottom.performClick()
        idle()
        // themes() reads the shown fragment again on each call, since a night-mode change can
        // replace it.
        fun themes() = shown() as ThemesFragment
        // System is the default: both radios are locked.
        assertTrue(themes().binding.themeSwitch.isChecked)
        assertFalse(themes().binding.darkRadio.isEnabled)

        // Turning the system switch off unlocks both radios.
        themes().binding.themeSwitch.isChecked = false
        idle()
        assertTrue(themes().binding.lightRadio.isEnabled)
        themes().binding.darkRadio.isChecked = true
        idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The activity's own configuration must also report night, not only the process default.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, main.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertTrue(themes().binding.darkRadio.isChecked)
        assertFalse(themes().binding.lightRadio.isChecked)

        themes().binding.lightRadio.isChecked = true
        idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertFalse(themes().binding.darkRadio.isChecked)
        back()
        // Back on settings, the theme row names the chosen mode.
        assertEquals("Light", (shown() as SettingScreen).binding.valueThemeColor.text)

        // A restart: the process's night mode is gone, the app applies the stored one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        (shown() as SettingScreen).binding.viewIconsLayoutBottom.performClick()
        idle()
        // The reopened themes screen shows the stored light choice.
        assertTrue(themes().binding.lightRadio.isChecked)

        themes().binding.themeSwitch.isChecked = true
        idle()
        // Switching system back on sets follow-system and locks both radios again.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        assertFalse(themes().binding.lightRadio.isEnabled)
        assertFalse(themes().binding.darkRadio.isEnabled)

        // Off again while the light radio is still checked from before: light is set all the same.
        themes().binding.themeSwitch.isChecked = false
        idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertTrue(themes().binding.lightRadio.isChecked)
    }

    @Test
    fun theUserGuideRowListsTheGuides_anItemOpensItsPageInTheWebView_backReturnsToSettings() {
        // The guide row is found by id in the fragment's view rather than through its binding.
        settings().requireView().findViewById<View>(R.id.user_guide).performClick()
        idle()
        val list = (shown() as UserGuideFragment).binding.recyclerView as RecyclerView
        // layOut(list) runs so that view holders exist before position 1 is looked up.
        layOut(list)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // Instagram
        idle()
        assertEquals(R.id.webView, destination())
        val page = (shown() as GuideDetailsFragment).binding.webView as WebView
        // The guide is a PDF opened through an embedded viewer address, with the guide's own
        // address percent-encoded as the url parameter.
        assertEquals("https://docs.google.com/gview?embedded=true&url=https%3A%2F%2Fguides.example%2Fauthenticator%2Fassets%2Fguide_instagram.pdf",
            shadowOf(page).lastLoadedUrl)
        // Back first returns to the guide list, and a second back returns to settings.
        back()
        assertEquals(R.id.userGuideFragment, destination())
        back()
        assertEquals(R.id.settingsScreen, destination())
    }

    @Test
    fun feedbackWithTextStartsItsSendIntent_withoutTextIsRefused() {
        val feedback = open<FeedbackScreen>(tap(settings().binding.VersionBlock)!!)
        // The form is the first child of the content view, and the EditText and Button are taken
        // by position, so reordering the layout breaks these casts.
        val form = feedback.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        val text = form.getChildAt(0) as EditText
        val send = form.getChildAt(1) as Button
        // A mail app is registered for the mailto intent so that the intent resolves in the shadow
        // package manager.
        val compose = android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "mail.app"; name = "Compose" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:" + FeedbackScreen.FEEDBACK_ADDRESS)), compose)

        // Text made only of spaces counts as empty: nothing starts, a toast asks for feedback and
        // the screen stays open.
        text.setText("   ")
        send.performClick()
        assertNull(shadowOf(feedback).nextStartedActivity)
        assertEquals("Please write your feedback", ShadowToast.getTextOfLatestToast())
        assertFalse(feedback.isFinishing)

        text.setText("Codes work well")
        send.performClick()
        // With text, the send intent carries it as EXTRA_TEXT and the screen finishes.
        val mail = shadowOf(feedback).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:" + FeedbackScreen.FEEDBACK_ADDRESS, mail.dataString)
        assertEquals("Codes work well", mail.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun profileFromHomeOpensProfileScreenWithItsExtras() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val profile = tap((shown() as HomeFragment).binding.ivProfile)!!
        // From home the backStack extra is 1, and ProfileScreen passes it on into the arguments of
        // AccountsDetails.
        assertEquals(1, profile.getIntExtra("backStack", 0))
        val screen = open<ProfileScreen>(profile)
        // single() fails if the profile screen holds more than one fragment or none.
        val shownThere = screen.supportFragmentManager.fragments.single()
        assertEquals(AccountsDetails::class.java, shownThere.javaClass)
        assertEquals(1, shownThere.requireArguments().getInt("backStack"))
    }

    @Test
    fun aClickedCategoryCardIsTheHighlightedOne() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val home = shown() as HomeFragment
        // Categories get ids 1 and 2 from their index; the adapter updates later, so it is polled
        // for up to ten idle rounds.
        listOf("Default", "Office").forEachIndexed { i, name -> home.viewModel.addCategory(CategoryRow(i + 1, name)) }
        repeat(10) { if (home.categoryAdapter?.itemCount != 2) idle() }
        assertEquals(2, home.categoryAdapter!!.itemCount)
        val row = home.binding.categoriesAccount
        fun card(position: Int): MaterialCardView {
            // Scrolls to the position and lays the row out so the card's view holder exists.
            row.scrollToPosition(position)
            layOut(row, 200)
            return row.findViewHolderForAdapterPosition(position)!!.itemView as MaterialCardView
        }
        val selected = app.getColor(R.color.category_selected)
        // The first card starts highlighted.
        assertEquals(selected, card(0).cardBackgroundColor.defaultColor)
        card(1).performClick()
        idle()
        // A click moves the highlight: card 1 takes the selected color and card 0 the unselected
        // one.
        assertEquals(selected, card(1).cardBackgroundColor.defaultColor)
        assertEquals(app.getColor(R.color.category_unselected), card(0).cardBackgroundColor.defaultColor)
    }
}
