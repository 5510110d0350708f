/*
 * Lists the pages a wishlist collection event can come from, each paired with a display string.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
enum class WishlistCollectionEventPage( val value: String) {
    Home ("Home"),
    ClapHome("Clap Home"),
    ProductDetail("Product Detail"),
    ProductListing("Product Listing"),
    /**
     * This value differs from the constant name, so mapping strings back to constants must use
     * value, not name.
     */
    ProductComments("Review Detail"),
    CollectionProductListing("Collection Listing"),
    Favorites("Favorites Listing"),
    CollectionHome("Collection Home"),
    Deeplink("Deeplink"),
    SimilarListings("Similar Listing"),
    Cart("Cart")
}
