/*
 * Stores an optional link, text and image, with value equality and hashing over all three nullable
 * fields.
 */
package com.seltavel.codex.models

class WhatsApp {
    var link: String? = null
    var text: String? = null
    var image: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WhatsApp) return  false
        if (link!= other.link) return false
        if(text != other.text) return false
        if(image != other.image) return false
        return true
    }

    /**
     * Null fields hash as 0, so an instance with every field null hashes to 0 and equals any other
     * all-null instance.
     */
    override fun hashCode(): Int {
        var result = link?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WhatsApp(link=$link, text=$text, image=$image)"
    }

}
