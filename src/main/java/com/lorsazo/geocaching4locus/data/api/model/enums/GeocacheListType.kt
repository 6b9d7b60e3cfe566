package com.lorsazo.geocaching4locus.data.api.model.enums

/**
 * Kind of a geocache list; it travels as its id (typeId).
 */
enum class GeocacheListType(val id: Int) {
    POCKET_QUERY(1),
    BOOKMARK(2),
    WATCH(3),
    IGNORE(4)
}
