package com.lorsazo.geocaching4locus.data.api.model.enums

/**
 * Membership level of a user; it travels as its id (membershipLevelId).
 */
enum class MembershipType(val id: Int) {
    UNKNOWN(0),
    BASIC(1),
    CHARTER(2),
    PREMIUM(3)
}
