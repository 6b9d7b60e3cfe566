/*
 * Converts Trackable objects to and from JSON objects with Moshi, handing each property's value to
 * a per-type adapter that the constructor obtains once. fromJson reads names in any order, skips
 * unknown ones and rejects an explicit null for any non-nullable property. Four properties that
 * have constructor defaults are tracked in a bitmask. When all four were read it calls the public
 * constructor directly; otherwise it reflectively invokes the synthetic defaults constructor and
 * caches it in constructorRef. toJson writes all nineteen properties in the order of the options
 * table, and any failure inside fromJson, including a checked reflection exception, leaves through
 * rethrow unchanged.
 */
package com.lorsazo.geocaching4locus.data.api.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.time.Instant;

import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TrackableJsonAdapter extends JsonAdapter<Trackable> {
    /**
     * Name table for selectName. Each name's position is the case number used in fromJson, so
     * reordering or inserting a name means renumbering the switch.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<String> nullableStringAdapter;

    /**
     * Instant adapter chosen through the qualifier set built in the constructor, so releasedDate
     * is read and written by the adapter registered for that qualifier rather than by a plain
     * Instant adapter.
     */
    private final JsonAdapter<Instant> instantAtLocalDateTimeUTCAdapter;

    private final JsonAdapter<Boolean> booleanAdapter;

    private final JsonAdapter<Integer> intAdapter;

    private final JsonAdapter<User> userAdapter;

    /**
     * Obtained the same way as userAdapter. The two differ only in how fromJson treats a null
     * value: owner rejects it and holder keeps it.
     */
    private final JsonAdapter<User> nullableUserAdapter;

    /**
     * The synthetic defaults constructor, looked up lazily and only when a parse leaves at least
     * one defaulted property absent. It is volatile so that a reference stored by one thread is
     * seen by the others; two threads racing on the first call both repeat the same lookup.
     */
    private volatile Constructor<Trackable> constructorRef;

    /**
     * Every adapter is requested once here and reused for each read and write; the trailing string
     * argument only names the property for Moshi.
     */
    public TrackableJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("referenceCode", "iconUrl", "name", "goal", "description", "releasedDate", "originCountry", "allowedToBeCollected", "ownerCode", "holderCode", "inHolderCollection", "currentGeocacheCode", "isMissing", "type", "imageCount", "trackingNumber", "url", "owner", "holder");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.stringAdapter = moshi.adapter(String.class, emptySet, "referenceCode");
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "iconUrl");
        this.instantAtLocalDateTimeUTCAdapter = moshi.adapter(Instant.class, SetsKt.setOf(new LocalDateTimeUTCImpl()), "releasedDate");
        // Boolean.TYPE and Integer.TYPE request primitive adapters, but fromJson still receives
        // boxed results and checks them for null.
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, emptySet, "allowedToBeCollected");
        this.intAdapter = moshi.adapter(Integer.TYPE, emptySet, "imageCount");
        this.userAdapter = moshi.adapter(User.class, emptySet, "owner");
        this.nullableUserAdapter = moshi.adapter(User.class, emptySet, "holder");
    }

    @Override
    public String toString() {
        // 31 is the length of the label string that follows it.
        return ToStringHelper.buildToString(31, "GeneratedJsonAdapter(Trackable)", "toString(...)");
    }

    /**
     * Reads one JSON object into a Trackable. Required properties start null and are checked after
     * endObject. The four defaulted ones (allowedToBeCollected, inHolderCollection, isMissing,
     * imageCount) start with placeholder values, and reading one clears its bit in mask. A
     * duplicate name overwrites the earlier value, and clearing the same bit twice changes
     * nothing.
     */
    @Override
    public Trackable fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // These are placeholders only. When the property is absent its mask bit stays set, and
            // on the reflective path the constructor's own default replaces this value.
            Boolean isMissing = Boolean.FALSE;
            Integer imageCount = 0;
            reader.beginObject();
            // Bits cleared here mark parameters that were present and must not take their defaults
            int mask = -1;
            Boolean allowedToBeCollected = Boolean.FALSE;
            Boolean inHolderCollection = Boolean.FALSE;
            String referenceCode = null;
            String iconUrl = null;
            String name = null;
            String goal = null;
            String description = null;
            Instant releasedDate = null;
            String originCountry = null;
            String ownerCode = null;
            String holderCode = null;
            String currentGeocacheCode = null;
            String type = null;
            String trackingNumber = null;
            String url = null;
            User owner = null;
            User holder = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // selectName returns -1 for a name that is not in options, and both the name
                    // and its whole value, nested structures included, are skipped.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        referenceCode = this.stringAdapter.fromJson(reader);
                        // A required property that is present but null fails here with
                        // unexpectedNull, an error distinct from the missingProperty error raised
                        // for an absent one.
                        if (referenceCode == null) {
                            throw Util.unexpectedNull("referenceCode", "referenceCode", reader);
                        }
                        break;
                    case 1:
                        // Nullable properties accept a JSON null and keep it; no mask bit is
                        // involved.
                        iconUrl = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 2:
                        name = this.stringAdapter.fromJson(reader);
                        if (name == null) {
                            throw Util.unexpectedNull("name", "name", reader);
                        }
                        break;
                    case 3:
                        goal = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 4:
                        description = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 5:
                        releasedDate = this.instantAtLocalDateTimeUTCAdapter.fromJson(reader);
                        if (releasedDate == null) {
                            throw Util.unexpectedNull("releasedDate", "releasedDate", reader);
                        }
                        break;
                    case 6:
                        originCountry = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 7:
                        allowedToBeCollected = this.booleanAdapter.fromJson(reader);
                        if (allowedToBeCollected == null) {
                            throw Util.unexpectedNull("allowedToBeCollected", "allowedToBeCollected", reader);
                        }
                        // -129 is the complement of 128, so this clears bit 7, the position of
                        // allowedToBeCollected in the constructor's parameter list.
                        mask &= -129;
                        break;
                    case 8:
                        ownerCode = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 9:
                        holderCode = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 10:
                        inHolderCollection = this.booleanAdapter.fromJson(reader);
                        if (inHolderCollection == null) {
                            throw Util.unexpectedNull("inHolderCollection", "inHolderCollection", reader);
                        }
                        // -1025 clears bit 10 (1024) for inHolderCollection, parameter index 10.
                        mask &= -1025;
                        break;
                    case 11:
                        currentGeocacheCode = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 12:
                        Boolean isMissingJson = this.booleanAdapter.fromJson(reader);
                        if (isMissingJson == null) {
                            throw Util.unexpectedNull("isMissing", "isMissing", reader);
                        }
                        // -4097 clears bit 12 (4096) for isMissing, parameter index 12.
                        mask &= -4097;
                        isMissing = isMissingJson;
                        break;
                    case 13:
                        type = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 14:
                        Integer imageCountJson = this.intAdapter.fromJson(reader);
                        if (imageCountJson == null) {
                            throw Util.unexpectedNull("imageCount", "imageCount", reader);
                        }
                        // -16385 clears bit 14 (16384) for imageCount, parameter index 14.
                        mask &= -16385;
                        imageCount = imageCountJson;
                        break;
                    case 15:
                        trackingNumber = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 16:
                        url = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 17:
                        owner = this.userAdapter.fromJson(reader);
                        if (owner == null) {
                            throw Util.unexpectedNull("owner", "owner", reader);
                        }
                        break;
                    case 18:
                        holder = this.nullableUserAdapter.fromJson(reader);
                        break;
                    // Not reached with this options table, since selectName yields only -1 or a
                    // valid index.
                    default:
                        break;
                }
            }
            reader.endObject();
            // -21633 equals -1 - 128 - 1024 - 4096 - 16384, meaning all four defaulted properties
            // were read and the plain constructor can be used. For example, an object that lacks
            // only imageCount leaves mask at -5249, so the reflective path below runs with bit 14
            // still set.
            if (mask == -21633) {
                if (referenceCode == null) {
                    throw Util.missingProperty("referenceCode", "referenceCode", reader);
                }
                if (name == null) {
                    throw Util.missingProperty("name", "name", reader);
                }
                if (releasedDate == null) {
                    throw Util.missingProperty("releasedDate", "releasedDate", reader);
                }
                // Unboxing cannot throw here: these four locals start non-null, and the read cases
                // reject null.
                boolean allowedToBeCollectedValue = allowedToBeCollected.booleanValue();
                boolean inHolderCollectionValue = inHolderCollection.booleanValue();
                boolean isMissingValue = isMissing.booleanValue();
                int imageCountValue = imageCount.intValue();
                if (owner == null) {
                    throw Util.missingProperty("owner", "owner", reader);
                }
                return new Trackable(referenceCode, iconUrl, name, goal, description, releasedDate, originCountry, allowedToBeCollectedValue, ownerCode, holderCode, inHolderCollectionValue, currentGeocacheCode, isMissingValue, type, imageCountValue, trackingNumber, url, owner, holder);
            }
            // Reached when any defaulted property was absent. The constructor is found once per
            // adapter and reused afterwards.
            Constructor<Trackable> constructor = this.constructorRef;
            if (constructor == null) {
                // Signature of the synthetic constructor: the nineteen declared parameter types,
                // then an int mask of parameters to default, then the DefaultConstructorMarker
                // type as a trailing slot.
                constructor = Trackable.class.getDeclaredConstructor(String.class, String.class, String.class, String.class, String.class, Instant.class, String.class, Boolean.TYPE, String.class, String.class, Boolean.TYPE, String.class, Boolean.TYPE, String.class, Integer.TYPE, String.class, String.class, User.class, User.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // Twenty-one slots: nineteen property values, the mask and a null marker argument.
            Object[] args = new Object[21];
            // This path skipped the required-property checks made above, so each required value is
            // verified before it goes into the array.
            if (referenceCode == null) {
                throw Util.missingProperty("referenceCode", "referenceCode", reader);
            }
            args[0] = referenceCode;
            args[1] = iconUrl;
            if (name == null) {
                throw Util.missingProperty("name", "name", reader);
            }
            args[2] = name;
            args[3] = goal;
            args[4] = description;
            if (releasedDate == null) {
                throw Util.missingProperty("releasedDate", "releasedDate", reader);
            }
            args[5] = releasedDate;
            args[6] = originCountry;
            // The boxed placeholder goes in even when the property was absent, because the set bit
            // tells the constructor to ignore it.
            args[7] = allowedToBeCollected;
            args[8] = ownerCode;
            args[9] = holderCode;
            args[10] = inHolderCollection;
            args[11] = currentGeocacheCode;
            args[12] = isMissing;
            args[13] = type;
            args[14] = imageCount;
            args[15] = trackingNumber;
            args[16] = url;
            if (owner == null) {
                throw Util.missingProperty("owner", "owner", reader);
            }
            args[17] = owner;
            args[18] = holder;
            // The set bits select constructor defaults for exactly the defaulted properties that
            // were not read.
            args[19] = Integer.valueOf(mask);
            args[20] = null;
            Trackable newInstance = constructor.newInstance(args);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Writes every property, nullable ones included, in the same order as options, boxing the
     * primitive getters for the Boolean and Integer adapters. A null Trackable is rejected with a
     * NullPointerException whose message points callers to nullSafe().
     */
    @Override
    public void toJson(JsonWriter writer, Trackable trackable) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (trackable != null) {
            writer.beginObject();
            writer.name("referenceCode");
            this.stringAdapter.toJson(writer, trackable.getReferenceCode());
            writer.name("iconUrl");
            this.nullableStringAdapter.toJson(writer, trackable.getIconUrl());
            writer.name("name");
            this.stringAdapter.toJson(writer, trackable.getName());
            writer.name("goal");
            this.nullableStringAdapter.toJson(writer, trackable.getGoal());
            writer.name("description");
            this.nullableStringAdapter.toJson(writer, trackable.getDescription());
            writer.name("releasedDate");
            this.instantAtLocalDateTimeUTCAdapter.toJson(writer, trackable.getReleasedDate());
            writer.name("originCountry");
            this.nullableStringAdapter.toJson(writer, trackable.getOriginCountry());
            writer.name("allowedToBeCollected");
            this.booleanAdapter.toJson(writer, Boolean.valueOf(trackable.getAllowedToBeCollected()));
            writer.name("ownerCode");
            this.nullableStringAdapter.toJson(writer, trackable.getOwnerCode());
            writer.name("holderCode");
            this.nullableStringAdapter.toJson(writer, trackable.getHolderCode());
            writer.name("inHolderCollection");
            this.booleanAdapter.toJson(writer, Boolean.valueOf(trackable.getInHolderCollection()));
            writer.name("currentGeocacheCode");
            this.nullableStringAdapter.toJson(writer, trackable.getCurrentGeocacheCode());
            writer.name("isMissing");
            this.booleanAdapter.toJson(writer, Boolean.valueOf(trackable.isMissing()));
            writer.name("type");
            this.nullableStringAdapter.toJson(writer, trackable.getType());
            writer.name("imageCount");
            this.intAdapter.toJson(writer, Integer.valueOf(trackable.getImageCount()));
            writer.name("trackingNumber");
            this.nullableStringAdapter.toJson(writer, trackable.getTrackingNumber());
            writer.name("url");
            this.nullableStringAdapter.toJson(writer, trackable.getUrl());
            writer.name("owner");
            this.userAdapter.toJson(writer, trackable.getOwner());
            writer.name("holder");
            this.nullableUserAdapter.toJson(writer, trackable.getHolder());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    // Rethrows any throwable unchanged, including checked reflection exceptions, without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
