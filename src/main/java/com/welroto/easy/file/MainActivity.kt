/*
 * Hosts the Compose UI and drives Wi-Fi Direct connection, storage permissions and outgoing file
 * batches. onCreate wires the view models, a Firestore snapshot listener, the P2P manager and
 * channel, and a PeerBroadCastReceiver whose callback keeps connectedPeerName and isConnected
 * current. writeData turns selected FileModel items into MediaFileEntity rows, bundling contacts
 * into one vCard in cacheDir, stores them through clientViewModel, polls the DAO until they
 * appear, then queues them on the server or client sender according to isServer. connectToPeer
 * should run before writeData, because it sets the peer name that tags every row. onConnectionLost
 * and onDestroy both tear down through disConnectToPeer.
 */
package com.welroto.easy.file

import android.app.AlertDialog
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.net.wifi.WpsInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.firestore.ListenerRegistration
import com.welroto.easy.file.ad.admob.ShowInterAd
import com.welroto.easy.file.ad.unity.AdStatusListener
import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.broadcast.PeerBroadCastReceiver
import com.welroto.easy.file.data.MediaFileEntity
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.repository.ConnectionRepository
import com.welroto.easy.file.repository.FileSelectRepository
import com.welroto.easy.file.utils.ConnectionClose
import com.welroto.easy.file.utils.FileType
import com.welroto.easy.file.utils.getPrefs
import com.welroto.easy.file.viewModel.ClientViewModel
import com.welroto.easy.file.viewModel.ConnectionViewModel
import com.welroto.easy.file.viewModel.MediaViewModel
import com.welroto.easy.file.viewModel.ServerViewModel
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : ComponentActivity() {
    companion object {
        /**
         * Returns whether every required entity (the files plus the optional vcf) has a received
         * row with the same name and path. The isNotEmpty value passed to let is not used, so the
         * result is the all check alone. With no files and no vcf, required is empty and this
         * returns true. For example, files [a.jpg at /x/a.jpg] and a vcf, against received [a.jpg
         * at /x/a.jpg], gives false, and the caller retries.
         */
        private fun allFilesPresent(
            activity: MainActivity,
            received: List<MediaFileEntity>,
            files: List<MediaFileEntity>,
            vcf: MediaFileEntity?
        ): Boolean {
            val required = mutableListOf<MediaFileEntity>()
            required.addAll(files)
            vcf?.let { required.add(it) }

            return required.isNotEmpty().let {
                required.all { file -> received.any { media -> media.name == file.name && media.path == file.path } }
            }
        }
    }

    /**
     * Created in onCreate only when both the manager and the channel exist, and unregistered in
     * onDestroy.
     */
    private var peerReceiver: PeerBroadCastReceiver? = null
    /**
     * Handle for the Firestore listener, removed in onDestroy so snapshots stop reaching this
     * activity.
     */
    private var adStatusRegistration: ListenerRegistration? = null
    var peerDiscoveryRunnable: Runnable? = null

    /**
     * Chooses in writeData whether the queued rows go to serverViewModel or clientViewModel.
     */
    var isServer = false
    /**
     * Mirrors the last onConnectionChanged value; conName polls for files only while it is true.
     */
    private var isConnected = false

    lateinit var serverViewModel: ServerViewModel
    lateinit var clientViewModel: ClientViewModel
    lateinit var adViewModel: AdViewModel
    lateinit var mediaViewModel: MediaViewModel
    lateinit var connectionViewModel: ConnectionViewModel

    var wifiP2pManager: WifiP2pManager? = null
    var wifiP2pChannel: WifiP2pManager.Channel? = null
    /**
     * The permission that singlePermissionLauncher reports on denial, whatever was actually
     * requested.
     */
    var storagePermission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    var permissionRationale =
        "Allow storage permission to get media file. please allow from app setting."

    /**
     * A grant needs no action; a denial falls through to onPermissionDenied.
     */
    val singlePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
            } else {
                onPermissionDenied(storagePermission)
            }
        }

    /**
     * Called after a denial, a false from shouldShowRequestPermissionRationale means the user
     * chose not to be asked again. The only way left is then the settings dialog; otherwise a
     * short toast is enough.
     */
    fun onPermissionDenied(permission: String) {
        if (!shouldShowRequestPermissionRationale(permission)) {
            AlertDialog.Builder(this).setTitle("Permissions Required")
                .setMessage(permissionRationale)
                .setPositiveButton("Allow", OpenSettingsListener(this))
                .setNegativeButton("Cancel", DismissDialogListener()).create().show()
        } else
            Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show()
    }

    /**
     * Each denied entry is handled separately, so denying both storage permissions can show two
     * dialogs or two toasts.
     */
    private val multiplePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            permissions.entries.forEach { (permission, granted) ->
                if (granted) {
                } else {
                    onPermissionDenied(permission)
                }
            }
        }

    /**
     * The four Wi-Fi Direct broadcasts that peerReceiver is registered for.
     */
    private val peerIntentFilter = IntentFilter().apply {
        addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
        addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
        addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
        addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
    }

    val mainHandler = Handler(Looper.getMainLooper())

    /** Makes sure a Wi-Fi Direct channel is open before a discovery round. */
    fun prepareDiscovery() {
        // Stays null when wifiP2pManager is null, that is when the device offers no Wi-Fi Direct
        // service.
        if (wifiP2pChannel == null) wifiP2pChannel = wifiP2pManager?.initialize(this, mainLooper, null)
    }

    val localDeviceName: String = Build.MODEL
    /**
     * Starts as this device's own model name until connectToPeer or conName replaces it, so rows
     * written earlier are tagged with the local model.
     */
    var connectedPeerName: String = Build.MODEL


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // The view models must be assigned before the receiver callbacks, the lifecycle observer
        // or writeData touch them.
        adViewModel = ViewModelProvider(this)[AdViewModel::class.java]
        mediaViewModel = ViewModelProvider(this)[MediaViewModel::class.java]
        connectionViewModel = ViewModelProvider(this)[ConnectionViewModel::class.java]
        serverViewModel = ViewModelProvider(this)[ServerViewModel::class.java]
        clientViewModel = ViewModelProvider(this)[ClientViewModel::class.java]

        // Every snapshot of this document is handed to AdStatusListener together with the ad view
        // model.
        adStatusRegistration = adViewModel.firestore.collection("ad").document("ad2")
            .addSnapshotListener(AdStatusListener(adViewModel, this))

        // The nullable cast yields null when the service is unavailable, which leaves the channel
        // and receiver null.
        wifiP2pManager = getSystemService(WIFI_P2P_SERVICE) as WifiP2pManager?
        wifiP2pChannel = wifiP2pManager?.initialize(this, mainLooper, null)

        peerReceiver =
            wifiP2pManager?.let {
                wifiP2pChannel?.let { c ->
                    PeerBroadCastReceiver(it, c, object : PeerCallback {
                        override val activity = this@MainActivity

                        // Records the peer name for later rows; the DAO poll below starts only if
                        // onConnectionChanged has already reported true.
                        override fun conName(pName: String) {
                            connectedPeerName = pName
                            if (isConnected) {
                                // Poll up to three times for the peer's files
                                CoroutineScope(Dispatchers.IO).launch {
                                    val files = mutableListOf<MediaFileEntity>()
                                    var attempts = 0
                                    // The loop stops as soon as a read returns rows, or after
                                    // three reads, so it waits at most about 1.5 seconds. Each
                                    // read runs on the main thread.
                                    while (files.isEmpty() && attempts < 3) {
                                        delay(500)
                                        withContext(Dispatchers.Main){
                                            files.addAll(clientViewModel.repository.dao.getByDevice(pName))
                                        }
                                        attempts++
                                    }
                                }
                            }
                        }

                        // Publishes the state to the shared ConnectionRepository flag for the UI
                        // and keeps the local copy that conName checks.
                        override fun onConnectionChanged(connected: Boolean) {
                            Log.d("devuser", connected.toString())
                            ConnectionRepository.isConnected.value = connected
                            isConnected = connected
                        }
                    })
                }
            }

        if (peerReceiver != null) {
            registerReceiver(peerReceiver, peerIntentFilter)
        }
        // Gives each view model a handle to this activity, which a dropped transfer socket uses to
        // reach onConnectionLost.
        serverViewModel.activityCallback = object : ConnectionClose {
            override val activity = this@MainActivity
        }

        clientViewModel.activityCallback = object : ConnectionClose {
            override val activity = this@MainActivity
        }


        setContent {
            themedAppContent()
        }

        // The observer follows the whole app process rather than this activity, so it fires
        // whenever the app returns to the foreground. onDestroy removes it so the activity is not
        // kept alive.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Property initializers run at construction, before onCreate, so the observer already exists
     * when onCreate adds it. On each app resume it reloads the media and, when the saved hi_status
     * flag is true, shows an interstitial.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            mediaViewModel.getMedia(this@MainActivity)
            if (this@MainActivity.getPrefs().getBoolean("hi_status", false)) {
                ShowInterAd.showInterstitial(this@MainActivity) { }
            }
        }

    }

    /**
     * Uses push-button WPS. onSuccess only means the request was accepted; the actual connection
     * state arrives through the broadcast receiver.
     */
    fun connectToPeer(deviceAddress: String, pName: String) {
        val config = WifiP2pConfig().apply {
            this.deviceAddress = deviceAddress
            wps.setup = WpsInfo.PBC
        }
        wifiP2pManager?.connect(wifiP2pChannel, config, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
                Toast.makeText(this@MainActivity, "Connecting...", Toast.LENGTH_SHORT).show()
                connectedPeerName = pName
            }

            override fun onFailure(reason: Int) {
                Toast.makeText(this@MainActivity, "Unable to connect", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * cancelConnect drops a pending invitation and removeGroup leaves a formed group. Both are
     * issued at once without waiting for each other, and the transfer resources are closed only
     * when cancelConnect succeeds.
     */
    fun disConnectToPeer() {
        Log.d("devuser disco discover", "disc")
        wifiP2pManager?.cancelConnect(wifiP2pChannel, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
                serverViewModel.closeResource()
                clientViewModel.closeResource()
            }

            override fun onFailure(reason: Int) {
            }

        })
        wifiP2pManager?.removeGroup(wifiP2pChannel, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
            }

            override fun onFailure(reason: Int) {
            }
        })
    }

    /**
     * On Android 11 and later, opens the all-files-access settings screen for this package if
     * access is not yet granted. The outcome is not observed here, and a failure to start the
     * screen is only printed. Older versions request read and write storage together and reset the
     * denial text first.
     */
    fun requestStoragePermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {

            if (!Environment.isExternalStorageManager()) {
                try {
                    val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    intent.addCategory("android.intent.category.DEFAULT")
                    intent.data = Uri.parse(
                        String.format(
                            "package:%s", applicationContext.packageName
                        )
                    )
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            storagePermission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            permissionRationale =
                "Allow storage permission to get media file. please allow from app setting."
            multiplePermissionLauncher.launch(
                arrayOf(
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
        }
    }

    /**
     * Example: two contacts and one image become one vCard row holding two cards and one image
     * row, all sharing the same timestamp. Both rows are stored, and once the DAO returns them
     * they are queued for sending.
     */
    fun writeData(value: List<FileModel>) {
        val timestamp = System.currentTimeMillis().toString()

        // Check if there are any contacts in the selected files
        val contactFiles = value.filter { it.fileType == FileType.CONTACTS }

        // For contact entries the name is written as FN and the path field as TEL.
        val vcfFile = if (contactFiles.isNotEmpty()) {
            try {
                val vcfContent = buildString {
                    contactFiles.forEach { contactFile ->
                        append(
                            """
                        BEGIN:VCARD
                        VERSION:3.0
                        FN:${contactFile.name}
                        TEL:${contactFile.path}
                        END:VCARD
                    """.trimIndent()
                        )
                        appendLine() // single newline between cards
                    }
                }

                // The file name takes a second clock reading, so it can differ from the batch
                // timestamp.
                val vcfFileName = "Contacts-${System.currentTimeMillis()}.vcf"
                val file = File(cacheDir, vcfFileName)
                // The whole vCard text is written as bytes in Kotlin's default UTF-8.
                file.outputStream().use { it.write(vcfContent.toByteArray()) }

                // Create MediaFileEntity for the .vcf file
                MediaFileEntity(
                    0L,
                    file.name,
                    file.path,
                    false,
                    false,
                    true,
                    false,
                    false,
                    0L,
                    file.length(),
                    connectedPeerName,
                    localDeviceName,
                    FileType.CONTACTS,
                    timestamp,
                    UUID.randomUUID().toString()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                println("Failed to save VCF file.")
                // On failure the contacts are dropped and only the media rows continue.
                null
            }
        } else {
            null
        }

        // Filter out contacts from regular media files
        val mediaFileModels = value.filter { it.fileType != FileType.CONTACTS }

        // Each row is tagged with connectedPeerName and localDeviceName, the batch timestamp and a
        // fresh random UUID.
        val mediaFiles = mediaFileModels.map {
            MediaFileEntity(
                0L,
                it.name,
                it.path,
                false,
                false,
                true,
                false,
                false,
                0L,
                it.size,
                connectedPeerName,
                localDeviceName,
                it.fileType,
                timestamp,
                UUID.randomUUID().toString()
            )
        }

        // Save media files to client view model
        if (mediaFiles.isNotEmpty()) {
            // The media rows are inserted on an IO coroutine without waiting, which is why the
            // loop below polls until they can be read back.
            CoroutineScope(Dispatchers.IO).launch {
                clientViewModel.addItem(mediaFiles)
            }
        }

        // Save VCF to client view model
        vcfFile?.let {
            // Unlike the media rows, the vcf row is added on the calling thread.
            clientViewModel.addItem(listOf(it))
        }

        // Reads the rows stored for connectedPeerName, then retries up to three times at 500 ms.
        // That is at most four reads and about 1.5 seconds of waiting.
        CoroutineScope(Dispatchers.IO).launch {
            val maxRetries = 3
            val delayMillis = 500L

            var mediaFiles2: List<MediaFileEntity> = clientViewModel.repository.dao.getFilesByDeviceName(connectedPeerName)
            var attempts = 0
            while (!allFilesPresent(this@MainActivity, mediaFiles2, mediaFiles, vcfFile) && attempts < maxRetries) {
                delay(delayMillis)
                mediaFiles2 = clientViewModel.repository.dao.getFilesByDeviceName(connectedPeerName)
                attempts++
                Log.i("devuser", "Retrying... Attempt $attempts")
            }

            if (allFilesPresent(this@MainActivity, mediaFiles2, mediaFiles, vcfFile)) {
                if (isServer) {
                    Log.d("devuser", "writeData: server")
                    // Every unsent row stored under connectedPeerName is queued, not only the rows added
                    // here.
                    serverViewModel.pendingFiles.addAll(mediaFiles2)
                    // The sender is started only when idle; otherwise the new rows wait in
                    // pendingFiles behind the current transfer.
                    if (!serverViewModel.sending) serverViewModel.sendNextFile()
                } else {
                    Log.d("devuser", "writeData: client")
                    clientViewModel.pendingFiles.addAll(mediaFiles2)
                    if (!clientViewModel.sending) clientViewModel.sendNextFile()
                }
            } else {
                // Nothing is queued in this case; the rows stay stored unsent.
                Log.e("WriteData", "Media files do not contain required items even after retries")
            }
        }

        // This runs at once and does not wait for the insert or queue coroutines above.
        mediaViewModel.clearSelection()
        FileSelectRepository.selectionActive.value = true
    }

    /** A transfer socket dropped (ConnectionClose): leave the group, so both sides show disconnected. */
    fun onConnectionLost() {
        // Callers may run on socket threads, so the shared flag, the local flag and the Wi-Fi
        // Direct teardown are moved onto the UI thread.
        runOnUiThread {
            ConnectionRepository.isConnected.value = false
            isConnected = false
            disConnectToPeer()
        }
    }

    /**
     * Undoes onCreate: unregisters the receiver, stops the Firestore listener, leaves the Wi-Fi
     * Direct group and detaches the process observer.
     */
    override fun onDestroy() {
        super.onDestroy()
        peerReceiver?.let { unregisterReceiver(it) }
        adStatusRegistration?.remove()
        disConnectToPeer()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
    }
}
