/*
 * Covers the home tabs of MainActivity: video, image and audio lists, the apps list with its sheet
 * actions (open, uninstall, backup, share, properties), file sheets, and long-press selection that
 * survives a trip to the connect screens. The device rule writes media under external storage, one
 * of them inside a dot folder, makes song.mp3 a real 30 s WAV, and installs a launchable package
 * whose source is an apk in the app's files. It then clears the process-wide selection, media
 * lists, apps list and FileProvider's root cache, and resumes the process before the activity
 * launches. Helpers tap or long-press the first node with a text and wait for Compose to idle
 * after each.
 */
package com.welroto.easy.file

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Environment
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.core.content.FileProvider
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.welroto.easy.file.repository.RepositoryMedia
import com.welroto.easy.file.viewModel.MediaViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val root get() = Environment.getExternalStorageDirectory()
    /**
     * Getters rather than stored values, so each use resolves against the current test's
     * application and storage.
     */
    private val apk get() = File(app.filesDir, "notes.apk")

    /** The process is in the foreground, as the manifest's startup provider makes it on a phone (Robolectric creates providers lazily). */
    private fun process(state: Lifecycle.State) {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = state
    }

    /** Media files on storage and one installed app ("Notes"), put on the device before the app starts. */
    private val device = object : ExternalResource() {
        // Each file first gets its own relative path as content; parent folders are created before
        // writing.
        override fun before() {
            listOf("DCIM/clip.mp4", "DCIM/trip.mp4", "DCIM/.thumbnails/hidden.mp4", "Pictures/photo.jpg", "Music/song.mp3").forEach {
                File(root, it).apply { parentFile!!.mkdirs() }.writeText(it)
            }
            // Overwritten with real audio, because a text file would not play and the player would
            // not stay open.
            File(root, "Music/song.mp3").writeBytes(silence()) // playable, so the player stays open
            apk.writeText("apk bytes")
            // The installed package's sourceDir points at the apk written above, so backup and
            // share read "apk bytes" from it.
            val pm = shadowOf(app.packageManager)
            pm.installPackage(PackageInfo().apply {
                packageName = "com.example.notes"
                applicationInfo = ApplicationInfo().apply {
                    packageName = "com.example.notes"
                    sourceDir = apk.path
                    nonLocalizedLabel = "Notes"
                }
            })
            // A launcher activity makes Open available for this package and gives its launch
            // intent the launcher category.
            val main = ComponentName("com.example.notes", "com.example.notes.Main")
            pm.addActivityIfNotPresent(main)
            pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
            // the selection and the found media are process-wide: each test starts as a new process
            MediaViewModel(app).clearSelection()
            // Empties the found media and drops the apps list, so each list is scanned again as in
            // a new process.
            RepositoryMedia.run { listOf(videoState, imageState, audioState).forEach { it.value = emptyList() }; appsLiveData.value = null }
            // FileProvider keeps the roots it read in a static cache: an earlier test's folders
            FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
            // Resumed before launch, so anything in the app that waits for the process to resume
            // sees it at start.
            process(Lifecycle.State.RESUMED)
        }
    }
    /**
     * Declared after device and before chain on purpose: properties initialise in declaration
     * order, and the chain below needs both already set.
     */
    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(TestStorage()).around(device).around(rule)

    /** A 30 s WAV of silence (8 kHz, 8 bit, mono). */
    private fun silence() = ByteBuffer.allocate(44 + 240_000).order(ByteOrder.LITTLE_ENDIAN).apply {
        // Builds the 44-byte header: a RIFF size of 36 plus the data length, a 16-byte PCM format
        // block for one channel, 8000 samples/s, 8000 bytes/s, 1-byte frames and 8 bits.
        put("RIFF".toByteArray()).putInt(36 + 240_000).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
        putInt(8000).putInt(8000).putShort(1).putShort(8).put("data".toByteArray()).putInt(240_000)
        // Fills the 240,000 data bytes with 128, the midpoint of unsigned 8-bit PCM; at 8000
        // bytes/s that lasts 30 s.
        while (hasRemaining()) put(128.toByte())
    }.array()

    /**
     * Unlike the Files tab helpers, every tap and long press below waits for Compose to idle, so
     * the next lookup sees the sheet or screen the action opened.
     */
    private fun text(t: String) = rule.onNodeWithText(t)
    private fun tap(t: String) {
        rule.onAllNodesWithText(t)[0].performClick()
        rule.waitForIdle()
    }
    private fun hold(t: String) {
        text(t).performTouchInput { longClick() }
        rule.waitForIdle()
    }
    /**
     * Throws a timeout after 5 s, since the media and app lists are filled asynchronously.
     */
    private fun waitFor(t: String) = rule.waitUntil(5000) { rule.onAllNodesWithText(t).fetchSemanticsNodes().isNotEmpty() }
    /**
     * Each call consumes the next started intent from the shadow, so call it once per action.
     */
    private fun started() = shadowOf(rule.activity).nextStartedActivity
    /**
     * Waits for the apps list, opens the package's sheet and taps the action.
     */
    private fun appSheet(action: String) {
        waitFor("Notes")
        tap("Notes")
        tap(action)
    }
    private fun fileSheet(tab: String, file: String, action: String) {
        tap(tab)
        waitFor(file)
        tap(file)
        tap(action)
    }

    /**
     * Only the two clips outside the dot folder count; each tab title carries its count.
     */
    @Test
    fun mediaTabsListTheFilesOnStorage() {
        tap("Video")
        waitFor("All videos (2)") // a dot folder is not scanned
        text("clip.mp4").assertExists()
        text("trip.mp4").assertExists()
        tap("Image")
        text("All images (1)").assertExists()
        text("photo.jpg").assertExists()
        tap("Audio")
        text("All Audio (1)").assertExists()
        text("song.mp3").assertExists()
    }

    @Test
    fun appsTabListsTheInstalledAppsAndBackLeavesTheApp() {
        waitFor("All Apps (2)") // Notes and this app itself
        text("Notes").assertExists()
        rule.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun appSheetOpenLaunchesTheApp() {
        appSheet("Open")
        val intent = started()
        assertEquals("com.example.notes", intent.component?.packageName)
        assertTrue(intent.hasCategory(Intent.CATEGORY_LAUNCHER))
    }

    @Test
    fun appSheetUninstallAsksTheSystemAndTheListRefreshesOnReturn() {
        appSheet("Uninstall")
        val intent = started()
        assertEquals(Intent.ACTION_DELETE, intent.action)
        assertEquals(Uri.parse("package:com.example.notes"), intent.data)
        shadowOf(app.packageManager).deletePackage("com.example.notes") // the user confirmed
        process(Lifecycle.State.CREATED)
        process(Lifecycle.State.RESUMED)
        waitFor("All Apps (1)")
        text("Notes").assertDoesNotExist()
    }

    @Test
    fun appSheetBackupCopiesTheApkToEasyFileBackup() {
        appSheet("Backup")
        assertEquals("apk bytes", File(root, "Easy File/Backup/Notes.apk").readText())
        assertEquals("Backup : Internal Storage>Easy File>Backup>Notes.apk", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun appSheetShareSendsACopyThroughTheFileProvider() {
        appSheet("Share")
        val send = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/vnd.android.package-archive", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.welroto.easy.file.fileprovider", uri.authority)
        assertEquals("apk bytes", app.contentResolver.openInputStream(uri)!!.reader().readText())
    }

    @Test
    fun appSheetWithTheApkGoneToastsAndThisAppOffersNoOpenOrUninstall() {
        waitFor("Notes")
        apk.delete() // gone after the list was read
        appSheet("Share")
        assertEquals("Unable to share Notes", ShadowToast.getTextOfLatestToast())
        appSheet("Backup")
        assertEquals("Unable to backup", ShadowToast.getTextOfLatestToast())
        tap("Easy File")
        text("Backup").assertExists()
        text("Open").assertDoesNotExist()
        text("Uninstall").assertDoesNotExist()
    }

    @Test
    fun appAndFileSheetsShowTheirProperties() {
        appSheet("Property")
        text("Package: com.example.notes").assertExists()
        text("Type: Apk").assertExists()
        rule.activity.onBackPressedDispatcher.onBackPressed()
        rule.waitForIdle()
        fileSheet("Audio", "song.mp3", "Property")
        text("Type: AUDIO").assertExists()
        text("Path: ${File(root, "Music/song.mp3").path}").assertExists()
    }

    @Test
    fun fileSheetShareSendsTheFileWithItsMimeType() {
        fileSheet("Image", "photo.jpg", "Share")
        val send = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("Pictures/photo.jpg", app.contentResolver.openInputStream(uri)!!.reader().readText())
    }

    @Test
    fun fileSheetOpenGoesToThePlayerAndTheImageViewer() {
        fileSheet("Audio", "song.mp3", "Open")
        text("song.mp3").assertExists() // the player's title
        text("Home").assertDoesNotExist()
        rule.activity.onBackPressedDispatcher.onBackPressed()
        rule.waitForIdle()
        fileSheet("Image", "photo.jpg", "Open")
        rule.onNodeWithContentDescription("img").assertExists()
        text("Home").assertDoesNotExist()
    }

    @Test
    fun longPressSelectsTapsToggleAndClearEmptiesTheSelection() {
        waitFor("Notes")
        hold("Notes")
        tap("Video")
        hold("clip.mp4")
        tap("trip.mp4")
        tap("Image")
        hold("photo.jpg") // each tab starts its own selection with a long press
        tap("Send (4)") // not connected: the connect screens; Home is built anew on return
        rule.activity.onBackPressedDispatcher.onBackPressed()
        rule.waitForIdle()
        tap("Video")
        tap("trip.mp4") // restored as selected on its own tab: the tap unselects it
        tap("Apps")
        tap("Notes")
        text("Send (2)").assertExists()
        // Checked in the unmerged tree, so the icon itself must have been laid out and drawn, not
        // just merged into the bar.
        rule.onNodeWithContentDescription("audio_ic", useUnmergedTree = true).assertIsDisplayed() // the clear icon is drawn, not squeezed to nothing
        rule.onNodeWithContentDescription("audio_ic").performClick()
        rule.waitForIdle()
        assertFalse(rule.onAllNodesWithText("Send", substring = true).fetchSemanticsNodes().isNotEmpty())
        tap("Video")
        hold("clip.mp4")
        text("Send (1)").assertExists()
    }

    @Test
    fun imageAndAudioSelectionsComeBackOnTheirOwnTabs() {
        tap("Image")
        waitFor("photo.jpg")
        hold("photo.jpg")
        tap("Audio")
        hold("song.mp3")
        tap("Send (2)") // Home is built anew on return
        rule.activity.onBackPressedDispatcher.onBackPressed()
        rule.waitForIdle()
        tap("Audio")
        tap("song.mp3") // restored as selected: the tap unselects it
        tap("Image")
        tap("photo.jpg")
        assertFalse(rule.onAllNodesWithText("Send", substring = true).fetchSemanticsNodes().isNotEmpty())
    }
}
