package com.github.scribejava.java8.base64;

import java.util.Base64;

public final class Java8Base64 {

    public static final Base64.Encoder a;

    static {
        Base64.getEncoder();

        // The plain encoder result is unused; only the URL-safe encoder without padding is kept.
        a = Base64.getUrlEncoder().withoutPadding();
    }
}
