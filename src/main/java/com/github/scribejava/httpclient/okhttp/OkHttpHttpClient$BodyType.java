package com.github.scribejava.httpclient.okhttp;

import com.github.scribejava.core.httpclient.multipart.MultipartPayload;
import com.github.scribejava.core.httpclient.multipart.MultipartUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The kinds of request body that OkHttpHttpClient sends, each turned into an OkHttp body.
 */
enum OkHttpHttpClient$BodyType {
    BYTE_ARRAY {
        @Override
        RequestBody createBody(MediaType mediaType, Object bodyContents) {
            return RequestBody.create((byte[]) bodyContents, mediaType);
        }
    },
    STRING {
        @Override
        RequestBody createBody(MediaType mediaType, Object bodyContents) {
            return RequestBody.create((String) bodyContents, mediaType);
        }
    },
    FILE {
        @Override
        RequestBody createBody(MediaType mediaType, Object bodyContents) {
            return RequestBody.create((File) bodyContents, mediaType);
        }
    },
    /** A multipart body carries its own media type, the one that names its boundary. */
    MULTIPART {
        @Override
        RequestBody createBody(MediaType mediaType, Object bodyContents) throws IOException {
            final MultipartPayload payload = (MultipartPayload) bodyContents;
            return RequestBody.create(MultipartUtils.getPayload(payload).toByteArray(),
                    MediaType.get(payload.getHeaders().get("Content-Type")));
        }
    };

    abstract RequestBody createBody(MediaType mediaType, Object bodyContents) throws IOException;
}
