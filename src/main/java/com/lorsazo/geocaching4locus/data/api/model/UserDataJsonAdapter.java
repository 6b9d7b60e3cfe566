/*
 * Converts between UserData objects and JSON objects with the keys foundDate, dnfDate,
 * correctedCoordinates, isFavorited and note, using Moshi. The constructor fetches LocalDateTime,
 * Coordinates, boolean and String adapters from the given Moshi instance, and fromJson and toJson
 * hand each value to them. Only isFavorited is required and must be non-null. The two dates, the
 * coordinates and the note may be absent or null, and in either case they reach the constructor as
 * null.
 */
package com.lorsazo.geocaching4locus.data.api.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.time.LocalDateTime;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class UserDataJsonAdapter extends JsonAdapter<UserData> {
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<Coordinates> nullableCoordinatesAdapter;
    private final JsonAdapter<LocalDateTime> nullableLocalDateTimeAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * The key order fixes the selectName indices: 0 foundDate, 1 dnfDate, 2 correctedCoordinates,
     * 3 isFavorited, 4 note.
     */
    private final JsonReader.Options options;

    @Override
    public UserData fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        LocalDateTime foundDate = null;
        Boolean isFavorited = null;
        LocalDateTime dnfDate = null;
        // Holds the value read under the correctedCoordinates key.
        Coordinates coordinates = null;
        String note = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName != 2) {
                            if (selectName != 3) {
                                if (selectName == 4) {
                                    // There is no null check here, so an explicit JSON null and a
                                    // missing note both end as null.
                                    note = this.nullableStringAdapter.fromJson(jsonReader);
                                }
                            } else {
                                // isFavorited is the only field whose explicit null is rejected.
                                isFavorited = this.booleanAdapter.fromJson(jsonReader);
                                if (isFavorited == null) {
                                    throw Util.unexpectedNull("isFavorited", "isFavorited", jsonReader);
                                }
                            }
                        } else {
                            coordinates = this.nullableCoordinatesAdapter.fromJson(jsonReader);
                        }
                    } else {
                        dnfDate = this.nullableLocalDateTimeAdapter.fromJson(jsonReader);
                    }
                } else {
                    foundDate = this.nullableLocalDateTimeAdapter.fromJson(jsonReader);
                }
            } else {
                // Other keys and their values are skipped rather than causing a failure.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Only an absent isFavorited fails here; for example, {"isFavorited":true} alone yields
        // null dates, null coordinates and a null note.
        if (isFavorited != null) {
            // The arguments follow the constructor's order, which matches the key order rather
            // than the order the locals were declared in.
            return new UserData(foundDate, dnfDate, coordinates, isFavorited.booleanValue(), note);
        }
        throw Util.missingProperty("isFavorited", "isFavorited", jsonReader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, UserData userData) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (userData == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("foundDate");
        this.nullableLocalDateTimeAdapter.toJson(jsonWriter, userData.getFoundDate());
        jsonWriter.name("dnfDate");
        this.nullableLocalDateTimeAdapter.toJson(jsonWriter, userData.getDnfDate());
        // The coordinates are written under correctedCoordinates, the same key fromJson reads them
        // from.
        jsonWriter.name("correctedCoordinates");
        this.nullableCoordinatesAdapter.toJson(jsonWriter, userData.getCorrectedCoordinates());
        jsonWriter.name("isFavorited");
        this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(userData.isFavorited()));
        jsonWriter.name("note");
        this.nullableStringAdapter.toJson(jsonWriter, userData.getNote());
        jsonWriter.endObject();
    }

    public UserDataJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("foundDate", "dnfDate", "correctedCoordinates", "isFavorited", "note");
        EmptySet emptySet = EmptySet.INSTANCE;
        // One LocalDateTime adapter serves both dates; how dates are encoded depends on the
        // adapter this Moshi instance supplies.
        this.nullableLocalDateTimeAdapter = moshi.adapter(LocalDateTime.class, emptySet, "foundDate");
        this.nullableCoordinatesAdapter = moshi.adapter(Coordinates.class, emptySet, "correctedCoordinates");
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, emptySet, "isFavorited");
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "note");
    }

    @Override
    public String toString() {
        // Capacity 30 equals the length of the adapter name.
        return ToStringHelper.buildToString(30, "GeneratedJsonAdapter(UserData)", "toString(...)");
    }
}
