/*
 * Turns promotion tracking requests into analytics events, emitting one event per request on the
 * computation scheduler. Home, category and subcategory requests build one ClickEntry per element
 * and wrap them in a ViewedPayload. A click request yields a single ClickEntry. A list request
 * maps each nested request and keeps only the viewed payloads. Every mapping first reads the
 * switch status from local storage to pick the main selection, and lowercases text with
 * LocaleProvider's locale before slugifying it.
 */
package app.segment

import app.core.AbstractSubscriber
import app.local.LocalStorage
import session.LocaleProvider
import com.rallemex.data.local.LocalKeys
import app.model6.CategoryModel
import app.model6.HomeSectionsViewModel
import app.model6.ProductBannerViewModel
import com.rallemex.rallemex.network.model.SwitchStatus
import com.rallemex.rallemex.network.usecases.products.segment.SegmentProductListCategoryType
import com.rallemex.rallemex.network.usecases.products.segment.SegmentProductListSubCategoryType
import com.rallemex.rallemex.network.usecases.products.segment.SegmentPromotionCreativeType
import com.rallemex.rallemex.network.usecases.products.segment.SegmentPromotionMainSelectionType
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import segment.ClickEntry
import segment.ViewedPayload

class SegmentPromotionUseCase(
  private val localRepo: LocalStorage
) : AbstractSubscriber<SegmentPromotionUseCase.Request, SegmentPromotionUseCase.SegmentEvent>() {

  sealed class SegmentEvent {
    data class OnViewed(val viewedData: ViewedPayload) : SegmentEvent()
    data class OnClicked(val clickedData: ClickEntry) : SegmentEvent()
    data class OnAllViewed(val viewedData: List<ViewedPayload>?) : SegmentEvent()
  }

  /**
   * Observable.just emits exactly one event per request. RequestList goes to mapRequestList and
   * every other request to mapSingleRequest. Both the mapping and everything observed downstream
   * run on computation threads.
   */
  override fun buildUseCaseObservable(request: Request): Observable<SegmentEvent> =
    Observable.just(request)
      .map { req ->
        when (req) {
          is Request.RequestList -> mapRequestList(req.requests)
          else -> mapSingleRequest(req)
        }
      }
      .subscribeOn(Schedulers.computation())
      .observeOn(Schedulers.computation())

  sealed class Request(open val pageType: String?) {

    sealed class CategoryRequestBase(
      open val category: String,
      pageType: String?,
      open val url: String? = null,
      open val listId: String? = null,
    ) : Request(pageType) {

      /**
       * Home passes a fixed url and the listId "home" to the base, so neither can be set per
       * instance.
       */
      data class Home(
        override val category: String,
        val homeSections: List<HomeSectionsViewModel>,
        override val pageType: String?,
        val pagination: String,
      ) : CategoryRequestBase(
        category = category,
        pageType = pageType,
        url = "https://www.shop.example/",
        listId = "home",
      )


      data class Category(
        override val category: String,
        val banners: List<ProductBannerViewModel>,
        val type: SegmentProductListCategoryType,
        override val url: String? = null,
        override val pageType: String?,
        override val listId: String? = null,
      ) : CategoryRequestBase(
        category = category,
        pageType = pageType,
        url = url,
        listId = listId
      )

      data class SubCategory(
        override val category: String,
        val categories: List<CategoryModel>,
        override val pageType: String?,
        override val url: String? = null,
        override val listId: String? = null,
      ) : CategoryRequestBase(
        category = category,
        pageType = pageType,
        url = url,
        listId = listId
      )
    }

    data class Clicked(
      val promotionId: String?,
      val creative: String?,
      val name: String?,
      val position: String?,
      val link: String?,
      override val pageType: String?,
    ) : Request(pageType)

    // A RequestList nested inside another is sent to mapSingleRequest, falls into its else branch,
    // and gives an OnAllViewed event, which mapRequestList then drops.
    data class RequestList(
      val requests: List<Request>?,
      override val pageType: String?
    ) : Request(pageType)

  }


  /**
   * Lowercases the input, collapses an ampersand and any whitespace around it into one hyphen,
   * then turns each remaining plain space into a hyphen. For example, "Home & Garden" becomes
   * "home-garden" and "Toy Cars" becomes "toy-cars". Tabs and other whitespace away from an
   * ampersand stay as they are.
   */
  private fun slugify(input: String): String {
    return input.lowercase(LocaleProvider.locale)
      .replace(Regex("[\\s]*&[\\s]*"), "-")
      .replace(" ", "-")
  }

  // Keeps only the viewed payloads produced by the nested requests
  private fun mapRequestList(
    requests: List<Request>?
  ): SegmentEvent {
    val viewedList = mutableListOf<ViewedPayload>()
    requests?.forEach { request ->
      (mapSingleRequest(request) as? SegmentEvent.OnViewed)?.viewedData?.let { viewedList.add(it) }
    }
    // The list is never null here, even when requests is null; it is just empty.
    return SegmentEvent.OnAllViewed(viewedList)
  }

  private fun mapSingleRequest(
    request: Request
  ): SegmentEvent {

    // The stored switch status is cast to Number, so a missing or non-numeric value throws and the
    // error reaches the subscriber. The when has no else branch, so Flower and Extra cover every
    // value getByStatus can return.
    val mainSelection: SegmentPromotionMainSelectionType = when (
      SwitchStatus.getByStatus((localRepo.get(Int::class, LocalKeys.SWITCH_STATUS) as Number).toInt())) {
      SwitchStatus.Flower -> SegmentPromotionMainSelectionType.GIFT
      SwitchStatus.Extra -> SegmentPromotionMainSelectionType.MARKETPLACE
    }

    // This one lowercased description becomes mainSelection on every entry built below.
    val promotionSelection = mainSelection.desc.lowercase(LocaleProvider.locale)

    return when (request) {
      // CategoryRequestBase - Home / Category / SubCategory
      is Request.CategoryRequestBase -> {
        val clickEntries = mutableListOf<ClickEntry>()

        when (request) {
          // HOME / HOME_CAROUSEL / HOME_STORY
          is Request.CategoryRequestBase.Home -> {
            // Each section's segmentType picks the creative type. Any code other than 34, 70 or
            // 9999 also falls back to HOME.
            request.homeSections.forEach { section ->
              val selectionType = when (section.segmentType) {
                34 -> SegmentPromotionCreativeType.HOME
                70 -> SegmentPromotionCreativeType.HOME_CAROUSEL
                9999 -> SegmentPromotionCreativeType.HOME_STORY
                else -> SegmentPromotionCreativeType.HOME
              }.desc


              // The name is the lowercased creative, a slash and the slugified product name. For
              // example, a creative "home" and product "Summer Sale" give "home/summer-sale". The
              // position "slot-3" gives 3, while a position with no digits gives null.
              section.elements.forEach { product ->
                clickEntries.add(
                  ClickEntry(
                    promotionId = product.promotionIdValue?.lowercase(LocaleProvider.locale),
                    creative = selectionType?.lowercase(LocaleProvider.locale),
                    name = selectionType?.lowercase(LocaleProvider.locale) + "/" + slugify(product.nameValue),
                    position = product.positionValue.extractDigits()?.toIntOrNull(),
                    mainSelection = promotionSelection,
                    targetUrl = product.urlValue.removeProductListPrefix()
                  )
                )
              }
            }
          }

          is Request.CategoryRequestBase.Category -> {
            // The creative joins the slugified category and type with no separator. For example,
            // category "Shoes" and type desc "Banner" give "shoesbanner". A banner named "New In"
            // then gets the name "shoesbanner/new-in", and a banner with no name gets
            // "shoesbanner/".
            val selectionType = request.type.desc

            val slugCategory = slugify(selectionType.lowercase(LocaleProvider.locale))
            val slugSelectedName = slugify(request.category.lowercase(LocaleProvider.locale))

            val entries = request.banners.map { banner ->
              val extractedName = banner.name?.lowercase(LocaleProvider.locale)?.let { slugify(it) } ?: ""
              ClickEntry(
                promotionId = banner.promotionId?.lowercase(LocaleProvider.locale),
                creative = slugSelectedName + slugCategory,
                name = slugSelectedName + slugCategory + "/" + extractedName,
                position = banner.position.extractDigits()?.toIntOrNull(),
                mainSelection = promotionSelection,
                targetUrl = banner.link?.removeProductListPrefix()
              )
            }
            clickEntries.addAll(entries)
          }

          is Request.CategoryRequestBase.SubCategory -> {
            // Unlike the other branches, promotionId is passed without lowercasing. The creative
            // uses the string form of STORY, while the name (via buildKey) uses STORY.desc.
            request.categories.forEach { category ->
              clickEntries.add(
                ClickEntry(
                  promotionId = category.promotionId,
                  creative = "${request.category.lowercase(LocaleProvider.locale)}/${SegmentProductListSubCategoryType.STORY}".lowercase(LocaleProvider.locale),
                  name = buildKey(request.category, category.name),
                  position = category.position.toString().extractDigits()?.toIntOrNull(),
                  mainSelection = promotionSelection,
                  targetUrl = category.link?.removeProductListPrefix()
                )
              )
            }
          }
        }

        // ViewedPayload oluştur
        val viewedData = ViewedPayload(
          category = request.category,
          promotions = clickEntries,
          mainSelection = promotionSelection,
          pagination = (request as? Request.CategoryRequestBase.Home)?.pagination?.toIntOrNull(),
          pageType = request.pageType,
          listId = request.listId,
          url = request.url
        )

        // Only Home requests carry pagination, parsed from its string. Text that is not a number
        // gives null.
        SegmentEvent.OnViewed(viewedData)
      }

      // Clicked
      is Request.Clicked -> {
        // Both parts of the name are slugified, and slugify lowercases them itself. For example,
        // creative "Top Deals" and name "Big Sale" give "top-deals/big-sale". If both are null,
        // the name is just "/". This is the only entry that sets pageType.
        val clickedData = ClickEntry(
          promotionId = request.promotionId?.lowercase(LocaleProvider.locale),
          creative = request.creative?.lowercase(LocaleProvider.locale)?.let { slugify(it) },
          name = ((request.creative?.lowercase(LocaleProvider.locale)?.let { slugify(it) } ?: "") + "/") + (request.name?.let { slugify(it) } ?: ""),
          position = request.position.extractDigits()?.toIntOrNull(),
          mainSelection = promotionSelection,
          targetUrl = request.link?.removeProductListPrefix(),
          pageType = request.pageType,
        )
        SegmentEvent.OnClicked(clickedData)
      }

      else -> {
        // Request has three direct subtypes and the first two are matched above, so only a
        // RequestList reaches this branch.
        SegmentEvent.OnAllViewed(null)
      }
    }
  }

  /**
   * Joins the lowercased category and the STORY description with no separator, then adds a slash
   * and the slugified list type. For example, "Toys" with desc "Story" and type "Lego Sets" gives
   * "toysstory/lego-sets". A null type leaves the key ending in "/".
   */
  private fun buildKey(category: String, productListType:String?): String{

    val category = category.lowercase(LocaleProvider.locale)

    val categoryType = SegmentProductListSubCategoryType.STORY.desc.lowercase(LocaleProvider.locale)

    val productListType = productListType?.let { slugify(it) }?.lowercase(LocaleProvider.locale) ?: ""

    return "$category$categoryType/$productListType"
  }

  /**
   * Cuts everything up to and including the first "product-list/", so "shop/product-list/shoes"
   * becomes "shoes". Text that does not contain the prefix is returned unchanged.
   */
  private fun String.removeProductListPrefix(): String {
    val prefix = "product-list/"
    return if (this.contains(prefix)) {
      this.substringAfter(prefix)
    } else {
      this
    }
  }

  /** The digits of the text in order, e.g. "slot-12" gives "12"; null stays null. */
  private fun String?.extractDigits(): String? = this?.filter { it.isDigit() }

}
