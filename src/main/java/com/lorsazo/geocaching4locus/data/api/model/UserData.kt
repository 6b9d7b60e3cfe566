/*
 * foundDate and dnfDate are read as zone-less LocalDateTimes; isFavorited is required and the
 * other keys may be null.
 */
package com.lorsazo.geocaching4locus.data.api.model

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class UserData(
    val foundDate: LocalDateTime?,
    val dnfDate: LocalDateTime?,
    val correctedCoordinates: Coordinates?,
    val isFavorited: Boolean,
    val note: String?
)
