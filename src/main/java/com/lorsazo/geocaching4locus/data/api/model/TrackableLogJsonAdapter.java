/*
 * Converts TrackableLog objects to and from JSON objects with Moshi, reusing a per-type adapter
 * for each property that the constructor obtains once. All thirteen properties are required and
 * none has a default, so fromJson needs no bitmask or reflection. It collects values into nullable
 * locals, rejects any explicit null on the spot, and after the object ends reports the first
 * absent property before calling the constructor directly. toJson writes the same thirteen names
 * in the order of the options table, and unknown input names are skipped.
 */
package com.lorsazo.geocaching4locus.data.api.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.time.Instant;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class TrackableLogJsonAdapter extends JsonAdapter<TrackableLog> {
    /**
     * Each name's position equals its case number in fromJson, so the table and the switch must
     * stay in step.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    /**
     * Adapter for primitive int. Its result still arrives boxed, and fromJson checks it for null.
     */
    private final JsonAdapter<Integer> intAdapter;

    /**
     * Plain Instant adapter with no qualifier, unlike the qualified one that TrackableJsonAdapter
     * uses for releasedDate.
     */
    private final JsonAdapter<Instant> instantAdapter;

    private final JsonAdapter<Boolean> booleanAdapter;

    /**
     * Nested trackableLogType objects are delegated to whichever adapter Moshi resolves for
     * TrackableLogType.
     */
    private final JsonAdapter<TrackableLogType> trackableLogTypeAdapter;

    private final JsonAdapter<Coordinates> coordinatesAdapter;

    private final JsonAdapter<User> userAdapter;

    public TrackableLogJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("referenceCode", "ownerCode", "imageCount", "trackableCode", "geocacheCode", "geocacheName", "loggedDate", "text", "isRot13Encoded", "trackableLogType", "coordinates", "url", "owner");
        EmptySet emptySet = EmptySet.INSTANCE;
        // One stringAdapter serves all seven String properties; the third argument only names the
        // property for Moshi.
        this.stringAdapter = moshi.adapter(String.class, emptySet, "referenceCode");
        this.intAdapter = moshi.adapter(Integer.TYPE, emptySet, "imageCount");
        this.instantAdapter = moshi.adapter(Instant.class, emptySet, "loggedDate");
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, emptySet, "isRot13Encoded");
        this.trackableLogTypeAdapter = moshi.adapter(TrackableLogType.class, emptySet, "trackableLogType");
        this.coordinatesAdapter = moshi.adapter(Coordinates.class, emptySet, "coordinates");
        this.userAdapter = moshi.adapter(User.class, emptySet, "owner");
    }

    @Override
    public String toString() {
        // 34 is the length of the label string that follows it.
        return ToStringHelper.buildToString(34, "GeneratedJsonAdapter(TrackableLog)", "toString(...)");
    }

    /**
     * Reads one JSON object into a TrackableLog. Each local starts null to mean absent, and a
     * later duplicate name overwrites the earlier value. A name whose value is JSON null fails at
     * once with unexpectedNull instead of waiting for the missing-property pass.
     */
    @Override
    public TrackableLog fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String referenceCode = null;
        String ownerCode = null;
        Integer imageCount = null;
        String trackableCode = null;
        String geocacheCode = null;
        String geocacheName = null;
        Instant loggedDate = null;
        String text = null;
        Boolean isRot13Encoded = null;
        TrackableLogType trackableLogType = null;
        Coordinates coordinates = null;
        String url = null;
        User owner = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                // -1 marks a name outside options, and its value is skipped whole, nested
                // structures included.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    referenceCode = this.stringAdapter.fromJson(jsonReader);
                    if (referenceCode == null) {
                        throw Util.unexpectedNull("referenceCode", "referenceCode", jsonReader);
                    }
                    break;
                case 1:
                    ownerCode = this.stringAdapter.fromJson(jsonReader);
                    if (ownerCode == null) {
                        throw Util.unexpectedNull("ownerCode", "ownerCode", jsonReader);
                    }
                    break;
                case 2:
                    // imageCount is held boxed while reading so that null can stand for absence;
                    // it is unboxed only after presence is confirmed.
                    imageCount = this.intAdapter.fromJson(jsonReader);
                    if (imageCount == null) {
                        throw Util.unexpectedNull("imageCount", "imageCount", jsonReader);
                    }
                    break;
                case 3:
                    trackableCode = this.stringAdapter.fromJson(jsonReader);
                    if (trackableCode == null) {
                        throw Util.unexpectedNull("trackableCode", "trackableCode", jsonReader);
                    }
                    break;
                case 4:
                    geocacheCode = this.stringAdapter.fromJson(jsonReader);
                    if (geocacheCode == null) {
                        throw Util.unexpectedNull("geocacheCode", "geocacheCode", jsonReader);
                    }
                    break;
                case 5:
                    geocacheName = this.stringAdapter.fromJson(jsonReader);
                    if (geocacheName == null) {
                        throw Util.unexpectedNull("geocacheName", "geocacheName", jsonReader);
                    }
                    break;
                case 6:
                    loggedDate = this.instantAdapter.fromJson(jsonReader);
                    if (loggedDate == null) {
                        throw Util.unexpectedNull("loggedDate", "loggedDate", jsonReader);
                    }
                    break;
                case 7:
                    text = this.stringAdapter.fromJson(jsonReader);
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", jsonReader);
                    }
                    break;
                case 8:
                    isRot13Encoded = this.booleanAdapter.fromJson(jsonReader);
                    if (isRot13Encoded == null) {
                        throw Util.unexpectedNull("isRot13Encoded", "isRot13Encoded", jsonReader);
                    }
                    break;
                case 9:
                    trackableLogType = this.trackableLogTypeAdapter.fromJson(jsonReader);
                    if (trackableLogType == null) {
                        throw Util.unexpectedNull("trackableLogType", "trackableLogType", jsonReader);
                    }
                    break;
                case 10:
                    coordinates = this.coordinatesAdapter.fromJson(jsonReader);
                    if (coordinates == null) {
                        throw Util.unexpectedNull("coordinates", "coordinates", jsonReader);
                    }
                    break;
                case 11:
                    url = this.stringAdapter.fromJson(jsonReader);
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", jsonReader);
                    }
                    break;
                case 12:
                    owner = this.userAdapter.fromJson(jsonReader);
                    if (owner == null) {
                        throw Util.unexpectedNull("owner", "owner", jsonReader);
                    }
                    break;
                // Not reached with this options table, since selectName yields only -1 or a valid
                // index.
                default:
                    break;
            }
        }
        jsonReader.endObject();
        // Absence is checked in option order, so only the first missing property is reported. For
        // example, an object holding only referenceCode and text fails on ownerCode.
        if (referenceCode == null) {
            throw Util.missingProperty("referenceCode", "referenceCode", jsonReader);
        } else if (ownerCode == null) {
            throw Util.missingProperty("ownerCode", "ownerCode", jsonReader);
        } else if (imageCount == null) {
            throw Util.missingProperty("imageCount", "imageCount", jsonReader);
        } else {
            // The null check just above guarantees that intValue never sees a null.
            int imageCountValue = imageCount.intValue();
            if (trackableCode == null) {
                throw Util.missingProperty("trackableCode", "trackableCode", jsonReader);
            } else if (geocacheCode == null) {
                throw Util.missingProperty("geocacheCode", "geocacheCode", jsonReader);
            } else if (geocacheName == null) {
                throw Util.missingProperty("geocacheName", "geocacheName", jsonReader);
            } else if (loggedDate == null) {
                throw Util.missingProperty("loggedDate", "loggedDate", jsonReader);
            } else if (text == null) {
                throw Util.missingProperty("text", "text", jsonReader);
            } else if (isRot13Encoded == null) {
                throw Util.missingProperty("isRot13Encoded", "isRot13Encoded", jsonReader);
            } else {
                // Unboxed only after the presence check for isRot13Encoded has passed.
                boolean isRot13EncodedValue = isRot13Encoded.booleanValue();
                if (trackableLogType == null) {
                    throw Util.missingProperty("trackableLogType", "trackableLogType", jsonReader);
                } else if (coordinates == null) {
                    throw Util.missingProperty("coordinates", "coordinates", jsonReader);
                } else if (url == null) {
                    throw Util.missingProperty("url", "url", jsonReader);
                } else if (owner != null) {
                    // Reached only when all thirteen locals are non-null; the arguments are passed
                    // in options order.
                    return new TrackableLog(referenceCode, ownerCode, imageCountValue, trackableCode, geocacheCode, geocacheName, loggedDate, text, isRot13EncodedValue, trackableLogType, coordinates, url, owner);
                } else {
                    throw Util.missingProperty("owner", "owner", jsonReader);
                }
            }
        }
    }

    /**
     * Writes all thirteen properties in options order, boxing imageCount and isRot13Encoded for
     * their adapters. A null log throws a NullPointerException whose message points callers to
     * nullSafe().
     */
    @Override
    public void toJson(JsonWriter jsonWriter, TrackableLog log) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (log != null) {
            jsonWriter.beginObject();
            jsonWriter.name("referenceCode");
            this.stringAdapter.toJson(jsonWriter, log.getReferenceCode());
            jsonWriter.name("ownerCode");
            this.stringAdapter.toJson(jsonWriter, log.getOwnerCode());
            jsonWriter.name("imageCount");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(log.getImageCount()));
            jsonWriter.name("trackableCode");
            this.stringAdapter.toJson(jsonWriter, log.getTrackableCode());
            jsonWriter.name("geocacheCode");
            this.stringAdapter.toJson(jsonWriter, log.getGeocacheCode());
            jsonWriter.name("geocacheName");
            this.stringAdapter.toJson(jsonWriter, log.getGeocacheName());
            jsonWriter.name("loggedDate");
            this.instantAdapter.toJson(jsonWriter, log.getLoggedDate());
            jsonWriter.name("text");
            this.stringAdapter.toJson(jsonWriter, log.getText());
            jsonWriter.name("isRot13Encoded");
            this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(log.isRot13Encoded()));
            jsonWriter.name("trackableLogType");
            this.trackableLogTypeAdapter.toJson(jsonWriter, log.getTrackableLogType());
            jsonWriter.name("coordinates");
            this.coordinatesAdapter.toJson(jsonWriter, log.getCoordinates());
            jsonWriter.name("url");
            this.stringAdapter.toJson(jsonWriter, log.getUrl());
            jsonWriter.name("owner");
            this.userAdapter.toJson(jsonWriter, log.getOwner());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
