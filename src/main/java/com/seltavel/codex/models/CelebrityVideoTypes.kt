/*
 * Wraps one list of selection models and delegates equality, hashing and toString to that list.
 * The list must be assigned before any of these is called.
 */
package com.seltavel.codex.models

class CelebrityVideoTypes {
    private lateinit var videoTypeList: List<CelebritySelectionModel>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CelebrityVideoTypes) return false

        if (videoTypeList != other.videoTypeList) return false

        return true
    }

    override fun hashCode(): Int {
        return videoTypeList.hashCode()
    }

    override fun toString(): String {
        return "CelebrityVideoTypes(videoTypeList=$videoTypeList)"
    }


}
