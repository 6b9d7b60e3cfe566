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
 * Converts GeocacheSize to and from a JSON object holding a required integer id and a required
 * string name. fromJson reads both in any order, skipping unknown names, and builds the object
 * only once both are present and non-null; toJson writes id then name.
 */
public final class GeocacheSizeJsonAdapter extends JsonAdapter<GeocacheSize> {
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> stringAdapter;
    public GeocacheSizeJsonAdapter(Moshi moshi) {
        super();
        // Index 0 is id and index 1 is name in fromJson.
        this.options = JsonReader.Options.of("id", "name");
        Set<Annotation> emptySet = Collections.emptySet();
        this.intAdapter = moshi.adapter(Integer.TYPE, emptySet, "id");
        this.stringAdapter = moshi.adapter(String.class, emptySet, "name");
    }

    @Override
    public GeocacheSize fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Integer id = null;
        String name = null;
        // Later duplicates of a name overwrite earlier values.
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // Unknown names are skipped together with their values.
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                id = this.intAdapter.fromJson(reader);
                // A JSON null here fails as unexpected; an absent id is reported after the loop as
                // missing.
                if (id == null) {
                    throw Util.unexpectedNull("id", "id", reader);
                }
            } else if (selectName == 1 && (name = this.stringAdapter.fromJson(reader)) == null) {
                throw Util.unexpectedNull("name", "name", reader);
            }
        }
        reader.endObject();
        // id is checked before name, so JSON missing both reports id; for example {} fails on id.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader);
        }
        int idValue = id.intValue();
        // The success path is inside the check; falling through means name was absent.
        if (name != null) {
            return new GeocacheSize(idValue, name);
        }
        throw Util.missingProperty("name", "name", reader);
    }

    @Override
    public void toJson(JsonWriter writer, GeocacheSize value) throws IOException {
        // Null is refused; a nullSafe() wrapper handles null sizes.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        // Boxing lets the primitive id go through the generic adapter.
        this.intAdapter.toJson(writer, Integer.valueOf(value.getId()));
        writer.name("name");
        this.stringAdapter.toJson(writer, value.getName());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(GeocacheSize)";
    }
}
