/*
 * A geocache log; counts and flags default to 0 and false when absent, and loggedDate is read as a
 * zone-less LocalDateTime, with ianaTimezoneId carried as a separate string.
 */
package com.lorsazo.geocaching4locus.data.api.model

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class GeocacheLog(
    val referenceCode: String,
    val owner: User?,
    val imageCount: Int = 0,
    val isEncoded: Boolean = false,
    val isArchived: Boolean = false,
    val images: List<Image>?,
    val loggedDate: LocalDateTime?,
    val text: String?,
    val geocacheLogType: GeocacheLogType,
    val updatedCoordinates: Coordinates?,
    val geocacheCode: String?,
    val ianaTimezoneId: String?,
    val usedFavoritePoint: Boolean = false,
    val url: String?
)
