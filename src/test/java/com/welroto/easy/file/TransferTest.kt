/*
 * Tests file transfer, history and search, with MainActivity as one phone and the app's own view
 * models as the other. The rules run in order: storage, then a phone resource that writes three
 * pictures, installs a contacts provider and clears process-wide singletons and the database, then
 * the activity launch. The @Before method runs inside those rules, after the activity exists.
 * Transfer tests wait on private socket fields read by reflection, so that both ends are listening
 * before a faked group-formed broadcast starts the connection. They then poll the shared table
 * until every row settles and check the received bytes on disk.
 */
package com.welroto.easy.file

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.os.Environment
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.welroto.easy.file.data.MediaFileDatabase
import com.welroto.easy.file.data.MediaFileEntity
import com.welroto.easy.file.repository.ConnectionRepository
import com.welroto.easy.file.repository.FileSelectRepository
import com.welroto.easy.file.utils.FileType
import com.welroto.easy.file.utils.ProgressUtils
import com.welroto.easy.file.viewModel.ClientViewModel
import com.welroto.easy.file.viewModel.FileTransferRequest
import com.welroto.easy.file.viewModel.ServerViewModel
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.InetAddress
import java.net.Socket
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * Two peers in one JVM over loopback: MainActivity is one phone; the other phone is the app's own
 * ServerViewModel (group owner) or ClientViewModel (member), built with the Application as the app's
 * ViewModelProvider builds them. MediaFileDatabase.getInstance is process-wide, so both phones' rows
 * land in one table: a sender row has isSend = true, a receiver row isSend = false, same uid.
 */
@RunWith(RobolectricTestRunner::class)
class TransferTest {
    /**
     * Kept as a field so the chain can place it outermost.
     */
    private val storage = TestStorage()
    private val rule = createAndroidComposeRule<MainActivity>()
    /**
     * These getters are evaluated again on each access, so they always reflect the current
     * application and external directory.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = MediaFileDatabase.getInstance(app).getMediaFileDao()
    private val root get() = Environment.getExternalStorageDirectory() // where the app scans and saves
    /**
     * Fills 50 000 bytes with (index × 7) cut to a byte. Any shift or truncation in a received
     * copy fails assertArrayEquals.
     */
    private val picture = ByteArray(50_000) { (it * 7).toByte() }

    /** The phone before the app starts: three pictures, one contact; a fresh process (no history, selection, connection). */
    private val phone = object : ExternalResource() {
        override fun before() {
            File(root, "DCIM").mkdirs()
            // All three files hold the same picture bytes. Tests tell them apart only by name.
            listOf("beach.jpg", "gone.jpg", "kept.jpg").forEach { File(root, "DCIM/$it").writeBytes(picture) }
            shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
            // Registers the Contacts class below under the contacts authority, so the app's
            // contact queries reach it.
            Robolectric.buildContentProvider(Contacts::class.java).create(ContactsContract.AUTHORITY)
            // Room refuses clearAllTables on the main thread, so a worker thread runs it and join
            // waits for it to finish.
            thread { MediaFileDatabase.getInstance(app).clearAllTables() }.join() // the DB outlives a test in this JVM
            FileSelectRepository.allList.clear()
            FileSelectRepository.selectedFiles.value = emptyList()
            // These repositories hold state for the whole process, so a previous test's selection
            // and connection are cleared here.
            ConnectionRepository.isConnected.value = false
        }
    }

    /**
     * The order is storage, then the phone's files and state, then the activity launch.
     */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(storage).around(phone).around(rule)

    /** The process comes to the foreground, as lifecycle-process reports it on a phone: MainActivity's observer loads the media. */
    @Before
    fun foreground() {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
    }

    /**
     * Every query returns the same single row, whatever URI, projection or selection is passed.
     * All writes are no-ops that report nothing changed.
     */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER)).apply { addRow(arrayOf("Ann Lee", "555 0101")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private fun tap(text: String) = rule.onAllNodesWithText(text)[0].performClick()
    /**
     * Allows 15 s because transfers run over real loopback sockets on other threads.
     */
    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(15_000, condition)
    private fun shown(text: String) = waitFor { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    /**
     * A long press starts selection. Later taps add more files, as the "Send (2)" counts show.
     */
    private fun longTap(text: String) = shown(text).also { rule.onNodeWithText(text).performTouchInput { longClick() } }
    /**
     * Reads a private field declared on the object's own class, not its superclasses. A renamed
     * field throws NoSuchFieldException.
     */
    private fun Any.field(name: String) = javaClass.getDeclaredField(name).run { isAccessible = true; get(this@field) }
    /** The shared table marks both rows of a uid completed once the sender is done, so the receiver's bytes are checked too. */
    private fun allReceived() = rows().filter { !it.isSend }.all { File(it.path).length() == it.size }
    /**
     * Returns every row of both phones, since all of them carry this device's model.
     */
    private fun rows() = runBlocking { dao.getByDevice(Build.MODEL) } // both phones' rows carry the sender in deviceReceive

    /** The framework's word that a Wi-Fi Direct group formed with "Peer phone", the owner at 127.0.0.1. */
    private fun groupFormed(owner: Boolean) {
        val activity = rule.activity
        // Sets the connection info the shadow will report when asked. The !! requires the activity
        // to have already created its manager.
        shadowOf(activity.wifiP2pManager!!).setConnectionInfo(activity.wifiP2pChannel, WifiP2pInfo().apply {
            groupFormed = true; isGroupOwner = owner; groupOwnerAddress = InetAddress.getLoopbackAddress()
        })
        val peer = WifiP2pDevice().apply { deviceName = "Peer phone" }
        // With owner set, the peer joins as a client of this phone's group. Otherwise the peer is
        // the group owner.
        val group = WifiP2pGroup().apply { if (owner) addClient(peer) else setOwner(peer) }
        rule.activity.sendBroadcast(
            Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI_P2P, 0, true, NetworkInfo.State.CONNECTED))
                .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_GROUP, group)
        )
        // Lets the activity's receiver handle the broadcast before the test continues.
        rule.waitForIdle()
    }

    @Test
    fun aPictureAndAContactSentByTheMemberArriveInTheOwnersFolders() {
        // The other phone owns the group, so its receive and send servers start before the
        // activity is told it joined as a member.
        val owner = ServerViewModel(app).apply { startReceiveServer(); startSendServer() }
        try {
            tap("Image")
            longTap("beach.jpg")
            tap("Files")
            tap("Contacts")
            tap("Ann Lee")
            // Both server sockets must be listening before the group forms, or the member's
            // connection attempts would find nothing.
            waitFor { owner.field("serverSocket") != null && owner.field("serverSocket2") != null }
            groupFormed(owner = false)
            // Both input streams being set means the server accepted both of the member's
            // connections.
            waitFor { owner.field("inputStream") != null && owner.field("inputStream2") != null }
            tap("Send (2)")

            // Expects four rows: a sender row and a receiver row for each of the picture and the
            // contact.
            waitFor { rows().size == 4 && rows().all { it.completed } && allReceived() }
            assertArrayEquals(picture, File(root, "Easy File/Image/beach.jpg").readBytes())
            val vcf = File(root, "Easy File/Contacts").listFiles()!!.single()
            // The contact's number is expected without its space, so "555 0101" becomes "5550101".
            assertTrue(vcf.readText().contains("FN:Ann Lee\nTEL:5550101"))
            assertEquals(setOf("beach.jpg", vcf.name), rows().filter { it.isSend }.map { it.name }.toSet())
            assertEquals(setOf("beach.jpg", vcf.name), rows().filter { !it.isSend }.map { it.name }.toSet())
            assertTrue(rows().all { it.device == "Peer phone" })
        } finally {
            // Closes the other phone's sockets even when an assertion fails, so they do not
            // outlive the test.
            owner.closeResource()
        }
    }

    @Test
    fun aFileGoneBeforeItsTurnEndsNotExistAndTheNextOneStillArrives() {
        // Here MainActivity owns the group, and its own ServerViewModel does the listening.
        groupFormed(owner = true)
        val server = rule.activity.serverViewModel
        waitFor { server.field("serverSocket") != null && server.field("serverSocket2") != null }
        // The other phone connects both its sockets to the owner over loopback.
        val member = ClientViewModel(app).apply {
            startSendClient(InetAddress.getLoopbackAddress()); startReceiveClient(InetAddress.getLoopbackAddress())
        }
        try {
            tap("Image")
            longTap("gone.jpg")
            tap("kept.jpg")
            waitFor { server.field("inputStream") != null && server.field("inputStream2") != null }
            // The file is deleted after it was selected but before it is sent.
            File(root, "DCIM/gone.jpg").delete()
            tap("Send (2)")

            // Expects three rows: the sender row for gone.jpg marked notExist, plus a sender row
            // and a receiver row for kept.jpg.
            waitFor { rows().size == 3 && rows().all { it.completed || it.notExist } && allReceived() }
            assertArrayEquals(picture, File(root, "Easy File/Image/kept.jpg").readBytes())
            assertTrue(rows().single { it.name == "gone.jpg" }.notExist)
            assertTrue(!File(root, "Easy File/Image/gone.jpg").exists())
        } finally {
            member.closeResource()
        }
    }

    @Test
    fun aFileCutOffByTheSenderIsNotMarkedCompleted() {
        groupFormed(owner = true)
        val server = rule.activity.serverViewModel
        // Only the first socket is needed, because this test plays the member by hand on one
        // connection.
        waitFor { server.field("serverSocket") != null }
        Socket(InetAddress.getLoopbackAddress(), 8888).use { peer -> // the member's first socket, as its app writes it
            peer.soTimeout = 5000
            val out = ObjectOutputStream(peer.getOutputStream())
            // Created after out, because ObjectInputStream's constructor waits to read the peer's
            // stream header.
            val answers = ObjectInputStream(peer.getInputStream())
            out.writeObject(FileTransferRequest(FileType.IMAGE, "cut.jpg", picture.size.toLong(), "/sdcard/DCIM/cut.jpg",
                "Peer phone", Build.MODEL, "1000", "cut-1"))
            out.flush()
            // Waits for the server's reply before sending bytes. The reply itself is not checked.
            answers.readObject()
            out.write(picture, 0, 1000) // then the member leaves, 1000 of 50000 bytes sent
            out.flush()
        }
        // Closing the socket ends the server's job, which is waited on here before checking the
        // row.
        waitFor { server.serverJob?.isCompleted == true }
        assertFalse(rows().single { it.name == "cut.jpg" }.completed)
    }

    @Test
    fun sendingWhileNotConnectedOpensTheConnectScreen() {
        tap("Image")
        longTap("beach.jpg")
        // No group was formed, so sending shows the connect screen and the table stays empty.
        tap("Send (1)")
        rule.onNodeWithText("Received").assertExists()
        assertEquals(0, rows().size)
    }

    /**
     * Builds a history row for an image under "Easy File/Image" with size 2048. The date string is
     * what the test expects the history to sort by.
     */
    private fun row(name: String, date: String, isSend: Boolean, completed: Boolean, notExist: Boolean) = MediaFileEntity(
        0, name, File(root, "Easy File/Image/$name").path, notExist, false, isSend, completed, false, 0, 2048,
        "Peer phone", Build.MODEL, FileType.IMAGE, date, name
    )

    @Test
    fun historyListsNewestFirstWithProgressAndOpensAReceivedPicture() {
        File(root, "Easy File/Image").mkdirs()
        // Only got.jpg exists on disk. The other two rows have no file.
        File(root, "Easy File/Image/got.jpg").writeBytes(picture)
        runBlocking {
            dao.insertAll(listOf(
                row("got.jpg", "2000", isSend = false, completed = true, notExist = false),
                row("lost.jpg", "1000", isSend = true, completed = false, notExist = true),
                row("going.jpg", "3000", isSend = true, completed = false, notExist = false)
            ))
        }
        tap("History")
        shown("going.jpg")
        // Dates 3000, 2000 and 1000 are expected to appear top to bottom, so the top coordinates
        // must already be in ascending order.
        val top = listOf("going.jpg", "got.jpg", "lost.jpg").map { rule.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top }
        assertEquals(top.sorted(), top)
        rule.onNodeWithText("Receive from : ${Build.MODEL}").assertExists()
        // The two sender rows name the peer, while the single receiver row names this device.
        rule.onAllNodesWithText("Send to : Peer phone").assertCountEquals(2)
        rule.onNodeWithText("File not exist").assertExists()

        // A progress of 40 is expected to show as 0.4 on a bar ranging from 0 to 1.
        ProgressUtils.updateProgress(40, "going.jpg")
        rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo(0.4f, 0f..1f)))
            .assertExists()
        // Only the completed received row offers View.
        rule.onAllNodesWithText("View").assertCountEquals(1)
        tap("View")
        rule.onNodeWithContentDescription("img").assertExists()
    }

    @Test
    fun historyScrollsPastItsFirstEntries() {
        // Inserts twelve rows, more than fit on screen, all sent and missing.
        runBlocking { dao.insertAll((1..12).map { row("n$it.jpg", "$it", isSend = true, completed = false, notExist = true) }) }
        tap("History")
        shown("n12.jpg")
        // Scrolling to index 1 puts the second entry at the top. The first entry leaves the lazy
        // list's composition, so its text node disappears.
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(1)
        rule.waitForIdle()
        rule.onNodeWithText("n11.jpg").assertIsDisplayed()
        rule.onNodeWithText("n12.jpg").assertDoesNotExist()
    }

    @Test
    fun searchFiltersByPartOfTheNameAndItsSendButtonAsksForAConnection() {
        tap("Search")
        val field = rule.onNode(hasSetTextAction())
        // "EPT" finding kept.jpg shows the filter matches part of the name regardless of case.
        field.performTextReplacement("EPT")
        shown("kept.jpg")
        rule.onNodeWithText("kept.jpg").assertExists()
        rule.onNodeWithText("beach.jpg").assertDoesNotExist()
        field.performTextReplacement("nothing like it")
        // With no results, no Send buttons are shown.
        rule.onAllNodesWithContentDescription("Send").assertCountEquals(0)
        field.performTextReplacement("kept")
        // Only one result matches, so exactly one Send button exists. Sending while not connected
        // opens the connect screen.
        rule.onNodeWithContentDescription("Send").performClick()
        rule.onNodeWithText("Received").assertExists()
        // The back press must run on the UI thread. It returns to the search results.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        tap("kept.jpg") // a result row opens the file's sheet
        rule.onNodeWithText("Open").assertExists()
    }
}
