/*
 * Bundles many small one-argument callbacks into a single Function1. The constructor fixes an
 * integer kind and a captured target, and each call to invoke casts the target and the argument to
 * the types that kind expects, then runs one action. Most branches fill a
 * CSMaterialAlertDialogBuilder, navigate from a View or a deep-link string through the Navigation
 * component, or derive a value from product-detail data. The kind chosen at construction decides
 * what argument the caller must pass, and a wrong type ends in a ClassCastException at the cast.
 * Kinds 0, 14, 16, 17 and 22, which take a nullable URL string, always return false, kind 27
 * returns true, and the rest return Unit or a computed value.
 */
package productdetail

import android.view.View
import android.widget.TextView

import app.adapter.ButtonData
import app.adapter.ConditionalDiscountItem
import app.adapter.DescriptionItem
import app.adapter.SameDayProduct
import app.adapter.Seller
import app.adapter.Specs
import app.factory.AlertModel
import binding.ConvergedIntegrationAdapter
import binding.SessionIntroAdViewHolder
import callbacks.DeepLinkCallBack
import app.collection.list.ClickDispatcher
import com.base.helper.AppUpdateHelper
import com.base.views.FavoriteIconView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.ConditionalDiscountsResponse
import com.rallemex.rallemex.network.model.ReviewsModel
import com.rallemex.rallemex.productdetail.FullTextSheet
import com.rallemex.rallemex.ui.search.SearchEventType
import com.rallemex.rallemex.ui.search.SearchFragment
import com.rallemex.rallemex.ui.search.SearchViewModel
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import androidx.navigation.Navigation
import com.google.android.gms.internal.measurement.FE
import app.coupons2.CouponListAdapter
import app.coupons2.CouponsUiState
import coupons.OnCouponAction
import app.coupons2.OnNavigate
import app.coupons2.UiState
import app.ui.sheet.DeepLinkRouter
import app.callbacks4.DialogClickHandler
import app.navigation.directions.ActionGlobalProductDetailCampaignsSheet
import app.navigation.directions.FullSpecSheetAction
import app.navigation.directions.SafetyInfoSheetAction
import app.dispatch.TextCallback
import holders.ConvergedViewHolder
import holders.MultiCategoryHolder
import links.LinkClickCallback
import app.menu2.MenuHelper
import app.model6.CategorySuggestModel
import app.model6.CouponDeviceResponse
import app.model6.OrderDetailGridRow
import app.model6.OrderListItem
import app.model6.ProductDetailFeatureItemViewModel
import app.model6.ProductDetailVariantModel
import app.model6.ReportResponse
import app.model6.ReviewResponseModel
import app.model6.SearchClick
import app.model6.SearchHistoryItem
import app.model6.SearchItem
import navigation.NavigationHelper
import navigator.NavigatorExtras
import optional.toOptional
import app.cytalia.KindPredicate
import resources.ResourceUtils
import app.productdetail.ReviewAdapter
import app.spans.RichTextBuilder
import app.spans.TextItem
import segment.SegmentProductSearched
import app.search.ActionConsumer
import app.text2.Futures
import app.filter.AddToCartUseCase
import views.RectUtils

import kotlinx.serialization.KSerializer

import kotlin.jvm.internal.Ref

/**
 * kind selects the branch in invoke and target is the object that branch casts and acts on; both
 * are read-only, so one instance always runs the same branch on the same target.
 */
class IdentityTransformer(val kind: Int, val target: Any?) : Function1<Any?, Any?> {
    @Override
    override fun invoke(it: Any?): Any? {
        // Each branch casts target before using it; any kind not listed, including negative values
        // or values above 28, falls to the else branch, which expects a ReviewsModel target and a
        // Boolean argument.
        when (kind) {
            0 -> {
                val view = target as FullTextSheet
                // A null link does nothing, and a link that DeepLinkRouter cannot turn into
                // directions is ignored too; in every case the branch returns false, the same as
                // after a successful navigation.
                val link = it as String?
                if (link != null) {
                    val directions = DeepLinkRouter.parseDeepLink(link)
                    if (directions != null) {
                        // The NavController is looked up from the sheet's binding root rather than
                        // from the argument, so that root must sit inside a navigation host.
                        Navigation.findNavController(view.binding.root).navigate(directions)
                    }
                }
                return false
            }
            1 -> {
                val result = target as ReportResponse
                // The builder is only configured here; nothing in this branch shows the dialog.
                val builder = it as CSMaterialAlertDialogBuilder
                builder.setCancelable(true)
                builder.setMessage(result.getMessageTextValue())
                builder.setTitle(result.getMessageTitleValue())
                // Passing null attaches no click listener to the OK button.
                builder.setPositiveButton(R.string.warning_okay, null)
                return Unit
            }
            2 -> {
                val host = target as CouponDeviceResponse
                val builder = it as CSMaterialAlertDialogBuilder
                builder.setIcon(R.drawable.vc_device_coupon)
                // Not cancelable, so back presses and outside taps do not close this dialog; the
                // positive button is the only control it adds.
                builder.setCancelable(false)
                builder.setMessage(host.getDescriptionValue())
                builder.setPositiveButton(host.getButtonTextValue(), null)
                builder.setTitle(host.getTitleValue())
                return Unit
            }
            3 -> {
                val reviewsModel = target as AddToCartUseCase.Result2
                val response = it as ReviewResponseModel
                val model = reviewsModel.productDetail.getReviewSummaryModel()
                // Pairs the newly received reviews with the summary already held in the product
                // detail, so the caller gets both in one value.
                return Pair(response, model)
            }
            4 -> {
                val feature = target as ProductDetailFeatureItemViewModel
                val pair = it as AddToCartUseCase.Result2
                // Holds the feature ids that count as selected once the click has been applied.
                val arrayList = ArrayList<Int>()
                val productDetail = pair.productDetail
                val features = productDetail.getFeaturesValue() ?: emptyList()
                // Marks the chosen item in the feature at the clicked position and collects every selected feature id
                features.forEachIndexed { index, productDetailFeature ->
                    for (item in productDetailFeature.getFeatureItemsValue() ?: emptyList()) {
                        // Example: with two features, a click at position 0 on id 7 selects item
                        // 7, deselects its siblings and adds 7; in feature 1 only items already
                        // selected, say 12, are added, giving [7, 12].
                        if (index == feature.getPositionValue()) {
                            if (item.getFeatureIdValue() == feature.getFeatureIdValue()) {
                                item.setSelected(true)
                                arrayList.add(item.getFeatureIdValue())
                            } else {
                                item.setSelected(false)
                            }
                        } else if (item.getSelectedValue()) {
                            arrayList.add(item.getFeatureIdValue())
                        }
                    }
                }
                // A variant matches when its feature ids contain every collected id; with [7, 12],
                // a variant holding [7, 12, 30] matches and one holding only [7] does not. The
                // first match in list order wins, and an empty id list matches the first variant.
                var productDetailVariantModel: ProductDetailVariantModel? = if (arrayList.size == features.size) {
                    (productDetail.getVariantsValue() ?: emptyList()).firstOrNull { variant ->
                        (variant.getFeatureIdsValue() ?: emptyList()).containsAll(arrayList)
                    }
                } else {
                    (productDetail.getVariantsValue() ?: emptyList()).firstOrNull { variant ->
                        (variant.getFeatureIdsValue() ?: emptyList()).containsAll(arrayList)
                    }
                }
                // When no variant matches, the fallback is the first of the whole variant
                // list. A null variant list leaves the result null.
                if (productDetailVariantModel == null) {
                    val variantsValue = productDetail.getVariantsValue()
                    productDetailVariantModel = if (variantsValue != null) variantsValue.firstOrNull() as ProductDetailVariantModel? else null
                }
                return productDetailVariantModel.toOptional()
            }
            // Ignores the argument and hands back the captured serializer.
            5 -> return target as KSerializer<*>
            6 -> {
                val warningResult = target as AlertModel
                // The argument must be a TextView; the text comes from the captured AlertModel,
                // not from the argument.
                RectUtils.bindText(it as TextView, warningResult.text, DispatchLambda(13))
                return Unit
            }
            7 -> {
                val orderProduct = target as OrderListItem.OrderProduct
                val richTextBuilder = it as RichTextBuilder
                for (row in orderProduct.rows ?: emptyList()) {
                    val title = row.title
                    // A row gets a "title: " prefix only when its title is non-null and fails that
                    // check; otherwise the prefix is empty.
                    val str = if (title != null && !app.codec.K.bs(title)) row.title + ": " else ""
                    // One group is added per row, in row order; a null rows list adds no groups.
                    richTextBuilder.addGroupWithBlock(ClickDispatcher(25, row, str))
                }
                return Unit
            }
            8 -> {
                val row = target as OrderDetailGridRow
                val textItem = it as TextItem
                val cellAttributes = row.attributes
                // Missing attributes mean the cell is not bold.
                textItem.bold = cellAttributes != null && cellAttributes.getBold()
                textItem.textColor = ResourceUtils.getColor(R.color.cs_grey_dark)
                return Unit
            }
            9 -> {
                (target as SearchFragment).onSearchClick(it as SearchClick)
                return Unit
            }
            10 -> {
                val couponListAdapter = target as CouponListAdapter
                val uiState = it as UiState
                // Only two UiState kinds are handled and any other state is ignored; a navigation
                // state passes its link and campaign id, while a coupon action fires only when its
                // coupon is non-null.
                if (uiState is OnNavigate) {
                    couponListAdapter.onCodeAction.invoke(uiState.link, uiState.campaignId)
                } else if (uiState is OnCouponAction) {
                    val coupon = uiState.coupon
                    if (coupon != null) {
                        couponListAdapter.onAction.invoke(coupon)
                    }
                }
                return Unit
            }
            11 -> {
                val intRef = target as Ref.IntRef
                // Reads the shared IntRef at call time, so a change to the ref made after this
                // function was created still shows up in the returned copy.
                return (it as CouponsUiState).copy(selectedIndex = intRef.element)
            }
            12 -> {
                val response = target as ConditionalDiscountsResponse
                val view = it as View
                // The whole response is handed to the campaigns sheet as its argument.
                Navigation.findNavController(view).navigate(ActionGlobalProductDetailCampaignsSheet(response))
                return Unit
            }
            13 -> {
                val item = target as ConditionalDiscountItem
                val view = it as View
                // Uses the clicked view's NavController and the discount's display text to open
                // the sheet.
                Futures.openSheet(Navigation.findNavController(view), item.discount.displayText())
                return Unit
            }
            14 -> {
                val deeplinkCallback = target as DeepLinkCallBack
                val url = it as String?
                if (url != null) {
                    val directions = DeepLinkRouter.parseDeepLink(url)
                    if (directions != null) {
                        val multiCategoryHolder = deeplinkCallback.viewHolder as MultiCategoryHolder
                        Navigation.findNavController(multiCategoryHolder.root).navigate(directions)
                    }
                }
                return false
            }
            15 -> {
                val descriptionItem = target as DescriptionItem
                val view = it as View
                val navController = Navigation.findNavController(view)
                val productId = descriptionItem.productId
                navController.navigate(SafetyInfoSheetAction(productId))
                return Unit
            }
            16 -> {
                val deeplinkCallback2 = target as DeepLinkCallBack
                val url2 = it as String?
                if (url2 != null) {
                    // Same flow as kind 14, with the callback's view holder cast to
                    // ConvergedViewHolder.
                    val directions = DeepLinkRouter.parseDeepLink(url2)
                    if (directions != null) {
                        val convergedViewHolder = deeplinkCallback2.viewHolder as ConvergedViewHolder
                        Navigation.findNavController(convergedViewHolder.view).navigate(directions)
                    }
                }
                return false
            }
            17 -> {
                val linkCallback = target as LinkClickCallback
                val url3 = it as String?
                if (url3 != null) {
                    // Same flow again, except the callback type is LinkClickCallback and its view
                    // holder must be a ConvergedIntegrationAdapter.
                    val directions = DeepLinkRouter.parseDeepLink(url3)
                    if (directions != null) {
                        val convergedIntegrationAdapter = linkCallback.viewHolder as ConvergedIntegrationAdapter
                        Navigation.findNavController(convergedIntegrationAdapter.view).navigate(directions)
                    }
                }
                return false
            }
            18 -> {
                val buttonData = target as ButtonData
                val view = it as View
                // The destination is stored ready-made on the button data, so no link parsing
                // happens here.
                Navigation.findNavController(view).navigate(buttonData.destination)
                return Unit
            }
            19 -> {
                val sameDayProduct = target as SameDayProduct
                val view = it as View
                // Unlike the string branches, the link comes from the captured product; if it
                // cannot be parsed the user stays where they are, and the branch returns Unit
                // rather than false.
                val directions = DeepLinkRouter.parseDeepLink(sameDayProduct.product.link())
                if (directions != null) {
                    Navigation.findNavController(view).navigate(directions)
                }
                return Unit
            }
            20 -> {
                val seller = target as Seller
                val view = it as View
                Navigation.findNavController(view).navigate(seller.direction)
                return Unit
            }
            21 -> {
                val specs = target as Specs
                val view = it as View
                val navController = Navigation.findNavController(view)
                // The spec list is copied into an array because the sheet action takes an array.
                val items = specs.specs.toTypedArray()
                navController.navigate(FullSpecSheetAction(items))
                return Unit
            }
            22 -> {
                val deeplinkCallback4 = target as DeepLinkCallBack
                val url4 = it as String?
                if (url4 != null) {
                    // Same flow as kind 14, with the view holder cast to SessionIntroAdViewHolder.
                    val directions = DeepLinkRouter.parseDeepLink(url4)
                    if (directions != null) {
                        val sessionIntroAdViewHolder = deeplinkCallback4.viewHolder as SessionIntroAdViewHolder
                        Navigation.findNavController(sessionIntroAdViewHolder.root).navigate(directions)
                    }
                }
                return false
            }
            23 -> {
                val suggest = target as Suggest
                val view = it as View
                // The link comes from the captured suggestion; as in kind 19, an unparsable link
                // leaves navigation untouched.
                val directions = DeepLinkRouter.parseDeepLink(suggest.getUrlValue())
                if (directions != null) {
                    Navigation.findNavController(view).navigate(directions)
                }
                return Unit
            }
            24 -> {
                val reviewAdapter = target as ReviewAdapter
                val id = it as String
                // Works on a copy produced from the current list, since the removal below is then
                // submitted as a new list.
                val currentList = reviewAdapter.currentList
                val reviews = h00.N.cf(currentList)
                // Removes entries matched by a predicate built around the given id; submitList
                // runs only when something was removed, so an id with no match leaves the adapter
                // untouched.
                if (reviews.removeIf(KindPredicate(1, TextCallback(id, 29)))) {
                    reviewAdapter.submitList(reviews)
                }
                return Unit
            }
            25 -> {
                // Nothing is applied; only the model's type is checked
                target as CategorySuggestModel
                return Unit
            }
            26 -> {
                val appUpdateHelper = target as AppUpdateHelper
                val builder = it as CSMaterialAlertDialogBuilder
                builder.setTitle(builder.context.getString(R.string.app_update_install_dialog_title))
                builder.setMessage(builder.context.getString(R.string.app_update_install_dialog_message))
                // Both buttons share the same helper and differ only in the number passed to
                // DialogClickHandler: 2 for the positive button and 0 for the negative.
                builder.setPositiveButton(R.string.app_update_install_dialog_pos, DialogClickHandler(appUpdateHelper, 2))
                builder.setCancelable(false)
                builder.setNegativeButton(builder.context.getString(R.string.app_update_install_dialog_neg), DialogClickHandler(appUpdateHelper, 0))
                return Unit
            }
            27 -> {
                val menuHelper = target as MenuHelper
                val productContentType = it as String
                // The menu helper's target must be a TextView; the sheet is opened for the given
                // content type, and the branch returns true.
                Futures.openSheet(FE.o(menuHelper.target as TextView), productContentType)
                return true
            }
            28 -> {
                // Passes both the captured icon and the view the event came from.
                FavoriteIconView.toggleFavorite(target as FavoriteIconView, it as View)
                return Unit
            }
            else -> {
                val model = target as ReviewsModel
                val expanded = it as Boolean
                // The Boolean argument becomes the model's expanded flag as is.
                model.setExpanded(expanded)
                return Unit
            }
        }
    }
}
