/*
 * Issues blocking GET calls to the Geocaching API and turns each JSON array response into a list
 * of models. Each public call builds its URL from the base URL, a path and a fields selection,
 * then hands it to get, which executes it on the instance's OkHttpClient, rejects non-2xx answers
 * and parses the body with the app-wide Moshi. Since execute blocks, callers run these calls off
 * the main thread, as BookmarkListFragment does on Dispatchers.IO.
 */
package com.lorsazo.geocaching4locus.data.api

import android.content.Context
import android.preference.PreferenceManager
import com.lorsazo.geocaching4locus.R
import com.lorsazo.geocaching4locus.data.api.internal.moshi.MoshiFactory
import com.lorsazo.geocaching4locus.data.api.model.Geocache
import com.lorsazo.geocaching4locus.data.api.model.GeocacheList
import com.lorsazo.geocaching4locus.data.api.model.ExtensionsKt.fieldsOf
import com.squareup.moshi.Types
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * The calls of the Geocaching API that the bookmark screens make.
 */
class GeocachingApi(private val baseUrl: HttpUrl, private val client: OkHttpClient = OkHttpClient()) {
    /** The user's bookmark lists. */
    fun bookmarkLists(): List<GeocacheList> = get(
        url("v1/users/me/lists").addQueryParameter("types", "bm")
            .addQueryParameter("fields", fieldsOf("referenceCode", "name", "description", "count",
                "typeId", "isPublic", "isShared", "url")),
        GeocacheList::class.java)

    /** The geocaches of the list, with their code and name. */
    fun listGeocaches(referenceCode: String): List<Geocache> = get(
        url("v1/lists").addPathSegment(referenceCode).addPathSegment("geocaches")
            .addQueryParameter("fields", fieldsOf("referenceCode", "name")),
        Geocache::class.java)

    /** The geocaches of the codes, with what a download hands to Locus Map. */
    fun geocaches(referenceCodes: List<String>): List<Geocache> = get(
        url("v1/geocaches").addQueryParameter("referenceCodes", referenceCodes.joinToString(","))
            .addQueryParameter("fields", fieldsOf("referenceCode", "name", "postedCoordinates",
                "geocacheType")),
        Geocache::class.java)

    /**
     * Appends the slash-separated path as segments after the base URL's path, e.g. base /api with
     * v1/lists gives /api/v1/lists; callers add more to the returned builder.
     */
    private fun url(path: String) = baseUrl.newBuilder().addPathSegments(path)

    private fun <T> get(url: HttpUrl.Builder, type: Class<T>): List<T> {
        // Moshi needs the full List<T> type, so the element class is wrapped in a parameterized
        // List; Geocache gives the adapter for List<Geocache>.
        val adapter = MoshiFactory.moshi.adapter<List<T>>(
            Types.newParameterizedType(List::class.java, type))
        // use closes the response, and its body, on return and on exception.
        client.newCall(Request.Builder().url(url.build()).build()).execute().use { response ->
            if (!response.isSuccessful) {
                // isSuccessful means a 2xx code; any other status, e.g. 404, ends the call with an
                // IOException carrying the code and message.
                throw IOException("Geocaching API: ${response.code} ${response.message}")
            }
            return adapter.fromJson(response.body!!.source())!!
        }
    }

    companion object {
        /** The key of the setting that holds the base URL of the API. */
        const val PREF_API_URL = "api_url"

        /**
         * Builds a new GeocachingApi with its own OkHttpClient on each call; the base URL comes
         * from the default preferences key, falling back to the bundled string, and a malformed
         * URL makes toHttpUrl throw IllegalArgumentException.
         */
        fun fromSettings(context: Context) = GeocachingApi(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_API_URL, context.getString(R.string.geocaching_api_url))!!.toHttpUrl())
    }
}
