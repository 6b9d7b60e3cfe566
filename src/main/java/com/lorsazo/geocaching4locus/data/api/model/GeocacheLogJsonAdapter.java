/*
 * Converts GeocacheLog objects to and from JSON objects with fourteen named properties, handing
 * each property's value to an adapter obtained once from the Moshi instance in the constructor.
 * fromJson reads names in any order and skips unknown ones. It also records in a bit mask which of
 * the four primitive properties that have constructor defaults were present. It then calls the
 * plain constructor when all four appeared, or a cached reflective constructor that receives the
 * mask when any is missing. toJson writes all fourteen properties in a fixed order.
 */
package com.lorsazo.geocaching4locus.data.api.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class GeocacheLogJsonAdapter extends JsonAdapter<GeocacheLog> {
    /**
     * Name table for selectName; each name's position is the case number in fromJson's switch, so
     * reordering the names requires reordering the cases.
     */
    private final JsonReader.Options options;
    /**
     * Used only for referenceCode, whose null fromJson rejects; String properties that may be null
     * go through nullableStringAdapter.
     */
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<User> nullableUserAdapter;
    /**
     * Serves imageCount alone, while booleanAdapter is shared by isEncoded, isArchived and
     * usedFavoritePoint.
     */
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<List<Image>> nullableListOfImageAdapter;
    private final JsonAdapter<LocalDateTime> nullableLocalDateTimeAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<GeocacheLogType> geocacheLogTypeAdapter;
    private final JsonAdapter<Coordinates> nullableCoordinatesAdapter;
    /**
     * Looked up on first need and reused by later calls; volatile so a reference stored by one
     * thread is seen by others, and a race between threads only repeats the lookup.
     */
    private volatile Constructor<GeocacheLog> constructorRef;
    public GeocacheLogJsonAdapter(Moshi moshi) {
        super();
        this.options = JsonReader.Options.of("referenceCode", "owner", "imageCount", "isEncoded", "isArchived", "images", "loggedDate", "text", "geocacheLogType", "updatedCoordinates", "geocacheCode", "ianaTimezoneId", "usedFavoritePoint", "url");
        Set<Annotation> emptySet = Collections.emptySet();
        // The third argument names the property so Moshi's error messages can point at it.
        this.stringAdapter = moshi.adapter(String.class, emptySet, "referenceCode");
        this.nullableUserAdapter = moshi.adapter(User.class, emptySet, "owner");
        this.intAdapter = moshi.adapter(Integer.TYPE, emptySet, "imageCount");
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, emptySet, "isEncoded");
        // List<Image> needs a ParameterizedType because List.class alone would lose the element
        // type.
        ParameterizedType parameterizedType = Types.newParameterizedType(List.class, Image.class);
        this.nullableListOfImageAdapter = moshi.adapter(parameterizedType, emptySet, "images");
        this.nullableLocalDateTimeAdapter = moshi.adapter(LocalDateTime.class, emptySet, "loggedDate");
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "text");
        this.geocacheLogTypeAdapter = moshi.adapter(GeocacheLogType.class, emptySet, "geocacheLogType");
        this.nullableCoordinatesAdapter = moshi.adapter(Coordinates.class, emptySet, "updatedCoordinates");
    }

    @Override
    public GeocacheLog fromJson(JsonReader reader) throws IOException {
        try {
            // Placeholder values for the four defaulted primitives; they matter only when the JSON
            // omits the property, and then the mask tells the constructor to use its own default
            // instead.
            Integer imageCount = 0;
            Boolean isEncoded = Boolean.FALSE;
            Boolean isArchived = Boolean.FALSE;
            Boolean usedFavoritePoint = Boolean.FALSE;
            reader.beginObject();
            // A cleared bit marks a defaulted constructor parameter that was read from the JSON
            int mask = -1;
            // Reference properties stay null until read; a name repeated in the JSON overwrites
            // the earlier value.
            String referenceCode = null;
            User owner = null;
            List<Image> images = null;
            LocalDateTime loggedDate = null;
            String text = null;
            GeocacheLogType geocacheLogType = null;
            Coordinates updatedCoordinates = null;
            String geocacheCode = null;
            String ianaTimezoneId = null;
            String url = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // A name not in options is skipped together with its value, whatever shape
                    // that value has.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        referenceCode = this.stringAdapter.fromJson(reader);
                        // An explicit JSON null for a required property fails here as unexpected;
                        // an absent property is reported after the loop as missing.
                        if (referenceCode == null) {
                            throw Util.unexpectedNull("referenceCode", "referenceCode", reader);
                        }
                        break;
                    case 1:
                        owner = this.nullableUserAdapter.fromJson(reader);
                        break;
                    case 2:
                        imageCount = this.intAdapter.fromJson(reader);
                        if (imageCount == null) {
                            throw Util.unexpectedNull("imageCount", "imageCount", reader);
                        }
                        // Clears bit 2 (value 4), which is imageCount's position in the
                        // constructor's parameter list; -5 equals ~4.
                        mask &= -5;
                        break;
                    case 3:
                        isEncoded = this.booleanAdapter.fromJson(reader);
                        if (isEncoded == null) {
                            throw Util.unexpectedNull("isEncoded", "isEncoded", reader);
                        }
                        // Clears bit 3 (value 8) for isEncoded, parameter index 3; -9 equals ~8.
                        mask &= -9;
                        break;
                    case 4:
                        isArchived = this.booleanAdapter.fromJson(reader);
                        if (isArchived == null) {
                            throw Util.unexpectedNull("isArchived", "isArchived", reader);
                        }
                        // Clears bit 4 (value 16) for isArchived, parameter index 4.
                        mask &= -17;
                        break;
                    case 5:
                        images = this.nullableListOfImageAdapter.fromJson(reader);
                        break;
                    case 6:
                        loggedDate = this.nullableLocalDateTimeAdapter.fromJson(reader);
                        break;
                    case 7:
                        text = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 8:
                        geocacheLogType = this.geocacheLogTypeAdapter.fromJson(reader);
                        if (geocacheLogType == null) {
                            throw Util.unexpectedNull("geocacheLogType", "geocacheLogType", reader);
                        }
                        break;
                    case 9:
                        updatedCoordinates = this.nullableCoordinatesAdapter.fromJson(reader);
                        break;
                    case 10:
                        geocacheCode = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 11:
                        ianaTimezoneId = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 12:
                        usedFavoritePoint = this.booleanAdapter.fromJson(reader);
                        if (usedFavoritePoint == null) {
                            throw Util.unexpectedNull("usedFavoritePoint", "usedFavoritePoint", reader);
                        }
                        // Clears bit 12 (value 4096) for usedFavoritePoint, parameter index 12;
                        // -4097 equals ~4096.
                        mask &= -4097;
                        break;
                    case 13:
                        url = this.nullableStringAdapter.fromJson(reader);
                        break;
                    // selectName returns only -1 or an index from 0 to 13, so this branch is never
                    // taken.
                    default:
                        break;
                }
            }
            reader.endObject();
            // -4125 is -1 with bits 2, 3, 4 and 12 cleared (4 + 8 + 16 + 4096 = 4124), so this
            // holds only when all four defaulted properties were read and no defaults are needed.
            // Example: JSON carrying imageCount and isEncoded but not isArchived or
            // usedFavoritePoint leaves the mask at -13 and takes the reflective path below.
            if (mask == -4125) {
                if (referenceCode == null) {
                    throw Util.missingProperty("referenceCode", "referenceCode", reader);
                }
                // Unboxing cannot fail here: each value was either initialized above or checked
                // non-null when read.
                int intValue = imageCount;
                boolean booleanValue = isEncoded;
                boolean booleanValue2 = isArchived;
                if (geocacheLogType == null) {
                    throw Util.missingProperty("geocacheLogType", "geocacheLogType", reader);
                }
                return new GeocacheLog(referenceCode, owner, intValue, booleanValue, booleanValue2, images, loggedDate, text, geocacheLogType, updatedCoordinates, geocacheCode, ianaTimezoneId, usedFavoritePoint.booleanValue(), url);
            }
            // Reached when at least one defaulted property was absent.
            Constructor<GeocacheLog> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter types are the fourteen property types, then an int for the mask,
                // then the marker type; they must match the declared constructor exactly or
                // getDeclaredConstructor throws NoSuchMethodException.
                constructor = GeocacheLog.class.getDeclaredConstructor(String.class, User.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, List.class, LocalDateTime.class, String.class, GeocacheLogType.class, Coordinates.class, String.class, String.class, Boolean.TYPE, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
            }
            // Sixteen slots: fourteen properties, the mask and the marker.
            Object[] args = new Object[16];
            // Required reference properties are still checked by hand, because the mask covers
            // only the four primitives.
            if (referenceCode == null) {
                throw Util.missingProperty("referenceCode", "referenceCode", reader);
            }
            args[0] = referenceCode;
            args[1] = owner;
            args[2] = imageCount;
            args[3] = isEncoded;
            args[4] = isArchived;
            args[5] = images;
            args[6] = loggedDate;
            args[7] = text;
            if (geocacheLogType == null) {
                throw Util.missingProperty("geocacheLogType", "geocacheLogType", reader);
            }
            args[8] = geocacheLogType;
            args[9] = updatedCoordinates;
            args[10] = geocacheCode;
            args[11] = ianaTimezoneId;
            args[12] = usedFavoritePoint;
            args[13] = url;
            // Each set bit tells the constructor to replace that parameter with its default, so
            // the placeholder 0 or FALSE in slots 2, 3, 4 or 12 is replaced whenever its bit is
            // still set.
            args[14] = Integer.valueOf(mask);
            // The marker slot is passed as null.
            args[15] = null;
            return constructor.newInstance(args);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, GeocacheLog value) throws IOException {
        // Null is refused; callers holding a possibly null log use the nullSafe() wrapper, which
        // handles null before this method runs.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Writes every property in the same order as options, nullable ones included; whether null
        // values are emitted depends on the writer's serializeNulls setting.
        writer.beginObject();
        writer.name("referenceCode");
        this.stringAdapter.toJson(writer, value.getReferenceCode());
        writer.name("owner");
        this.nullableUserAdapter.toJson(writer, value.getOwner());
        writer.name("imageCount");
        // Primitive getters are boxed to pass through the generic adapters.
        this.intAdapter.toJson(writer, Integer.valueOf(value.getImageCount()));
        writer.name("isEncoded");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(value.isEncoded()));
        writer.name("isArchived");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(value.isArchived()));
        writer.name("images");
        this.nullableListOfImageAdapter.toJson(writer, value.getImages());
        writer.name("loggedDate");
        this.nullableLocalDateTimeAdapter.toJson(writer, value.getLoggedDate());
        writer.name("text");
        this.nullableStringAdapter.toJson(writer, value.getText());
        writer.name("geocacheLogType");
        this.geocacheLogTypeAdapter.toJson(writer, value.getGeocacheLogType());
        writer.name("updatedCoordinates");
        this.nullableCoordinatesAdapter.toJson(writer, value.getUpdatedCoordinates());
        writer.name("geocacheCode");
        this.nullableStringAdapter.toJson(writer, value.getGeocacheCode());
        writer.name("ianaTimezoneId");
        this.nullableStringAdapter.toJson(writer, value.getIanaTimezoneId());
        writer.name("usedFavoritePoint");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(value.getUsedFavoritePoint()));
        writer.name("url");
        this.nullableStringAdapter.toJson(writer, value.getUrl());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Label shown when the adapter appears in logs or error messages.
        return "GeneratedJsonAdapter(GeocacheLog)";
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any checked exception escapes without a throws
        // clause; the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
