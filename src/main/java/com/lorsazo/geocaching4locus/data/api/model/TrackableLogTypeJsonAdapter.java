/*
 * Converts TrackableLogType objects to and from JSON objects that hold id, name and imageUrl, all
 * three of them required. fromJson branches on the selectName index with nested ifs, rejects
 * explicit nulls immediately and skips unknown names. After the object ends it checks for absence
 * in the order id, name, imageUrl, then calls the constructor. toJson writes the same three names.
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

public final class TrackableLogTypeJsonAdapter extends JsonAdapter<TrackableLogType> {
    /**
     * Indices 0, 1 and 2 map to id, name and imageUrl in the branches of fromJson.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<Integer> intAdapter;

    /**
     * Shared by both name and imageUrl.
     */
    private final JsonAdapter<String> stringAdapter;

    public TrackableLogTypeJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("id", "name", "imageUrl");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.intAdapter = moshi.adapter(Integer.TYPE, emptySet, "id");
        this.stringAdapter = moshi.adapter(String.class, emptySet, "name");
    }

    @Override
    public String toString() {
        // 38 is the length of the label string that follows it.
        return ToStringHelper.buildToString(38, "GeneratedJsonAdapter(TrackableLogType)", "toString(...)");
    }

    @Override
    public TrackableLogType fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        Integer id = null;
        String name = null;
        String imageUrl = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // With three names selectName yields only -1, 0, 1 or 2. -1 takes the skip branch at
            // the bottom, and the nested ifs pick the property for the other values.
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName == 2) {
                            imageUrl = this.stringAdapter.fromJson(jsonReader);
                            if (imageUrl == null) {
                                throw Util.unexpectedNull("imageUrl", "imageUrl", jsonReader);
                            }
                        }
                    } else {
                        name = this.stringAdapter.fromJson(jsonReader);
                        if (name == null) {
                            throw Util.unexpectedNull("name", "name", jsonReader);
                        }
                    }
                } else {
                    id = this.intAdapter.fromJson(jsonReader);
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", jsonReader);
                    }
                }
            } else {
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // For example, {"name":"x","imageUrl":"y"} fails here on id, before name or imageUrl is
        // checked.
        if (id == null) {
            throw Util.missingProperty("id", "id", jsonReader);
        }
        int idValue = id.intValue();
        if (name == null) {
            throw Util.missingProperty("name", "name", jsonReader);
        } else if (imageUrl != null) {
            return new TrackableLogType(idValue, name, imageUrl);
        } else {
            throw Util.missingProperty("imageUrl", "imageUrl", jsonReader);
        }
    }

    /**
     * Writes id boxed through the int adapter, then name and imageUrl. A null value throws a
     * NullPointerException pointing callers to nullSafe().
     */
    @Override
    public void toJson(JsonWriter jsonWriter, TrackableLogType type) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (type != null) {
            jsonWriter.beginObject();
            jsonWriter.name("id");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(type.getId()));
            jsonWriter.name("name");
            this.stringAdapter.toJson(jsonWriter, type.getName());
            jsonWriter.name("imageUrl");
            this.stringAdapter.toJson(jsonWriter, type.getImageUrl());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
