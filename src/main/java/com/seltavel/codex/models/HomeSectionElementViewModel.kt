/*
 * Holds one section element: an id, image, name and url, plus an optional promotion id and
 * position. Its setters are private, so outside code can only read these values. Equality, hashing
 * and the text form are written by hand over the same six fields, which gives value semantics like
 * a data class. The *Value getters forward to the properties.
 */
package com.seltavel.codex.models

class HomeSectionElementViewModel {

    var id: Int = 0
        private set
    /**
     * Reading a lateinit field before it is set throws UninitializedPropertyAccessException, so
     * equals, hashCode and toString fail on an instance whose fields were never set.
     */
    lateinit var image: String
        private set
    lateinit var name: String
        private set
    lateinit var url: String
        private set
    var promotionId: String? = null
        private set
    var position: String? = null
        private set

    // Accessors under the names the home adapters read.
    val idValue: Int get() = id
    val imageValue: String get() = image
    val nameValue: String get() = name
    val urlValue: String get() = url
    val promotionIdValue: String? get() = promotionId
    val positionValue: String? get() = position

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeSectionElementViewModel) return false

        if (id != other.id) return false
        if (image != other.image) return false
        if (name != other.name) return false
        if (url != other.url) return false
        if (promotionId != other.promotionId) return false
        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (promotionId?.hashCode() ?: 0)
        result = 31 * result + (position?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HomeSectionElementViewModel(id=$id, image=$image, name=$name, url=$url, promotionId=$promotionId, position=$position)"
    }
}
