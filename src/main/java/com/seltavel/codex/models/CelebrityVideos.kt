/*
 * Wraps one list of CelebrityVideoModel entries and delegates equality, hashing and toString to
 * it. The lateinit list must be assigned before any of these is called.
 */
package com.seltavel.codex.models

class CelebrityVideos {
    private lateinit var celebrityVideoList: List<CelebrityVideoModel>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CelebrityVideos) return false

        if (celebrityVideoList != other.celebrityVideoList) return false

        return true
    }

    override fun hashCode(): Int {
        return celebrityVideoList.hashCode()
    }

    override fun toString(): String {
        return "CelebrityVideos(celebrityVideoList=$celebrityVideoList)"
    }


}
