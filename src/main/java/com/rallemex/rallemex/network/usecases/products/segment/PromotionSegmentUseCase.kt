/*
 * Turns promotion view and click requests into segment analytics models, off the caller's thread.
 * execute wraps one request in an Observable. A RequestList is mapped item by item, and only the
 * viewed results are gathered into OnAllViewed; any other request goes straight to
 * mapToSegmentModel. Each promotion built carries a main selection read from the stored switch
 * status. Names and creatives are lowercased with the locale in Constants.LANGUAGE_TAG_TR, and
 * have ampersands and spaces turned into hyphens.
 */
package com.rallemex.rallemex.network.usecases.products.segment

import com.rallemex.rallemex.network.constants.Constants
import com.rallemex.rallemex.network.model.SwitchStatus
import com.seltavel.codex.models.CategoryModel
import com.seltavel.codex.models.HomeSectionsViewModel
import com.seltavel.codex.models.ProductBannerViewModel
import com.seltavel.codex.models.SegmentPromotion
import com.seltavel.codex.models.SegmentPromotionsViewed

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import unnamed.LocalRepository as LocalRepo
import com.rallemex.data.local.LocalKeys as PreferenceKeys
import unnamed.UseCase

class PromotionSegmentUseCase(private val localRepo: LocalRepo) :
    UseCase<PromotionSegmentUseCase.Request, PromotionSegmentUseCase.Result>() {

    /**
     * Read again from preferences on every access, so a changed switch status shows up in the next
     * mapping. A missing key is read as 0 before the lookup.
     */
    private val mainSelection: SegmentPromotionMainSelectionType
        get() {
            val status = SwitchStatus.getByStatus(localRepo.preferences.getInt(PreferenceKeys.CS_SWITCH_STATUS.key, 0))
            return when (status) {
                SwitchStatus.Extra -> {
                    SegmentPromotionMainSelectionType.MARKETPLACE
                }
                SwitchStatus.Flower -> {
                    SegmentPromotionMainSelectionType.GIFT
                }
            }
        }

    private fun editByNameRule(title: String): String {
        // The regex turns an ampersand, with any whitespace around it, into one hyphen; each
        // remaining space then becomes its own hyphen. For example "Home & Garden" gives
        // "home-garden", and "a  b" with two spaces gives "a--b".
        return title.lowercase(Constants.LANGUAGE_TAG_TR).replace(Regex("[\\s]*&[\\s]*"), "-").replace(" ", "-")
    }

    /**
     * OnAllViewed(null) is also the fallback that mapToSegmentModel returns for a request kind it
     * does not map.
     */
    sealed class Result {
        data class OnViewed(val viewedData: SegmentPromotionsViewed) : Result()
        data class OnClicked(val clickedData: SegmentPromotion) : Result()
        data class OnAllViewed(val viewedData: List<SegmentPromotionsViewed>?) : Result()
    }

    /**
     * pageType is open so subclasses can override it; it is read when building both the viewed and
     * the clicked models.
     */
    sealed class Request(open val pageType: String?) {
        data class RequestList(val requests: List<Request>?, override val pageType: String?) : Request(pageType)
        /**
         * category, url and listId are read generically from this type when
         * SegmentPromotionsViewed is built, whatever the subclass.
         */
        sealed class Viewed(
            open val category: String?,
            pageType: String?,
            open val url: String? = null,
            open val listId: String? = null
        ) : Request(pageType) {
            /**
             * Passes a fixed url and the list id "home" to the parent. pagination stays text here
             * and is parsed to an Int later, so a non-numeric value ends up null.
             */
            data class Home(
                override val category: String,
                val homeSections: List<HomeSectionsViewModel>,
                override val pageType: String?,
                val pagination: String,
            ) : Viewed(category, pageType, "https://www.store.example/", "home")

            data class Category(
                override val category: String,
                val banners: List<ProductBannerViewModel>,
                val type: SegmentProductListCategoryType,
                override val url: String? = null,
                override val pageType: String?,
                override val listId: String? = null
            ) : Viewed(category, pageType, url, listId)

            data class SubCategory(
                override val category: String,
                val categories: List<CategoryModel>,
                override val pageType: String?,
                override val url: String? = null,
                override val listId: String? = null
            ) : Viewed(category, pageType, url, listId)
        }

        data class Clicked(val promotionId: String?, val creative: String?, val name: String?,
                           val position: String?, val link: String?, override val pageType: String?) : Request(pageType)
    }

    /**
     * Clicked items and nested RequestLists produce no OnViewed and are dropped. A null or empty
     * list still yields OnAllViewed with an empty list, not null.
     */
    private fun mapToAllSegmentModel(requests: List<Request>?): Result {
        val viewedList = mutableListOf<SegmentPromotionsViewed>()
        for (request in requests.orEmpty()) {
            val map = mapToSegmentModel(request)
            if (map is Result.OnViewed) {
                viewedList.add(map.viewedData)
            }
        }
        return Result.OnAllViewed(viewedList)
    }

    private fun mapToSegmentModel(request: Request): Result {
        // Computed once per request, so every promotion in one result shares the same
        // main_selection value.
        val viewedAction = mainSelection.desc.lowercase(Constants.LANGUAGE_TAG_TR)
        when (request) {
            is Request.Viewed -> {
                val promotions = mutableListOf<SegmentPromotion>()
                when (request) {
                    is Request.Viewed.Home -> {
                        request.homeSections.forEach { section ->
                            // Section type codes: 70 is a carousel, 9999 a story, anything else a plain home section
                            val creativeType = when(section.segmentType) {
                                34 -> SegmentPromotionCreativeType.HOME
                                70 -> SegmentPromotionCreativeType.HOME_CAROUSEL
                                9999 -> SegmentPromotionCreativeType.HOME_STORY
                                else -> SegmentPromotionCreativeType.HOME
                            }
                            // Each element gives one promotion named "<creative>/<edited element
                            // name>". An empty or non-numeric position becomes null, and the url
                            // is cut after the product-list prefix.
                            promotions.addAll(
                                section.elements.map { elm ->
                                    SegmentPromotion(
                                        promotion_id = elm.promotionId?.lowercase(Constants.LANGUAGE_TAG_TR),
                                        creative = creativeType.desc?.lowercase(Constants.LANGUAGE_TAG_TR),
                                        name = creativeType.desc?.lowercase(Constants.LANGUAGE_TAG_TR) +
                                                "/" + editByNameRule(elm.name),
                                        position = elm.position.ifEmptyGetNull()?.toIntOrNull(),
                                        main_selection = viewedAction,
                                        target_url = elm.url.urlToTargetUrl()
                                    )
                                }
                            )
                        }
                    }
                    is Request.Viewed.Category -> {
                        // Category and creative are joined with no separator. For example,
                        // category "Kadın Giyim" gives the prefix "kadın-giyim", and the edited
                        // type text is appended directly after it.
                        val creative = editByNameRule(request.type.desc.lowercase(Constants.LANGUAGE_TAG_TR))
                        val category = editByNameRule(request.category.lowercase(Constants.LANGUAGE_TAG_TR))
                        // A banner with a null name still gets a name ending in "/", because the
                        // missing part becomes an empty string. A null link leaves target_url
                        // null.
                        promotions.addAll(
                            request.banners.map { banner ->
                                val name = banner.name?.lowercase(Constants.LANGUAGE_TAG_TR)?.let { editByNameRule(it) }
                                SegmentPromotion(
                                    promotion_id = banner.promotionId?.lowercase(Constants.LANGUAGE_TAG_TR),
                                    creative = category + creative,
                                    name = category + creative + "/" + name.orEmpty(),
                                    position = banner.position.ifEmptyGetNull()?.toIntOrNull(),
                                    main_selection = viewedAction,
                                    target_url = banner.link?.urlToTargetUrl()
                                )
                            }
                        )
                    }
                    is Request.Viewed.SubCategory -> {
                        // Here the promotion id is passed through without lowercasing. The
                        // position is turned into text and parsed back, so any text that is not a
                        // number gives null.
                        promotions.addAll(
                            request.categories.map { subCategory ->
                                SegmentPromotion(
                                    promotion_id = subCategory.promotionId,
                                    creative = (request.category.lowercase(Constants.LANGUAGE_TAG_TR) + "/" +
                                            SegmentProductListSubCategoryType.STORY)
                                        .lowercase(Constants.LANGUAGE_TAG_TR),
                                    name = storyListingName(request.category, subCategory.name),
                                    position = subCategory.position.toString().ifEmptyGetNull()?.toIntOrNull(),
                                    main_selection = viewedAction,
                                    target_url = subCategory.link?.urlToTargetUrl()
                                )
                            }
                        )
                    }
                }
                // Only Home requests supply pagination; every other Viewed kind sends null there.
                // listId and url come from the values the subclass handed to Viewed.
                return Result.OnViewed(
                    SegmentPromotionsViewed(
                        request.category,
                        promotions,
                        viewedAction,
                        (request as? Request.Viewed.Home)?.pagination?.toIntOrNull(),
                        request.pageType,
                        request.listId,
                        request.url
                    )
                )
            }
            is Request.Clicked -> {
                // A null request name is edited as an empty string, so the name part after "/" is
                // empty. page_type is set only on clicked promotions.
                val creative = request.creative?.lowercase(Constants.LANGUAGE_TAG_TR)?.let { editByNameRule(it) }
                val name = editByNameRule(request.name ?: "")
                val promotion = SegmentPromotion(
                    promotion_id = request.promotionId?.lowercase(Constants.LANGUAGE_TAG_TR),
                    creative = creative,
                    name = creative + "/" + name,
                    position = request.position.ifEmptyGetNull()?.toIntOrNull(),
                    main_selection = viewedAction,
                    target_url = request.link?.urlToTargetUrl(),
                    page_type = request.pageType
                )
                return Result.OnClicked(promotion)
            }
            else -> {}
        }

        // Reached when a RequestList is handed here directly instead of through
        // mapToAllSegmentModel.
        return Result.OnAllViewed(null)
    }

    /**
     * The category is lowercased but not hyphen-edited, unlike the subcategory. The STORY text
     * follows it with no separator, and a null subcategory name leaves the name ending in "/".
     */
    private fun storyListingName(categoryName: String, subCategoryName: String?): String {
        return categoryName.lowercase(Constants.LANGUAGE_TAG_TR) +
                SegmentProductListSubCategoryType.STORY.desc.lowercase(Constants.LANGUAGE_TAG_TR) +
                "/" + subCategoryName?.let { editByNameRule(it).lowercase(Constants.LANGUAGE_TAG_TR) }.orEmpty()
    }

    // Keeps only the part after the product list prefix, if the url has one
    private fun String.urlToTargetUrl(): String {
        // The cut starts after the first occurrence of the prefix. For example,
        // "abc/product-list/shoes" becomes "shoes", and a url without the prefix is returned as
        // is.
        if (this.contains(prefixTargetUrlProductList)) {
            return this.substring(this.indexOf(prefixTargetUrlProductList) + prefixTargetUrlProductList.length)
        }
        return this
    }

    /**
     * Both subscribeOn and observeOn use the computation scheduler, so results arrive on a
     * computation thread. A caller that updates the UI must switch threads itself.
     */
    override fun execute(request: Request): Observable<Result> = Observable.just(request)
        .map { request ->
            if (request is Request.RequestList)
                mapToAllSegmentModel(request.requests)
            else
                mapToSegmentModel(request)
        }
        .subscribeOn(Schedulers.computation())
        .observeOn(Schedulers.computation())

    companion object {
        // Matched anywhere in a url, not only at its start.
        const val prefixTargetUrlProductList = "product-list/"
    }
}

/**
 * Both null and "" become null, while a blank string such as " " is returned unchanged.
 */
fun String?.ifEmptyGetNull(): String? = if (isNullOrEmpty()) null else this
