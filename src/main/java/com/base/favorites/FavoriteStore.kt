package com.base.favorites

import app.component.FavoriteIcons

/**
 * The favourite products' variant codes of the signed-in customer. They are kept in
 * FavoriteIcons.pendingFavoriteIcons, the set favourite icons are selected from.
 */
class FavoriteStore private constructor() {

    /** Replaces the favourites with the codes the server sent. */
    fun setFavoriteVariantCodes(codes: List<String>) {
        FavoriteIcons.pendingFavoriteIcons.clear()
        FavoriteIcons.pendingFavoriteIcons.addAll(codes)
    }

    /** The favourite variant codes. */
    fun getFavoriteIds(): Set<String> = FavoriteIcons.pendingFavoriteIcons

    companion object {
        private val instance = FavoriteStore()

        @JvmStatic
        fun getInstance(): FavoriteStore = instance
    }
}
