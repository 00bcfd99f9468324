/*
 * Runs the client end of a two-socket file exchange and records each transfer in a local database.
 * One socket, opened by startSendClient on port 8888, carries outgoing files. sendNextFile drains
 * pendingFiles one file at a time: sendRequest writes a request object and reads back whether the
 * peer already has the file, then sendFile streams the raw bytes on the same object stream. The
 * other socket, opened by startReceiveClient on port 3333, loops reading requests, answers them
 * through checkIfFileExists and pulls the bytes with receiveFile. Byte counters shared between the
 * IO coroutines and two main-looper runnables drive progress updates every 800 ms, and
 * closeResource tears both links down.
 */
package com.welroto.easy.file.viewModel

import android.app.Application
import android.os.Environment
import androidx.lifecycle.AndroidViewModel
import com.welroto.easy.file.data.MediaFileDatabase
import com.welroto.easy.file.data.MediaFileEntity
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.repository.LocalRepository
import com.welroto.easy.file.repository.RepositoryMedia
import com.welroto.easy.file.utils.ConnectionClose
import com.welroto.easy.file.utils.ProgressUtils
import com.welroto.easy.file.utils.Utils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.Socket
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ClientViewModel(application: Application): AndroidViewModel(application) {


    /**
     * Send link: requests go out and responses come back on it. These stay null if the connect in
     * startSendClient fails, and sendRequest then throws on its !! before writing anything.
     */
    private var mainSocket: Socket? = null
    private var clientJob: Job? = null
    /**
     * Receive link, filled in by startReceiveClient; secondInput is also the source of the raw
     * file bytes in receiveFile.
     */
    private var secondSocket: Socket? = null
    private var secondClientJob: Job? = null
    private var secondInput: ObjectInputStream? = null
    private var secondOutput: ObjectOutputStream? = null
    private var mainOutput: ObjectOutputStream? = null
    private var mainInput: ObjectInputStream? = null

    /**
     * The IO coroutine doing the copy writes these, and the progress runnables on the main thread
     * read them every 800 ms; a size of zero shows as 100 percent.
     */
    private var sentBytes = 0L
    private var sendSize = 0L
    private var receivedBytes = 0L
    private var receiveSize = 0L

    /**
     * Set true when sendNextFile takes a file, and set false only once it finds the queue empty.
     */
    var sending = false


    /**
     * Files waiting to be sent. It is a concurrent queue, so items can be offered from any thread
     * while sendNextFile polls them off on an IO coroutine.
     */
    val pendingFiles = ConcurrentLinkedQueue<MediaFileEntity>()



    val repository = LocalRepository(MediaFileDatabase.getInstance(application).getMediaFileDao())



    /**
     * Lazy IO scope shared by addItem, both client loops and sendNextFile.
     */
    private val scope: CoroutineScope by lazy { CoroutineScope(Dispatchers.IO) }



    /**
     * Returns before the insert is done; the rows are written on the IO scope.
     */
    fun addItem(item: List<MediaFileEntity>) {
        scope.launch {
            repository.insertAll(item)
        }
    }


    /**
     * Notified through its activity when the receive loop ends with an exception.
     */
    var activityCallback: ConnectionClose? = null

   /**
    * Closes the inputs, cancels both jobs and closes both sockets on the calling thread. Flushing
    * and closing the output streams runs separately on an IO coroutine, so the order of the two
    * groups is not fixed. A null stream or socket is skipped by the safe calls.
    */
   fun closeResource() {
       try {
           GlobalScope.launch(Dispatchers.IO) {
               // The sockets close below at once, so a flush can fail; that is no error of its own.
               try {
               mainOutput?.flush()
               mainOutput?.close()
               secondOutput?.flush()
               secondOutput?.close()
               } catch (e: IOException) {
                   e.printStackTrace()
               }
           }
           mainInput?.close()
           secondInput?.close()
           // Cancelling a job does not stop a blocking socket read; closing the socket right after
           // is what makes that read throw and end the loop.
           clientJob?.cancel()
           mainSocket?.close()
           secondClientJob?.cancel()
           secondSocket?.close()
       } catch (e: IOException) {
           e.printStackTrace()
       }
    }



    private var sendName: String = "88888"
    private val sendHandler = android.os.Handler(android.os.Looper.getMainLooper())
    /**
     * Reposts itself every 800 ms until the finally block in sendNextFile removes it; for example,
     * 2048 of 4096 bytes gives (2048*100)/4096 = 50.
     */
    private val progressTransferRunnable = object : Runnable {
        override fun run() {
            val progress = if (sendSize > 0) ((sentBytes * 100) / sendSize).toInt() else 100
            ProgressUtils.updateProgress(progress, sendName)
            sendHandler.postDelayed(this, 800) // Update every 800ms
        }
    }

    private var receiveName: String = "88888"
    private val receiveHandler = android.os.Handler(android.os.Looper.getMainLooper())
    /**
     * Removed by receiveFile when the file is done, or by the catch in the receive loop; 8192 of
     * 10000 bytes shows 81, since integer division drops the fraction.
     */
    private val progressReadRunnable = object : Runnable {
        override fun run() {
            val progress = if (receiveSize > 0) ((receivedBytes * 100) / receiveSize).toInt() else 100
            ProgressUtils.updateProgress(progress, receiveName)
            receiveHandler.postDelayed(this, 800) // Update every 800ms
        }
    }


    /**
     * Copies the file in 4096-byte chunks straight onto mainOutput after the request and response
     * exchange, so the peer must read exactly fileSize bytes before the next object. The final
     * forced 100 covers a size of zero or a last tick that came before the end.
     */
    private fun sendFile(request: FileTransferRequest) {
        val buffer = ByteArray(4096)
        // Opened before the counters are reset, so a missing file throws FileNotFoundException
        // here and no progress is posted.
        val fis = FileInputStream(File(request.path))
        sentBytes = 0L
        sendName = request.uid
        sendSize = request.fileSize
        sendHandler.post(progressTransferRunnable)
        var bytesRead: Int
        try {
            while (fis.read(buffer).also { bytesRead = it } != -1) {
                mainOutput?.write(buffer, 0, bytesRead)
                sentBytes += bytesRead
            }
        } finally {
            fis.close()
        }
        mainOutput?.flush()
        ProgressUtils.updateProgress(100, sendName)
    }



    /**
     * Sends the request, then blocks for the FileTransferResponse. Locking each stream keeps
     * another caller from interleaving objects on it. Any failure while reading the answer is
     * ignored and counts as false, so the caller goes on to stream the file.
     */
    fun sendRequest(request: FileTransferRequest): Boolean {
        synchronized(mainOutput!!) {
            mainOutput?.writeObject(request)
            mainOutput?.flush()
        }
        var response: FileTransferResponse? = null
        synchronized(mainInput!!) {
            try {
                response = mainInput?.readObject() as FileTransferResponse?
            } catch (ignored: Exception) {
            }
        }
        return response?.fileExists ?: false
    }

    /**
     * Writes the incoming bytes into the category folder for the file type under Easy File,
     * reading until fileSize bytes have arrived. For example, 10000 bytes with a 4096-byte buffer
     * takes at least three reads. A size of zero leaves an empty file, and a file of the same name
     * is overwritten.
     */
    private fun receiveFile(request: FileTransferRequest) {
        val buffer = ByteArray(4096)
        receivedBytes = 0L
        val baseDir = File(Environment.getExternalStorageDirectory(), "Easy File")
        if (!baseDir.exists()) baseDir.mkdirs()
        val categoryDir = Utils.getCategoryDir(baseDir, request.fileType)
        if (!categoryDir.exists()) categoryDir.mkdirs()

        val destination = resolveDestination(categoryDir, request.fileName)
        receiveName = request.uid
        receiveSize = request.fileSize
        receiveHandler.post(progressReadRunnable)
        val fos = java.io.FileOutputStream(destination)
        var bytesRead: Int
        try {
            while (receivedBytes < receiveSize) {
                bytesRead = secondInput?.read(buffer) ?: break
                if (bytesRead == -1) throw IOException("The stream ended before the file was complete")
                fos.write(buffer, 0, bytesRead)
                receivedBytes += bytesRead
            }
        } finally {
            fos.close()
        }
        ProgressUtils.updateProgress(100, receiveName)
        receiveHandler.removeCallbacks(progressReadRunnable)

        // Reached only after the full size has arrived; the record is then sorted into its media
        // category.
        val fileData = FileModel(request.fileName, destination.absolutePath, request.fileSize, request.fileType)
        RepositoryMedia.categorizeFile(fileData)
    }

    /**
     * Rejects names whose canonical path leaves categoryDir, such as ../x.txt, which would resolve
     * one folder up. The added separator also rejects a name that resolves to categoryDir itself.
     */
    private fun resolveDestination(categoryDir: File, fileName: String): File {
        val destination = File(categoryDir, fileName)
        val basePath = categoryDir.canonicalPath
        val targetPath = destination.canonicalPath
        if (!targetPath.startsWith(basePath + File.separator)) {
            throw IOException("Invalid file name: $fileName")
        }
        return destination
    }

    /**
     * Answers whether the file is already here, and in either case stores a database row carrying
     * that result. Directories are created as a side effect, and an unsafe name throws from
     * resolveDestination, which ends the receive loop.
     */
    private suspend fun checkIfFileExists(request: FileTransferRequest): Boolean {
        val baseDir = File(Environment.getExternalStorageDirectory(), "Easy File")
        if (!baseDir.exists()) baseDir.mkdirs()
        val categoryDir = Utils.getCategoryDir(baseDir, request.fileType)
        if (!categoryDir.exists()) categoryDir.mkdirs()
        val destination = resolveDestination(categoryDir, request.fileName)
        val exists = destination.exists()
        val desPath = destination.absolutePath
        val fileList = listOf(MediaFileEntity(0L, request.fileName, desPath, false, false, false, exists, false, 0L, request.fileSize, request.device, request.deviceReceive, request.fileType, request.date, request.uid))
        repository.insertAll(fileList)
       return exists
    }



    /**
     * Returns at once while a connect is still in progress; the connect uses a 3000 ms timeout,
     * and the job ends as soon as the streams are built.
     */
    fun startSendClient(address: java.net.InetAddress) {
        if (clientJob?.isActive == true) return
        clientJob = scope.launch(Dispatchers.IO) {
            try {
                mainSocket = Socket()
                val socketAddress = java.net.InetSocketAddress(address, 8888)
                mainSocket?.connect(socketAddress, 3000)

                // The output stream is built first because the ObjectInputStream constructor
                // blocks until it reads the peer's stream header; if both ends built inputs first,
                // each would wait on the other.
                mainOutput = ObjectOutputStream(mainSocket?.getOutputStream())
                mainInput = ObjectInputStream(mainSocket?.getInputStream())
            } catch (e: IOException) {
                e.printStackTrace()
            }
    }
        clientJob?.start()
    }



    /**
     * Takes one file off the queue and handles it on an IO coroutine, then calls itself from
     * finally, so files go out strictly one after another whatever the outcome.
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun sendNextFile() {
        if (pendingFiles.isEmpty()) {
            sending = false
            return
        }

        val nextFile = pendingFiles.poll()
        sending = true

        scope.launch(Dispatchers.IO) {
            val request = FileTransferRequest(
                nextFile.type,
                nextFile.name,
                nextFile.size,
                nextFile.path,
                nextFile.device,
                nextFile.deviceReceive,
                nextFile.date,
                nextFile.uid
            )
            try {
                // A file gone since it was queued is not announced, so the receiver waits for no bytes.
                if (!File(nextFile.path).exists()) throw java.io.FileNotFoundException(nextFile.path)
                // When the peer already has the file, no bytes are sent and the row is still
                // marked completed.
                val fileExists = sendRequest(request)
                if (!fileExists) {
                    // A file that failed before has its error flag cleared before the retry.
                    if (nextFile.error) {
                        repository.updateError(nextFile.uid, false)
                    }
                    sendFile(request)
                }
                repository.markCompleted(nextFile.uid)
                // Pause between files; it is skipped when an exception is thrown.
                delay(1000L)
            } catch (e: java.io.FileNotFoundException) {
                e.printStackTrace()
                repository.markNotExist(nextFile.uid)
            } catch (e: Exception) {
                repository.updateError(nextFile.uid, true)
                e.printStackTrace()
            } finally {
                sendHandler.removeCallbacks(progressTransferRunnable)
                sendNextFile()
            }
        }
    }

    /**
     * Connects like startSendClient but on port 3333, then serves the peer's requests for as long
     * as the link holds.
     */
    fun startReceiveClient(address: java.net.InetAddress) {
        if (secondClientJob?.isActive == true) return
        secondClientJob = scope.launch(Dispatchers.IO) {
            try {
                secondSocket = Socket()
                val socketAddress = java.net.InetSocketAddress(address, 3333)
                secondSocket?.connect(socketAddress, 3000)
                secondOutput = ObjectOutputStream(secondSocket?.getOutputStream())
                secondInput = ObjectInputStream(secondSocket?.getInputStream())
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                // isConnected stays true after the peer closes, so the loop normally ends when
                // readObject throws. If the connect failed, the socket reports not connected and
                // the loop is skipped with no callback.
                while (secondSocket!!.isConnected) {
                    // Connected without a stream (the owner left during the handshake) counts as a drop.
                    val fileRequest = (secondInput ?: throw IOException("no stream")).readObject() as FileTransferRequest?
                    val fileExists = fileRequest?.let { checkIfFileExists(it) }
                    val response = fileExists?.let { FileTransferResponse(it) }
                    secondOutput?.writeObject(response)
                    secondOutput?.flush()

                    // Bytes follow only when the answer was false, matching the sender, which
                    // streams only in that case.
                    if (!fileExists!!) {
                        receiveFile(fileRequest!!)
                        repository.markCompleted(fileRequest.uid)
                    }
                }
            } catch (e: Exception) {
                // Every exit from the loop lands here and reports the drop.
                activityCallback?.activity?.onConnectionLost()
                receiveHandler.removeCallbacks(progressReadRunnable)
                e.printStackTrace()
            }
        }
        secondClientJob?.start()
    }
}
