package com.lorsazo.geocaching4locus.data.api.model

/**
 * An image of a log; it has no generated adapter, Moshi's Kotlin reflection reads it.
 */
data class Image(
    val description: String?,
    val url: String,
    val thumbnailUrl: String?,
    val largeUrl: String?
)
