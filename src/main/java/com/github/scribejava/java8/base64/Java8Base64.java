/*
 * Holds one shared URL-safe Base64 encoder that omits trailing '=' padding.
 */
package com.github.scribejava.java8.base64;

import java.util.Base64;

public final class Java8Base64 {

    public static final Base64.Encoder BASE64_URL_ENCODER_WITHOUT_PADDING = Base64.getUrlEncoder().withoutPadding();
}
