/*
 * Plays media end to end through MainActivity. The rule chain runs in three steps: it first adds
 * the storage volume, then writes a silent MP4, an unreadable MP4 and a PNG and foregrounds the
 * process, and only then launches the activity, so the app's scan finds the files. Device time
 * does not run on its own, so every wait goes through pass(), which moves the Android system clock
 * and the Compose clock together in 20 ms steps. The ExoPlayer is found by walking the window's
 * view tree, and its position and playing state are checked against what the controls show.
 */
package com.welroto.easy.file

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.bumptech.glide.integration.compose.DisplayedDrawableKey
import com.welroto.easy.file.repository.RepositoryMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    /**
     * This rule is applied only through the chain, after the media files already exist.
     */
    private val rule = createAndroidComposeRule<MainActivity>()

    /** Media on the device's storage, put there before the app starts and scans it. */
    private val media = object : ExternalResource() {
        override fun before() {
            // This is the volume TestStorage adds, which is why the media resource has to sit
            // inside TestStorage in the chain.
            val root = Environment.getExternalStorageDirectory()
            // A 30-second clip, so the player is expected to show "00:30" as its duration.
            File(root, "clip.mp4").writeBytes(mp4(30))
            // Named as a video but holding only text, so the player cannot read it.
            File(root, "broken.mp4").writeText("not a video")
            File(root, "photo.png").outputStream().use {
                // An 8×8 red bitmap saved as PNG at quality 100, giving the image viewer a real
                // picture to decode.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            RepositoryMedia.clearLists() // the scanned lists are process-wide
            // The process is in the foreground, as the manifest's startup provider makes it on a phone (Robolectric creates providers lazily).
            (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        }
    }

    /**
     * The order is storage, then the media files, then the activity, and each step needs the one
     * before it.
     */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(TestStorage()).around(media).around(rule)

    /** The app's ExoPlayer, read from the PlayerView that shows it. */
    private val player: Player get() = playerView(rule.activity.window.decorView)!!.player!!
    /**
     * Searches the view tree depth first and returns the first PlayerView it finds, or null if
     * there is none.
     */
    private fun playerView(v: View): PlayerView? = v as? PlayerView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { playerView(g.getChildAt(it)) } }

    /** Lets [ms] of device time pass, for the player's thread and for the screen. */
    private fun pass(ms: Long) = repeat((ms / 20).toInt()) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(20)); Thread.sleep(1); rule.mainClock.advanceTimeBy(20)
    }

    /**
     * Each poll moves device time by 20 ms, and the whole wait is capped at 5 s of real time.
     */
    private fun untilPlaying() = rule.waitUntil(5000) { pass(20); player.isPlaying }
    /**
     * Answers without asserting, so it can be used inside waitUntil conditions.
     */
    private fun has(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    /**
     * Player buttons are icons, so they are found by content description rather than by text.
     */
    private fun button(label: String) = rule.onNodeWithContentDescription(label)

    /** Taps the file in its Home tab and "Open" on its sheet. */
    private fun open(tab: String, name: String) {
        rule.onAllNodesWithText(tab)[0].performClick()
        // The media scan is asynchronous, so this waits until the file appears in the list before
        // tapping it.
        rule.waitUntil(5000) { has(name) }
        rule.onNodeWithText(name).performClick()
        rule.onNodeWithText("Open").performClick()
    }

    @Test
    fun videoOpensFromItsSheetAndPlaysPausesAndSeeks() {
        open("Video", "clip.mp4")
        untilPlaying()
        rule.onNodeWithText("clip.mp4").assertExists() // the title
        rule.onNodeWithText("00:30").assertExists() // the duration
        button("Pause").performClick()
        pass(100)
        assertFalse(player.isPlaying)
        button("Play").assertExists()
        // A tap in the middle of the seek bar goes to the middle of the clip.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress), useUnmergedTree = true).performTouchInput { click(center) }
        pass(100)
        // Allows 500 ms either side. Half of the 30 s clip is 15 000 ms.
        assertEquals(15_000.0, player.currentPosition.toDouble(), 500.0)
        rule.onNodeWithText("00:15").assertExists()
        // From 15 s, "Seek back" is expected to land at 10 s, a 5 s step.
        button("Seek back").performClick()
        pass(100)
        assertEquals(10_000.0, player.currentPosition.toDouble(), 500.0)
        // From 10 s, "Seek forward" is expected to land at 25 s, a 15 s step.
        button("Seek forward").performClick()
        pass(100)
        assertEquals(25_000.0, player.currentPosition.toDouble(), 500.0)
        button("Play").performClick()
        untilPlaying()
        rule.onNodeWithText("00:25").assertExists()
        button("Back").performClick()
        // Back returns to the video list, which counts both clip.mp4 and broken.mp4.
        rule.onNodeWithText("All videos (2)").assertExists()
    }

    @Test
    fun imageOpensFullScreenAndBackReturns() {
        open("Image", "photo.png")
        // Glide's Compose integration sets this semantics key once it has a drawable to show. A
        // non-null value therefore means the picture has loaded.
        val shown = SemanticsMatcher("shows the picture") { it.config.getOrNull(DisplayedDrawableKey)?.value != null }
        rule.waitUntil(5000) { rule.onAllNodes(shown).fetchSemanticsNodes().isNotEmpty() }
        // onNode needs exactly one match, so this relies on the full-screen image having a single
        // clickable node.
        rule.onNode(hasClickAction()).performClick() // the back arrow
        rule.onNodeWithText("All images (1)").assertExists()
    }

    @Test
    fun playerClosesAtTheEndAndOnAFileItCannotRead() {
        open("Video", "broken.mp4")
        // An unreadable file closes the player on its own, returning to the list. No Play button
        // was ever shown.
        rule.waitUntil(5000) { pass(20); has("All videos (2)") }
        button("Play").assertDoesNotExist()
        open("Video", "clip.mp4")
        untilPlaying()
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress), useUnmergedTree = true)
            .performTouchInput { click(percentOffset(0.97f, 0.5f)) }
        rule.waitUntil(5000) { pass(20); has("All videos (2)") }
    }

    @Test
    fun controlsHideWhilePlayingAndLeavingTheAppPausesIt() {
        open("Video", "clip.mp4")
        untilPlaying()
        // The test expects the controls to have hidden within 3.5 s of playback.
        pass(3500)
        button("Pause").assertDoesNotExist()
        rule.onRoot().performTouchInput { click(center) } // a tap on the picture shows them again
        button("Pause").assertExists()
        // STARTED pauses the activity without stopping it, which is enough for the player to stop
        // playing.
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        assertFalse(player.isPlaying)
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        // Half a second passes to show that playback does not resume by itself.
        pass(500)
        assertFalse(player.isPlaying) // back in the app, it waits for the user's Play
        button("Play").assertExists()
    }

    /** An MP4 of [seconds] of silence, one track of 16-bit mono PCM at 8 kHz ('sowt'): the test device has no video decoders, so a picture track would not play. */
    private fun mp4(seconds: Int): ByteArray {
        val rate = 8000
        // For the 30-second clip this is 8000 × 30 = 240 000 samples.
        val samples = rate * seconds
        // Writes a box: a 32-bit big-endian size that includes the 8 header bytes, followed by the
        // four-character type. writeBytes keeps only the low byte of each character.
        fun box(type: String, vararg parts: ByteArray): ByteArray {
            // Concatenates all parts into the box body.
            val body = parts.fold(ByteArray(0)) { a, b -> a + b }
            return ByteArrayOutputStream().also { DataOutputStream(it).run { writeInt(8 + body.size); writeBytes(type); write(body) } }.toByteArray()
        }
        // Each value becomes 4 big-endian bytes.
        fun ints(vararg v: Int) = ByteArrayOutputStream().also { o -> DataOutputStream(o).run { v.forEach { writeInt(it) } } }.toByteArray()
        // Each value becomes 2 big-endian bytes. writeShort keeps only the low 16 bits.
        fun shorts(vararg v: Int) = ByteArrayOutputStream().also { o -> DataOutputStream(o).run { v.forEach { writeShort(it) } } }.toByteArray()
        val matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
        val ftyp = box("ftyp", "isom".toByteArray(), ints(0), "isom".toByteArray())
        // Takes the offset of the first sample so the chunk offset table can point into mdat.
        fun moov(dataOffset: Int) = box("moov",
            box("mvhd", ints(0, 0, 0, 1000, seconds * 1000, 0x10000), shorts(0x100, 0), ints(0, 0), matrix, ByteArray(24), ints(2)),
            box("trak",
                box("tkhd", ints(7, 0, 0, 1, 0, seconds * 1000, 0, 0), shorts(0, 0, 0x100, 0), matrix, ints(0, 0)),
                box("mdia",
                    box("mdhd", ints(0, 0, 0, rate, samples), shorts(0x55c4, 0)),
                    box("hdlr", ints(0, 0), "soun".toByteArray(), ints(0, 0, 0), byteArrayOf(0)),
                    box("minf",
                        box("smhd", ints(0, 0)),
                        box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))),
                        box("stbl",
                            box("stsd", ints(0, 1), box("sowt", ByteArray(6), shorts(1), ints(0, 0), shorts(1, 16, 0, 0), ints(rate shl 16))),
                            box("stts", ints(0, 1, samples, 1)),
                            box("stsc", ints(0, 1, 1, samples, 1)),
                            box("stsz", ints(0, 2, samples)),
                            box("stco", ints(0, 1, dataOffset)),
                        )))))
        // moov is first built with a dummy offset only to measure it. The offset is always written
        // as a 4-byte int, so the real moov has the same size.
        val head = ftyp + moov(0)
        // Adding 8 skips mdat's own header, so the chunk offset lands on the first sample. The
        // data is samples × 2 zero bytes; for 30 s that is 480 000 bytes of silence.
        return ftyp + moov(head.size + 8) + box("mdat", ByteArray(samples * 2))
    }
}
