/*
 * A trackable as the API returns it; releasedDate has no qualifier and is read by InstantAdapter,
 * so it needs a string such as 2019-01-31T10:15:30Z. owner is required, while holder may be absent
 * or null.
 */
package com.lorsazo.geocaching4locus.data.api.model

import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class Trackable(
    val referenceCode: String,
    val iconUrl: String?,
    val name: String,
    val goal: String?,
    val description: String?,
    val releasedDate: Instant,
    val originCountry: String?,
    val allowedToBeCollected: Boolean = false,
    val ownerCode: String?,
    val holderCode: String?,
    val inHolderCollection: Boolean = false,
    val currentGeocacheCode: String?,
    val isMissing: Boolean = false,
    val type: String?,
    val imageCount: Int = 0,
    val trackingNumber: String?,
    val url: String?,
    val owner: User,
    val holder: User?
)
