package com.lorsazo.geocaching4locus.dashboard

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.lorsazo.geocaching4locus.data.api.model.User
import com.lorsazo.geocaching4locus.data.api.model.enums.MembershipType
import com.lorsazo.geocaching4locus.databinding.ActivityDashboardBinding
import com.lorsazo.geocaching4locus.import_bookmarks.ImportBookmarkActivity
import com.lorsazo.geocaching4locus.search_nearest.SearchNearestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DashboardActivityTest {
    /** Starts the launcher activity as Android does: from the launch intent of the app. */
    private fun start(): DashboardActivity {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private val DashboardActivity.binding get() = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).tag as ActivityDashboardBinding

    private val DashboardActivity.viewModel
        get() = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(DashboardViewModel::class.java)

    @Test
    fun launcherShowsTheButtons() {
        val binding = start().binding
        val buttons = listOf(binding.searchNearestButton, binding.importGcCodeButton, binding.importBookmarksButton,
            binding.liveMapButton, binding.downloadLiveMapButton, binding.preferencesButton, binding.usersGuideButton)
        for (button in buttons) {
            println("${button.text} enabled=${button.isEnabled} checked=${button.isChecked}")
        }
        assertEquals(listOf("Search nearest", "Import GC code", "Import bookmarks (Premium only)", "Live map",
            "Download live map", "Preferences", "User's guide"), buttons.map { it.text.toString() })
    }

    @Test
    fun eachButtonPostsItsAction() {
        val activity = start()
        val binding = activity.binding
        val actions = mutableListOf<DashboardAction>()
        activity.viewModel.action.observeForever { actions.add(it) }
        binding.downloadLiveMapButton.isEnabled = true
        binding.importBookmarksButton.isEnabled = true

        for (button in listOf(binding.searchNearestButton, binding.importGcCodeButton, binding.importBookmarksButton,
            binding.downloadLiveMapButton, binding.preferencesButton, binding.usersGuideButton)) {
            button.performClick()
        }

        assertEquals(listOf(DashboardAction.SearchNearest, DashboardAction.ImportGcCode, DashboardAction.ImportBookmarks,
            DashboardAction.DownloadLiveMapGeocaches, DashboardAction.Preferences, DashboardAction.UsersGuide), actions)
    }

    @Test
    fun searchNearestAndImportBookmarksOpenTheirScreens() {
        val activity = start()

        activity.binding.searchNearestButton.performClick()
        assertEquals(SearchNearestActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        activity.viewModel.action.value = DashboardAction.ImportBookmarks
        assertEquals(ImportBookmarkActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun recreatedAfterSearchNearestOpensNothingAgain() {
        val controller = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        controller.get().binding.searchNearestButton.performClick()
        shadowOf(controller.get()).nextStartedActivity
        shadowOf(Looper.getMainLooper()).idle()

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun liveMapButtonTogglesAndEnablesDownload() {
        val binding = start().binding
        assertFalse(binding.downloadLiveMapButton.isEnabled)

        binding.liveMapButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.liveMapButton.isChecked)
        assertTrue(binding.downloadLiveMapButton.isEnabled)

        binding.liveMapButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(binding.liveMapButton.isChecked)
        assertFalse(binding.downloadLiveMapButton.isEnabled)
    }

    @Test
    fun importBookmarksIsOpenToPremiumUsersOnly() {
        val activity = start()
        val button = activity.binding.importBookmarksButton
        assertFalse(button.isEnabled)

        for ((membership, enabled, label) in listOf(
            Triple(MembershipType.BASIC, false, "Import bookmarks (Premium only)"),
            Triple(MembershipType.PREMIUM, true, "Import bookmarks"))) {
            activity.viewModel.user = User(null, username = "jdoe", membership = membership, avatarUrl = null,
                bannerUrl = null, profileText = null, url = null, homeCoordinates = null, geocacheLimits = null)
            activity.binding.invalidateAll()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(enabled, button.isEnabled)
            assertEquals(label, button.text.toString())
        }
    }
}
