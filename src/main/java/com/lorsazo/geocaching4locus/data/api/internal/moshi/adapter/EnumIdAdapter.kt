/*
 * Maps enum constants to and from their integer id for Moshi, one instance per enum type in
 * MoshiFactory.
 */
package com.lorsazo.geocaching4locus.data.api.internal.moshi.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * An enum that travels as its numeric id.
 */
class EnumIdAdapter<T : Enum<T>>(
    private val values: Array<T>,
    private val id: (T) -> Int
) : JsonAdapter<T>() {
    override fun fromJson(reader: JsonReader): T {
        val value = reader.nextInt()
        // Linear search over the constants; for GeocacheListType, 2 gives BOOKMARK, while 7
        // matches none and fails the read with the enum name and JSON path.
        return values.firstOrNull { id(it) == value }
            ?: throw JsonDataException("Unknown ${values[0].javaClass.simpleName} id $value at ${reader.path}")
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        writer.value(id(value!!).toLong())
    }
}
