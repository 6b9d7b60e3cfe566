/*
 * Builds the single Moshi instance that GeocachingApi parses every response with; it is created on
 * first access of the object and shared afterwards. Adapters for the time types, the id-coded
 * enums and the qualified Instant are registered first, with Kotlin reflection added last as the
 * fallback.
 */
package com.lorsazo.geocaching4locus.data.api.internal.moshi

import com.lorsazo.geocaching4locus.data.api.internal.moshi.adapter.DurationAdapter
import com.lorsazo.geocaching4locus.data.api.internal.moshi.adapter.EnumIdAdapter
import com.lorsazo.geocaching4locus.data.api.internal.moshi.adapter.InstantAdapter
import com.lorsazo.geocaching4locus.data.api.internal.moshi.adapter.LocalDateTimeAdapter
import com.lorsazo.geocaching4locus.data.api.internal.moshi.adapter.LocalDateTimeUTC
import com.lorsazo.geocaching4locus.data.api.internal.moshi.adapter.LocalDateTimeUTCInstantAdapter
import com.lorsazo.geocaching4locus.data.api.model.enums.AdditionalWaypointType
import com.lorsazo.geocaching4locus.data.api.model.enums.GeocacheListType
import com.lorsazo.geocaching4locus.data.api.model.enums.MembershipType
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime

/**
 * The one Moshi of the app: the models read through their generated adapters, with the adapters
 * of the time types and the enums that travel by id.
 */
object MoshiFactory {
    val moshi: Moshi = Moshi.Builder()
        .add(Instant::class.java, LocalDateTimeUTC::class.java,
            LocalDateTimeUTCInstantAdapter().nullSafe())
        .add(Instant::class.java, InstantAdapter().nullSafe())
        .add(LocalDateTime::class.java, LocalDateTimeAdapter().nullSafe())
        .add(Duration::class.java, DurationAdapter().nullSafe())
        .add(MembershipType::class.java,
            EnumIdAdapter(MembershipType.values(), MembershipType::id).nullSafe())
        .add(GeocacheListType::class.java,
            EnumIdAdapter(GeocacheListType.values(), GeocacheListType::id).nullSafe())
        .add(AdditionalWaypointType::class.java,
            EnumIdAdapter(AdditionalWaypointType.values(), AdditionalWaypointType::id).nullSafe())
        .addLast(KotlinJsonAdapterFactory())
        .build()
}
