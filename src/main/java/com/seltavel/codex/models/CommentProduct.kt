/*
 * Holds a product reference for comments, with an id, name, image path and link. Outside code can
 * read name and imagePath but cannot assign them, while id and link are visible only through
 * toString, equals and hashCode. Equality and hashing cover all four fields, so equal objects
 * always hash alike.
 */
package com.seltavel.codex.models

class CommentProduct {
    private var id: Int = 0

    var name: String? = null
        private set

    var imagePath: String? = null
        private set

    private var link: String? = null

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CommentProduct) return false
        if (id != o.id) return false
        // Compares the fields null-safely: two nulls count as equal, and a null never equals a
        // value.
        if (if (name != null) name != o.name else o.name != null) return false
        if (if (imagePath != null) imagePath != o.imagePath else o.imagePath != null) return false
        return if (link != null) link == o.link else o.link == null
    }

    override fun hashCode(): Int {
        // Folds in each field with multiplier 31, using 0 for a null field, so the result matches
        // what equals compares.
        var result = id
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (imagePath?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CommentProduct(id=$id, name=$name, imagePath=$imagePath, link=$link)"
    }
}
