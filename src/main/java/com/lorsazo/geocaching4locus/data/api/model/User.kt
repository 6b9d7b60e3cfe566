/*
 * A geocaching.com user; membership arrives as a numeric id and defaults to UNKNOWN when absent.
 * isPremium returns true only for CHARTER (2) and PREMIUM (3), so a user with membership 1, or
 * with none sent, is not premium.
 */
package com.lorsazo.geocaching4locus.data.api.model

import com.lorsazo.geocaching4locus.data.api.model.enums.MembershipType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    val referenceCode: String?,
    val findCount: Int = 0,
    val hideCount: Int = 0,
    val favoritePoints: Int = 0,
    val username: String?,
    val membership: MembershipType = MembershipType.UNKNOWN,
    val avatarUrl: String?,
    val bannerUrl: String?,
    val profileText: String?,
    val url: String?,
    val homeCoordinates: Coordinates?,
    val geocacheLimits: GeocacheLimits?
)

/**
 * Premium features are open to premium and charter members only; no user means no premium.
 */
fun isPremium(user: User?) =
    user?.membership == MembershipType.PREMIUM || user?.membership == MembershipType.CHARTER
