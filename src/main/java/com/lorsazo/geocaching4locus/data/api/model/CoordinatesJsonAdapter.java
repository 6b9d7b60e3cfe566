/*
 * Converts Coordinates to and from a JSON object with two required numeric properties, latitude
 * and longitude. One double adapter reads and writes both. Unknown keys are skipped. A null or
 * missing value for either property throws instead of producing partial coordinates.
 */
package com.lorsazo.geocaching4locus.data.api.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class CoordinatesJsonAdapter extends JsonAdapter<Coordinates> {
    private final JsonReader.Options options;
    /**
     * Looked up once under the latitude name and reused for longitude, since both have the same
     * primitive double type.
     */
    private final JsonAdapter<Double> doubleAdapter;

    @Override
    public Coordinates fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Double latitude = null;
        Double longitude = null;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    // For example, {"latitude":50.1,"longitude":14.4,"alt":3} reads the two
                    // numbers and skips "alt" through the -1 case, yielding Coordinates(50.1,
                    // 14.4).
                    latitude = doubleAdapter.fromJson(reader);
                    if (latitude == null) {
                        throw Util.unexpectedNull("latitude", "latitude", reader);
                    }
                    continue;
                case 1:
                    longitude = doubleAdapter.fromJson(reader);
                    if (longitude == null) {
                        throw Util.unexpectedNull("longitude", "longitude", reader);
                    }
                    continue;
                default:
                    continue;
            }
        }
        reader.endObject();
        if (latitude == null) {
            throw Util.missingProperty("latitude", "latitude", reader);
        }
        // An input such as {"latitude":50.1} gets through the loop and fails here, naming
        // longitude as missing.
        if (longitude == null) {
            throw Util.missingProperty("longitude", "longitude", reader);
        }
        return new Coordinates(latitude, longitude);
    }

    @Override
    public void toJson(JsonWriter writer, Coordinates value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value throws; nullSafe() must wrap this adapter wherever coordinates may be
        // absent.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("latitude");
        doubleAdapter.toJson(writer, value_.getLatitude());
        writer.name("longitude");
        doubleAdapter.toJson(writer, value_.getLongitude());
        writer.endObject();
    }

    public CoordinatesJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        options = JsonReader.Options.of("latitude", "longitude");
        doubleAdapter = moshi.adapter(Double.TYPE, EmptySet.INSTANCE, "latitude");
    }

    @Override
    public String toString() {
        // 36 would be wrong here: 33 is the length of the label, made of 21 prefix characters, 11
        // for "Coordinates" and 1 closing parenthesis.
        return ToStringHelper.buildToString(33, "GeneratedJsonAdapter(Coordinates)", "toString(...)");
    }
}
