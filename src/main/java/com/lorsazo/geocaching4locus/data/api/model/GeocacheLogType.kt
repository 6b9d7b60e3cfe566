/*
 * Log type carrying the id, name and image URL that it passes to Type.
 */
package com.lorsazo.geocaching4locus.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GeocacheLogType(id: Int, name: String, imageUrl: String) : Type(id, name, imageUrl)
