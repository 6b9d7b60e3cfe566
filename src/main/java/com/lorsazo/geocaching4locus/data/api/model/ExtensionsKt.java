/*
 * Builds a comma-separated field list, e.g. fieldsOf("a", "b") returns "a,b".
 */
package com.lorsazo.geocaching4locus.data.api.model;

import kotlin.jvm.internal.Intrinsics;

public final class ExtensionsKt {
    public static final String fieldsOf(String... fieldNames) {
        Intrinsics.checkNotNullParameter(fieldNames, "fieldNames");
        return String.join(",", fieldNames);
    }
}
