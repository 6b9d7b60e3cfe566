package com.lorsazo.geocaching4locus.data.api.model.enums

/**
 * Kind of an additional waypoint of a geocache; it travels as its id (typeId).
 */
enum class AdditionalWaypointType(val id: Int) {
    PARKING_AREA(217),
    VIRTUAL_STAGE(218),
    PHYSICAL_STAGE(219),
    FINAL_LOCATION(220),
    TRAILHEAD(221),
    REFERENCE_POINT(452)
}
