/*
 * Launches the app under Robolectric and lists every visible text and content description. It then
 * writes a PNG screenshot of the root, so the start screen can be inspected without a device.
 */
package com.welroto.easy.file

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.startup.InitializationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start here, where Robolectric is its host (README: "Start the app"): boots MyApplication and
 * MainActivity, prints the texts on the screen and saves a screenshot to target/start-screen.png.
 * Not a test: surefire runs it only when asked by name (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(TestStorage()).around(object : ExternalResource() {
        // the manifest's startup provider, which a phone creates before the activity (Robolectric only on demand):
        // it starts ProcessLifecycleOwner, whose resume loads the media
        override fun before() {
            // The authority must match the one the provider is registered under. Creating the
            // provider runs its initializers.
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.welroto.easy.file.androidx-startup")
        }
    }).around(rule)

    @Test
    fun start() {
        // Waits until composition and any pending work settle, so the listed texts are those of
        // the first stable screen.
        rule.waitForIdle()
        println("Easy File is on screen; its texts:")
        // The matcher accepts every node. Using the unmerged tree reports texts on child nodes
        // that merging would otherwise fold into their parents.
        rule.onAllNodes(SemanticsMatcher("any node") { true }, useUnmergedTree = true).fetchSemanticsNodes()
            .forEach { node ->
                val texts = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() +
                    node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
                texts.filter { it.isNotBlank() }.forEach { println("  $it") }
            }
        // A relative path, resolved against the JVM's working directory.
        val file = File("target/start-screen.png")
        // captureToImage needs the NATIVE graphics mode set on the class to produce real pixels.
        file.outputStream().use { rule.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
