/*
 * Additional waypoint as the API sends it; its type arrives as a numeric id, e.g. 217 reads as
 * PARKING_AREA.
 */
package com.lorsazo.geocaching4locus.data.api.model

import com.lorsazo.geocaching4locus.data.api.model.enums.AdditionalWaypointType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdditionalWaypoint(
    val name: String,
    val coordinates: Coordinates?,
    val description: String?,
    val type: AdditionalWaypointType,
    val prefix: String,
    val url: String?
)
