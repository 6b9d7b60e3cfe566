package com.lorsazo.geocaching4locus.data.api.model;

import com.lorsazo.geocaching4locus.data.api.internal.moshi.adapter.LocalDateTimeUTC;

import java.lang.annotation.Annotation;

/**
 * An instance of the LocalDateTimeUTC qualifier, for TrackableJsonAdapter to ask Moshi for the
 * adapter of Instants written as UTC date-times; equal to every other instance of it.
 */
public final class LocalDateTimeUTCImpl implements LocalDateTimeUTC {
    @Override
    public Class<? extends Annotation> annotationType() {
        return LocalDateTimeUTC.class;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocalDateTimeUTC;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "@" + LocalDateTimeUTC.class.getName() + "()";
    }
}
