/*
 * Holds a required text plus an optional button label and link, all assigned only inside the
 * class.
 */
package com.seltavel.codex.models

class MyReviewsNoDataModel {
    /**
     * Must be assigned before equals, hashCode or toString is called, since they read it without a
     * check.
     */
    lateinit var text: String
        private set

    var buttonText: String? = null
        private set

    var buttonLink: String? = null
        private set


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyReviewsNoDataModel) return false

        if (text != other.text) return false
        if (buttonText != other.buttonText) return false
        if (buttonLink != other.buttonLink) return false

        return true
    }

    /**
     * A null buttonText or buttonLink adds 0 before the next multiply; with both null the result
     * is 31*31*text.hashCode(), that is 961 times the text hash.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + (buttonText?.hashCode() ?: 0)
        result = 31 * result + (buttonLink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MyReviewsNoDataModel(text=$text, buttonText=$buttonText, buttonLink=$buttonLink)"
    }


}
