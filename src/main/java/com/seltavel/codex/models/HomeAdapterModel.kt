/*
 * Models the closed set of item kinds a home list can show, each carrying only the data its row
 * needs. Because the class is sealed, a `when` over it can be exhaustive. Carousel nests Banner
 * values, while Slider, FitGrid, Features and Brands share HomeSectionElementViewModel items.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
sealed class HomeAdapterModel {

    data class Banner(
        val image: String,
        val link: String,
        val name: String,
        private val type: Int,
        val aspectRatio: Float,
        var countDownMillisecond: Long? = null,
        var position: String? = null,
        var promotionId: String? = null,
        val eventPageIndex: List<Int>? = null
    ) : HomeAdapterModel()

    data class Slider(
        val ratio: Float,
        val items: List<HomeSectionElementViewModel>
    ) : HomeAdapterModel()

    data class FitGrid(
        val items: List<HomeSectionElementViewModel>,
        val ration: Float,
        private val type: Int
    ) : HomeAdapterModel()

    data class Features(
        val items: List<HomeSectionElementViewModel>
    ) : HomeAdapterModel()

    data class Brands(
        val items: List<HomeSectionElementViewModel>,
        val eventPageIndex: List<Int>?
    ) : HomeAdapterModel()

    data class Carousel(
        val banners: List<Banner>,
        val eventPageIndex: List<Int>?
    ) : HomeAdapterModel()

    /**
     * A data object has no fields, so there is one OtherCategories instance and it equals only
     * itself.
     */
    data object OtherCategories : HomeAdapterModel()

    data class SeeAll(
        val link: String
    ) : HomeAdapterModel()

    data class Product(
        val item: ProductViewModel
    ) : HomeAdapterModel()

    data class Section(
        val title: String,
        private val type: Int,
        val isCenter: Boolean = true
    ) : HomeAdapterModel()

    data class GiftDiary(
        val reminderProductModel: ReminderProductModel,
        private val items: List<ProductViewModel>
    ) : HomeAdapterModel()

}
