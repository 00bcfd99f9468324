/*
 * Runs the app under Robolectric on a seeded device and checks the ad flows end to end. It covers
 * the remote config document written into prefs, the app-open ad on returning to the foreground,
 * the interstitial's progress dialog before an action, the Unity path when AdMob is off, the
 * banner hiding after a click, and the native ad between image rows. A rule chain prepares
 * storage, seeds files, an installed app and the config, and then launches MainActivity. @After
 * clears the static ad state that all tests share.
 */
package com.welroto.easy.file

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.unity3d.ads.UnityAds
import com.welroto.easy.file.ad.admob.Constants
import com.welroto.easy.file.ad.admob.InterAdUtils
import com.welroto.easy.file.ad.admob.NativeAdsUtils
import com.welroto.easy.file.ad.unity.AdStatusListener
import com.welroto.easy.file.ad.unity.UnityInterAdUtils
import com.welroto.easy.file.utils.getPrefs
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val storage = TestStorage()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val prefs get() = app.getPrefs()
    /**
     * The config document the app listens to. Writing it drives the prefs that the assertions
     * read.
     */
    private val adDoc get() = FirebaseFirestore.getInstance().collection("ad").document("ad2")

    /**
     * Before the app starts: the remote ad config (AdMob on) in the store, unless the test's name says
     * "withoutRemoteConfig", and the pref an earlier run left; three images and one installed app ("Notes").
     * Also what a phone's start does and Robolectric leaves out: androidx.startup's provider (in the manifest)
     * attaches ProcessLifecycleOwner, whose start and resume drive the app-open ad and the media reload;
     * later tests attach it to their new Application, and each test ends with its pending stop dispatched.
     */
    private val device = object : TestWatcher() {
        override fun starting(d: Description) {
            if (AppInitializer.getInstance(app).isEagerlyInitialized(ProcessLifecycleInitializer::class.java)) {
                ProcessLifecycleInitializer().create(app)
            } else Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
            // The store is cleared before seeding, so a document from a previous test cannot reach
            // this app.
            FirebaseFirestore.resetForTesting()
            if (!d.methodName.startsWith("withoutRemoteConfig")) adDoc.set(mapOf("adm_status" to true))
            prefs.edit().putBoolean("adm_status", true).apply()
            // Three small files go under Pictures. Their names are also the row texts that the
            // native-ad test locates.
            listOf("a.jpg", "b.jpg", "c.jpg").forEach { File(Environment.getExternalStorageDirectory(), "Pictures/$it").apply { parentFile!!.mkdirs() }.writeText(it) }
            val pm = shadowOf(app.packageManager)
            pm.installPackage(PackageInfo().apply {
                packageName = "com.example.notes"
                applicationInfo = ApplicationInfo().apply {
                    packageName = "com.example.notes"
                    // sourceDir points at a real file, so the app's share path finds the APK
                    // present.
                    sourceDir = File(app.filesDir, "notes.apk").apply { writeText("apk") }.path
                    nonLocalizedLabel = "Notes"
                }
            })
            val main = ComponentName("com.example.notes", "com.example.notes.Main")
            pm.addActivityIfNotPresent(main)
            // The launcher filter is what lets getLaunchIntentForPackage return an intent, so
            // opening Notes starts com.example.notes.
            pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }

        override fun finished(d: Description) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(storage).around(device).around(rule)

    @After
    fun resetStandIns() {
        MobileAds.failLoads = false
        UnityAds.failLoads = false
        FirebaseFirestore.resetForTesting()
        InterAdUtils.interstitialAd = null
        InterAdUtils.adLoaded = false
        InterAdUtils.lastShownTime = 0
        UnityInterAdUtils.loaded = false
        UnityInterAdUtils.lastAdTimeMillis = 0
        NativeAdsUtils.isLoading = false
        Constants.isAdShowing = false
    }

    private fun tab(t: String) {
        // [0] takes the first match, because onNodeWithText fails when a label appears on more
        // than one node.
        rule.onAllNodesWithText(t)[0].performClick()
        rule.waitForIdle()
    }

    /**
     * Polls the Compose tree for up to 5000 ms and fails the test if the text never appears.
     */
    private fun waitFor(t: String) = rule.waitUntil(5000) { rule.onAllNodesWithText(t).fetchSemanticsNodes().isNotEmpty() }

    private fun idleFor(ms: Long) {
        // Advances the paused main looper's clock, which runs delayed posts such as the dialog and
        // banner timers, and then lets Compose settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        rule.waitForIdle()
    }

    /** Apps tab: tap "Notes", then "Open" in its sheet; returns the package launched, if any. */
    private fun openNotes(): String? {
        rule.onAllNodesWithText("Notes")[0].performClick()
        rule.onNodeWithText("Open").performClick()
        rule.waitForIdle()
        return launched()
    }

    /**
     * nextStartedActivity removes the recorded start, so each call reports only starts since the
     * previous call and returns null when there were none.
     */
    private fun launched() = shadowOf(rule.activity).nextStartedActivity?.component?.packageName

    /**
     * Flattens the window's view tree depth-first, with each parent before its children.
     */
    private fun views(root: View = rule.activity.window.decorView): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun withoutRemoteConfigAdsTurnOffAndADocumentTurnsThemOn() {
        rule.waitForIdle()
        // With a default of true, this check fails if the key were simply absent, so it proves the
        // app wrote false when no document exists.
        assertFalse(prefs.getBoolean("adm_status", true))

        adDoc.set(mapOf("adm_status" to false, "adm_inter" to "inter-id", "un_status" to true, "un_inter" to "hu-id", "un_banner" to "hu-banner"))
        rule.waitForIdle()
        // Document fields land under the app's pref keys: un_status becomes hi_status, un_inter
        // becomes hu_inter and un_banner becomes hu_banner, while adm_ keys keep their names.
        assertFalse(prefs.getBoolean("adm_status", true))
        assertEquals("inter-id", prefs.getString("adm_inter", null))
        assertTrue(prefs.getBoolean("hi_status", false))
        assertEquals("hu-id", prefs.getString("hu_inter", null))
        assertEquals("hu-banner", prefs.getString("hu_banner", null))

        // a listener error turns every ad off again
        AdStatusListener(rule.activity.adViewModel, rule.activity).onEvent(null, FirebaseFirestoreException("offline"))
        assertFalse(prefs.getBoolean("hi_status", true))

        // the activity's listener goes with it: a later document no longer writes through a destroyed activity
        rule.activityRule.scenario.moveToState(Lifecycle.State.DESTROYED)
        adDoc.set(mapOf("adm_status" to true))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs.getBoolean("adm_status", false))
    }

    @Test
    fun appOpenAdLoadsOnceTheConfigHasItsIdAndShowsWhenTheAppComesBack() {
        // The config seeded at start has no adm_open, so this write supplies the id.
        adDoc.set(mapOf("adm_status" to true, "adm_open" to "open-id"))
        rule.waitForIdle()
        ShadowLog.clear()
        fun logged(m: String) = ShadowLog.getLogsForTag("rowan open").any { it.msg == m }
        fun comeBack() {
            // Moving to CREATED stops the activity. Idling 1000 ms lets the process-wide stop,
            // which ProcessLifecycleOwner posts after a delay, reach the app before it resumes.
            rule.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
            idleFor(1000)
            rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
            rule.waitForIdle()
        }
        comeBack()
        // The first return only loads the ad. The second return shows it, and the ad is dismissed
        // within the same idle.
        assertTrue(logged("onAdLoaded."))
        assertFalse(logged("onAdShowedFullScreenContent."))
        comeBack()
        assertTrue(logged("onAdShowedFullScreenContent."))
        assertTrue(logged("onAdDismissedFullScreenContent."))
    }

    @Test
    fun interstitialShowsAfterItsProgressDialogThenRunsTheCallersAction() {
        waitFor("Notes")
        // no ad loaded yet: the app opens at once and an ad loads for the next time
        assertEquals("com.example.notes", openNotes())
        assertTrue(InterAdUtils.isAdLoaded())

        // the user closes the progress dialog first: no ad, and the app still opens
        assertNull(openNotes())
        ShadowDialog.getLatestDialog().cancel()
        idleFor(1500)
        // Cancelling the dialog still runs the action after the delay, and the loaded ad is kept
        // for later.
        assertEquals("com.example.notes", launched())
        assertTrue(InterAdUtils.isAdLoaded())

        assertNull(openNotes())
        // This time the dialog closes by itself, the ad is shown and used up, and the app opens.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        idleFor(1500)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("com.example.notes", launched())
        assertFalse(InterAdUtils.isAdLoaded())
    }

    /** The code has no AdMob-failure → Unity fallback: Unity runs only when the config turns AdMob off. */
    @Test
    fun withAdMobFailingTheActionRunsAtOnceAndWithAdMobOffUnityShows() {
        MobileAds.failLoads = true
        waitFor("Notes")
        // Both opens launch at once because no interstitial ever loads.
        assertEquals("com.example.notes", openNotes())
        assertEquals("com.example.notes", openNotes())
        assertFalse(InterAdUtils.isAdLoaded())

        adDoc.set(mapOf("adm_status" to false, "un_status" to true, "un_inter" to "hu-inter"))
        rule.waitForIdle()
        assertEquals("com.example.notes", openNotes())
        // The first open with Unity on only loads an ad, and the app still starts at once.
        assertTrue(UnityInterAdUtils.loaded)
        assertEquals("com.example.notes", openNotes())
        assertFalse(UnityInterAdUtils.loaded) // shown and used up
    }

    @Test
    fun bannerShowsUnderTheAppsAndFilesTabsAndHidesForAWhileAfterAClick() {
        waitFor("Notes")
        // adViewState holds the banner view, and !! fails the test if no banner was created.
        val banner = rule.activity.adViewModel.adViewState.value!!
        assertTrue(banner.isAttachedToWindow)
        tab("Files")
        assertTrue(banner.isAttachedToWindow)
        banner.performClick()
        rule.waitForIdle()
        // A click detaches the banner, and 120 s on the looper clock brings it back under the
        // tabs.
        assertFalse(banner.isAttachedToWindow)
        idleFor(120_000)
        assertTrue(banner.isAttachedToWindow)
    }

    @Test
    @Config(qualifiers = "h800dp") // all three images fit on the screen
    fun nativeAdShowsAfterTheFirstItemOnceOneLoadsAndAllItemsStay() {
        // Native loads fail on the first visit, so no NativeAdView is attached.
        MobileAds.failLoads = true
        tab("Image")
        waitFor("All images (3)")
        assertTrue(views().none { it is NativeAdView })

        MobileAds.failLoads = false
        // Leaving the tab and coming back composes the image list again, this time with loads
        // succeeding.
        tab("Video")
        tab("Image")
        val ad = views().single { it is NativeAdView }
        // This is the window y of the ad's top. The ad must start below a.jpg and end at or above
        // b.jpg, which places it between the first and second rows.
        val top = IntArray(2).also { ad.getLocationInWindow(it) }[1]
        fun y(t: String) = rule.onNodeWithText(t).fetchSemanticsNode().positionInWindow.y
        assertTrue(y("a.jpg") < top && top + ad.height <= y("b.jpg"))
        // The third row still exists, so the ad adds to the list rather than replacing an item.
        rule.onNodeWithText("c.jpg").assertExists()
    }
}
