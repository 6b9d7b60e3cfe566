/*
 * Passes id, name and image URL to Type and adds the isOn flag.
 */
package com.lorsazo.geocaching4locus.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Attribute(
    id: Int,
    name: String,
    val isOn: Boolean,
    imageUrl: String
) : Type(id, name, imageUrl)
