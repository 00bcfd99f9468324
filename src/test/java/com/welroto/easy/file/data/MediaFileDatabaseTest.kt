/*
 * Checks under Robolectric that rows inserted through LocalRepository come back through its DAO's
 * queries, and that marking rows completed, not existing or failed changes what those queries
 * return.
 */
package com.welroto.easy.file.data

import android.app.Application
import com.welroto.easy.file.repository.LocalRepository
import com.welroto.easy.file.utils.FileType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MediaFileDatabaseTest {

    /**
     * Only uid, device, deviceReceive and isSend vary between rows; every other argument is the
     * same, so the queries below can tell the rows apart by those four alone.
     */
    private fun row(uid: String, device: String, deviceReceive: String, isSend: Boolean) = MediaFileEntity(
        0, "$uid.jpg", "/sdcard/$uid.jpg", false, false, isSend, false, false, 0, 10, device, deviceReceive,
        FileType.IMAGE, "1700000000000", uid
    )

    @Test
    fun storesRowsAndReadsThemBackThroughTheAppsQueries() = runBlocking {
        val repository = LocalRepository(
            MediaFileDatabase.getInstance(RuntimeEnvironment.getApplication() as Application).getMediaFileDao()
        )
        repository.insertAll(listOf(row("a", "peer", "me", true), row("b", "peer", "me", true), row("c", "me", "peer", false)))

        // the rows queued for a peer: those writeData stored with the peer in device, in id order
        assertEquals(listOf("a", "b"), repository.dao.getFilesByDeviceName("peer").map { it.uid })
        // Only c, with "me" as device and "peer" as deviceReceive, comes back, so getByDevice does
        // not match on the device column that getFilesByDeviceName matches on.
        assertEquals(listOf("c"), repository.dao.getByDevice("peer").map { it.uid })

        repository.markCompleted("a") // sent: marked completed, kept in the history
        repository.markNotExist("b") // the file is gone: marked notExist
        repository.updateError("c", true)
        assertTrue(repository.dao.getFileByUid("a")!!.completed)
        assertTrue(repository.dao.getFileByUid("b")!!.notExist)
        assertTrue(repository.dao.getFileByUid("c")!!.error)
        // Empty now although getFileByUid still finds a and b: the query leaves out rows marked
        // completed or notExist.
        assertEquals(emptyList<String>(), repository.dao.getFilesByDeviceName("peer").map { it.uid })
        assertEquals(FileType.IMAGE, repository.dao.getFileByUid("c")!!.type)
    }
}
