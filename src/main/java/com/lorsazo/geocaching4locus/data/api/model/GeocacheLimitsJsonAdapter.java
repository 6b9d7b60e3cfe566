/*
 * Converts GeocacheLimits to and from JSON objects holding two required call counts and two
 * optional Duration values. Durations are read and written by the adapter that the Moshi instance
 * provides for java.time.Duration; this class applies no time-unit conversion of its own. A
 * required count that is explicitly null fails inside the loop, and one that is missing fails
 * after the object is closed. The Duration fields stay null when their keys are missing or null.
 */
package com.lorsazo.geocaching4locus.data.api.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.time.Duration;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class GeocacheLimitsJsonAdapter extends JsonAdapter<GeocacheLimits> {
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Shared by both Duration properties; its null results are passed on without any check.
     */
    private final JsonAdapter<Duration> nullableDurationAdapter;

    @Override
    public GeocacheLimits fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Integer liteCallsRemaining = null;
        Duration liteCallsSecondsToLive = null;
        Integer fullCallsRemaining = null;
        Duration fullCallsSecondsToLive = null;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    liteCallsRemaining = intAdapter.fromJson(reader);
                    if (liteCallsRemaining == null) {
                        throw Util.unexpectedNull("liteCallsRemaining", "liteCallsRemaining", reader);
                    }
                    continue;
                case 1:
                    // A missing or null value leaves this as null, and no error is raised.
                    liteCallsSecondsToLive = nullableDurationAdapter.fromJson(reader);
                    continue;
                case 2:
                    fullCallsRemaining = intAdapter.fromJson(reader);
                    if (fullCallsRemaining == null) {
                        throw Util.unexpectedNull("fullCallsRemaining", "fullCallsRemaining", reader);
                    }
                    continue;
                case 3:
                    fullCallsSecondsToLive = nullableDurationAdapter.fromJson(reader);
                    continue;
                default:
                    continue;
            }
        }
        reader.endObject();
        // The lite count is checked before the full count, so when both are missing only
        // liteCallsRemaining is reported.
        if (liteCallsRemaining == null) {
            throw Util.missingProperty("liteCallsRemaining", "liteCallsRemaining", reader);
        }
        if (fullCallsRemaining == null) {
            throw Util.missingProperty("fullCallsRemaining", "fullCallsRemaining", reader);
        }
        // Both counts are known to be non-null at this point, so unboxing cannot fail.
        return new GeocacheLimits(liteCallsRemaining, liteCallsSecondsToLive, fullCallsRemaining.intValue(), fullCallsSecondsToLive);
    }

    @Override
    public void toJson(JsonWriter writer, GeocacheLimits value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("liteCallsRemaining");
        intAdapter.toJson(writer, value_.getLiteCallsRemaining());
        writer.name("liteCallsSecondsToLive");
        nullableDurationAdapter.toJson(writer, value_.getLiteCallsSecondsToLive());
        writer.name("fullCallsRemaining");
        intAdapter.toJson(writer, value_.getFullCallsRemaining());
        writer.name("fullCallsSecondsToLive");
        nullableDurationAdapter.toJson(writer, value_.getFullCallsSecondsToLive());
        writer.endObject();
    }

    public GeocacheLimitsJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        options = JsonReader.Options.of("liteCallsRemaining", "liteCallsSecondsToLive", "fullCallsRemaining", "fullCallsSecondsToLive");
        // Stored in locals so the int class and the empty annotation set serve both lookups.
        Class<Integer> cls = Integer.TYPE;
        EmptySet emptySet = EmptySet.INSTANCE;
        intAdapter = moshi.adapter(cls, emptySet, "liteCallsRemaining");
        // The Moshi instance must be able to supply a Duration adapter. The lookup happens here,
        // so if none is available, constructing this class fails rather than the first read.
        nullableDurationAdapter = moshi.adapter(Duration.class, emptySet, "liteCallsSecondsToLive");
    }

    @Override
    public String toString() {
        // 36 is the length of the label: 21 prefix characters, 14 for "GeocacheLimits" and 1
        // closing parenthesis.
        return ToStringHelper.buildToString(36, "GeneratedJsonAdapter(GeocacheLimits)", "toString(...)");
    }
}
