/*
 * Abstract immutable holder of an integer id, a name and an image URL; subclasses supply the
 * values through the constructor and cannot override the final getters.
 */
package com.lorsazo.geocaching4locus.data.api.model;

import kotlin.jvm.internal.Intrinsics;

public abstract class Type {
    private final int id;

    private final String imageUrl;

    private final String name;

    /**
     * name and imageUrl must be non-null, and a null fails the Intrinsics check before any field
     * is assigned.
     */
    public Type(int id, String name, String imageUrl) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public final int getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getName() {
        return this.name;
    }
}
