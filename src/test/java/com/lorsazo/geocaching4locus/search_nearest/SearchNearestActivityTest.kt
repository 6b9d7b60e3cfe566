/*
 * Robolectric tests of the nearest-geocache search screen first grant location permission and set
 * up the activity. The coordinates and geocache-count views are then reached through the bindings
 * stored as their root views' tags. The view model is fetched from the activity's own store.
 * Changes made in a view reach the view model at once through text watchers. Changes made in the
 * view model are bound on a posted rebind, so those steps idle the main looper first.
 */
package com.lorsazo.geocaching4locus.search_nearest

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.lorsazo.geocaching4locus.databinding.ViewSearchNearestCoordinatesBinding
import com.lorsazo.geocaching4locus.databinding.ViewSearchNearestGeocacheCountBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SearchNearestActivityTest {
    private lateinit var controller: ActivityController<SearchNearestActivity>
    private lateinit var activity: SearchNearestActivity
    private lateinit var coordinates: ViewSearchNearestCoordinatesBinding
    private lateinit var count: ViewSearchNearestGeocacheCountBinding
    private lateinit var viewModel: SearchNearestViewModel

    @Before
    fun start() {
        // The permission is granted before setup, so the activity already holds it while it is
        // created and resumed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // setup runs create, start, post-create, resume and visible in turn.
        controller = Robolectric.buildActivity(SearchNearestActivity::class.java).setup()
        activity = controller.get()
        idle()
        // Child 0 of android.R.id.content is the layout root, and its first two children are the
        // coordinates and count views.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        coordinates = content.getChildAt(0).tag as ViewSearchNearestCoordinatesBinding
        count = content.getChildAt(1).tag as ViewSearchNearestGeocacheCountBinding
        // ViewModelProvider returns a SearchNearestViewModel already in the activity's store; the
        // factory is used only when none is there.
        viewModel = ViewModelProvider(activity, ViewModelProvider.AndroidViewModelFactory(activity.application))
            .get(SearchNearestViewModel::class.java)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun coordinatesAreBoundBothWays() {
        // No idle is needed here, because the text watcher calls the inverse listener on each
        // change and that writes to the view model synchronously.
        coordinates.latitudeEdit.setText("50.5")
        coordinates.longitudeEdit.setText("14.25")
        assertEquals(listOf("50.5", "14.25"), listOf(viewModel.latitude.value, viewModel.longitude.value))

        viewModel.latitude.value = "N 49° 00.000'"
        // A LiveData change only requests a rebind posted to the main looper, so idling is what
        // applies it to the EditText.
        idle()
        assertEquals("N 49° 00.000'", coordinates.latitudeEdit.text.toString())
    }

    @Test
    fun searchButtonFillsTheLastKnownLocation() {
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Worked example: 0.0853 degrees times 60 is 5.118 minutes, giving "N 50° 05.118'". -14.4
        // is west, and 0.4 times 60 is 24.000, giving "W 014° 24.000'" with three-digit degrees.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 50.0853
            longitude = -14.4
            time = 1
        })

        coordinates.searchButton.performClick()
        idle()

        assertEquals("N 50° 05.118'", coordinates.latitudeEdit.text.toString())
        assertEquals("W 014° 24.000'", coordinates.longitudeEdit.text.toString())
    }

    @Test
    fun noKnownLocationLeavesTheCoordinates() {
        // No last known location is set in this test, so the search button must leave the typed
        // text untouched.
        coordinates.latitudeEdit.setText("typed")

        coordinates.searchButton.performClick()
        idle()

        assertEquals("typed", coordinates.latitudeEdit.text.toString())
    }

    @Test
    fun typedCoordinatesAreFormattedAndOtherTextStays() {
        coordinates.latitudeEdit.setText("S 33 51.5")
        coordinates.longitudeEdit.setText("151.2 N")

        // Pressing the filters button is what reformats the typed coordinates here: "S 33 51.5"
        // becomes "S 33° 51.500'", while "151.2 N" stays as typed.
        count.filtersButton.performClick()
        idle()

        assertEquals("S 33° 51.500'", coordinates.latitudeEdit.text.toString())
        assertEquals("151.2 N", coordinates.longitudeEdit.text.toString())
    }

    @Test
    fun chosenCountShowsInTheSpinner() {
        assertEquals("20", count.countSpinner.text.toString())

        count.countSpinner.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Item index 5 of the dialog's list yields "30".
        dialog.listView.performItemClick(null, 5, 0)
        idle()

        assertEquals("30", count.countSpinner.text.toString())

        // After recreation the latest dialog is still the one from before, so recreation opens no
        // new count dialog.
        controller.recreate()
        idle()
        assertEquals(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun filtersButtonPostsShowFilters() {
        // Both values are read without idling, so the click must set them synchronously.
        count.filtersButton.performClick()

        assertEquals(SearchNearestAction.ShowFilters, viewModel.action.value)
        assertTrue(viewModel.autoIncrementCacheCount)
    }
}
