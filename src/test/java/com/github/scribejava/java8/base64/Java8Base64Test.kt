package com.github.scribejava.java8.base64

import org.junit.Assert.assertEquals
import org.junit.Test

class Java8Base64Test {
    @Test
    fun encodesUrlSafeWithoutPadding() {
        assertEquals("-_8", Java8Base64.BASE64_URL_ENCODER_WITHOUT_PADDING.encodeToString(byteArrayOf(0xfb.toByte(), 0xff.toByte())))
    }
}
