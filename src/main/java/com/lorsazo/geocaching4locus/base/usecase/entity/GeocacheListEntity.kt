package com.lorsazo.geocaching4locus.base.usecase.entity

/**
 * A bookmark list of the user.
 */
data class GeocacheListEntity(
    @JvmField val referenceCode: String,
    @JvmField val name: String,
    @JvmField val description: String?,
    @JvmField val count: Int
)
