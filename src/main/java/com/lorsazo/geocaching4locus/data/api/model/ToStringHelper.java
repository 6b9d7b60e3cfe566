/*
 * Builds an adapter's toString text by copying a name into a presized StringBuilder and
 * null-checking the result.
 */
package com.lorsazo.geocaching4locus.data.api.model;

import kotlin.jvm.internal.Intrinsics;

public abstract class ToStringHelper {
    public static String buildToString(int size, String name, String msg) {
        StringBuilder sb = new StringBuilder(size);
        sb.append(name);
        String sbToString = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sbToString, msg);
        return sbToString;
    }
}
