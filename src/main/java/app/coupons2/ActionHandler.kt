/*
 * Holds many screens' callbacks in one function type: invoke picks a branch by kind, casts the
 * captured receiver and argument and the call-time value to the types that branch expects, and
 * acts on them. A kind paired with the wrong captured types fails with a ClassCastException. Most
 * branches navigate with the view's NavController, mutate an adapter or view model, or fill in a
 * dialog builder, and return Unit. Kind 1 returns a new UI state and kind 12 returns false. Some
 * branches chain to further handlers by kind number, as kind 6 builds kind 7 and kind 7 wires
 * DialogClickHandler kind 11.
 */
package app.coupons2

import actions.CloseAction
import app.productdetail.ProductDetailAdapter
import adapters.ImageSliderAdapter
import adapters.ImageSliderViewHolder
import app.productdetail.OtherSellerHolder as LinkViewHolder
import app.collection.list.NewProductAdapter as ProductGridAdapter
import app.collection.list.ProductListAdapter
import dialogs.DialogHelper
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import app.snackbar.FavoriteSnackbar as SnackbarBanner
import app.helpers.PermissionCallback
import app.wallet.DialogClickListener as ButtonClickHandler
import com.base.helper.AppUpdateHelper
import com.base.helper.apprating.AppReviewManager as AppRatingHelper
import com.base.helper.permission.PermissionManager as PermissionHelper
import com.base.helper.permission.PermissionSettingsListener
import com.base.helper.permission.PushPermissionManager as PushPermissionHelper
import com.base.models.Enums
import com.base.views.AlternateProduct
import com.base.views.ProductItemVerticalView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.coupon.coupons.CouponsFragment
import com.rallemex.rallemex.network.model.ConditionalDiscountsResponse
import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.network.model.ProductRelation as Product
import com.rallemex.rallemex.network.usecases.products.segment.SegmentPromotionCreativeType
import com.rallemex.rallemex.productdetail.model.BaseDetailModel
import com.rallemex.rallemex.productdetail.model.TextSheetArgs
import com.rallemex.rallemex.ui.checkout.invoice.edit.InvoiceEditFragment
import home.adapter.HomeAdapter
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import com.rallemex.corev2.widget.CSBindingHolder
import com.rallemex.corev2.widget.CSTextInputEditText
import com.rallemex.data.models.KeyValue
import com.seltavel.ani.Ani
import androidx.navigation.Navigation
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import app.binding.FragmentInvoiceEditBinding as InvoiceEditBinding
import app.binding.TooltipHeaderBinding
import dialogs.DialogClickHandler
import app.navigation.directions.ActionGlobalImageSliderSheet
import app.navigation.directions.ActionGlobalOrderSummarySheet
import app.navigation.directions.ActionGlobalSyriNoFragment
import app.navigation.directions.ActionGlobalSimilarProductsSheet
import app.navigation.directions.FullTextSheetAction
import home.adapter.ClickEvent
import com.rallemex.databinding.LayoutInvoicePhoneBinding as PhoneInputBinding
import handlers.DismissHandler
import helpers.HtmlHelper
import app.text2.Futures
import app.solrorex.ItemBinder
import home.CarouselAdapter
import app.ui.states.InputUIState as PhoneInputState
import app.adapter.Date
import app.adapter.FeatureVariant
import app.adapter.Description
import listeners.CompletionHandler
import app.canvas.adapters.CanvasSortAdapter
import reporting.ErrorReporter
import models.AlternateProductInfo
import app.model6.AppVersionModel
import models.Description as LinkDescription
import app.model6.HomeSection as HomeCarousel
import com.seltavel.codex.models.SafetyInfo
import app.model6.BuyBoxItem as LinkItem
import app.model6.ProductViewModel
import app.model6.ProductViewModel as ProductSummary
import app.model6.VouchersResponse
import app.ui.sheet.DeepLinkRouter as LinkDirections
import app.spans.RichTextBuilder as ParagraphBuilder
import app.spans.Row as TextLine
import validation.FormValidator as PhoneFormatter
import app.format.BottomPriceAdapterModel
import rating.ReviewLauncher
import review.ReviewRequest
import review.ReviewRequestData
import review.ReviewResultReceiver
import com.google.android.material.bottomsheet.BottomSheetDialog
import spans.SpanWriter
import styles.StyleHandler
import com.google.android.material.tabs.TabLayout
import tasks.TaskSource
import com.google.android.play.core.tasks.Tasks
import com.google.android.play.core.appupdate.AppUpdateInfo
import app.ui3.getDimensionSize
import com.seltavel.util.hideKeyboardAndClearFocus
import widgets.ButtonAdapter
import widgets.ButtonItem
import app.common.keys.ExtraThumbnailAdapter
import app.common.keys.ExtraThumbnailViewHolder

// One callback type for many screens: kind picks the action, receiver and argument are what it captured.
class ActionHandler(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?,
) : (Any?) -> Any? {

    /**
     * Ignores flag and builds kind 24: invoking it removes every observer of the LiveData that is
     * bound to the fragment's view lifecycle owner.
     */
    constructor(flag: Boolean, liveData: MutableLiveData<*>, fragment: Fragment) : this(24, liveData, fragment)

    /**
     * Value carries the call-time input, such as a clicked View, a dialog builder or a prior
     * state; branches that do not need it ignore it.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
        // Marks the coupon with this campaign id as collected wherever it appears in the adapter's
        // current list, both as a standalone SellerCoupon row and inside a GenericCoupons row. It
        // refreshes the changed row with a payload so the row can rebind partially.
        0 -> {
            val fragment = receiver as CouponsFragment
            val coupon = argument as CouponModel
            val couponId = value as String
            var index: Int
                val coupons = fragment.couponsAdapter;
                val items = coupons.currentList;
                 // Rows that are not SellerCoupon give null, which never equals the non-null id,
                 // so the result is -1 when no seller coupon matches.
                 index = items.indexOfFirst { (it as? SellerCoupon)?.coupon?.campaignId == couponId };
                if (index != -1) {
                    (coupons.currentList[index] as SellerCoupon).also { item -> item.coupon.isCollected = true }
                        .let { coupons.notifyItemChanged(index, "Payload.Coupon") };
                }

                val itemsList = coupons.currentList
                var couponIndex = -1
                // couponIndex is overwritten for each GenericCoupons row tested; because
                // indexOfFirst stops at the first hit, it ends as the inner position within the
                // matching row, or -1 if no row matched.
                index = itemsList.indexOfFirst {
                    if (it is GenericCoupons) {
                        val idx = it.couponList.couponList.indexOfFirst { model -> model.campaignId == couponId }
                        couponIndex = idx
                        idx != -1
                    } else false
                }

                // Both indexes are needed: the outer one locates the row to notify, and the inner
                // one locates the coupon within that row's nested list.
                if(index!=-1) {
                    if (couponIndex!=-1) {
                        (coupons.currentList[index] as GenericCoupons).also { item ->
                            item.couponList.couponList[couponIndex].isCollected = true
                        }.let {
                            // This payload is the campaign id itself, not the "Payload.Coupon"
                            // marker used for seller rows.
                            coupons.notifyItemChanged(index, couponId)
                        }
                    }
                }
                val viewModel = fragment.viewModel


                // The view model is told to collect the captured coupon even when neither search
                // found a row.
                viewModel.handleAction(CollectCoupon(coupon))
            Unit
        }
        // Builds the next coupons screen state from a vouchers response and returns the copy
        // instead of Unit, clearing the loading flag.
        1 -> {
            val vouchers = receiver as VouchersResponse
            val viewModel = argument as CouponsViewModel
            val state = value as CouponsUiState
            val items = viewModel.buildItems(vouchers);
                // True when the empty-state text is null or empty, e.g. an empty string gives
                // true.
                val hasVouchers = ((vouchers.voucherEmptyTextValue())).isNullOrEmpty();
                // The my-coupons button shows only when that holds and the local repository also
                // reports ready.
                val shouldShowMyCouponsButton = hasVouchers && viewModel.localRepo.isReady()

                state.copy(
                    vouchers = vouchers,
                    isLoading = false,
                    adapterItems = items,
                    shouldShowMyCouponsButton = shouldShowMyCouponsButton
                )
        }
        // Hands the captured product to the list adapter's click callback; kind 3 does the same
        // for the grid adapter.
        2 -> {
            ((receiver as ProductListAdapter).onItemClick)((argument) as ProductSummary);
            Unit
        }
        3 -> {
            ((receiver as ProductGridAdapter).onItemClick)((argument) as ProductSummary);
            Unit
        }
        // Opens the buy-box link through the NavController of the holder's root view; a null link
        // does nothing.
        4 -> {
            val linkItem = receiver as LinkItem
            val holder = argument as LinkViewHolder
            val link = (linkItem).link
            if (link != null) {
                val root = holder.binding.root
                Futures.openLink(Navigation.findNavController(root), link)
            }
            Unit
        }
        // Shows a bottom sheet with a conditional discount's title and tooltip text.
        5 -> {
            val binder = receiver as ItemBinder
            val response = argument as ConditionalDiscountsResponse

            val context = binder.viewContext
            val title = response.title
            val description = response.toolTip
            val sheet = BottomSheetDialog(context, R.style.CS_Sheet);
            val binding = TooltipHeaderBinding.inflateTooltip((LayoutInflater.from(context)));

            // The layout's title view receives the tooltip text, and its value view receives the
            // response title.
            val descriptionView = binding.title
            val titleView = binding.value
            sheet.setContentView(binding.root);


            // A missing title or tooltip throws inside runCatching, so the failure is reported and
            // show is never reached. A missing tooltip still leaves the title already set on the
            // unshown sheet.
            runCatching {
                if (title != null){
                    titleView.text = title;
                } else {
                    throw IllegalArgumentException("Invalid title type: ${String::class}")
                }
                if (description != null){
                    descriptionView.text = description
                } else {
                    throw IllegalArgumentException("Invalid desc type: ${String::class}")
                };
                sheet.show();

            }.onFailure { ErrorReporter.getInstance().report(it); }

            Unit
        }
        // A date item that needs a region but has none gets a warning dialog first; otherwise the
        // click navigates straight to the item's direction.
        6 -> {
            val item = receiver as Date
            val binder = argument as ItemBinder
            val view = value as View
            if (!item.hasRegion && item.regionRequired) {
                // The dialog's builder is passed to a kind 7 handler that captures the clicked
                // view and item, so the confirm button can still act on them.
                DialogHelper.dialog(binder.viewContext, false, { ActionHandler(7, view, item).invoke(it) }, 3)
            } else {

                Navigation.findNavController(view).navigate(item.direction)

            }
            Unit
        }
        // Fills the region warning dialog; confirming goes to DialogClickHandler kind 11 with the
        // same view and item, and cancel has no listener.
        7 -> {
            val view = receiver as View
            val item = argument as Date
            val builder = (value as CSMaterialAlertDialogBuilder);


             builder.setMessage(R.string.datepicker_warning);
             builder.setTitle(R.string.warning_info);
             builder.setPositiveButton(R.string.warning_okay, DialogClickHandler(11, view, item));
             builder.setNegativeButton(R.string.warning_cancel, null);


            Unit
        }
        // Opens the full-text sheet with the item's description under the fixed product
        // explanation title.
        8 -> {
            val item = receiver as Description
            val binder = argument as ItemBinder
            val view = value as View
            val navController = Navigation.findNavController(view)
            val description = item.description

            val title = binder.viewContext.getString(R.string.product_exp)

            val args = TextSheetArgs(description, title)
            navController.navigate(FullTextSheetAction(args))
            Unit
        }
        // Reports the holder's position and chosen product to the adapter's callbacks; with no
        // callbacks set, nothing happens.
        9 -> {
            val adapter = receiver as ProductDetailAdapter
            @Suppress("UNCHECKED_CAST")
            val holder = argument as CSBindingHolder<BaseDetailModel>
            val product = value as Product
            adapter.callbacks?.onDeliveryOptionSelected(holder.absoluteAdapterPosition, product)
            Unit
        }
        // Maps the selected tab straight to a feature by index, e.g. tab 2 selects features[2].
        10 -> {
            val adapter = receiver as ProductDetailAdapter
            val item = argument as FeatureVariant
            val tab = value as TabLayout.Tab
            // This throws if the tab position is outside features.
            val feature = item.features[tab.position];


            adapter.viewModel.updateFeature(feature)
            Unit
        }
        // Opens the full-screen slider only when previews are enabled; it passes the whole current
        // list plus the tapped holder's position so the slider starts at that image.
        11 -> {
            val adapter = receiver as ImageSliderAdapter
            val holder = argument as ImageSliderViewHolder
            val view = value as View
            val isPreviewEnabled = adapter.isPreviewEnabled

            if (isPreviewEnabled) {
                val navController = Navigation.findNavController(view)
                val slider = adapter.getCurrentList().toTypedArray()
                val position = holder.absoluteAdapterPosition
                navController.navigate(ActionGlobalSyriNoFragment(slider, position))
            }
            Unit
        }
        // Opens the image slider sheet for a gallery with at least one image, and always returns
        // false rather than Unit.
        12 -> {
            val gallery = receiver as SafetyInfo
            val binder = argument as ItemBinder
            val imageList = gallery.imageList

            if (!imageList.isNullOrEmpty()) {
                val navController = Navigation.findNavController(binder.itemView)
                    val images = gallery.imageList;
                    val imageUrls = (images ?: emptyList<String>()).toTypedArray()

                val title = gallery.title

                navController.navigate(ActionGlobalImageSliderSheet(title, imageUrls))
            }
            false
        }
        // A product without a link reaches the adapter's click callback as an empty string.
        13 -> {
            val adapter = receiver as CanvasSortAdapter
            val product = argument as ProductViewModel
            val onProductClick = (adapter.onProductClick)
            val link = product.link
            (onProductClick)((link ?: ""))
            Unit
        }
        // Hides the keyboard on the city list before loading the districts for the chosen city's
        // key.
        14 -> {
            val binding = receiver as InvoiceEditBinding
            val fragment = argument as InvoiceEditFragment
            val city = value as KeyValue

            binding.cityList.context.hideKeyboardAndClearFocus(binding.cityList);
                fragment.viewModel.loadDistricts(city.key);
                Unit
        }
        // Uses the position within this adapter, not the absolute one, to report which thumbnail
        // was tapped.
        15 -> {
            val adapter = receiver as ExtraThumbnailAdapter
            val holder = argument as ExtraThumbnailViewHolder

            adapter.onThumbnailClick(holder.bindingAdapterPosition)
            Unit
        }
        // Passes the item's typed attribute value, or null when it has no attributes, to the
        // adapter's click callback.
        16 -> {
            val adapter = receiver as ButtonAdapter
            val item = argument as ButtonItem
            val onItemClick = adapter.onItemClick;
            ((onItemClick))(item.attributes?.getTypeValue());
            Unit
        }
        // The non-null assertion throws when the price model carries no pop-up, so this branch
        // must only be wired for models that have one.
        17 -> {
            val binder = receiver as ItemBinder
            val popUp = argument as BottomPriceAdapterModel
            val itemView = binder.itemView

            Navigation.findNavController(itemView).navigate(
                ActionGlobalOrderSummarySheet(popUp.popUpModal!!)
            )
            Unit
        }
        // Appends description lines to the paragraph builder; a null description or a null text
        // value adds nothing.
        18 -> {
            val description = receiver as LinkDescription?
            val textView = argument as TextView
            val paragraph = value as ParagraphBuilder
             val lines = paragraph.items;
                // The main text is parsed from HTML into its own line.
                description?.getTextValue()?.let { mainDesc ->
                    lines.add(TextLine(arrayListOf<Any?>()).also { descHolder ->
                        SpanWriter.append(descHolder, HtmlHelper.fromHtml(2, mainDesc))
                    })

                    val secondaryDesc = description.link?.text ?: ""
                    // The link line is added only for non-empty text. Its group spacing is
                    // registered before the add completes, while the list still ends with the main
                    // line, and it is followed by the styled text and an arrow icon.
                    if (secondaryDesc.isNotEmpty()) lines.add(TextLine(arrayListOf<Any?>()).also { secondaryHolder ->
                        paragraph.addGroupOfIndex(textView.context.getDimensionSize(R.dimen.grid_3_half));
                        SpanWriter.appendStyled(secondaryHolder, secondaryDesc, StyleHandler(28));
                        SpanWriter.appendIcon(secondaryHolder, R.drawable.vc_arrow_s)
                    })
                }

                Unit
        }
        // Availability codes 2 and 3 both start the update flow; any other code falls back to the
        // helper's own update dialog for the given version.
        19 -> {
            val helper = receiver as AppUpdateHelper
            val version = argument as AppVersionModel
            val status = value as AppUpdateInfo

            when (status.updateAvailability()) {
                2 -> helper.startUpdate(status)
                3 -> helper.startUpdate(status)
                else -> helper.showUpdateDialog(version)
            }
            Unit
        }
        // Writes the state's text into the phone field first, then applies a formatting rule only
        // when the state carries one.
        20 -> {
            val binding = receiver as PhoneInputBinding
            val formatter = argument as PhoneFormatter
            val state = value as PhoneInputState
            val phone = (binding.phoneNumber as CSTextInputEditText);
            phone.setText(state.text);
            val rule = state.rule
            if (rule != null) formatter.setRule((binding.phoneNumber as CSTextInputEditText), rule)
            Unit
        }
        // Starts an in-app review and completes a task when it ends. The request must be
        // ReviewRequestData or the cast throws.
        21 -> {
            val launcher = receiver as ReviewLauncher
            val helper = argument as AppRatingHelper
            val request = value as ReviewRequest
            val activity = helper.containerActivity
            val data = request as ReviewRequestData
                // A no-op request completes at once with a null result, so the completion handler
                // still runs without any UI shown.
                val task = if (data.isNoOp) {
                    Tasks.forResult<Void?>(null)
                } else {
                    val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java);
                    intent.putExtra("confirmation_intent", data.pendingIntent);
                    intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility);
                    val source = TaskSource();
                    // The result receiver holds the task source, so the returned task completes
                    // only when the wrapper activity reports back through the launcher's handler.
                    intent.putExtra("result_receiver", ReviewResultReceiver(launcher.handler, source));
                    activity.startActivity(intent);
                    source.task
                }
                task.addOnCompleteListener(CompletionHandler(18))

                Unit
        }
        // Fills the generic permission warning: confirming goes to the settings listener, and
        // cancelling goes to ButtonClickHandler kind 23 with the same helper.
        22 -> {
            val helper = receiver as PermissionHelper
            val fragment = argument as Fragment
            val builder = value as CSMaterialAlertDialogBuilder
            builder.setTitle(R.string.warning_info);
            val message = fragment.getString(R.string.permission_default);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.warning_okay, PermissionSettingsListener(helper));
            builder.setNegativeButton(R.string.warning_cancel, ButtonClickHandler(23, helper));
            Unit
        }
        // Fills the push permission dialog: the settings button goes to ButtonClickHandler kind 24
        // with helper and callback, and later goes to DismissHandler kind 7.
        23 -> {
            val helper = receiver as PushPermissionHelper
            val callback = argument as PermissionCallback
            val builder = value as CSMaterialAlertDialogBuilder
            builder.setTitle(R.string.permission_push_title);
            builder.setMessage(R.string.permission_push_setting);
            builder.setPositiveButton(R.string.warning_settings, ButtonClickHandler(24, helper, callback));
            builder.setNegativeButton(R.string.warning_later, DismissHandler(7))
            Unit
        }
        // Fragment.viewLifecycleOwner throws when the fragment has no view, so this must run while
        // its view exists.
        24 -> {
            ((receiver as MutableLiveData<*>).removeObservers(((argument as Fragment)).viewLifecycleOwner))
            Unit
        }
        // Fills the rate-app prompt; confirming hands the context and store link to
        // DialogClickHandler kind 13.
        25 -> {
            val context = receiver as Context
            val link = argument as String
            val builder = value as CSMaterialAlertDialogBuilder
            builder.setTitle(R.string.app_name);

            builder.setMessage(R.string.rate_app_message);

            builder.setPositiveButton(R.string.warning_okay, DialogClickHandler(13, context, link));

            builder.setNegativeButton(R.string.warning_cancel, null)

            Unit
        }
        // Runs the close action before dismissing the snackbar.
        26 -> {
            val closeAction = receiver as CloseAction
            val banner = argument as SnackbarBanner
            closeAction.invoke();
            banner.snackbar.dismiss();
            Unit
        }
        // Navigates only when the alternate product's link parses to directions; an unparsable
        // link does nothing.
        27 -> {
            val info = receiver as AlternateProductInfo
            val product = argument as AlternateProduct

            val directions = LinkDirections.parseDeepLink((info.link))
            if (directions != null) {
                Navigation.findNavController(product).navigate(directions)
            }
            Unit
        }
        // Sends a promotion navigation event for the tapped carousel banner, tagged with the home
        // carousel creative type; with no listener set, nothing is sent.
        28 -> {
            val adapter = receiver as CarouselAdapter
            val item = argument as HomeCarousel.Banner2
            val listener = ((adapter).listener);

            listener?.let{ l ->
                l.invoke(
                    ClickEvent(HomeAdapter.ClickType.NAVIGATION, item.link, bannerName =  item.name, promotionPosition =  item.position, promotionId =  item.promotionId, isPromotion = true, creative = SegmentPromotionCreativeType.HOME_CAROUSEL.desc)

                )
            }
            Unit
        }
        else -> {
            // Every kind not matched above lands here and opens the similar-products sheet for the
            // product shown in this item view.
            val itemView = receiver as ProductItemVerticalView
            val product = argument as ProductViewModel
            // findFragment throws when the view is not inside a fragment; runCatching turns that
            // into null, and the source then stays empty.
            val fragment = runCatching { FragmentManager.findFragment<Fragment>(itemView) }.getOrNull();
            var source = "";
            fragment?.let { frag ->
                source = frag.arguments?.getString("activity_id", "") ?: ""
            }
                val routerType = Enums.RouterType.fromValue(source)
                // SEARCH maps to Search and CAMPAIGNS to None; every other router type maps to
                // List.
                val sourceType: Ani.SourceType = when (routerType) {
                    Enums.RouterType.SEARCH -> Ani.SourceType.Search
                    Enums.RouterType.CAMPAIGNS -> Ani.SourceType.None
                    else -> Ani.SourceType.List
                }
                // A missing category name and web link become empty strings, and a missing legal
                // permission flag becomes false.
                val model = ActionGlobalSimilarProductsSheet(
                    product.id,
                    product.code,
                    product.effectiveVariantCode,
                    product.name,
                    product.image,
                    product.productGroupId,
                    product.eCommerceCategoryName ?: "",
                    product.price.displayCurrency,
                    product.price.effectivePrice.toFloat(),
                    product.link,
                    product.webLink ?: "",
                    sourceType.name,
                    product.adsModel,
                    product.isRequiredLegalPermission ?: false
                )
                Navigation.findNavController(itemView).navigate(model)
                Unit
        }
    }}
}
