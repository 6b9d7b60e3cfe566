package com.github.scribejava.httpclient.okhttp

import com.github.scribejava.core.model.OAuthAsyncRequestCallback
import com.github.scribejava.core.model.Response
import com.github.scribejava.core.model.Verb
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.TimeUnit

class OkHttpHttpClientTest {
    private val server = MockWebServer().apply { start() }
    private val client = OkHttpHttpClient(OkHttpClient())

    @After
    fun tearDown() {
        client.close()
        server.shutdown()
    }

    @Test
    fun executesTheRequestAndReturnsTheResponse() {
        server.enqueue(MockResponse().setResponseCode(201).setStatus("HTTP/1.1 201 Made")
            .addHeader("X-Answer", "42").setBody("done"))

        val response = client.execute("agent/1", mapOf("X-Question" to "why", "Content-Type" to "text/plain"),
            Verb.POST, server.url("/path?q=1").toString(), "hello".toByteArray())

        val request = server.takeRequest()
        assertEquals("POST /path?q=1 HTTP/1.1", request.requestLine)
        assertEquals("why", request.getHeader("X-Question"))
        assertEquals("agent/1", request.getHeader("User-Agent"))
        assertEquals("text/plain", request.getHeader("Content-Type"))
        assertEquals("hello", request.body.readUtf8())
        assertEquals(201, response.code)
        assertEquals("Made", response.message)
        assertEquals("42", response.getHeader("X-Answer"))
        assertEquals("done", response.body)
    }

    @Test
    fun bodyIsFormUrlencodedByDefaultAndDroppedForGet() {
        server.enqueue(MockResponse())
        server.enqueue(MockResponse())

        client.execute(null, emptyMap(), Verb.PUT, server.url("/").toString(), "a=1")
        client.execute(null, emptyMap(), Verb.GET, server.url("/").toString(), "a=1".toByteArray())

        val put = server.takeRequest()
        assertEquals("application/x-www-form-urlencoded; charset=utf-8", put.getHeader("Content-Type"))
        assertEquals("a=1", put.body.readUtf8())
        assertEquals(0L, server.takeRequest().bodySize)
    }

    @Test
    fun webSocketUrlGoesOutAsHttp() {
        server.enqueue(MockResponse())

        client.execute(null, emptyMap(), Verb.GET, server.url("/socket").toString().replace("http:", "ws:"), null as ByteArray?)

        assertEquals("/socket", server.takeRequest().path)
    }

    @Test
    fun executeAsyncHandsTheConvertedResponseToTheCallback() {
        server.enqueue(MockResponse().setBody("async"))
        var completed: String? = null
        val callback = object : OAuthAsyncRequestCallback<String> {
            override fun onCompleted(response: String) {
                completed = response
            }

            override fun onThrowable(t: Throwable) {
                throw AssertionError(t)
            }
        }

        val result = client.executeAsync(null, emptyMap(), Verb.GET, server.url("/").toString(),
            null as ByteArray?, callback) { response: Response -> response.body }

        assertEquals("async", result.get(5, TimeUnit.SECONDS))
        assertEquals("async", completed)
    }

    @Test
    fun closeShutsTheExecutorDown() {
        server.enqueue(MockResponse().setBody("x"))
        client.execute(null, emptyMap(), Verb.GET, server.url("/").toString(), null as ByteArray?).use { }

        client.close()

        assertTrue(client.client.dispatcher.executorService.isShutdown)
        assertEquals(0, client.client.connectionPool.connectionCount())
    }
}
