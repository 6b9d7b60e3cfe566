package com.lorsazo.geocaching4locus.data.api.model

/**
 * A geocache with the fields that bookmark lists show and download; it has no generated adapter,
 * Moshi's Kotlin reflection reads it.
 */
data class Geocache(
    val referenceCode: String,
    val name: String,
    val postedCoordinates: Coordinates?,
    val geocacheType: GeocacheType?
)
