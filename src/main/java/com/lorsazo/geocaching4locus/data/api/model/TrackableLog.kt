/*
 * A trackable log; every property is non-null and has no default, so a log missing any key or
 * holding a null fails to read.
 */
package com.lorsazo.geocaching4locus.data.api.model

import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class TrackableLog(
    val referenceCode: String,
    val ownerCode: String,
    val imageCount: Int,
    val trackableCode: String,
    val geocacheCode: String,
    val geocacheName: String,
    val loggedDate: Instant,
    val text: String,
    val isRot13Encoded: Boolean,
    val trackableLogType: TrackableLogType,
    val coordinates: Coordinates,
    val url: String,
    val owner: User
)
