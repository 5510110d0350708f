/*
 * Drives the home screen list. Each HomeSection type maps to a layout id, which is used as its
 * view type. createViewHolder builds the holder that matches that id, and onBindViewHolder casts
 * the item back to the type that chose the layout. Holders receive this adapter so they can reach
 * its listeners and click handlers. A bind carrying the legal-permission payload only refreshes
 * product images instead of rebinding the row.
 */
package home.adapter

import android.view.LayoutInflater
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.basket.ClickListener
import app.binding.CarouselBinding
import app.binding.GiftDiaryBinding
import app.binding.HomeImageBinding
import app.binding.ListItemVariantBinding
import app.ui.binding.MultiKindBinding
import app.binding.OtherCategoriesButtonBinding
import app.binding.ProductVerticalItemBinding
import app.binding.SearchViewBinding
import app.binding.SeeAllBinding
import app.model6.HomeSection
import app.model6.HomeSectionElement
import app.model6.ItemDiffCallback
import app.product.vertical.ProductVerticalViewHolder
import app.review2.ProductViewConfig
import app.ui2.StateRestoringListAdapter
import app.ui3.setClickAndDisable
import com.rallemex.rallemex.R

/**
 * clickListener receives every ClickEvent built here, and bannerListener receives a banner's event
 * page index from BannerHolder.
 */
class HomeAdapter(
  val clickListener: (Any?) -> Any,
  val bannerListener: (Any?) -> Any
) : StateRestoringListAdapter<HomeSection>(ItemDiffCallback) {
  /** What a click on a home item does: follow its link, open its "see all" list, or show the other categories. */
  enum class ClickType {
    NAVIGATION,
    SEE_ALL,
    OTHER_CATEGORY
  }

  companion object {
    /** Columns of the home grid; a full-width item spans all of them, a half-width one half. */
    const val SPAN_COUNT = 12

    /**
     * The same padding config is applied to every vertical product cell in this list.
     */
    private val defaultPadding = ProductViewConfig(false, 15)
    /**
     * On a partial bind, this payload reloads a product cell's image or tells the gift-diary
     * product list that permission changed.
     */
    private const val PayloadLegalPermission = "PayloadLegalPermission"
  }

  override fun getItemViewType(position: Int): Int {
    // The layout id doubles as the view type, so each id returned here needs a matching branch in
    // createViewHolder. Because the when has no else, a new HomeSection type must be given a
    // layout before this compiles.
    return when (val item = getItem(position)) {
      is HomeSection.Slider -> R.layout.list_item_home_slider_vp
      is HomeSection.Banner2 -> {
        // A null countdown counts as 0. A banner with 5000 ms left gets the countdown layout,
        // while one with 0 or null gets the plain image layout, and both bind to a Banner2.
        if ((item.countDownMillisecond ?: 0L) > 0) {
          R.layout.list_item_home_count_down
        } else {
          R.layout.list_item_home_image
        }
      }

      is HomeSection.Carousel -> R.layout.list_item_carousel

      is HomeSection.Brands -> R.layout.list_item_home_brands

      is HomeSection.Features -> R.layout.list_item_home_features

      is HomeSection.Product -> R.layout.list_item_product_vertical

      is HomeSection.Section -> R.layout.list_item_home_section

      is HomeSection.SeeAll -> R.layout.list_item_home_see_all

      is HomeSection.OtherCategories -> R.layout.list_item_home_other_categories

      is HomeSection.GiftDiary -> R.layout.list_item_home_gift_diary

      is HomeSection.FitGrid -> R.layout.list_item_home_fit_grid
    }
  }

  override fun createViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder = when (viewType) {
    R.layout.list_item_carousel -> CarouselViewHolder(this, CarouselBinding.inflate(inflater, parent))
    R.layout.list_item_home_brands -> {
      // The brands, fit-grid and section layouts are inflated by hand because their root view is
      // the RecyclerView or TextView the holder needs. The cast throws if that root changes.
      val view = inflater.inflate(R.layout.list_item_home_brands, parent, false)
        ?: throw NullPointerException("rootView")
      val recyclerView = view as RecyclerView
      StoriesSectionViewHolder(
        this,
        HomeImageBinding(0, recyclerView)
      )
    }

    R.layout.list_item_home_count_down -> CountDownViewHolder(this, MultiKindBinding.inflateHomeCountDown(inflater, parent))

    R.layout.list_item_home_features -> ProductItemsViewHolder(this, ListItemVariantBinding.inflateHomeFeatures(inflater, parent))

    R.layout.list_item_home_fit_grid -> {
      val view = inflater.inflate(R.layout.list_item_home_fit_grid, parent, false)
        ?: throw NullPointerException("rootView")
      val recyclerView = view as RecyclerView
      FitGridHolder(this, SearchViewBinding(recyclerView, recyclerView, 1))
    }

    R.layout.list_item_home_gift_diary -> GiftDiaryHolder(GiftDiaryBinding.inflateGiftDiary(inflater, parent))

    R.layout.list_item_home_image -> BannerHolder(this, HomeImageBinding.inflate(inflater, parent))

    R.layout.list_item_home_other_categories -> OtherCategoriesHolder(this, OtherCategoriesButtonBinding.inflate(inflater, parent))

    R.layout.list_item_home_section -> {
      val view = inflater.inflate(R.layout.list_item_home_section, parent, false)
        ?: throw NullPointerException("rootView")
      val textView = view as TextView
      SectionHolder(
        SearchViewBinding(
          textView,
          textView,
          3
        )
      )
    }

    R.layout.list_item_home_see_all -> SeeAllHolder(this, SeeAllBinding.inflate(inflater, parent))

    R.layout.list_item_home_slider_vp -> SliderHolder(this, MultiKindBinding.inflateHomeSlider(inflater, parent))

    R.layout.list_item_product_vertical -> ProductVerticalViewHolder(ProductVerticalItemBinding.inflate(inflater, parent))

    else -> createEmptyHolder(parent.context)
  }

  /**
   * Dispatches on the holder class rather than the view type. Each cast holds because
   * createViewHolder paired that holder with the layout this item's type chose. Both BannerHolder
   * and CountDownViewHolder take a Banner2.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val content = getItem(position)
    when (holder) {
      is SliderHolder -> holder.bindData(content as HomeSection.Slider)
      is BannerHolder -> holder.bindData(content as HomeSection.Banner2)

      is CountDownViewHolder -> holder.bindData(content as HomeSection.Banner2)

      is StoriesSectionViewHolder -> holder.bindData(content as HomeSection.Brands)

      is ProductItemsViewHolder -> holder.bindData(content as HomeSection.Features)

      is ProductVerticalViewHolder -> (content as HomeSection.Product)
        .item
        .apply {
          // The click handler is rebuilt on each bind, so it carries the product and holder of the
          // current position.
          holder.bindWithConfig(this, defaultPadding)
          holder.binding.root.setClickAndDisable(HomeActionCallback(this@HomeAdapter, this, holder, 0))
        }

      is SectionHolder -> holder.bindData(content as HomeSection.Section)

      is SeeAllHolder -> holder.bindData(content as HomeSection.SeeAll)

      is OtherCategoriesHolder -> {
        // The cast only asserts the item type, since nothing from the section is used.
        content as HomeSection.OtherCategories
        holder.binding.button.setOnClickListener(
          ClickListener(
            7, holder.callback
          )
        )
      }

      is CarouselViewHolder -> holder.bindData(content as HomeSection.Carousel)

      is GiftDiaryHolder -> holder.bindData(content as HomeSection.GiftDiary)

      is FitGridHolder -> holder.bindData(content as HomeSection.FitGrid)
    }
  }

  /** A banner click follows the banner's link, reported with its name, promotion and position. */
  fun onBannerClick(banner: HomeSection.Banner2) {
    clickListener(
      ClickEvent(
        type = ClickType.NAVIGATION,
        link = banner.link,
        bannerName = banner.name,
        promotionId = banner.promotionId,
        promotionPosition = banner.position,
        creative = "home"
      )
    )
  }

  /** A feature tile is a shortcut to its link. */
  fun onFeatureClick(item: HomeSectionElement) {
    clickListener(
      ClickEvent(
        type = ClickType.NAVIGATION,
        link = item.urlValue,
        position = item.positionValue?.toIntOrNull(),
        isShortcut = true
      )
    )
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int,
    payloads: MutableList<Any>
  ) {
    // An empty payload list means a full bind, which is left to the base class.
    if (payloads.isEmpty()) {
      super.onBindViewHolder(holder, position, payloads)
    } else {
      // With payloads present, only product and gift-diary items react, and only to
      // PayloadLegalPermission. Any other payload or item type leaves the view unchanged, with no
      // full rebind.
      if (getItem(position) is HomeSection.Product) {
        payloads.forEach {
          if (it == PayloadLegalPermission) (holder as ProductVerticalViewHolder).binding.rootView.reloadImage()
        }
      }

      if (getItem(position) is HomeSection.GiftDiary) {
        payloads.forEach {
          if (it == PayloadLegalPermission) (holder as GiftDiaryHolder).productAdapter.notifyLegalPermissionChanged()
        }
      }
    }
  }


}
