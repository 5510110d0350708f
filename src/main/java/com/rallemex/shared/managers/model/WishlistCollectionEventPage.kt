package com.rallemex.shared.managers.model

/** The page names of wishlist and collection events stand in one enum, under the models' name. */
typealias WishlistCollectionEventPage = com.seltavel.codex.models.WishlistCollectionEventPage
