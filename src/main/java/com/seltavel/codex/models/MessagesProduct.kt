/*
 * Carries a product's id, name, url and imageUrl; every setter is private, so values come only
 * from inside the class or by reflection.
 */
package com.seltavel.codex.models

class MessagesProduct {
    lateinit var name: String
        private set

    lateinit var url: String
        private set

    lateinit var imageUrl: String
        private set

    /**
     * Stays 0 until assigned, unlike the lateinit strings, which have no default.
     */
    var id = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessagesProduct) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (url != other.url) return false
        return if (imageUrl != other.imageUrl) false else true
    }

    /**
     * Uses the same four fields as equals, so equal products hash alike; an unset lateinit field
     * throws UninitializedPropertyAccessException here.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + imageUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessagesProduct(id=$id, name=$name, url=$url, imageUrl=$imageUrl)"
    }


}
