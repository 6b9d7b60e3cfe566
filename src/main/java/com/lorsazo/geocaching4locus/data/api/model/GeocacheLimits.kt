/*
 * API call quotas; the SecondsToLive values are read as Durations, e.g. 3600 becomes one hour.
 */
package com.lorsazo.geocaching4locus.data.api.model

import com.squareup.moshi.JsonClass
import java.time.Duration

@JsonClass(generateAdapter = true)
data class GeocacheLimits(
    val liteCallsRemaining: Int,
    val liteCallsSecondsToLive: Duration?,
    val fullCallsRemaining: Int,
    val fullCallsSecondsToLive: Duration?
)
