package com.lorsazo.geocaching4locus.data.api.model

import com.lorsazo.geocaching4locus.data.api.internal.moshi.MoshiFactory
import com.lorsazo.geocaching4locus.data.api.model.enums.AdditionalWaypointType
import com.lorsazo.geocaching4locus.data.api.model.enums.MembershipType
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime

class JsonModelTest {
    private val moshi = MoshiFactory.moshi
    private val anyAdapter = moshi.adapter(Any::class.java)

    private val coordinates = """{"latitude":50.5,"longitude":14.25}"""
    private val limits = """{"liteCallsRemaining":10,"liteCallsSecondsToLive":3600,"fullCallsRemaining":3,"fullCallsSecondsToLive":7200}"""
    private val user = """{"referenceCode":"PR1","findCount":5,"hideCount":1,"favoritePoints":2,"username":"jdoe",
        "membershipLevelId":3,"avatarUrl":"a","bannerUrl":"b","profileText":"p","url":"u",
        "homeCoordinates":$coordinates,"geocacheLimits":$limits}"""
    private val logType = """{"id":2,"name":"Found it","imageUrl":"f.png"}"""

    /** Each model with a JSON of it and one of its required names. */
    private val samples = listOf(
        Triple(Location::class.java, """{"country":"Czechia","state":"Prague"}""", "state"),
        Triple(GeocacheSize::class.java, """{"id":2,"name":"Micro"}""", "name"),
        Triple(Coordinates::class.java, coordinates, "latitude"),
        Triple(GeocacheType::class.java, """{"id":2,"name":"Traditional","imageUrl":"t.png"}""", "imageUrl"),
        Triple(GeocacheLogType::class.java, logType, "id"),
        Triple(Attribute::class.java, """{"id":1,"name":"Dogs","isOn":true,"imageUrl":"d.png"}""", "isOn"),
        Triple(TrackableLogType::class.java, """{"id":4,"name":"Write note","imageUrl":"n.png"}""", "name"),
        Triple(GeocacheLimits::class.java, limits, "fullCallsRemaining"),
        Triple(UserData::class.java, """{"foundDate":"2019-01-31T10:15:30","dnfDate":"2019-02-01T11:16:31",
            "correctedCoordinates":$coordinates,"isFavorited":true,"note":"n"}""", "isFavorited"),
        Triple(UpvoteTypeCount::class.java, """{"upvoteTypeId":1,"upvoteTypeName":"Great story","count":3,
            "upvotedByUser":true}""", "count"),
        Triple(AdditionalWaypoint::class.java, """{"name":"Parking","coordinates":$coordinates,"description":"d",
            "typeId":217,"prefix":"PK","url":"u"}""", "typeId"),
        Triple(UserWaypoint::class.java, """{"referenceCode":"UW1","description":"d","isCorrectedCoordinates":false,
            "coordinates":$coordinates,"geocacheCode":"GC1"}""", "coordinates"),
        Triple(User::class.java, user, "membershipLevelId"),
        Triple(GeocacheList::class.java, """{"referenceCode":"BM1","lastUpdatedDateUtc":"2019-01-31T10:15:30",
            "createdDateUtc":"2019-01-30T10:15:30","count":2,"findCount":1,"ownerCode":"PR1","name":"Trip",
            "description":"d","typeId":2,"isPublic":true,"isShared":false,"url":"u"}""", "name"),
        Triple(TrackableLog::class.java, """{"referenceCode":"TL1","ownerCode":"PR1","imageCount":0,"trackableCode":"TB1",
            "geocacheCode":"GC1","geocacheName":"Cache","loggedDate":"2019-01-31T10:15:30Z","text":"t",
            "isRot13Encoded":false,"trackableLogType":{"id":4,"name":"Write note","imageUrl":"n.png"},
            "coordinates":$coordinates,"url":"u","owner":$user}""", "owner"),
        Triple(GeocacheLog::class.java, """{"referenceCode":"GL1","owner":$user,"imageCount":1,"isEncoded":false,
            "isArchived":false,"images":[{"description":"d","url":"u","thumbnailUrl":"t","largeUrl":"l"}],
            "loggedDate":"2019-01-31T10:15:30","text":"t","geocacheLogType":$logType,"updatedCoordinates":$coordinates,
            "geocacheCode":"GC1","ianaTimezoneId":"Europe/Prague","usedFavoritePoint":true,"url":"u"}""", "geocacheLogType"),
        Triple(Trackable::class.java, """{"referenceCode":"TB1","iconUrl":"i","name":"Bug","goal":"g","description":"d",
            "releasedDate":"2019-01-31T10:15:30","originCountry":"CZ","allowedToBeCollected":true,"ownerCode":"PR1",
            "holderCode":"PR2","inHolderCollection":true,"currentGeocacheCode":"GC1","isMissing":true,"type":"Travel Bug",
            "imageCount":2,"trackingNumber":"123","url":"u","owner":$user,"holder":$user}""", "releasedDate")
    )

    @Test
    fun everyModelIsReadAndWrittenBack() {
        for ((type, json, _) in samples) {
            val adapter = moshi.adapter<Any>(type as java.lang.reflect.Type)
            val written = adapter.toJson(adapter.fromJson(json))
            assertEquals(type.simpleName, anyAdapter.fromJson(json), anyAdapter.fromJson(written))
        }
    }

    @Test
    fun valuesTravelInTheirFormats() {
        val list = moshi.adapter(GeocacheList::class.java).fromJson(samples[13].second)!!
        assertEquals(Instant.parse("2019-01-31T10:15:30Z"), list.lastUpdatedDateUtc)
        val trackable = moshi.adapter(Trackable::class.java).fromJson(samples[16].second)!!
        assertEquals(Instant.parse("2019-01-31T10:15:30Z"), trackable.releasedDate)
        assertEquals(MembershipType.PREMIUM, trackable.owner.membership)
        assertEquals(Duration.ofHours(1), trackable.owner.geocacheLimits!!.liteCallsSecondsToLive)
        val log = moshi.adapter(GeocacheLog::class.java).fromJson(samples[15].second)!!
        assertEquals(LocalDateTime.of(2019, 1, 31, 10, 15, 30), log.loggedDate)
        assertEquals("l", log.images!![0].largeUrl)
        val waypoint = moshi.adapter(AdditionalWaypoint::class.java).fromJson(samples[10].second)!!
        assertEquals(AdditionalWaypointType.PARKING_AREA, waypoint.type)
    }

    @Test
    fun requiredValueNullOrMissingFails() {
        for ((type, json, name) in samples) {
            @Suppress("UNCHECKED_CAST")
            val values = anyAdapter.fromJson(json) as MutableMap<String, Any?>
            values[name] = null
            assertFails(type, anyAdapter.serializeNulls().toJson(values))
            // a User without a membership takes its default, see below
            if (type == User::class.java) continue
            values.remove(name)
            assertFails(type, anyAdapter.toJson(values))
        }
    }

    @Test
    fun absentDefaultedValuesTakeTheModelsDefaults() {
        val plainUser = moshi.adapter(User::class.java).fromJson("""{"username":"jdoe"}""")!!
        assertEquals(listOf(0, 0, 0), listOf(plainUser.findCount, plainUser.hideCount, plainUser.favoritePoints))
        assertEquals(MembershipType.UNKNOWN, plainUser.membership)

        val list = moshi.adapter(GeocacheList::class.java).fromJson(
            """{"name":"Trip","typeId":2,"isPublic":true,"isShared":false,"url":"u"}""")!!
        assertEquals(listOf("", 0, 0, ""), listOf(list.referenceCode, list.count, list.findCount, list.ownerCode))

        val log = moshi.adapter(GeocacheLog::class.java).fromJson(
            """{"referenceCode":"GL1","geocacheLogType":$logType}""")!!
        assertEquals(listOf(0, false, false, false),
            listOf(log.imageCount, log.isEncoded, log.isArchived, log.usedFavoritePoint))

        val trackable = moshi.adapter(Trackable::class.java).fromJson(
            """{"referenceCode":"TB1","name":"Bug","releasedDate":"2019-01-31T10:15:30","owner":$user}""")!!
        assertEquals(listOf(false, false, false, 0), listOf(trackable.allowedToBeCollected,
            trackable.inHolderCollection, trackable.isMissing, trackable.imageCount))
    }

    @Test
    fun unknownEnumIdFails() {
        assertFails(User::class.java, """{"membershipLevelId":9}""")
    }

    @Test
    fun fieldsOfJoinsTheNames() {
        assertEquals("a,b", ExtensionsKt.fieldsOf("a", "b"))
    }

    private fun assertFails(type: Class<*>, json: String) {
        try {
            moshi.adapter(type).fromJson(json)
            fail("${type.simpleName} read $json")
        } catch (expected: JsonDataException) {
        }
    }
}
