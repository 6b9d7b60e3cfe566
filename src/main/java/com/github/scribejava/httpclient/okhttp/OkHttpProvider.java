/*
 * Implements HttpClientProvider with a createClient that ignores the supplied config and returns
 * null.
 */
package com.github.scribejava.httpclient.okhttp;

import com.github.scribejava.core.httpclient.HttpClient;
import com.github.scribejava.core.httpclient.HttpClientConfig;
import com.github.scribejava.core.httpclient.HttpClientProvider;

public final class OkHttpProvider implements HttpClientProvider {

  @Override
  public HttpClient createClient(final HttpClientConfig config) {
      return null;
  }
}
