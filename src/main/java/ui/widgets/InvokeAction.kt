/*
 * Packs many small, unrelated actions into one function object that takes a single nullable
 * argument. kind picks the branch, and target is the value captured at construction, so the pair
 * must match the casts in that branch or invoke throws ClassCastException. Some branches act on UI
 * objects: they show sheets, tear down pagers and lists, and fill dialogs or inputs. Others map a
 * value for use-case and Rx chains and return the result. A branch without its own return yields
 * Unit, and any kind other than 0 to 28 treats target as an ObservableEmitter.
 */
package ui.widgets

import alerts.DialogClickAction
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import com.seltavel.ani.models.Response
import com.rallemex.databinding.FragmentCommentImagePreviewBinding
import com.rallemex.databinding.FragmentFilterBinding
import com.rallemex.databinding.SheetFilterCategoryBinding
import com.rallemex.databinding.SheetFilterDetailBinding
import app.binding.TooltipHeaderBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.auth.PostLoginUseCase
import com.rallemex.rallemex.network.usecases.auth.RecoveryPasswordUseCase
import com.rallemex.rallemex.network.usecases.auth.RegisterUseCase
import com.rallemex.rallemex.network.usecases.products.ProductDetailRecommendedUseCase
import com.rallemex.rallemex.network.usecases.products.ProductDetailSuggestProductUseCase
import com.rallemex.rallemex.network.usecases.products.ProductsRecommendedSuggestGetUseCase
import com.rallemex.rallemex.productdetail.views.SellerTitleRatingView
import com.rallemex.rallemex.survey.SurveyFragment
import com.rallemex.rallemex.ui.checkout.shared.summary.SummaryView
import com.rallemex.rallemex.ui.comment.preview.CommentImagePreviewFragment
import com.rallemex.rallemex.ui.products.filter.FilterCategoryFragment
import com.rallemex.rallemex.ui.products.filter.FilterChooseFragment
import com.rallemex.rallemex.ui.products.filter.FilterFragment
import com.rallemex.rallemex.ui.verifyemail.UserVerifyEmailSheet
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import com.rallemex.library.gallery.ui.GalleryControllerFragment
import app.datepicker.OtherError
import ui.dialog.UserInfoViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import coil.request.ImageRequest
import api.error.ApiError
import supportitems.SupportItem
import android.graphics.drawable.Drawable
import io.reactivex.ObservableEmitter
import io.reactivex.SingleEmitter
import java.util.Optional
import app.alerter.UrlUtils
import navigation.NavigationHelper
import links.navigateToLink
import reporting.ErrorReporter
import app.model6.DeepLinkModel
import app.model6.GeneralSettingsModel
import app.model6.LoyaltyInfoModal
import app.model6.ProductSalesDetail
import app.model6.RecoverPasswordResponse
import com.rallemex.rallemex.network.model.RegisterResponse
import richtext.styledText
import app.segment.SearchRequestUseCase
import app.spans.RichTextBuilder
import app.spans.Row
import textstyles.StyleLambda
import thanks.CallbackWrapper
import app.ui3.setOrPostValue
import summary.CheckoutSummaryHolder
import app.survey.SurveyCommentViewHolder
import app.ui3.clearRecyclerView
import app.viewholders.ExpandableDetailAdapter
import app.viewholders.MultiViewHolder
import delegates.ValidatorLazy
import validation.FormValidator

/**
 * Implements (Any?) -> Any?, so an instance can be passed wherever a one-argument lambda is
 * expected.
 */
class InvokeAction(
    val kind: Int,
    val target: Any?
) : (Any?) -> Any? {

    /**
     * Builds the support-row icon action (kind 5) for the given entry: the image request's
     * placeholder and error icon.
     */
    constructor(holder: MultiViewHolder, entry: SupportItem) : this(5, entry)

    /**
     * The unchecked casts are the generic SingleEmitter and ObservableEmitter casts in the last
     * two branches.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Any?): Any? {
        // Branches that return a value leave here, and all others fall through to the final return
        // Unit.
        when (kind) {
            0 -> {
                val ratingView = target as SellerTitleRatingView
                val context = ratingView.context
                val dialog = BottomSheetDialog(context, R.style.CS_Sheet)
                val binding = TooltipHeaderBinding.inflateTooltip(LayoutInflater.from(context))
                // The tooltip binding holds the description in its title slot and the title in its
                // value slot.
                val descriptionText = binding.title
                val titleText = binding.value
                dialog.setContentView(binding.root)
                // Failures while filling or showing the sheet are reported, not thrown
                val result = runCatching {
                    // Both texts come from fixed string resources, so unlike the delivery span
                    // this sheet has no null check.
                    titleText.setText(R.string.buy_box_rating_info_title)
                    descriptionText.setText(R.string.buy_box_rating_info)
                    dialog.show()
                }
                val reporter = ErrorReporter.getInstance()
                result.exceptionOrNull()?.let { reporter.record(it) }
            }
            1 -> {
                val fragment = target as CommentImagePreviewFragment
                val binding = item as FragmentCommentImagePreviewBinding
                val imagePager = binding.viewPager
                // Removes the adapter and the fragment's page callback from this binding's pager,
                // so neither stays attached to it.
                imagePager.adapter = null
                imagePager.unregisterOnPageChangeCallback(fragment.pagerListener)
            }
            2 -> {
                val viewHolder = target as SurveyCommentViewHolder
                // If no answer is selected, the safe call skips the copy, but validation still
                // runs.
                viewHolder.selectedAnswer?.answer = viewHolder.binding.inputEdit.text?.toString()
                viewHolder.validator.value.validate()
            }
            3 -> {
                (target as ExpandableDetailAdapter).onContentClick(item as String)
                // This is the only side-effect branch that returns true rather than Unit.
                return true
            }
            // Expects the holder's owner to be a ValidatorLazy whose value is a FormValidator.
            4 -> (((target as MultiViewHolder).owner as ValidatorLazy<*>).value as FormValidator).validate()
            5 -> {
                val entry = target as SupportItem
                val request = item as ImageRequest.Builder
                // The same icon serves as placeholder and error image. For example, "fatura" gives
                // vc_dock_invoice for both. Two keys share vc_dock_order, and null or unlisted
                // keys get vc_dock_other.
                val icon = when (entry.mobileIcon) {
                    "bizeulasin" -> R.drawable.vc_whatsapp
                    "iptalveiade" -> R.drawable.vc_dock_refund
                    "fatura" -> R.drawable.vc_dock_invoice
                    "siparisveteslimat" -> R.drawable.vc_dock_order
                    "teslimat" -> R.drawable.vc_dock_cargo_delivery
                    "uyelik" -> R.drawable.vc_dock_account_info
                    "siparis" -> R.drawable.vc_dock_order
                    "urunler" -> R.drawable.vc_dock_product
                    "populersorular" -> R.drawable.vc_dock_popular_question
                    "odeme" -> R.drawable.vc_dock_saved_card
                    "kampanyaveindirimler" -> R.drawable.vc_dock_campaign_discount
                    else -> R.drawable.vc_dock_other
                }
                request.placeholder(icon)
                request.error(icon)
                // No fallback: a missing url shows nothing.
                request.fallback(null as Drawable?)
            }
            6 -> {
                // Ignores the argument and returns the captured value unchanged.
                return target
            }
            7 -> {
                // Delegates to the use case's mapper, passing the captured use case and the
                // response.
                return RecoveryPasswordUseCase.mapResponse(
                    target as RecoveryPasswordUseCase,
                    item as RecoverPasswordResponse
                )
            }
            8 -> {
                // The login result may be null, and it is combined with the register response
                // captured in target.
                return RegisterUseCase.Result(item as PostLoginUseCase.Result?, target as RegisterResponse)
            }
            9 -> (target as PostLoginUseCase).persistResult(item as PostLoginUseCase.Result)
            // The argument must be an Int, which is handed with the captured request to the
            // observable factory.
            10 -> return ProductDetailRecommendedUseCase.createRequestObservable(
                target as ProductDetailRecommendedUseCase.Request,
                item as Int
            )
            11 -> return ProductDetailSuggestProductUseCase.createSuggestSource(
                target as ProductDetailSuggestProductUseCase,
                item as Response
            )
            12 -> return ProductsRecommendedSuggestGetUseCase.createSuggestSource(
                target as ProductsRecommendedSuggestGetUseCase,
                item as Response
            )
            13 -> {
                val modal = target as LoyaltyInfoModal
                val richText = item as RichTextBuilder
                val row = Row(ArrayList<Any>())
                // Appends one new row holding the modal's title, styled through StyleLambda(25),
                // after any existing items.
                row.styledText(modal.title, StyleLambda(25))
                richText.items.add(row)
            }
            14 -> {
                val settingsModel = item as GeneralSettingsModel
                (target as UserInfoViewModel).versionSource.setOrPostValue(settingsModel.settings.version)
            }
            15 -> {
                val fragment = target as GalleryControllerFragment
                try {
                    val intent = Intent()
                    // Opens the system app-details screen for this app's own package through the
                    // fragment's launcher. Any failure, including requireContext on a detached
                    // fragment, is printed and swallowed.
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.data = Uri.fromParts("package", fragment.requireContext().packageName, null)
                    fragment.settingsLauncher.launch(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The identity check prints "(this Collection)" when a collection meets itself, as
            // collection toString does, instead of recursing.
            16 -> return if (item === target) "(this Collection)" else item.toString()
            17 -> {
                val builder = item as CSMaterialAlertDialogBuilder
                builder.setTitle(R.string.warning_info)
                // The title is always the warning string, and the message comes from the captured
                // error.
                builder.setMessage((target as OtherError).message)
            }
            18 -> return Pair(target as ProductSalesDetail, item as Optional<*>)
            19 -> return (target as SearchRequestUseCase).buildResult(
                item as SearchRequestUseCase.SearchRequest
            )
            20 -> {
                val fragment = target as SurveyFragment
                // A null link does nothing. If shouldOpenBrowser is set, getLinkToOpen goes to the
                // browser. Otherwise appLink is navigated in-app, and a null appLink does nothing.
                val deepLink = item as DeepLinkModel?
                val context = fragment.requireContext()
                if (deepLink != null) {
                    if (deepLink.shouldOpenBrowser) {
                        UrlUtils.openInBrowser(context, deepLink.getLinkToOpen())
                    } else {
                        val url = deepLink.appLink
                        if (url != null) {
                            NavigationHelper.findNavController(fragment).navigateToLink(url)
                        }
                    }
                }
            }
            21 -> SummaryView.cancelButtonClicked(target as SummaryView, item as View)
            22 -> (target as CheckoutSummaryHolder).state.setOrPostValue(item as CallbackWrapper)
            23 -> {
                val fragment = target as FilterCategoryFragment
                val binding = item as SheetFilterCategoryBinding
                // The three filter branches tear down in the same order: unregister the fragment's
                // observer from its adapter, then clear that fragment's recycler view.
                fragment.adapter.unregisterAdapterDataObserver(fragment.adapterDataObserver)
                binding.recyclerPossibleFilters.clearRecyclerView()
            }
            24 -> {
                val fragment = target as FilterChooseFragment
                val binding = item as SheetFilterDetailBinding
                fragment.adapter.unregisterAdapterDataObserver(fragment.dataObserver)
                binding.detailRv.clearRecyclerView()
            }
            25 -> {
                val fragment = target as FilterFragment
                val binding = item as FragmentFilterBinding
                fragment.adapter.unregisterAdapterDataObserver(fragment.adapterDataObserver)
                binding.filterRv.clearRecyclerView()
            }
            26 -> {
                val sheet = target as UserVerifyEmailSheet
                val code = item as String
                val codeInput = sheet.binding.pinView
                // Picks the first space-separated part that is all digits and of the expected length
                val match = code.split(" ").firstOrNull { part ->
                    part.length == sheet.codeLength && part.all { it.isDigit() }
                }
                codeInput.setText(match ?: "")
            }
            27 -> {
                val error = target as ApiError
                val builder = item as CSMaterialAlertDialogBuilder
                builder.setMessage(error.message)
                // Sets the captured error's message and an okay button handled by
                // DialogClickAction(2). The title is left to the builder.
                builder.setPositiveButton(R.string.warning_okay, DialogClickAction(2))
            }
            // Kind 28 completes a single with the argument, while every higher kind emits it as
            // the next observable item.
            28 -> (target as SingleEmitter<Any>).onSuccess(item as Any)
            else -> (target as ObservableEmitter<Any>).onNext(item as Any)
        }

        return Unit
    }
}
