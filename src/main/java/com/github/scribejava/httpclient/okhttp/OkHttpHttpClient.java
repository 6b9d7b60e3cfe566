/*
 * Adapts OkHttp to the scribejava HttpClient interface for bodies given as byte arrays, strings,
 * files or multipart payloads. Every execute and executeAsync overload tags its body with a
 * BodyType and funnels into doExecute. doExecute rewrites web socket schemes, builds the OkHttp
 * request, runs it synchronously and copies status, headers and body stream into a scribejava
 * Response. The async overloads run that same call as a task on the client's dispatcher executor,
 * and close shuts that executor down and evicts idle pooled connections.
 */
package com.github.scribejava.httpclient.okhttp;

import com.github.scribejava.core.httpclient.HttpClient;
import com.github.scribejava.core.model.Response;
import com.github.scribejava.core.model.Verb;

import com.github.scribejava.core.httpclient.multipart.MultipartPayload;
import com.github.scribejava.core.httpclient.multipart.MultipartUtils;
import com.github.scribejava.core.model.OAuthAsyncRequestCallback;
import com.github.scribejava.core.model.OAuthRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlin.text.StringsKt;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpMethod;

public final class OkHttpHttpClient implements HttpClient {
  /**
   * Used only when the caller's header map has no entry under the exact key "Content-Type"; the
   * lookup goes through Map.containsKey, so case handling depends on the map passed in.
   */
  public static final MediaType DEFAULT_CONTENT_TYPE_MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded");

  /**
   * Current implementation of okhttp3 client.
   */
  public final OkHttpClient client;

  /**
   * Main constructor.
   *
   * @param client {@link OkHttpClient}
   */
  public OkHttpHttpClient(final OkHttpClient client) {
    this.client = client;
  }

  @Override
  public Response execute(
          final String userAgent,
          final Map<String, String> headers,
          final Verb httpVerb,
          final String completeUrl,
          final byte[] bodyContents) throws InterruptedException, ExecutionException, IOException {
    // Each overload only pairs its body with the BodyType whose createBody casts to that same Java
    // type, so the tag and the argument type must stay matched.
    return doExecute(userAgent, headers, httpVerb, completeUrl, BodyType.BYTE_ARRAY, bodyContents);
  }

  @Override
  public Response execute(String userAgent, Map<String, String> headers, Verb httpVerb,
          String completeUrl, MultipartPayload bodyContents) throws IOException {
    return doExecute(userAgent, headers, httpVerb, completeUrl, BodyType.MULTIPART, bodyContents);
  }

  @Override
  public Response execute(String userAgent, Map<String, String> headers, Verb httpVerb,
          String completeUrl, String bodyContents) throws IOException {
    return doExecute(userAgent, headers, httpVerb, completeUrl, BodyType.STRING, bodyContents);
  }

  @Override
  public Response execute(String userAgent, Map<String, String> headers, Verb httpVerb,
          String completeUrl, File bodyContents) throws IOException {
    return doExecute(userAgent, headers, httpVerb, completeUrl, BodyType.FILE, bodyContents);
  }

  @Override
  public <T> Future<T> executeAsync(String userAgent, Map<String, String> headers, Verb httpVerb,
          String completeUrl, byte[] bodyContents, OAuthAsyncRequestCallback<T> callback,
          OAuthRequest.ResponseConverter<T> converter) {
    return doExecuteAsync(userAgent, headers, httpVerb, completeUrl, BodyType.BYTE_ARRAY, bodyContents, callback, converter);
  }

  @Override
  public <T> Future<T> executeAsync(String userAgent, Map<String, String> headers, Verb httpVerb,
          String completeUrl, MultipartPayload bodyContents, OAuthAsyncRequestCallback<T> callback,
          OAuthRequest.ResponseConverter<T> converter) {
    return doExecuteAsync(userAgent, headers, httpVerb, completeUrl, BodyType.MULTIPART, bodyContents, callback, converter);
  }

  @Override
  public <T> Future<T> executeAsync(String userAgent, Map<String, String> headers, Verb httpVerb,
          String completeUrl, String bodyContents, OAuthAsyncRequestCallback<T> callback,
          OAuthRequest.ResponseConverter<T> converter) {
    return doExecuteAsync(userAgent, headers, httpVerb, completeUrl, BodyType.STRING, bodyContents, callback, converter);
  }

  @Override
  public <T> Future<T> executeAsync(String userAgent, Map<String, String> headers, Verb httpVerb,
          String completeUrl, File bodyContents, OAuthAsyncRequestCallback<T> callback,
          OAuthRequest.ResponseConverter<T> converter) {
    return doExecuteAsync(userAgent, headers, httpVerb, completeUrl, BodyType.FILE, bodyContents, callback, converter);
  }

  /**
   * Runs the request on the client's dispatcher executor; the callback, when given, hears the
   * converted response or the failure.
   */
  @SuppressWarnings("unchecked")
  private <T> Future<T> doExecuteAsync(
      final String userAgent,
      final Map<String, String> headers,
      final Verb httpVerb,
      final String completeUrl,
      final BodyType bodyType,
      final Object bodyContents,
      final OAuthAsyncRequestCallback<T> callback,
      final OAuthRequest.ResponseConverter<T> converter) {
    // Runs on OkHttp's own dispatcher pool, so these tasks share threads with OkHttp's enqueued
    // calls; an exception thrown inside surfaces from Future.get wrapped in ExecutionException.
    return this.client.dispatcher().executorService().submit(() -> {
      try {
        final Response response = doExecute(userAgent, headers, httpVerb, completeUrl, bodyType, bodyContents);
        // With no converter the raw Response is returned through an unchecked cast, so a caller
        // passing null must use a T that Response fits.
        final T result = converter == null ? (T) response : converter.convert(response);
        if (callback != null) {
          callback.onCompleted(result);
        }
        return result;
      } catch (IOException | RuntimeException e) {
        if (callback != null) {
          callback.onThrowable(e);
        }
        // Rethrowing after the callback makes the Future fail as well; Errors are not caught, so
        // the callback never hears of them.
        throw e;
      }
    });
  }

  /**
   * After shutdown the executor refuses new tasks, so executeAsync on a closed client fails at
   * submit, while tasks already submitted still run.
   */
  @Override
  public void close() throws IOException {
        // invoke cleanup of ExecutorService

      this.client.dispatcher().executorService().shutdown();

      // invoke cleanup of ConnectionPool: connections with no active calls are evicted and their
      // sockets closed; busy ones stay in the pool.
      this.client.connectionPool().evictAll();
  }

  private Response doExecute(
      final String userAgent,
      final Map<String, String> headers,
      final Verb httpVerb,
      final String completeUrl,
      final BodyType bodyType,
      final Object bodyContents) throws IOException {
    final Request.Builder requestBuilder = new Request.Builder();

    // web socket schemes are mapped to their HTTP equivalents
    String url = completeUrl;
    if (StringsKt.startsWith(completeUrl, "ws:", true)) {
      url = "http:".concat(completeUrl.substring(3));
    } else if (StringsKt.startsWith(completeUrl, "wss:", true)) {
      url = "https:".concat(completeUrl.substring(4));
    }
    final HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
    // Parsing with a null base means completeUrl must be absolute.
    urlBuilder.parse$okhttp(null, url);
    requestBuilder.url(urlBuilder.build());

    final String methodName = httpVerb.name();
    RequestBody requestBody = null;
    // GET and HEAD never get a body even when one is given; for verbs OkHttp requires a body for,
    // such as POST, a null bodyContents leaves requestBody null and method() throws
    // IllegalArgumentException.
    if (bodyContents != null && HttpMethod.permitsRequestBody(methodName)) {
      // MediaType.parse returns null for an unparseable value, leaving the body untyped, while the
      // loop below still sends the raw header.
      final MediaType mediaType = headers.containsKey("Content-Type")
          ? MediaType.parse(headers.get("Content-Type")) : DEFAULT_CONTENT_TYPE_MEDIA_TYPE;
      requestBody = bodyType.createBody(mediaType, bodyContents);
    }
    requestBuilder.method(methodName, requestBody);

    for (final Map.Entry<String, String> entry : headers.entrySet()) {
      requestBuilder.addHeader(entry.getKey(), entry.getValue());
    }

    // Set after the loop with header(), which replaces earlier values, so this argument wins over
    // any User-Agent in the map.
    if (userAgent != null) {
      requestBuilder.header("User-Agent", userAgent);
    }

    final Request request = requestBuilder.build();
    // Blocks until the response headers arrive; network failures throw IOException, while error
    // status codes come back as ordinary responses.
    final okhttp3.Response fullResponse = this.client.newCall(request).execute();

    final Map<String, String> responseHeaders = new HashMap<String, String>();
    final Headers rh = fullResponse.headers();
    // The case-insensitive set keeps one spelling per name and rh.get returns the last value, so
    // two Set-Cookie lines "a=1" and "b=2" end up as one entry holding "b=2".
    final Set<String> headerNames = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
    final int headerCount = rh.size();
    for (int i = 0; i < headerCount; i++) {
        headerNames.add(rh.name(i));
    }
    for (final String headerName : Collections.unmodifiableSet(headerNames)) {
        responseHeaders.put(headerName, rh.get(headerName));
    }

      final ResponseBody body = fullResponse.body();
      // The body is not read here; it streams from the connection until the caller reads or closes
      // the returned response.
      final InputStream bodyStream = body == null ? null : body.source().inputStream();

    // the stream, the body and the response are closed together with the returned response
    return new Response(fullResponse.code(), fullResponse.message(), responseHeaders,
            bodyStream, bodyStream, body, fullResponse);
  }

  /**
   * The kinds of request body that OkHttpHttpClient sends, each turned into an OkHttp body.
   */
  enum BodyType {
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
        // The whole payload is built into one byte array and the mediaType argument is ignored;
        // MediaType.get throws instead of returning null when the header value cannot be parsed.
        return RequestBody.create(MultipartUtils.getPayload(payload).toByteArray(),
            MediaType.get(payload.getHeaders().get("Content-Type")));
      }
    };

    abstract RequestBody createBody(MediaType mediaType, Object bodyContents) throws IOException;
  }
}
