/*
 * Converts between UpvoteTypeCount objects and JSON objects with the keys upvoteTypeId,
 * upvoteTypeName, count and upvotedByUser, using Moshi. The constructor builds the key options and
 * fetches int, String and boolean adapters from the given Moshi instance, and fromJson and toJson
 * hand each value to those adapters. Reading stores each field in a local, rejects explicit nulls
 * and skips unknown keys. After the object closes, all four keys must have been seen before the
 * object is built.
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

public final class UpvoteTypeCountJsonAdapter extends JsonAdapter<UpvoteTypeCount> {
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<Integer> intAdapter;
    /**
     * The key order here fixes the indices selectName returns: 0 upvoteTypeId, 1 upvoteTypeName, 2
     * count, 3 upvotedByUser. The branches in fromJson depend on that order.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    @Override
    public UpvoteTypeCount fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Locals start as null so that a null after the loop means the key never appeared; a key
        // seen twice keeps its last value.
        Integer upvoteTypeId = null;
        String upvoteTypeName = null;
        Integer count = null;
        Boolean upvotedByUser = null;
        while (jsonReader.hasNext()) {
            // selectName gives the index of the matched key in options, or -1 for any other key.
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName != 2) {
                            if (selectName == 3) {
                                upvotedByUser = this.booleanAdapter.fromJson(jsonReader);
                                if (upvotedByUser == null) {
                                    throw Util.unexpectedNull("upvotedByUser", "upvotedByUser", jsonReader);
                                }
                            }
                        } else {
                            count = this.intAdapter.fromJson(jsonReader);
                            if (count == null) {
                                throw Util.unexpectedNull("count", "count", jsonReader);
                            }
                        }
                    } else {
                        upvoteTypeName = this.stringAdapter.fromJson(jsonReader);
                        if (upvoteTypeName == null) {
                            throw Util.unexpectedNull("upvoteTypeName", "upvoteTypeName", jsonReader);
                        }
                    }
                } else {
                    upvoteTypeId = this.intAdapter.fromJson(jsonReader);
                    if (upvoteTypeId == null) {
                        throw Util.unexpectedNull("upvoteTypeId", "upvoteTypeId", jsonReader);
                    }
                }
            } else {
                // Unknown keys are dropped together with their values, so extra fields do not fail
                // parsing.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Checks run in a fixed order and only the first absent key is reported; for example,
        // {"count":3} fails on upvoteTypeId.
        if (upvoteTypeId == null) {
            throw Util.missingProperty("upvoteTypeId", "upvoteTypeId", jsonReader);
        } else if (upvoteTypeName == null) {
            throw Util.missingProperty("upvoteTypeName", "upvoteTypeName", jsonReader);
        } else if (count == null) {
            throw Util.missingProperty("count", "count", jsonReader);
        } else if (upvotedByUser != null) {
            return new UpvoteTypeCount(upvoteTypeId.intValue(), upvoteTypeName, count.intValue(), upvotedByUser.booleanValue());
        } else {
            throw Util.missingProperty("upvotedByUser", "upvotedByUser", jsonReader);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, UpvoteTypeCount upvoteTypeCount) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null value is refused here; callers that need to write null must wrap this adapter
        // with nullSafe().
        if (upvoteTypeCount == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Writes all four keys in the same order as options, and both numeric fields go through
        // intAdapter.
        jsonWriter.beginObject();
        jsonWriter.name("upvoteTypeId");
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(upvoteTypeCount.getUpvoteTypeId()));
        jsonWriter.name("upvoteTypeName");
        this.stringAdapter.toJson(jsonWriter, upvoteTypeCount.getUpvoteTypeName());
        jsonWriter.name("count");
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(upvoteTypeCount.getCount()));
        jsonWriter.name("upvotedByUser");
        this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(upvoteTypeCount.getUpvotedByUser()));
        jsonWriter.endObject();
    }

    public UpvoteTypeCountJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("upvoteTypeId", "upvoteTypeName", "count", "upvotedByUser");
        EmptySet emptySet = EmptySet.INSTANCE;
        // One int adapter serves both upvoteTypeId and count; the last argument is the field name
        // passed to the lookup.
        this.intAdapter = moshi.adapter(Integer.TYPE, emptySet, "upvoteTypeId");
        this.stringAdapter = moshi.adapter(String.class, emptySet, "upvoteTypeName");
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, emptySet, "upvotedByUser");
    }

    @Override
    public String toString() {
        // Capacity 37 equals the length of the adapter name, so the builder never has to grow.
        return ToStringHelper.buildToString(37, "GeneratedJsonAdapter(UpvoteTypeCount)", "toString(...)");
    }
}
