/*
 * Holds slider entries, optional badges, discount and favorite flags, an optional favorite model
 * and an energy class.
 */
package productdetail.ui

import app.model6.FavoriteModel
import app.model6.ProductEnergyClass

data class HeaderUIModel(
    val slider: List<Any>,
    val badges: List<Any>?,
    val discountAvailable: Boolean,
    val favoriteModel: FavoriteModel?,
    val showFavorite: Boolean,
    val energyClass: ProductEnergyClass?
)
