/*
 * Holds two image strings that start empty and are private. Nothing in the class assigns them, so
 * equals, hashCode and toString only ever see their initial values.
 */
package com.seltavel.codex.models

class ImageModel {
    private var fbAdvertImage = ""
    private var franchiseImage = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ImageModel) return false

        if (fbAdvertImage != other.fbAdvertImage) return false
        if (franchiseImage != other.franchiseImage) return false

        return true
    }

    /**
     * Both fields are non-null, so each is hashed directly and combined with multiplier 31.
     */
    override fun hashCode(): Int {
        var result = fbAdvertImage.hashCode()
        result = 31 * result + franchiseImage.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageModel(fbAdvertImage=$fbAdvertImage, franchiseImage=$franchiseImage)"
    }
}
