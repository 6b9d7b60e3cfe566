/*
 * Robolectric tests of the bookmark import screen run against a local HTTP server from
 * GeocachingApiServer, which answers the list, list-geocaches and geocaches calls from a JSON data
 * file. open starts that server on a free port and stores its URL in the default shared
 * preferences before building the activity, and each test then drives the activity's lifecycle.
 * Fragments and rows are reached through their root views' tags, which hold their data binding
 * objects. waitFor alternates looper time with real sleep, so that both server replies and posted
 * rebinds can land.
 */
package com.lorsazo.geocaching4locus.import_bookmarks

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorsazo.geocaching4locus.data.api.GeocachingApi
import com.lorsazo.geocaching4locus.databinding.FragmentBookmarkBinding
import com.lorsazo.geocaching4locus.databinding.FragmentBookmarkListBinding
import com.lorsazo.geocaching4locus.databinding.ViewBookmarkItemBinding
import com.lorsazo.geocaching4locus.databinding.ViewBookmarkListItemBinding
import com.lorsazo.geocaching4locus.import_bookmarks.fragment.BookmarkFragment
import com.lorsazo.geocaching4locus.import_bookmarks.fragment.BookmarkViewModel
import com.sun.net.httpserver.HttpServer
import geocaching.api.GeocachingApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ImportBookmarkActivityTest {
    private var server: HttpServer? = null

    @After
    fun tearDown() {
        // The server is null when a test never reached open; stop(0) closes it without waiting for
        // open exchanges.
        server?.stop(0)
    }

    /** Points the app at a Geocaching API stand-in serving the data, and opens the screen. */
    private fun open(data: String = File("stubs/geocaching-api-data.json").readText()): ActivityController<ImportBookmarkActivity> {
        // Port 0 lets the system pick a free port, which is read back from server.address for the
        // URL below.
        server = GeocachingApiServer(data).start(0)
        // commit writes synchronously, so the URL is stored before the activity is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(GeocachingApi.PREF_API_URL, "http://localhost:${server!!.address.port}/").commit()
        // Only create and start run here, so callers choose when to resume and show the activity;
        // listsLoadIntoCards uses this to check the screen before resume.
        return Robolectric.buildActivity(ImportBookmarkActivity::class.java).create().start()
    }

    /**
     * Gives up after 250 rounds, which is about 5 s of looper time plus at least 5 s of real
     * sleep. The real sleep lets work off the main thread, such as the server's replies, progress,
     * because idling the looper alone does not advance it.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(250) {
            // frames of the layout pass come on the looper's clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The condition is checked only after idling, so even a condition that is already true
            // costs one 20 ms idle.
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    /**
     * The last fragment added is taken as the one on screen; its view's tag is the binding because
     * data binding stores the binding object as its root view's tag.
     */
    private val ImportBookmarkActivity.fragmentView
        get() = supportFragmentManager.fragments.last().view!!

    /**
     * Only rows the RecyclerView has laid out as children are returned, not every adapter item, so
     * tests first wait for childCount.
     */
    private fun RecyclerView.rowTags() = (0 until childCount).map { getChildAt(it).tag }

    /**
     * position must be below the number of cards laid out, or the index fails. Waiting for
     * progressLayout to be GONE makes the returned binding show the loaded list rather than its
     * loading state.
     */
    private fun openList(activity: ImportBookmarkActivity, position: Int): FragmentBookmarkBinding {
        val lists = activity.fragmentView.tag as FragmentBookmarkListBinding
        waitFor { lists.recyclerView.childCount > 0 }
        (lists.recyclerView.rowTags()[position] as ViewBookmarkListItemBinding).button.performClick()
        waitFor { activity.supportFragmentManager.fragments.last() is BookmarkFragment }
        val bookmarks = activity.fragmentView.tag as FragmentBookmarkBinding
        waitFor { bookmarks.progressLayout.visibility == View.GONE }
        return bookmarks
    }

    @Test
    fun listsLoadIntoCards() {
        val controller = open()
        val binding = controller.get().fragmentView.tag as FragmentBookmarkListBinding
        // Applies bindings now, so the loading message can be checked before the activity is
        // resumed.
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.messageText.visibility)
        controller.resume().visible()

        waitFor { binding.messageText.visibility == View.GONE && binding.recyclerView.childCount == 3 }

        assertEquals(View.GONE, binding.emptyLayout.visibility)
        val cards = binding.recyclerView.rowTags().map { it as ViewBookmarkListItemBinding }
        assertEquals(listOf("Prague trip", "Night caches", "To sort"), cards.map { it.nameText.text.toString() })
        // Counts are pluralised: 1 gives "1 geocache", while 0 and 2 take the plural.
        assertEquals(listOf("2 geocaches", "1 geocache", "0 geocaches"), cards.map { it.countText.text.toString() })
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), cards.map { it.subtitleText.visibility })
    }

    @Test
    fun noListsShowTheEmptyLayout() {
        // With an empty "lists" array, the server's other keys fall back to empty defaults; the
        // activity is resumed and shown in one chain.
        val binding = open("""{"lists":[]}""").resume().visible().get().fragmentView.tag as FragmentBookmarkListBinding

        waitFor { binding.messageText.visibility == View.GONE }

        assertEquals(View.VISIBLE, binding.emptyLayout.visibility)
        assertEquals(View.GONE, binding.contentFrame.visibility)
    }

    @Test
    fun cardOpensItsListWithTheDownloadButton() {
        val activity = open().resume().visible().get()

        val binding = openList(activity, 0)

        waitFor { binding.recyclerView.childCount == 2 }
        val rows = binding.recyclerView.rowTags().map { it as ViewBookmarkItemBinding }
        // Rows follow the order in which the server returns the list's codes. The name is shown
        // unescaped here, while the GPX below escapes the ampersand.
        assertEquals(listOf("GC1AAAA", "GC2BBBB"), rows.map { it.codeText.text.toString() })
        assertEquals(listOf("Old Town & Bridge", "Castle Hill"), rows.map { it.nameText.text.toString() })
        assertEquals(View.VISIBLE, binding.fab.visibility)
        assertEquals(View.GONE, binding.messageText.visibility)
    }

    @Test
    fun emptyListHidesTheDownloadButton() {
        // Position 2 is "To sort", the card with 0 geocaches.
        val binding = openList(open().resume().visible().get(), 2)

        assertEquals(View.GONE, binding.fab.visibility)
        assertEquals(View.VISIBLE, binding.messageText.visibility)
    }

    @Test
    fun downloadHandsTheCheckedGeocachesToLocusMap() {
        val activity = open().resume().visible().get()
        val binding = openList(activity, 0)
        waitFor { binding.recyclerView.childCount == 2 }
        (binding.recyclerView.rowTags()[1] as ViewBookmarkItemBinding).checkBox.performClick()
        val application = shadowOf(RuntimeEnvironment.getApplication())

        // the second click cancels the download the first one started
        binding.fab.performClick()
        binding.fab.performClick()
        // peek leaves the intent queued, so nextStartedActivity below can take it and a later call
        // can check that none followed.
        waitFor { application.peekNextStartedActivity() != null }

        val intent = application.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/gpx+xml", intent.type)
        assertEquals("content://com.lorsazo.geocaching4locus.provider/cache/bookmarks.gpx", intent.data.toString())
        val gpx = File(activity.cacheDir, "bookmarks.gpx").readText()
        assertTrue(gpx, gpx.contains("<wpt lat=\"50.0865\" lon=\"14.4114\"><name>GC1AAAA</name><desc>Old Town &amp; Bridge</desc>"))
        assertTrue(gpx, !gpx.contains("GC2BBBB"))
        // The wait and idle give any further activity start time to be queued; assertNull confirms
        // that only one intent was sent.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(application.nextStartedActivity)
    }
}
