/*
 * Describes a category tile: id, image path, link, name, background colour, position and promotion
 * id. It gives value equality over all seven fields, with a matching hash and a printed form.
 */
package com.seltavel.codex.models

/**
 * The empty constructor leaves every field at its default, so instances start with zero ids and
 * null text until something else fills them.
 */
class CategoryModel() {

    val id: Int = 0
    /**
     * imagePath is the only mutable field and feeds both equals and hashCode. Changing it while
     * the instance is a key in a hashed set or map leaves the entry under its old hash.
     */
    var imagePath: String? = null
    val link: String? = null
    val name: String? = null
    val backgroundColor: String? = null
    val position: Int = 0
    val promotionId: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is CategoryModel) {
            if (this.id != other.id) {
                return false
            }
            if (this.imagePath != other.imagePath) {
                return false
            }
            if (this.link != other.link) {
                return false
            }
            if (this.name != other.name) {
                return false
            }
            if (this.backgroundColor != other.backgroundColor) {
                return false
            }
            if (this.position != other.position) {
                return false
            }
            if (this.promotionId != other.promotionId) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * Each null string adds 0. For the defaults, every step is 31 times 0 plus 0, so the result is
     * 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (imagePath?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + position.hashCode()
        result = 31 * result + (promotionId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CategoryModel(id=$id, imagePath=$imagePath, link=$link, name=$name, backgroundColor=$backgroundColor, position=$position, promotionId=$promotionId)"
    }
}
