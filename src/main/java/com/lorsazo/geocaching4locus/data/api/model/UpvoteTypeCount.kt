package com.lorsazo.geocaching4locus.data.api.model

import com.squareup.moshi.JsonClass

/**
 * Count for one upvote type, with whether the user upvoted; all keys are required.
 */
@JsonClass(generateAdapter = true)
data class UpvoteTypeCount(
    val upvoteTypeId: Int,
    val upvoteTypeName: String,
    val count: Int,
    val upvotedByUser: Boolean
)
