/*
 * Question row keyed by its id, whose custom equality lets DiffUtil treat a question as unchanged
 * when only its navigation target differs.
 */
package com.rallemex.rallemex.models

import androidx.annotation.Keep
import androidx.navigation.NavDirections as ContactDirection

@Keep
data class ContactQuestion(
    val id: Int,
    val title: String,
    val mobileIcon: String,
    val imagePath: String,
    val direction: ContactDirection?
) : ContactAdapterModel(id) {

    // direction is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ContactQuestion
        if (id != other.id) return false
        if (title != other.title) return false
        if (mobileIcon != other.mobileIcon) return false
        return imagePath == other.imagePath
    }

    /**
     * Hashes the same four fields that equals compares, so equal questions always share a hash
     * code.
     */
    override fun hashCode(): Int {
        // With id 7, the seed is 7; each field then adds its hash to 31 times the running value.
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + mobileIcon.hashCode()
        result = 31 * result + imagePath.hashCode()
        return result
    }
}
