/*
 * Models the home screen as a closed set of section kinds, each subclass carrying only the data
 * for its kind, so a when over HomeSection can be exhaustive without an else branch; Carousel
 * reuses Banner2 values as its slides.
 */
package app.model6

sealed class HomeSection {

    data class GiftDiary(
        val reminderProductModel: ReminderProductModel,
        val items: List<ProductViewModel>
    ) : HomeSection()

    data class SeeAll(val link: String) : HomeSection()

    /**
     * Only countDownMillisecond, position and promotionId are var and default to null, so they can
     * be set after construction; as constructor properties they still take part in equals and
     * hashCode.
     */
    data class Banner2(
        val image: String,
        val link: String,
        val name: String,
        val type: Int,
        val aspectRatio: Float,

        var countDownMillisecond: Long? = null,
        var position: String? = null,
        var promotionId: String? = null,
        val eventPageIndex: List<Int>? = null,
    ) : HomeSection()

    data class Slider(
        val ratio: Float,
        val items: List<HomeSectionElement>
    ) : HomeSection()

    data class Features(val items: List<HomeSectionElement>) : HomeSection()

    data class FitGrid(
        val items: List<HomeSectionElement>,
        val ration: Float,
        val type: Int
    ) : HomeSection()

    data class Carousel(val banners: List<Banner2>, val eventPageIndex: List<Int>? = null) :
        HomeSection()

    data class Section(
        val title: String,
        val type: Int,
        val isCenter: Boolean = true
    ) : HomeSection()

    data class Product(val item: ProductViewModel) : HomeSection()
    data class Brands(
        val items: List<HomeSectionElement>,
        val eventPageIndex: List<Int>? = null,
    ) : HomeSection()

    data object OtherCategories : HomeSection()
}
