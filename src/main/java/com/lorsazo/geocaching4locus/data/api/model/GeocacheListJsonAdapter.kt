/*
 * Converts GeocacheList objects to and from JSON objects with Moshi, handing each property to a
 * per-type adapter fetched from the Moshi instance at construction. Reading matches keys against a
 * fixed option table, fills local variables and records in a bit mask which of the first six
 * properties were present. It then calls the plain constructor when all six were read, or
 * otherwise a reflectively found defaults constructor, which it caches in a volatile field.
 * Writing emits all twelve keys in one fixed order. Reading fails on a null value for any
 * non-nullable key, and writing fails on a null object.
 */
package com.lorsazo.geocaching4locus.data.api.model

import com.lorsazo.geocaching4locus.data.api.internal.moshi.adapter.LocalDateTimeUTC
import com.lorsazo.geocaching4locus.data.api.model.enums.GeocacheListType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Instant

class GeocacheListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GeocacheList>() {
    /**
     * The index of each name here is the value selectName returns, so this list must stay in step
     * with the when branches in fromJson; "typeId" at index 8 feeds the type property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("referenceCode",
        "lastUpdatedDateUtc", "createdDateUtc", "count", "findCount", "ownerCode", "name",
        "description", "typeId", "isPublic", "isShared", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "referenceCode")

    /**
     * Both date fields share the adapter registered for Instant with the LocalDateTimeUTC
     * qualifier, so their wire format is whatever that qualified adapter reads and writes.
     */
    private val instantAtLocalDateTimeUTCAdapter: JsonAdapter<Instant> =
        moshi.adapter<Instant>(Instant::class.java, setOf(LocalDateTimeUTC()), "lastUpdatedDateUtc")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
        "count")

    /**
     * Only description uses a nullable adapter, so a JSON null there is kept as null instead of
     * raising unexpectedNull.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "description")

    private val geocacheListTypeAdapter: JsonAdapter<GeocacheListType> =
        moshi.adapter<GeocacheListType>(GeocacheListType::class.java, emptySet(), "type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "isPublic")

    /**
     * Filled on the first use of the defaults path and reused afterwards; concurrent first calls
     * may each look the constructor up and store it, and the volatile write makes the stored value
     * visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<GeocacheList>? = null

    /**
     * Keys may arrive in any order and a repeated key overwrites the earlier value; an empty
     * object leaves the mask at -1, takes the defaults path and then fails with missingProperty
     * for name.
     */
    override fun fromJson(reader: JsonReader): GeocacheList? {
        var referenceCode: String? = null
        var lastUpdatedDateUtc: Instant? = null
        var createdDateUtc: Instant? = null
        // count and findCount start at 0 only so the primitive constructor parameters have a
        // value; when their key is absent their mask bit stays set and the constructor uses its
        // own default instead of this 0.
        var count: Int? = 0
        var findCount: Int? = 0
        var ownerCode: String? = null
        var name: String? = null
        var description: String? = null
        var type: GeocacheListType? = null
        var isPublic: Boolean? = null
        var isShared: Boolean? = null
        var url: String? = null
        // Bits 0 to 5 stand for referenceCode through ownerCode, in option order; a set bit means
        // the key was not read, and all higher bits always stay set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    referenceCode = stringAdapter.fromJson(reader)
                    if (referenceCode == null) {
                        throw Util.unexpectedNull("referenceCode", "referenceCode", reader)
                    }
                    // The bit is cleared only after the null check, so a cleared bit guarantees
                    // the matching variable holds a non-null value.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    lastUpdatedDateUtc = instantAtLocalDateTimeUTCAdapter.fromJson(reader)
                    if (lastUpdatedDateUtc == null) {
                        throw Util.unexpectedNull("lastUpdatedDateUtc", "lastUpdatedDateUtc", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    createdDateUtc = instantAtLocalDateTimeUTCAdapter.fromJson(reader)
                    if (createdDateUtc == null) {
                        throw Util.unexpectedNull("createdDateUtc", "createdDateUtc", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    count = intAdapter.fromJson(reader)
                    if (count == null) {
                        throw Util.unexpectedNull("count", "count", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    findCount = intAdapter.fromJson(reader)
                    if (findCount == null) {
                        throw Util.unexpectedNull("findCount", "findCount", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    ownerCode = stringAdapter.fromJson(reader)
                    if (ownerCode == null) {
                        throw Util.unexpectedNull("ownerCode", "ownerCode", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                // From name onward no mask bit is kept, because these properties are required and
                // are checked with missingProperty after the loop.
                6 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                7 -> description = nullableStringAdapter.fromJson(reader)
                8 -> {
                    type = geocacheListTypeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "typeId", reader)
                    }
                }
                9 -> {
                    isPublic = booleanAdapter.fromJson(reader)
                    if (isPublic == null) {
                        throw Util.unexpectedNull("isPublic", "isPublic", reader)
                    }
                }
                10 -> {
                    isShared = booleanAdapter.fromJson(reader)
                    if (isShared == null) {
                        throw Util.unexpectedNull("isShared", "isShared", reader)
                    }
                }
                11 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC0 is -1 with bits 0 to 5 cleared, reached only when all six tracked keys were
        // read, which is why the !! below cannot fail; a payload lacking only findCount leaves bit
        // 4 set, giving 0xFFFFFFD0, and takes the reflective branch.
        if (mask0 == 0xFFFFFFC0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GeocacheList(
                referenceCode!!,
                lastUpdatedDateUtc!!,
                createdDateUtc!!,
                count!!,
                findCount!!,
                ownerCode!!,
                name ?: throw Util.missingProperty("name", "name", reader),
                description,
                type ?: throw Util.missingProperty("type", "typeId", reader),
                isPublic ?: throw Util.missingProperty("isPublic", "isPublic", reader),
                isShared ?: throw Util.missingProperty("isShared", "isShared", reader),
                url ?: throw Util.missingProperty("url", "url", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: GeocacheList::class.java.getDeclaredConstructor(
                String::class.java,
                Instant::class.java,
                Instant::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                GeocacheListType::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // The lookup above lists the twelve property types, then an Int for the mask and the
            // marker type; mask0 tells that constructor which parameters to replace with their
            // defaults, and the trailing null fills the marker slot.
            return localConstructor.newInstance(
                referenceCode,
                lastUpdatedDateUtc,
                createdDateUtc,
                count,
                findCount,
                ownerCode,
                name ?: throw Util.missingProperty("name", "name", reader),
                description,
                type ?: throw Util.missingProperty("type", "typeId", reader),
                isPublic ?: throw Util.missingProperty("isPublic", "isPublic", reader),
                isShared ?: throw Util.missingProperty("isShared", "isShared", reader),
                url ?: throw Util.missingProperty("url", "url", reader),
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Every property is written whatever its value, in the same order and under the same keys that
     * fromJson reads, so output can be read back by this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: GeocacheList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("referenceCode")
        stringAdapter.toJson(writer, value_.referenceCode)
        writer.name("lastUpdatedDateUtc")
        instantAtLocalDateTimeUTCAdapter.toJson(writer, value_.lastUpdatedDateUtc)
        writer.name("createdDateUtc")
        instantAtLocalDateTimeUTCAdapter.toJson(writer, value_.createdDateUtc)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("findCount")
        intAdapter.toJson(writer, value_.findCount)
        writer.name("ownerCode")
        stringAdapter.toJson(writer, value_.ownerCode)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        // The type property is written under the key typeId, matching the key that fromJson reads
        // at option index 8.
        writer.name("typeId")
        geocacheListTypeAdapter.toJson(writer, value_.type)
        writer.name("isPublic")
        booleanAdapter.toJson(writer, value_.isPublic)
        writer.name("isShared")
        booleanAdapter.toJson(writer, value_.isShared)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * The initial capacity of 34 equals the length of the text this builds.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("GeocacheList").append(')')
    }
}
