/*
 * Converts Attribute objects to and from JSON objects with four properties: id, name, isOn and
 * imageUrl. All four are required and none may be null. Reading matches each key by its index in
 * the option list, skips unknown keys, and keeps the last value seen for a repeated key. After the
 * object is closed, it rejects any property that never appeared. Writing emits the four keys in a
 * fixed order.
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

public final class AttributeJsonAdapter extends JsonAdapter<Attribute> {
    private final JsonReader.Options options;
    /**
     * Looked up for Integer.TYPE, the primitive int class, rather than the boxed Integer class.
     */
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Shared by name and imageUrl, both of which are non-null strings.
     */
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;

    @Override
    public Attribute fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Integer id = null;
        String name = null;
        Boolean isOn = null;
        String imageUrl = null;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // An unknown key leaves the name unread after selectName, so skipName has to run
                // before skipValue.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    id = intAdapter.fromJson(reader);
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader);
                    }
                    continue;
                case 1:
                    name = stringAdapter.fromJson(reader);
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader);
                    }
                    continue;
                case 2:
                    isOn = booleanAdapter.fromJson(reader);
                    // A null from the boolean adapter fails here, naming isOn both as the property
                    // and as the JSON key.
                    if (isOn == null) {
                        throw Util.unexpectedNull("isOn", "isOn", reader);
                    }
                    continue;
                case 3:
                    imageUrl = stringAdapter.fromJson(reader);
                    if (imageUrl == null) {
                        throw Util.unexpectedNull("imageUrl", "imageUrl", reader);
                    }
                    continue;
                default:
                    continue;
            }
        }
        reader.endObject();
        // The checks run in order id, name, isOn, imageUrl, so only the first missing property is
        // reported. For example, {"name":"x"} fails on id.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader);
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader);
        }
        if (isOn == null) {
            throw Util.missingProperty("isOn", "isOn", reader);
        }
        if (imageUrl == null) {
            throw Util.missingProperty("imageUrl", "imageUrl", reader);
        }
        // Every local is non-null here, so the boxed values unbox without error.
        return new Attribute(id, name, isOn, imageUrl);
    }

    @Override
    public void toJson(JsonWriter writer, Attribute value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        intAdapter.toJson(writer, value_.getId());
        writer.name("name");
        stringAdapter.toJson(writer, value_.getName());
        writer.name("isOn");
        // The boolean property's getter is isOn(), not getIsOn().
        booleanAdapter.toJson(writer, value_.isOn());
        writer.name("imageUrl");
        stringAdapter.toJson(writer, value_.getImageUrl());
        writer.endObject();
    }

    public AttributeJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        options = JsonReader.Options.of("id", "name", "isOn", "imageUrl");
        intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "id");
        stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "name");
        booleanAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "isOn");
    }

    @Override
    public String toString() {
        // 31 is the length of the label: 21 characters for the prefix and opening parenthesis,
        // plus 9 for "Attribute", plus 1 for the closing parenthesis.
        return ToStringHelper.buildToString(31, "GeneratedJsonAdapter(Attribute)", "toString(...)");
    }
}
