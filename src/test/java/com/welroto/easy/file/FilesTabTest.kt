/*
 * Covers the Files tab of MainActivity: the per-type file cards, the internal-storage browser with
 * its free-space line, the contacts card with its permission prompt, the all-files-access path and
 * the per-list selections behind the send bar. TestContactsProvider is registered as the contacts
 * authority and keeps Phone rows in a static list, so inserts made by a test show up in the app's
 * next query. The device rule writes files under external storage, inserts one contact, clears the
 * process-wide selection and contact list and puts the process in the foreground, all before the
 * activity starts. The helpers tap the first node with a text, wait for text to appear, press back
 * on the UI thread and answer the permission prompt.
 */
package com.welroto.easy.file

import android.Manifest
import android.app.AppOpsManager
import android.app.Application
import android.content.DialogInterface
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Process
import android.provider.ContactsContract.AUTHORITY
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.repository.RepositoryMedia
import com.welroto.easy.file.viewModel.MediaViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The test device's contacts: Phone rows kept in memory, answered as the contacts provider does. */
class TestContactsProvider : ContentProvider() {
    /**
     * Reports itself ready, so Robolectric's setup can attach it.
     */
    override fun onCreate() = true
    /**
     * Appends the values and answers with the uri plus the new row count, so the first insert gets
     * "/1". Null values throw here.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        rows.add(values!!); return Uri.withAppendedPath(uri, rows.size.toString())
    }
    /**
     * Ignores projection, selection and sort order and always returns every stored row as display
     * name and number, in insertion order; with no rows the cursor is empty.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
        MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER)).apply {
            rows.forEach { addRow(arrayOf(it.getAsString(Phone.DISPLAY_NAME), it.getAsString(Phone.NUMBER))) }
        }
    /**
     * The remaining operations are inert: no type, and update and delete always report zero rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    /**
     * Static so the rows outlive the provider instance Robolectric creates; the device rule clears
     * them before every test.
     */
    companion object { val rows = mutableListOf<ContentValues>() }
}

@RunWith(RobolectricTestRunner::class)
class FilesTabTest {
    /**
     * Created before the chain below, which launches it only after the device is set up.
     */
    private val rule = createAndroidComposeRule<MainActivity>()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** The process is in the foreground (the manifest's startup provider does it on a phone; Robolectric creates providers lazily). */
    private fun process(state: Lifecycle.State) {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = state
    }

    /** Files on external storage and one contact, put on the device before the app starts (it reads them at start). */
    private val device = object : ExternalResource() {
        // Writes each file's own relative path as its content, creating parent folders such as
        // Music and Docs first.
        override fun before() {
            val root = Environment.getExternalStorageDirectory()
            listOf("app.apk", "pack.zip", "report.pdf", "Music/song.mp3", "Docs/notes.txt").forEach {
                File(root, it).apply { parentFile!!.mkdirs(); writeText(it) }
            }
            // Clears leftover rows, then registers a new provider instance under the contacts
            // authority, so the insert below goes into a fresh table.
            TestContactsProvider.rows.clear()
            Robolectric.setupContentProvider(TestContactsProvider::class.java, AUTHORITY)
            app.contentResolver.insert(Phone.CONTENT_URI, ContentValues().apply {
                put(Phone.DISPLAY_NAME, "Ann Lee"); put(Phone.NUMBER, "555 12 34")
            })
            // selection and contacts are process-wide: start each test as a fresh process has them
            MediaViewModel(app).clearSelection()
            // Empties the cached contacts, so the list only fills after this test grants the
            // permission.
            RepositoryMedia.contactsState.value = emptyList()
            // Put into the foreground before launch, so anything in the app that waits for the
            // process to resume sees it at start.
            process(Lifecycle.State.RESUMED)
        }
    }

    /**
     * The outer rule wraps both; the device is set up before the activity launches, as its comment
     * requires.
     */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(TestStorage()).around(device).around(rule)

    private fun text(t: String) = rule.onNodeWithText(t)
    /**
     * Takes the first match, so a text that also appears in a header or tab does not make the
     * single-node lookup fail.
     */
    private fun tap(t: String) = rule.onAllNodesWithText(t)[0].performClick()
    /**
     * Throws a timeout after 5 s if the text never appears, since lists are filled asynchronously.
     */
    private fun waitFor(t: String) = rule.waitUntil(5000) { rule.onAllNodesWithText(t).fetchSemanticsNodes().isNotEmpty() }
    /**
     * Back presses must run on the main thread, hence runOnUiThread.
     */
    private fun back() = rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
    private fun open(card: String) {
        tap("Files"); tap(card)
    }
    private fun names(list: List<FileModel>?) = list.orEmpty().map { it.name }

    /** Answers the system's permission prompt that the last tap raised. */
    private fun answerContactsPrompt(granted: Boolean) {
        // The last request must have asked for contacts alone, which also proves the tap raised
        // the prompt.
        val request = shadowOf(rule.activity).lastRequestedPermission
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions.single())
        // Granting in the shadow happens before the result is delivered, so a permission check the
        // app makes when handling the result already sees it.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        rule.runOnUiThread { rule.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result)) }
    }

    /**
     * Each card shows only its own type: Apk gets app.apk, Zip gets pack.zip, and Document gets
     * both pdf and txt but no zip. The view model's lists agree.
     */
    @Test
    fun eachFileCardOpensItsOwnList() {
        open("Apk")
        waitFor("app.apk"); text("pack.zip").assertDoesNotExist(); text("report.pdf").assertDoesNotExist()
        back()
        tap("Zip")
        waitFor("pack.zip"); text("app.apk").assertDoesNotExist()
        back()
        tap("Document")
        waitFor("report.pdf"); text("notes.txt").assertExists(); text("pack.zip").assertDoesNotExist()
        val vm = rule.activity.mediaViewModel
        assertEquals(listOf("app.apk"), names(vm.apkListState.value))
        assertEquals(listOf("pack.zip"), names(vm.archiveListState.value))
    }

    @Test
    fun internalStorageShowsItsSpaceAndOpensFolders() {
        // With 4096-byte blocks, 2^20 blocks are 4 GiB and 2^19 available blocks are 2 GiB, which
        // the card prints as "2.00GB/4.00GB".
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 shl 20, 1 shl 19, 1 shl 19) // 4 GB, half free
        tap("Files")
        text("2.00GB/4.00GB").assertExists()
        tap("Internal Storage")
        // Reads the matching rows' texts in tree order, which is the on-screen order.
        val rows = rule.onAllNodes(hasText("Music") or hasText("Docs") or hasText("app.apk"))
            .fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].first().text }
        assertEquals("app.apk", rows.last()) // folders first
        // Inside Music only song.mp3 is listed; tapping it selects it, so the send bar counts one
        // and app.apk from the root is gone.
        tap("Music")
        text("song.mp3").performClick()
        text("Send (1)").assertExists()
        text("app.apk").assertDoesNotExist()
    }

    @Test
    fun grantingContactsListsThemAndAContactAndADocumentAreSentTogether() {
        open("Contacts")
        answerContactsPrompt(granted = true)
        // Cycling the process through STARTED back to RESUMED stands for returning from the system
        // prompt.
        process(Lifecycle.State.STARTED); process(Lifecycle.State.RESUMED) // back from the system prompt
        tap("Contacts")
        text("Ann Lee").assertExists()
        tap("5551234")
        text("Send (1)").assertExists()
        back()
        tap("Document")
        waitFor("report.pdf"); tap("report.pdf")
        text("Send (2)").assertExists()
    }

    @Test
    fun deniedContactsShowTheRationaleOrAToast() {
        open("Contacts")
        answerContactsPrompt(granted = false)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Allow contacts permission to get all contacts. please allow from app setting.", shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(rule.activity).nextStartedActivity.action)
        // while the system would still ask again, a denial only says so
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true)
        tap("Contacts")
        answerContactsPrompt(granted = false)
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutStorageAccessTheCardsAndAllowButtonsAskForIt() {
        // Denies all-files access through app ops, then recreates the activity so it checks access
        // afresh.
        shadowOf(rule.activity.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), rule.activity.packageName, AppOpsManager.MODE_ERRORED
        )
        rule.activityRule.scenario.recreate()
        // Past the dialog shown because access is missing, the Apk card lists nothing and sends
        // the user to the all-files-access settings, as does Allow on the Video tab.
        tap("Skip for now")
        open("Apk")
        text("app.apk").assertDoesNotExist()
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(rule.activity).nextStartedActivity.action)
        tap("Video")
        tap("Allow")
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(rule.activity).nextStartedActivity.action)
    }

    @Test
    fun eachListKeepsItsOwnSelectionAndAClearedOneTogglesCleanly() {
        val vm = rule.activity.mediaViewModel
        open("Document")
        waitFor("report.pdf"); tap("report.pdf")
        back()
        tap("Zip")
        waitFor("pack.zip"); tap("pack.zip")
        text("Send (2)").assertExists()
        // what the Document and Zip lists restore their selection from when they open again
        assertEquals(listOf("report.pdf"), names(vm.selectedDocumentsLiveData.value))
        assertEquals(listOf("pack.zip"), names(vm.selectedArchivesLiveData.value))
        // After the clear, one tap on pack.zip selects it and a second one unselects it, leaving
        // the archive selection empty rather than stale.
        rule.onNodeWithContentDescription("audio_ic").performClick() // the send bar's clear
        tap("pack.zip")
        text("Send (1)").assertExists()
        tap("pack.zip")
        text("Send (1)").assertDoesNotExist()
        assertEquals(emptyList<String>(), names(vm.selectedArchivesLiveData.value))
    }

    @Test
    fun aContactTappedAgainAfterTheContactsAreReadAgainIsUnselected() {
        val vm = rule.activity.mediaViewModel // the selection was just cleared, as the send bar's clear does
        open("Contacts")
        answerContactsPrompt(granted = true)
        process(Lifecycle.State.STARTED); process(Lifecycle.State.RESUMED)
        tap("Contacts")
        tap("5551234")
        app.contentResolver.insert(Phone.CONTENT_URI, ContentValues().apply {
            put(Phone.DISPLAY_NAME, "Bo Kim"); put(Phone.NUMBER, "555 99 88")
        })
        // The process goes to STARTED and back to RESUMED, which makes the contacts be read again,
        // so the new contact appears.
        process(Lifecycle.State.STARTED); process(Lifecycle.State.RESUMED) // back in the app: the list is read again
        text("Bo Kim").assertExists()
        tap("5551234")
        assertEquals(emptyList<String>(), names(vm.selectedContactsLiveData.value))
    }
}
