package com.lorsazo.geocaching4locus.search_nearest

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import java.util.Locale
import kotlin.math.abs

class SearchNearestViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val latitude = MutableLiveData<String>()

    @JvmField
    val longitude = MutableLiveData<String>()

    @JvmField
    val requestedCacheCount = MutableLiveData(20)

    @JvmField
    val maxCacheCount = 100

    /** The counts of geocaches to choose go in steps of this many. */
    @JvmField
    val nearestCacheCount = 5

    /** Set when filters are asked for: the count then grows to make up for geocaches filtered out. */
    @JvmField
    var autoIncrementCacheCount = false

    @JvmField
    val action = MutableLiveData<SearchNearestAction>()

    /**
     * Fills the coordinates from the newest location the device knows; with none, or without the
     * permission to read it, they stay as they were.
     */
    fun retrieveCoordinates() {
        val context = getApplication<Application>()
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED) {
            return
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location = locationManager.getProviders(true)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time } ?: return
        latitude.value = formatCoordinate(location.latitude, 'N', 'S')
        longitude.value = formatCoordinate(location.longitude, 'E', 'W')
    }

    /** Writes typed coordinates back in the format of retrieveCoordinates; other text stays. */
    fun formatCoordinates() {
        latitude.value?.let { parseCoordinate(it, 'N', 'S', 90.0) }?.let {
            latitude.value = formatCoordinate(it, 'N', 'S')
        }
        longitude.value?.let { parseCoordinate(it, 'E', 'W', 180.0) }?.let {
            longitude.value = formatCoordinate(it, 'E', 'W')
        }
    }

    companion object {
        private val COORDINATE = Regex(
            """([NSEW])?\s*(-?\d+(?:[.,]\d+)?)\s*°?\s*(?:(\d+(?:[.,]\d+)?)\s*'?)?\s*([NSEW])?""",
            RegexOption.IGNORE_CASE)

        /** As N 50° 05.123' or W 014° 25.678'. */
        fun formatCoordinate(value: Double, positive: Char, negative: Char): String {
            val thousandthsOfMinute = Math.round(abs(value) * 60000)
            return String.format(Locale.US, if (positive == 'N') "%c %02d° %06.3f'" else "%c %03d° %06.3f'",
                if (value < 0) negative else positive,
                thousandthsOfMinute / 60000, thousandthsOfMinute % 60000 / 1000.0)
        }

        /**
         * Reads decimal degrees (50.0853, -14.4) or degrees with minutes (N 50° 05.123'), the
         * hemisphere given by a letter before or after; null when the text is none of these.
         */
        fun parseCoordinate(text: String, positive: Char, negative: Char, limit: Double): Double? {
            val match = COORDINATE.matchEntire(text.trim()) ?: return null
            val (before, degreesText, minutesText, after) = match.destructured
            if (before.isNotEmpty() && after.isNotEmpty()) return null
            val hemisphere = (before + after).uppercase()
            if (hemisphere.isNotEmpty() && hemisphere[0] != positive && hemisphere[0] != negative) return null
            val degrees = degreesText.replace(',', '.').toDouble()
            val minutes = if (minutesText.isEmpty()) 0.0 else minutesText.replace(',', '.').toDouble()
            if (minutes >= 60 || (minutesText.isNotEmpty() && degrees != Math.floor(degrees))) return null
            var value = abs(degrees) + minutes / 60
            if (value > limit) return null
            if (degrees < 0) {
                if (hemisphere.isNotEmpty()) return null
                value = -value
            }
            return if (hemisphere.isNotEmpty() && hemisphere[0] == negative) -value else value
        }
    }
}
