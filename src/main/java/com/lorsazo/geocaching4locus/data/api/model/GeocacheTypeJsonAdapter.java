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
 * Converts GeocacheType to and from a JSON object with three required, non-null properties:
 * integer id, string name and string imageUrl. fromJson collects them in any order and skips names
 * it does not know. It then checks presence in a fixed order before constructing. toJson writes
 * the three properties in the same order as the options table.
 */
public final class GeocacheTypeJsonAdapter extends JsonAdapter<GeocacheType> {
    private final JsonReader.Options options;
    /**
     * Used for id only; the String adapter below serves both name and imageUrl.
     */
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> stringAdapter;
    public GeocacheTypeJsonAdapter(Moshi moshi) {
        super();
        // Each name's index here is what selectName returns in fromJson.
        this.options = JsonReader.Options.of("id", "name", "imageUrl");
        Set<Annotation> emptySet = Collections.emptySet();
        this.intAdapter = moshi.adapter(Integer.TYPE, emptySet, "id");
        this.stringAdapter = moshi.adapter(String.class, emptySet, "name");
    }

    @Override
    public GeocacheType fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Integer id = null;
        String name = null;
        String imageUrl = null;
        // If a name repeats, the last value read wins.
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // Unknown names are skipped along with whatever value follows them.
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                id = this.intAdapter.fromJson(reader);
                // An explicit JSON null is rejected at once as unexpected; a property that never
                // appears is reported later as missing.
                if (id == null) {
                    throw Util.unexpectedNull("id", "id", reader);
                }
            } else if (selectName == 1) {
                name = this.stringAdapter.fromJson(reader);
                if (name == null) {
                    throw Util.unexpectedNull("name", "name", reader);
                }
            } else if (selectName == 2) {
                imageUrl = this.stringAdapter.fromJson(reader);
                if (imageUrl == null) {
                    throw Util.unexpectedNull("imageUrl", "imageUrl", reader);
                }
            }
        }
        reader.endObject();
        // id, then name, then imageUrl are checked, so only the first absent one is reported; for
        // example {"id":1} fails on name.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader);
        }
        int idValue = id.intValue();
        if (name == null) {
            throw Util.missingProperty("name", "name", reader);
        }
        // Construction happens inside the check; reaching the throw below means imageUrl never
        // appeared.
        if (imageUrl != null) {
            return new GeocacheType(idValue, name, imageUrl);
        }
        throw Util.missingProperty("imageUrl", "imageUrl", reader);
    }

    @Override
    public void toJson(JsonWriter writer, GeocacheType value) throws IOException {
        // A null value is refused; writing one needs the adapter wrapped with nullSafe().
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        // id is a primitive and is boxed for the generic int adapter.
        this.intAdapter.toJson(writer, Integer.valueOf(value.getId()));
        writer.name("name");
        this.stringAdapter.toJson(writer, value.getName());
        writer.name("imageUrl");
        this.stringAdapter.toJson(writer, value.getImageUrl());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(GeocacheType)";
    }
}
