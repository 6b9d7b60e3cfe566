package com.lorsazo.geocaching4locus.base.usecase.entity

/**
 * A geocache of a bookmark list.
 */
data class ListGeocacheEntity(
    @JvmField val code: String,
    @JvmField val name: String
)
