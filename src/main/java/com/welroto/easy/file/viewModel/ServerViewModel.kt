/*
 * Runs two single-peer TCP servers: port 8888 receives files and port 3333 sends the files queued
 * in pendingFiles. On each connection, serialized FileTransferRequest and FileTransferResponse
 * objects alternate with raw file bytes on the same object streams, and a filtering
 * ObjectInputStream limits which classes can be read. startSendServer must have connected before
 * sendNextFile runs, since sendRequest dereferences outputStream2 and inputStream2 with !!;
 * sendNextFile then drains the queue one file at a time by calling itself. Byte counters written
 * on IO threads are polled every 800 ms by main-looper runnables that report progress, and dao and
 * localRepository record completion, errors and missing files.
 */
package com.welroto.easy.file.viewModel

import android.app.Application
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import com.welroto.easy.file.data.MediaFileDatabase
import com.welroto.easy.file.data.MediaFileEntity
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.repository.LocalRepository
import com.welroto.easy.file.repository.RepositoryMedia
import com.welroto.easy.file.utils.ConnectionClose
import com.welroto.easy.file.utils.FileType
import com.welroto.easy.file.utils.ProgressUtils
import com.welroto.easy.file.utils.Utils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.ObjectStreamClass
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ServerViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Connection state of the receiving side (port 8888), set by startReceiveServer and released
     * by closeResource.
     */
    private var serverSocket: ServerSocket? = null
    private var socket: Socket? = null
    private var outputStream: ObjectOutputStream? = null
    private var inputStream: ObjectInputStream? = null

    /**
     * Connection state of the sending side (port 3333), set by startSendServer and used by
     * sendRequest and sendFile.
     */
    private var serverSocket2: ServerSocket? = null
    private var socket2: Socket? = null
    private var outputStream2: ObjectOutputStream? = null
    private var inputStream2: ObjectInputStream? = null

    // Called when the receiving connection fails
    var activityCallback: ConnectionClose? = null
    /**
     * Checked for isActive by the start methods, so a second call while a server is running does
     * nothing.
     */
    var serverJob: Job? = null
    var serverJob2: Job? = null

    private val scope by lazy {
        CoroutineScope(Dispatchers.IO)
    }

    private val database = MediaFileDatabase.getInstance(application)
    private val dao = database.getMediaFileDao()
    private val localRepository = LocalRepository(dao)

    //For sending
    val pendingFiles = ConcurrentLinkedQueue<MediaFileEntity>()
    /**
     * True from the moment a file is polled until sendNextFile finds the queue empty.
     */
    var sending = false
    /**
     * Written by sendFile on an IO thread and read by progressTransferRunnable on the main thread.
     */
    private var transferBytesSent: Long = 0
    private var transferTotalBytes: Long = 0
    private var transferUid: String = "88888"
    private val transferHandler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every 800 ms until removeCallbacks, so it keeps reporting the last counters
     * until stopped.
     */
    private val progressTransferRunnable = object : Runnable {
        override fun run() {
            // Multiplies before dividing so integer division keeps the percentage, e.g. 1500 of
            // 4096 bytes gives 150000 / 4096 = 36; a zero total reports 100.
            val progress = if (transferTotalBytes > 0) ((transferBytesSent * 100) / transferTotalBytes).toInt() else 100
            ProgressUtils.updateProgress(progress, transferUid)
            transferHandler.postDelayed(this, 800)
        }
    }
    //For receiving
    private var receiveUid: String = "88888"
    private var receivedTotal: Long = 0
    private var receivedBytes: Long = 0
    private val receiveHandler = Handler(Looper.getMainLooper())
    private val progressReadRunnable = object : Runnable {
        override fun run() {
            // Same arithmetic as the sending runnable, over the receive counters.
            val progress = if (receivedTotal > 0) ((receivedBytes * 100) / receivedTotal).toInt() else 100
            ProgressUtils.updateProgress(progress, receiveUid)
            receiveHandler.postDelayed(this, 800)
        }
    }

    /**
     * Number and Enum are listed because a serialized Long or enum constant also carries its
     * superclass descriptor, which resolveClass is asked to resolve too.
     */
    private val allowedValueTypes = setOf(
        "java.lang.String",
        "java.lang.Number",
        "java.lang.Long",
        "java.lang.Integer",
        "java.lang.Short",
        "java.lang.Byte",
        "java.lang.Double",
        "java.lang.Float",
        "java.lang.Boolean",
        "java.lang.Character",
        "java.lang.Enum"
    )

    /**
     * The ObjectInputStream constructor reads the stream header, so it blocks until the peer has
     * created its ObjectOutputStream.
     */
    private fun createObjectInputStream(stream: InputStream?): ObjectInputStream =
        object : ObjectInputStream(stream) {
            // Only the request and response types, classes nested in the request, its FileType, and String or
            // boxed primitive values are resolved; any other class name throws
            // InvalidClassException before an object of that class is built.
            override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                val name = desc.name
                val requestName = FileTransferRequest::class.java.name
                // The startsWith test admits classes whose names begin with the request's name
                // followed by a dollar sign.
                if (name == requestName ||
                    name.startsWith("$requestName\$") ||
                    name == FileTransferResponse::class.java.name ||
                    name == FileType::class.java.name ||
                    name in allowedValueTypes
                ) {
                    return super.resolveClass(desc)
                }
                throw InvalidClassException(name, "Unexpected class in transfer stream")
            }
        }

    /**
     * Keeps only the last path element of fileName, so "../../x.jpg" becomes typeDir/x.jpg; a name
     * such as ".." still resolves outside typeDir, fails the canonical parent check and throws
     * IOException.
     */
    private fun resolveTargetFile(typeDir: File, fileName: String): File {
        val file = File(typeDir, File(fileName).name)
        if (file.canonicalFile.parentFile != typeDir.canonicalFile) {
            throw IOException("Invalid file name: $fileName")
        }
        return file
    }

    /**
     * Output streams are flushed and closed on a separate coroutine while the rest closes on the
     * caller's thread. Closing a server socket makes a blocked accept throw, which ends the
     * matching job through its catch; cancelling the job alone does not unblock accept.
     */
    fun closeResource() {
        try {
            scope.launch(Dispatchers.IO) {
                // The sockets close below at once, so a flush can fail; that is no error of its own.
                try {
                outputStream?.flush()
                outputStream?.close()

                outputStream2?.flush()
                outputStream2?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            inputStream?.close()
            inputStream2?.close()
            serverJob?.cancel()
            socket?.close()
            serverSocket?.close()
            serverJob2?.cancel()
            socket2?.close()
            serverSocket2?.close()

            transferHandler.removeCallbacks(progressTransferRunnable)
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
    }

    /**
     * Each call sends at most one file, and the launched coroutine calls this again from its
     * finally.
     */
    fun sendNextFile() {
        if (pendingFiles.isEmpty()) {
            sending = false
            return
        }

        val media = pendingFiles.poll()
        sending = true

        scope.launch(Dispatchers.IO) {
            // The request carries the queued record's fields, including its uid, which the
            // receiver uses for its own record and for progress.
            val request =
                FileTransferRequest(
                    media!!.type,
                    media.name,
                    media.size,
                    media.path,
                    media.device,
                    media.deviceReceive,
                    media.date,
                    media.uid
                )
            try {
                // A file gone since it was queued is not announced, so the receiver waits for no bytes.
                if (!File(media.path).exists()) throw FileNotFoundException(media.path)
                // If the receiver already has the file, no bytes are sent and the queued record is
                // still marked completed.
                val fileExists = sendRequest(request)

                // An error flag left by an earlier failed attempt is cleared before the bytes are
                // sent again.
                if (!fileExists) {
                    if (media.error) {
                        localRepository.updateError(media.uid, false)
                    }
                    sendFile(request)
                }
                localRepository.markCompleted(media.uid)
                // Pauses one second before the finally starts the next file.
                delay(1000)

            } catch (e: FileNotFoundException) {
                localRepository.markNotExist(media.uid)
                e.printStackTrace()
            } catch (exception: Exception) {
                localRepository.updateError(media.uid, true)
                exception.printStackTrace()
            } finally {
                transferHandler.removeCallbacks(progressTransferRunnable)
                // Runs after every outcome, so the queue keeps draining until it is empty and
                // sending becomes false.
                sendNextFile()
            }
        }
    }

    /**
     * Writes the request, then blocks until the response object arrives. A failed read leaves
     * response null, so this returns false and the caller sends the bytes.
     */
    private fun sendRequest(request: FileTransferRequest): Boolean {
        var fileExists = false
        // Each stream is locked separately around its own write or read.
        synchronized(outputStream2!!) {
            outputStream2?.writeObject(request)
            outputStream2?.flush()
        }

        var response: Any? = null
        synchronized(inputStream2!!) {
            try {
                response = inputStream2?.readObject()
            } catch (e: Exception) {
            }
        }

        if (response is FileTransferResponse) {
            fileExists = response.fileExists
        }
        return fileExists
    }

    /**
     * Bytes go through ObjectOutputStream.write as block data right after the request, and the
     * receiver reads them with ObjectInputStream.read until the declared size is reached. The
     * counters are reset before the runnable is posted, so it never shows the previous file's
     * numbers.
     */
    private fun sendFile(request: FileTransferRequest) {
        val buffer = ByteArray(4096)
        var bytesRead: Int
        val fis = FileInputStream(File(request.path))

        // Initialize progress tracking
        transferBytesSent = 0
        transferUid = request.uid
        transferTotalBytes = request.fileSize

        // Start progress updates
        transferHandler.post(progressTransferRunnable)

        try {
            // The loop counts the bytes actually read from disk, not request.fileSize.
            while (fis.read(buffer).also { bytesRead = it } != -1) {
                outputStream2?.write(buffer, 0, bytesRead)
                transferBytesSent += bytesRead
            }
        } finally {
            fis.close()
        }
        // The flush puts the last block on the wire before the next request object is written.
        outputStream2?.flush()

        ProgressUtils.updateProgress(100, transferUid)
    }

    /**
     * launch starts the coroutine at once, so the later start() call has no effect.
     */
    fun startReceiveServer() {
        if (serverJob?.isActive == true) return
        serverJob = scope.launch(Dispatchers.IO) {
            try {
                try {
                    // reuseAddress only takes effect before bind, which lets the port be bound
                    // again after closeResource.
                    serverSocket = ServerSocket().apply {
                        reuseAddress = true
                    }
                    serverSocket?.bind(InetSocketAddress(8888))
                    // Blocks until one peer connects; only that one connection is served.
                    socket = serverSocket?.accept()
                    // Creating the output stream first sends its header, so the peer's input
                    // stream constructor can return while this side waits for the peer's header.
                    outputStream = ObjectOutputStream(socket?.getOutputStream())
                    inputStream = createObjectInputStream(socket?.getInputStream())
                } catch (e: IOException) {
                    e.printStackTrace()
                    // No peer stream (closed while waiting, or the peer left): the outer catch ends it.
                    throw e
                }

                // Each request is answered with a response first, then the raw file bytes follow
                // on the same stream. The loop only ends by an exception, including EOF when the
                // peer closes.
                var request = inputStream?.readObject() as FileTransferRequest
                do {
                    // Also stores a record for the request, so the database lists the file even
                    // when no bytes follow.
                    val fileExists = checkIfFileExists(request)
                    val response = FileTransferResponse(fileExists)
                    outputStream?.writeObject(response)
                    outputStream?.flush()

                    if (!fileExists) {
                        receiveFile(request)
                        localRepository.markCompleted(request.uid)
                    }

                    request = inputStream?.readObject() as FileTransferRequest
                } while (true)

            } catch (e: Exception) {
                // Runs on the IO thread for any failure, including a normal end of stream when the
                // peer disconnects.
                activityCallback?.onConnectionLost()
                receiveHandler.removeCallbacks(progressReadRunnable)
                e.printStackTrace()
            }
        }
        serverJob?.start()
    }

    /**
     * Builds the same target path as receiveFile, so the file checked is the file later written.
     * For a fileName of "a/b.mp3", the path is typeDir/b.mp3 while the record's name keeps
     * "a/b.mp3".
     */
    private suspend fun checkIfFileExists(request: FileTransferRequest): Boolean {
        val mainDir = File(Environment.getExternalStorageDirectory(), "Easy File")
        if (!mainDir.exists()) mainDir.mkdirs()

        val typeDir = Utils.getCategoryDir(mainDir, request.fileType)
        if (!typeDir.exists()) typeDir.mkdirs()

        val file = resolveTargetFile(typeDir, request.fileName)
        val exists = file.exists()

        val mediaEntity = MediaFileEntity(
            id = 0L,
            path = file.absolutePath,
            name = request.fileName,
            size = request.fileSize,
            device = request.device,
            deviceReceive = request.deviceReceive,
            type = request.fileType,
            date = request.date,
            uid = request.uid,
            notExist = false, error = false, isSend = false, completed = exists, pause = false, progress = 0L
        )
        // A record is stored whether or not the file exists; an existing file counts as completed.
        dao.insertAll(listOf(mediaEntity))
        return exists
    }

    /**
     * Creates the directories again, writes the bytes to the resolved path, reports 100, then
     * registers the file with RepositoryMedia.
     */
    private fun receiveFile(request: FileTransferRequest) {
        val buffer = ByteArray(4096)
        var bytesRead: Int

        // Prepare storage
        val mainDir = File(Environment.getExternalStorageDirectory(), "Easy File")
        if (!mainDir.exists()) mainDir.mkdirs()

        val typeDir = Utils.getCategoryDir(mainDir, request.fileType)
        if (!typeDir.exists()) typeDir.mkdirs()

        val file = resolveTargetFile(typeDir, request.fileName)

        // Initialize progress tracking
        receivedBytes = 0
        receiveUid = request.uid
        receivedTotal = request.fileSize

        // Start progress updates
        receiveHandler.post(progressReadRunnable)

        // Opened before the loop, so a declared fileSize of 0 leaves an empty file and reads no
        // bytes.
        val fos = FileOutputStream(file)
        // The loop stops once the declared fileSize has been read (an early end throws), so the next
        // readObject call starts at the sender's next request.
        try {
            // For a fileSize of 10000, reads commonly return 4096, 4096 and 1808 bytes before
            // receivedBytes reaches receivedTotal.
            while (receivedBytes < receivedTotal) {
                // A null stream ends the loop without an exception, leaving a partial file.
                bytesRead = inputStream?.read(buffer) ?: break
                if (bytesRead == -1) throw IOException("The stream ended before the file was complete")
                fos.write(buffer, 0, bytesRead)
                receivedBytes += bytesRead
            }
        } finally {
            fos.close()
        }

        // The final 100 is pushed before the runnable is removed, so the last report is complete.
        ProgressUtils.updateProgress(100, receiveUid)
        receiveHandler.removeCallbacks(progressReadRunnable)

        RepositoryMedia.categorizeFile(
            FileModel(
                name = request.fileName,
                path = file.absolutePath,
                size = request.fileSize,
                fileType = request.fileType
            )
        )
    }

    /**
     * Unlike the receive server, this job only connects and then ends; the transfers themselves
     * run in sendNextFile on the streams it leaves behind.
     */
    fun startSendServer() {
        if (serverJob2?.isActive == true) return
        serverJob2 = scope.launch(Dispatchers.IO) {
            try {
                serverSocket2 = ServerSocket().apply {
                    reuseAddress = true
                }
                serverSocket2?.bind(InetSocketAddress(3333))
                socket2 = serverSocket2?.accept()
                // The output stream is created before the input stream for the same header reason
                // as in startReceiveServer.
                outputStream2 = ObjectOutputStream(socket2?.getOutputStream())
                inputStream2 = createObjectInputStream(socket2?.getInputStream())
            } catch (e: IOException) {
                // A failure here is only printed: the streams stay null and activityCallback is
                // not called.
                e.printStackTrace()
            }
        }
        serverJob2?.start()
    }
}
