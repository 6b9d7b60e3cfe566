package com.lorsazo.geocaching4locus.data.api.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Set;

/**
 * Converts Location to and from a JSON object holding two required, non-null strings, country and
 * state. fromJson reads both in any order, skipping unknown names, then requires each to be
 * present; toJson writes country then state.
 */
public final class LocationJsonAdapter extends JsonAdapter<Location> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    public LocationJsonAdapter(Moshi moshi) {
        super();
        this.options = JsonReader.Options.of("country", "state");
        Set<Annotation> emptySet = Collections.emptySet();
        // One String adapter serves both country and state.
        this.stringAdapter = moshi.adapter(String.class, emptySet, "country");
    }

    @Override
    public Location fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String country = null;
        String state = null;
        // A repeated name overwrites its earlier value.
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // Names other than country and state are skipped with their values.
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName != 0) {
                if (selectName == 1 && (state = this.stringAdapter.fromJson(reader)) == null) {
                    throw Util.unexpectedNull("state", "state", reader);
                }
            } else if ((country = this.stringAdapter.fromJson(reader)) == null) {
                // An explicit null fails here, while an absent country is reported after the loop.
                throw Util.unexpectedNull("country", "country", reader);
            }
        }
        reader.endObject();
        // country is checked before state, so {} reports country as missing.
        if (country == null) {
            throw Util.missingProperty("country", "country", reader);
        }
        // Construction is inside the check; falling through means state was absent.
        if (state != null) {
            return new Location(country, state);
        }
        throw Util.missingProperty("state", "state", reader);
    }

    @Override
    public void toJson(JsonWriter writer, Location value) throws IOException {
        // Null is refused; callers wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("country");
        this.stringAdapter.toJson(writer, value.getCountry());
        writer.name("state");
        this.stringAdapter.toJson(writer, value.getState());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(Location)";
    }
}
