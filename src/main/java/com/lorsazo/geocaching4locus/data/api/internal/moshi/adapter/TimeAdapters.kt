/*
 * Converts java.time values to and from JSON strings or numbers; MoshiFactory registers each one
 * wrapped in nullSafe, so the registered instances never see null.
 */
package com.lorsazo.geocaching4locus.data.api.internal.moshi.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

/** An Instant as a UTC date-time without a zone. */
class LocalDateTimeUTCInstantAdapter : JsonAdapter<Instant>() {
    /**
     * The string is parsed as a zone-less date-time and pinned to UTC, e.g. 2019-01-31T10:15:30
     * becomes 2019-01-31T10:15:30Z; a string ending in Z or an offset fails to parse.
     */
    override fun fromJson(reader: JsonReader): Instant =
        LocalDateTime.parse(reader.nextString()).toInstant(ZoneOffset.UTC)

    override fun toJson(writer: JsonWriter, value: Instant?) {
        // LocalDateTime.toString omits zero seconds, so an instant at 10:15:00Z is written as
        // 2019-01-31T10:15.
        writer.value(LocalDateTime.ofInstant(value, ZoneOffset.UTC).toString())
    }
}

/** An Instant as an ISO-8601 instant, as 2019-01-31T10:15:30Z. */
class InstantAdapter : JsonAdapter<Instant>() {
    override fun fromJson(reader: JsonReader): Instant = Instant.parse(reader.nextString())

    override fun toJson(writer: JsonWriter, value: Instant?) {
        writer.value(value.toString())
    }
}

class LocalDateTimeAdapter : JsonAdapter<LocalDateTime>() {
    override fun fromJson(reader: JsonReader): LocalDateTime = LocalDateTime.parse(reader.nextString())

    override fun toJson(writer: JsonWriter, value: LocalDateTime?) {
        writer.value(value.toString())
    }
}

/** A Duration as its whole seconds, as the *SecondsToLive values travel. */
class DurationAdapter : JsonAdapter<Duration>() {
    /**
     * Whole seconds only, e.g. 3600 becomes PT1H.
     */
    override fun fromJson(reader: JsonReader): Duration = Duration.ofSeconds(reader.nextLong())

    override fun toJson(writer: JsonWriter, value: Duration?) {
        writer.value(value!!.seconds)
    }
}
