package com.lorsazo.geocaching4locus.data.api.internal.moshi.adapter

import com.squareup.moshi.JsonQualifier

/**
 * Marks an Instant that travels as a UTC date-time without a zone, as 2019-01-31T10:15:30.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LocalDateTimeUTC
