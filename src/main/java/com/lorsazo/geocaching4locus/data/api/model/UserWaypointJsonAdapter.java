/*
 * Converts between UserWaypoint objects and JSON objects with the keys referenceCode, description,
 * isCorrectedCoordinates, coordinates and geocacheCode, using Moshi. The constructor fetches
 * String, boolean and Coordinates adapters from the given Moshi instance, and fromJson and toJson
 * pass each value through them. When reading, every field except description must be present and
 * non-null, while description may be missing or null. Both String adapters come from the same
 * lookup type and differ only in whether fromJson checks their result for null.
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

public final class UserWaypointJsonAdapter extends JsonAdapter<UserWaypoint> {
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<Coordinates> coordinatesAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * The key order fixes the selectName indices: 0 referenceCode, 1 description, 2
     * isCorrectedCoordinates, 3 coordinates, 4 geocacheCode.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    @Override
    public UserWaypoint fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // A null local after the loop means the key was absent; a repeated key overwrites the
        // earlier value.
        String referenceCode = null;
        String description = null;
        Boolean isCorrectedCoordinates = null;
        String geocacheCode = null;
        Coordinates coordinates = null;
        while (jsonReader.hasNext()) {
            // selectName returns the matched key's index in options, or -1 when the key is not
            // listed.
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName != 2) {
                            if (selectName != 3) {
                                if (selectName == 4) {
                                    // geocacheCode shares stringAdapter with referenceCode, and an
                                    // explicit null for either one fails at once.
                                    geocacheCode = this.stringAdapter.fromJson(jsonReader);
                                    if (geocacheCode == null) {
                                        throw Util.unexpectedNull("geocacheCode", "geocacheCode", jsonReader);
                                    }
                                }
                            } else {
                                coordinates = this.coordinatesAdapter.fromJson(jsonReader);
                                if (coordinates == null) {
                                    throw Util.unexpectedNull("coordinates", "coordinates", jsonReader);
                                }
                            }
                        } else {
                            isCorrectedCoordinates = this.booleanAdapter.fromJson(jsonReader);
                            if (isCorrectedCoordinates == null) {
                                throw Util.unexpectedNull("isCorrectedCoordinates", "isCorrectedCoordinates", jsonReader);
                            }
                        }
                    } else {
                        // description alone has no null check, so a JSON null is kept as null.
                        description = this.nullableStringAdapter.fromJson(jsonReader);
                    }
                } else {
                    referenceCode = this.stringAdapter.fromJson(jsonReader);
                    if (referenceCode == null) {
                        throw Util.unexpectedNull("referenceCode", "referenceCode", jsonReader);
                    }
                }
            } else {
                // Unlisted keys are skipped along with their values.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Required keys are checked in the order referenceCode, isCorrectedCoordinates,
        // coordinates, geocacheCode, and only the first missing one is reported; for example, an
        // object holding just description fails on referenceCode.
        if (referenceCode == null) {
            throw Util.missingProperty("referenceCode", "referenceCode", jsonReader);
        } else if (isCorrectedCoordinates == null) {
            throw Util.missingProperty("isCorrectedCoordinates", "isCorrectedCoordinates", jsonReader);
        } else if (coordinates == null) {
            throw Util.missingProperty("coordinates", "coordinates", jsonReader);
        } else if (geocacheCode != null) {
            // description is passed through as null when it was absent or null.
            return new UserWaypoint(referenceCode, description, isCorrectedCoordinates.booleanValue(), coordinates, geocacheCode);
        } else {
            throw Util.missingProperty("geocacheCode", "geocacheCode", jsonReader);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, UserWaypoint userWaypoint) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null waypoint is refused; writing null needs this adapter wrapped with nullSafe().
        if (userWaypoint == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Writes the five keys in options order under the same names fromJson reads.
        jsonWriter.beginObject();
        jsonWriter.name("referenceCode");
        this.stringAdapter.toJson(jsonWriter, userWaypoint.getReferenceCode());
        jsonWriter.name("description");
        this.nullableStringAdapter.toJson(jsonWriter, userWaypoint.getDescription());
        jsonWriter.name("isCorrectedCoordinates");
        this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(userWaypoint.isCorrectedCoordinates()));
        jsonWriter.name("coordinates");
        this.coordinatesAdapter.toJson(jsonWriter, userWaypoint.getCoordinates());
        jsonWriter.name("geocacheCode");
        this.stringAdapter.toJson(jsonWriter, userWaypoint.getGeocacheCode());
        jsonWriter.endObject();
    }

    public UserWaypointJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("referenceCode", "description", "isCorrectedCoordinates", "coordinates", "geocacheCode");
        EmptySet emptySet = EmptySet.INSTANCE;
        // referenceCode and description get separate fields from the same String lookup; the
        // required versus nullable split exists only in fromJson's checks.
        this.stringAdapter = moshi.adapter(String.class, emptySet, "referenceCode");
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "description");
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, emptySet, "isCorrectedCoordinates");
        this.coordinatesAdapter = moshi.adapter(Coordinates.class, emptySet, "coordinates");
    }

    @Override
    public String toString() {
        // Capacity 34 equals the length of the adapter name.
        return ToStringHelper.buildToString(34, "GeneratedJsonAdapter(UserWaypoint)", "toString(...)");
    }
}
