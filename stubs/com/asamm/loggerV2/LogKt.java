// Stand-in for part of Asamm's logger library (com.asamm:logger-v2), which no registry serves:
// the null checks and the media type parsing that this project's code calls.
package com.asamm.loggerV2;

import okhttp3.MediaType;

public final class LogKt {
    private LogKt() {
    }

    /** Fails as Kotlin's parameter check does when a non-null parameter is given null. */
    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    /** Fails as Kotlin's check of a platform expression does when it turns out null. */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** The media type of the given text, or null when it is not one. */
    public static MediaType parse(String mediaType) {
        return MediaType.parse(mediaType);
    }
}
