/*
 * Converts AdditionalWaypoint objects to and from JSON objects through Moshi. Each property is
 * handled by an adapter that the constructor looks up once. Reading walks the object's keys and
 * matches each one by its position in a fixed name list, keeping the value in a local variable.
 * Once the object is closed, it checks that name, type and prefix were present before it builds
 * the waypoint; coordinates, description and url may be missing or null. Writing emits all six
 * keys in a fixed order and puts the type under the key "typeId".
 */
package com.lorsazo.geocaching4locus.data.api.model;

import com.lorsazo.geocaching4locus.data.api.model.enums.AdditionalWaypointType;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class AdditionalWaypointJsonAdapter extends JsonAdapter<AdditionalWaypoint> {
    /**
     * Key names in the order that the read switch uses: position 0 is "name" and position 5 is
     * "url". Reordering this list without matching the cases would put values into the wrong
     * properties.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Coordinates> nullableCoordinatesAdapter;
    /**
     * Used for description and url, whose null results are kept as they are rather than rejected.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<AdditionalWaypointType> additionalWaypointTypeAdapter;

    @Override
    public AdditionalWaypoint fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String name = null;
        Coordinates coordinates = null;
        String description = null;
        AdditionalWaypointType type = null;
        String prefix = null;
        String url = null;
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key outside the list. In
            // that case the name has not been consumed yet, so it is skipped before its value. A
            // repeated key overwrites the earlier value.
            switch (reader.selectName(options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    name = stringAdapter.fromJson(reader);
                    // An explicit JSON null for a required property fails here at once. A key that
                    // is missing entirely is caught only after the loop.
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader);
                    }
                    continue;
                case 1:
                    coordinates = nullableCoordinatesAdapter.fromJson(reader);
                    continue;
                case 2:
                    description = nullableStringAdapter.fromJson(reader);
                    continue;
                case 3:
                    type = additionalWaypointTypeAdapter.fromJson(reader);
                    // The error names the property "type" but the JSON key "typeId", which helps
                    // match the message to the input.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "typeId", reader);
                    }
                    continue;
                case 4:
                    prefix = stringAdapter.fromJson(reader);
                    if (prefix == null) {
                        throw Util.unexpectedNull("prefix", "prefix", reader);
                    }
                    continue;
                case 5:
                    url = nullableStringAdapter.fromJson(reader);
                    continue;
                default:
                    continue;
            }
        }
        reader.endObject();
        // These checks run only after endObject, so a missing property is reported once the whole
        // object has been consumed. For example, an object with only name and prefix passes the
        // loop and fails at the type check.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader);
        }
        if (type == null) {
            throw Util.missingProperty("type", "typeId", reader);
        }
        if (prefix == null) {
            throw Util.missingProperty("prefix", "prefix", reader);
        }
        return new AdditionalWaypoint(name, coordinates, description, type, prefix, url);
    }

    @Override
    public void toJson(JsonWriter writer, AdditionalWaypoint value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null waypoint throws here; callers that need null written out must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("name");
        stringAdapter.toJson(writer, value_.getName());
        writer.name("coordinates");
        nullableCoordinatesAdapter.toJson(writer, value_.getCoordinates());
        writer.name("description");
        nullableStringAdapter.toJson(writer, value_.getDescription());
        // Same key that fromJson reads at position 3, so written output uses the name the reader
        // expects.
        writer.name("typeId");
        additionalWaypointTypeAdapter.toJson(writer, value_.getType());
        writer.name("prefix");
        stringAdapter.toJson(writer, value_.getPrefix());
        writer.name("url");
        nullableStringAdapter.toJson(writer, value_.getUrl());
        writer.endObject();
    }

    public AdditionalWaypointJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        options = JsonReader.Options.of("name", "coordinates", "description", "typeId", "prefix", "url");
        // The empty set means no qualifier annotations are used to select the adapter.
        stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "name");
        nullableCoordinatesAdapter = moshi.adapter(Coordinates.class, EmptySet.INSTANCE, "coordinates");
        nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "description");
        additionalWaypointTypeAdapter = moshi.adapter(AdditionalWaypointType.class, EmptySet.INSTANCE, "type");
    }

    @Override
    public String toString() {
        // The first argument, 40, equals the length of the label text: 21 characters for the
        // prefix and opening parenthesis, 18 for the type name, and 1 for the closing parenthesis.
        return ToStringHelper.buildToString(40, "GeneratedJsonAdapter(AdditionalWaypoint)", "toString(...)");
    }
}
