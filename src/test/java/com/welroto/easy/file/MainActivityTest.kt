/*
 * Drives MainActivity in Robolectric to check two things: that the bottom tabs switch screens, and
 * that the all-files-access dialog behaves as expected. TestStorage is chained outside the
 * activity rule, so the external storage volume exists before the activity starts.
 */
package com.welroto.easy.file

import android.app.AppOpsManager
import android.content.Intent
import android.os.Process
import android.provider.Settings
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(TestStorage()).around(rule)

    /**
     * Taps the first node with the title. A tab label can also appear as the screen title, as the
     * count of two for "Home" shows, so asking for a single node would fail.
     */
    private fun tab(title: String) = rule.onAllNodesWithText(title)[0].performClick()

    @Test
    fun startsOnHomeAndEachBottomTabShowsItsScreen() {
        rule.onAllNodesWithText("Home").assertCountEquals(2) // the title and the bottom bar's tab
        rule.onNodeWithText("Apps").assertExists()
        tab("Search")
        rule.onNodeWithText("Search files").assertExists()
        tab("History")
        rule.onNodeWithText("No history found").assertExists()
        tab("Profile")
        rule.onNodeWithText("Privacy policy").performClick()
        // nextStartedActivity removes and returns the intent the activity last launched. The
        // privacy link is therefore expected to open as a plain ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(rule.activity).nextStartedActivity.action)
        tab("Home")
        rule.onNodeWithText("Apps").assertExists()
    }

    @Test
    fun withoutAllFilesAccessThePermissionDialogAsksAndCanBeSkipped() {
        // Sets the all-files-access app op to errored for this uid and package. The activity is
        // then recreated, so the new instance starts in the refused state and shows the dialog.
        shadowOf(rule.activity.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), rule.activity.packageName, AppOpsManager.MODE_ERRORED
        )
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("Turn on").performClick()
        assertEquals(
            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
            shadowOf(rule.activity).nextStartedActivity.action
        )
        rule.onNodeWithText("Skip for now").performClick()
        // Skipping closes the dialog without launching anything else.
        rule.onNodeWithText("Turn on").assertDoesNotExist()
    }
}
