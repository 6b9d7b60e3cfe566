/*
 * A user's waypoint on a geocache; coordinates, geocacheCode and the flag are required, and
 * description may be null.
 */
package com.lorsazo.geocaching4locus.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserWaypoint(
    val referenceCode: String,
    val description: String?,
    val isCorrectedCoordinates: Boolean,
    val coordinates: Coordinates,
    val geocacheCode: String
)
