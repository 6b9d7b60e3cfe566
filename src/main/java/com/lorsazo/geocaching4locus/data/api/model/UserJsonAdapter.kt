/*
 * Converts User objects to and from JSON objects with Moshi. fromJson walks the keys once and
 * routes each known name, by its index in options, to a delegate adapter for its type. Along the
 * way it records in a bit mask which defaulted numeric and membership values were actually seen.
 * That mask decides whether User is built directly or through a cached reflective defaults
 * constructor. toJson writes all twelve properties in a fixed order under the same JSON names, so
 * membership round-trips under membershipLevelId.
 */
package com.lorsazo.geocaching4locus.data.api.model

import com.lorsazo.geocaching4locus.data.api.model.enums.MembershipType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
    /**
     * Name order here fixes the indexes that selectName returns, and the when branches in fromJson
     * depend on them; index 5 is membershipLevelId, which is read into membership.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("referenceCode", "findCount", "hideCount", "favoritePoints", "username", "membershipLevelId", "avatarUrl", "bannerUrl", "profileText", "url", "homeCoordinates", "geocacheLimits")

    /**
     * One delegate serves all six string properties: referenceCode, username, avatarUrl,
     * bannerUrl, profileText and url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "referenceCode")

    /**
     * Shared by findCount, hideCount and favoritePoints, each of which must come back non-null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "findCount")

    private val membershipTypeAdapter: JsonAdapter<MembershipType> = moshi.adapter(MembershipType::class.java,
            emptySet(), "membership")

    private val nullableCoordinatesAdapter: JsonAdapter<Coordinates?> =
        moshi.adapter(Coordinates::class.java, emptySet(), "homeCoordinates")

    private val nullableGeocacheLimitsAdapter: JsonAdapter<GeocacheLimits?> =
        moshi.adapter(GeocacheLimits::class.java, emptySet(), "geocacheLimits")

    @Volatile
    private var constructorRef: Constructor<User>? = null

    /**
     * Capacity 26 equals the length of the built text.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("User").append(')') }

    override fun fromJson(reader: JsonReader): User {
        var referenceCode: String? = null
        var findCount = 0
        var hideCount = 0
        var favoritePoints = 0
        var username: String? = null
        var membership: MembershipType? = null
        var avatarUrl: String? = null
        var bannerUrl: String? = null
        var profileText: String? = null
        var url: String? = null
        var homeCoordinates: Coordinates? = null
        var geocacheLimits: GeocacheLimits? = null
        // Starts with all bits set. Reading findCount, hideCount, favoritePoints or membership
        // clears bit 1, 2, 3 or 5, matching that value's parameter position.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop stays aligned on the next name.
                    reader.skipValue()
                }

                0 -> referenceCode = nullableStringAdapter.fromJson(reader)

                1 -> {
                    // An explicit JSON null is an error here, not a fallback to the default.
                    findCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("findCount",
                            "findCount", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    hideCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideCount",
                            "hideCount", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    favoritePoints = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("favoritePoints", "favoritePoints", reader)
                    mask = mask and 8.inv()
                }

                4 -> username = nullableStringAdapter.fromJson(reader)

                5 -> {
                    // A missing membershipLevelId leaves membership null with bit 5 still set,
                    // which routes construction to the defaults path; a present but null value
                    // throws here instead.
                    membership = membershipTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("membership", "membershipLevelId", reader)
                    mask = mask and 32.inv()
                }

                6 -> avatarUrl = nullableStringAdapter.fromJson(reader)

                7 -> bannerUrl = nullableStringAdapter.fromJson(reader)

                8 -> profileText = nullableStringAdapter.fromJson(reader)

                9 -> url = nullableStringAdapter.fromJson(reader)

                // Coordinates and GeocacheLimits are parsed by the adapters that moshi resolves
                // for them; a missing key leaves the value null.
                10 -> homeCoordinates = nullableCoordinatesAdapter.fromJson(reader)

                11 -> geocacheLimits = nullableGeocacheLimitsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // 0xffffffd1 is -1 with bits 1, 2, 3 and 5 cleared (2+4+8+32=46, and 0xff-0x2e=0xd1). This
        // holds only when all four values were read, which is also why the membership cast
        // succeeds.
        if (mask == 0xffffffd1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return User(
                    referenceCode = referenceCode,
                    findCount = findCount,
                    hideCount = hideCount,
                    favoritePoints = favoritePoints,
                    username = username,
                    membership = membership as MembershipType,
                    avatarUrl = avatarUrl,
                    bannerUrl = bannerUrl,
                    profileText = profileText,
                    url = url,
                    homeCoordinates = homeCoordinates,
                    geocacheLimits = geocacheLimits)
        } else {
            // Reflectively invoke the synthetic defaults constructor (lazily looked up)
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: User::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    MembershipType::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Coordinates::class.java,
                    GeocacheLimits::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stores the looked-up constructor so later calls skip getDeclaredConstructor.
                this.constructorRef = it
            }
            // Example: JSON with only findCount and membershipLevelId leaves mask 0xffffffdd. Bits
            // 2 and 3 are still set, so the Kotlin defaults constructor uses User's defaults for
            // hideCount and favoritePoints, while findCount keeps the value that was read.
            return localConstructor.newInstance(
                    referenceCode,
                    findCount,
                    hideCount,
                    favoritePoints,
                    username,
                    membership,
                    avatarUrl,
                    bannerUrl,
                    profileText,
                    url,
                    homeCoordinates,
                    geocacheLimits,
                    mask,
                    /*DefaultConstructorMarker*/null)
        }
    }

    /**
     * Emits every key that options lists, with non-null numbers and membership, so output read
     * back by fromJson clears all four mask bits and takes the direct-constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("referenceCode")
        nullableStringAdapter.toJson(writer, value_.referenceCode)
        writer.name("findCount")
        intAdapter.toJson(writer, value_.findCount)
        writer.name("hideCount")
        intAdapter.toJson(writer, value_.hideCount)
        writer.name("favoritePoints")
        intAdapter.toJson(writer, value_.favoritePoints)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value_.username)
        writer.name("membershipLevelId")
        // membership is written under membershipLevelId, the same name fromJson reads it from.
        membershipTypeAdapter.toJson(writer, value_.membership)
        writer.name("avatarUrl")
        nullableStringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("bannerUrl")
        nullableStringAdapter.toJson(writer, value_.bannerUrl)
        writer.name("profileText")
        nullableStringAdapter.toJson(writer, value_.profileText)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("homeCoordinates")
        nullableCoordinatesAdapter.toJson(writer, value_.homeCoordinates)
        writer.name("geocacheLimits")
        nullableGeocacheLimitsAdapter.toJson(writer, value_.geocacheLimits)
        writer.endObject()
    }
}
