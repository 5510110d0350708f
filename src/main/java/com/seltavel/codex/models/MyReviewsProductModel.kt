/*
 * Holds a product's id, name, link and imagePath, with private setters and equals, hashCode and
 * toString based on those values.
 */
package com.seltavel.codex.models

class MyReviewsProductModel {
    var id = 0
        private set

    lateinit var name: String
        private set

    lateinit var link: String
        private set

    lateinit var imagePath: String
        private set


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyReviewsProductModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (link != other.link) return false
        if (imagePath != other.imagePath) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from id and folds in each string with 31; for example, id 2 and name "a" (hash
        // 97) give 31*2+97=159 before link is added. Unset lateinit fields throw here.
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + imagePath.hashCode()
        return result
    }

    override fun toString(): String {
        return "MyReviewsProductModel(id=$id, name=$name, link=$link, imagePath=$imagePath)"
    }


}
