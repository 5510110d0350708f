/*
 * Each branch casts the owner to the type it expects, so a wrong id and owner pairing throws
 * ClassCastException. The two list view holders wrap this in lazy (ids 0 and 1), so the branch
 * runs once, on first access to value. Branches either return something built, such as a view, an
 * adapter, a layout manager, colors, a size or a loader, or they only perform side effects and
 * return Unit.
 */
package app.lists

import app.dispatch.DispatchRunnable as PostedAction
import app.binding.AddressFormBinding as AddressFieldsBinding
import android.content.res.Configuration
import android.widget.CompoundButton
import badges.StatusBadge
import app.productlist.ProductViewModelState
import app.util3.CommonUtils
import camera.CaptureHost
import home.adapter.StoryAdapter as CarouselAdapter
import chat.ChatItem
import com.base.widget.CSSwitchMaterial
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ivr.IvrFragment
import com.rallemex.rallemex.tune.sss.SytaNexFragment
import com.rallemex.rallemex.ui.address.list.AddressListFragment
import com.rallemex.rallemex.ui.cards.save.CardSaveSheet
import com.rallemex.rallemex.ui.messages.MessagesPagerFragment
import com.rallemex.library.camera.presenter.capture.Config
import com.rallemex.library.crop.view.CSCropImageView
import com.rallemex.library.crop.view.CSCropView
import com.seltavel.widget.CsWebView
import cropactions.CropAction
import cropanim.CropAnimator
import dropdown.disableField
import com.rallemex.corev2.extension.dividerDecoration
import com.rallemex.corev2.extension.gridLayoutManager
import com.rallemex.corev2.extension.linearLayoutManager
import app.menu.IconMenuListener
import categories.ParentTextViewHolder
import categories.ChildImageViewHolder
import kotlin.NoWhenBranchMatchedException
import kotlinx.serialization.InternalSerializationApi
import api.request2.LambdaDispatcher as SectionCallback
import sections.ActionClick
import sections.ActionSection
import sections.CardSection
import app.home.adapters.CategoryListAdapter2 as CarouselSection
import app.home.adapters.ProductListViewHolder
import app.home.adapters.RecommendedProductAdapter as ListSection
import app.home.adapters.RecommendedCategoryAdapter as ListSectionAdapter
import app.home.adapters.BrandHeaderViewHolder
import app.home.adapters.ProductImageViewHolder
import sections.StateAdapter
import sections.StateSection
import sections.TileSection
import shop.ShopArgs
import shopdata.ShopLoader
import visibility.SLATE
import visibility.VisibilityController

// Shared initializer: the id selects which value is produced for the given owner.
@OptIn(InternalSerializationApi::class)
class ViewFactory(private val id: Int, private val view: Any) : (() -> Any?) {
    override fun invoke(): Any? = when (id) {
        // findViewById returns null when the inflated row has no view with this id.
        0 -> (view as FilterCheckBoxViewHolder).view.findViewById<CSSwitchMaterial>(R.id.switchMaterial)
        // The row's binding root is itself the CompoundButton, so it is cast rather than searched.
        1 -> (view as FilterItemViewHolder).binding.root as CompoundButton
        2 -> (view as SytaNexFragment).loadingDialog()
        // Returns a four-item list of the card form's label and suffix views, in this order.
        3 -> (view as CardSaveSheet).run {
            listOf(
                binding.cardNumberLabel,
                binding.cvvLabel,
                binding.expirationLabel,
                binding.cardNumberSuffix,
            )
        }
        4 -> (view as MessagesPagerFragment).run {
            // Posting puts the action on the root view's message queue, so it runs later on the
            // main thread rather than inside this call.
            binding.root.post(PostedAction(17, this))
            Unit
        }
        // The deep link's query string as a parameter map, e.g. "storeId=5&x=1" gives {storeId=5, x=1}.
        5 -> CommonUtils.parseQueryParams((view as ProductViewModelState).queryParams)
        6 -> DefaultInAppMessageViewWrapper.b(view as DefaultInAppMessageViewWrapper)
        7 -> (view as ListSection).run {
            // Each item given to the callback creates a new SectionCallback bound to this section
            // and forwards the item to it.
            ListSectionAdapter { SectionCallback(20, this)(it) }
        }
        8 -> (view as ProductImageViewHolder).linearLayoutManager(true)
        9 -> (view as CarouselSection).run {
            CarouselAdapter { SectionCallback(21, this)(it) }
        }
        10 -> (view as ProductListViewHolder).dividerDecoration(0, R.drawable.divider_grid_3, drawLast = false)
        11 -> {
            (view as ActionSection).onAction(ActionClick)
            Unit
        }
        12 -> {
            StateAdapter((view as StateSection).state)
        }
        13 -> {
            (view as BrandHeaderViewHolder).linearLayoutManager(true)
        }
        // Two thirds of the screen width in pixels. For example, 1080 becomes 360 and then 720,
        // and the integer division drops any remainder before the multiply.
        14 -> (view as CardSection).run {
            binding.root.context.resources.displayMetrics.widthPixels.div(3).times(2)
        }
        15 -> {
            (view as TileSection).gridLayoutManager(4)
        }
        16 -> (view as CSCropImageView).run {
            CropAnimator(CropAction(0, this))
        }
        17 -> (view as CSCropView).run {
            CropAnimator(CropAction(1, this))
        }
        18 -> (view as AddressListFragment).loadingDialog()
        19 -> (view as ChildImageViewHolder).run {
            // The colors are resolved to ints against the holder's context, in array order.
            val colors = arrayOf(R.color.black, R.color.cs_main_category_grey)
            val ctx = itemView.context
            colors.map { ctx.getColor(it) }
        }
        20 -> (view as ParentTextViewHolder).run {
            val colors = arrayOf(R.color.grey_neg_100, R.color.philippine_blue)
            val ctx = itemView.context
            colors.map { ctx.getColor(it) }
        }
        21 -> {
            (view as StatusBadge).binding.root.context.getColor(R.color.green_0)
        }
        22 -> (view as VisibilityController).run {
            state = SLATE
            scheduleHide()
            Unit
        }
        23 -> (view as IvrFragment).run {
            // The web view is built on a context from an empty Configuration, not the fragment's
            // own one. JavaScript and DOM storage are enabled, and the handler is exposed to page
            // scripts as IVRJavaScriptHandler.
            CsWebView(requireContext().createConfigurationContext(Configuration())).apply {
                addJavascriptInterface(ivrJavaScriptHandler, "IVRJavaScriptHandler")
                webViewClient = webViewClientDelegate
                webChromeClient = webChromeClientDelegate
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
            }
        }
        24 -> (view as AddressFieldsBinding).run {
            district.disableField()
            region.disableField()
            Unit
        }
        25 -> (view as CaptureHost).run {
            launcher.launch(Config())
            Unit
        }
        // Only the first four enum constants are mapped, each to its own ordinal. Any later
        // constant throws NoWhenBranchMatchedException.
        26 -> when ((view as ChatItem).type().ordinal) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            else -> throw NoWhenBranchMatchedException()
        }
        // The help (FAQ) menu item; a tap runs the given action.
        27 -> IconMenuListener(R.string.faq_title) { (view as () -> Any?).invoke() }
        // The polymorphic serializer's descriptor, built by the library on first use.
        28 -> (view as kotlinx.serialization.PolymorphicSerializer<*>).descriptor
        else -> (view as ShopArgs).run {
            // Any id not matched above ends up here, so an unexpected id with an owner that is not
            // ShopArgs throws ClassCastException.
            ShopLoader(shopId)
        }
    }
}
