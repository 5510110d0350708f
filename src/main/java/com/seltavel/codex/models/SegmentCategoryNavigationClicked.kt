/*
 * Records one click in a navigation tree of up to three category levels, where the first level
 * always has a name, id and position and deeper levels stay null when unused. Equality and hashing
 * are hand-written over all twelve constructor properties, so instances with identical fields
 * compare equal and hash alike.
 */
package com.seltavel.codex.models

import com.rallemex.shared.managers.model.SegmentCategoryNavigationClickedTo

/**
 * Every property except channel is mutable and feeds hashCode, so changing one while the instance
 * is a hash-set element or map key leaves it unfindable there.
 */
class SegmentCategoryNavigationClicked(
    var firstLevelName: String = "",
    var firstLevelId: String = "",
    var secondLevelName: String? = null,
    var secondLevelId: String? = null,
    var thirdLevelName: String? = null,
    var thirdLevelId: String? = null,
    var firstLevelPosition: Int = 0,
    var secondLevelPosition: Int? = null,
    var thirdLevelPosition: Int? = null,
    val channel: Int = 5,
    var isForYouNavigation: Boolean = false,
    var clickedTo: SegmentCategoryNavigationClickedTo? = null,
) {
    /**
     * Returns false at the first differing property; a nullable property matches when both sides
     * are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SegmentCategoryNavigationClicked) return false

        if (firstLevelName != other.firstLevelName) return false
        if (firstLevelId != other.firstLevelId) return false
        if (secondLevelName != other.secondLevelName) return false
        if (secondLevelId != other.secondLevelId) return false
        if (thirdLevelName != other.thirdLevelName) return false
        if (thirdLevelId != other.thirdLevelId) return false
        if (firstLevelPosition != other.firstLevelPosition) return false
        if (secondLevelPosition != other.secondLevelPosition) return false
        if (thirdLevelPosition != other.thirdLevelPosition) return false
        if (channel != other.channel) return false
        if (isForYouNavigation != other.isForYouNavigation) return false
        if (clickedTo != other.clickedTo) return false
        return true
    }


    override fun hashCode(): Int {
        // Each step computes result = 31 * result + fieldHash, counting null as 0; with all
        // defaults the result stays 0 until channel gives 5, false adds 1237 for 1392, and null
        // clickedTo gives 43152. Overflow wraps silently.
        var result = firstLevelName.hashCode()
        result = 31 * result + firstLevelId.hashCode()
        result = 31 * result + (secondLevelName?.hashCode() ?: 0)
        result = 31 * result + (secondLevelId?.hashCode() ?: 0)
        result = 31 * result + (thirdLevelName?.hashCode() ?: 0)
        result = 31 * result + (thirdLevelId?.hashCode() ?: 0)
        result = 31 * result + firstLevelPosition.hashCode()
        result = 31 * result + (secondLevelPosition?.hashCode() ?: 0)
        result = 31 * result + (thirdLevelPosition?.hashCode() ?: 0)
        result = 31 * result + channel.hashCode()
        result = 31 * result + isForYouNavigation.hashCode()
        result = 31 * result + (clickedTo?.hashCode() ?: 0)
        return result
    }

    /**
     * Null levels print as "null".
     */
    override fun toString(): String {
        return "SegmentCategoryNavigationClicked(firstLevelName=$firstLevelName, firstLevelId=$firstLevelId, secondLevelName=$secondLevelName, secondLevelId=$secondLevelId, thirdLevelName=$thirdLevelName, thirdLevelId=$thirdLevelId, firstLevelPosition=$firstLevelPosition, secondLevelPosition=$secondLevelPosition, thirdLevelPosition=$thirdLevelPosition, channel=$channel, isForYouNavigation=$isForYouNavigation, clickedTo=$clickedTo)"
    }
}
