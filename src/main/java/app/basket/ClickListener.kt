/*
 * Dispatches clicks for many screens through one View.OnClickListener: the integer clickType,
 * fixed at construction, picks a when branch, and that branch casts the untyped target to the
 * class it expects and acts on it. Branches invoke a callback held by the target, run a form
 * validator, set a fragment or navigation result, start a withdraw request, or navigate from the
 * current navigation entry. Nothing is checked when the listener is built, so a target whose class
 * does not match its clickType throws ClassCastException only when the view is clicked. Any
 * clickType outside 0 to 28, negative values included, falls to the last branch.
 */
package app.basket

import android.view.View
import androidx.core.os.bundleOf
import app.callback2.CloseableSheet
import app.text2.Futures
import app.checkout.mapping.RefreshAction
import app.checkout.mapping.WalletMenuProvider
import app.checkout.mapping.WalletTransactionsViewModel
import app.deeplink.navigateToDeepLink
import app.deeplink.navigateToMainPage
import home.adapter.ClickEvent
import app.home.adapters.OtherCategoryViewHolder
import app.home.adapters.GarvaDexBackAdapter
import app.menu.MenuState
import app.model6.WithDrawRequest
import app.navigation.directions.CommentSearchFragmentAction
import app.products.filter.FilterMenuHandler
import app.filter.ui.RadioViewHolder
import app.comment.ReviewsWithFilter
import app.review.adapter.ReviewRateAdapter.ReviewRateViewHolder
import app.ui.sheet.DeepLinkRouter
import app.ui3.BackPressUtils
import app.ui3.orFalse
import com.rallemex.corev2.extension.orZero
import app.util2.AppUtils
import app.util3.CommonUtils
import app.wallet2.WalletRefundConsumer
import app.wallet2.WalletViewModel
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.factories.DefaultInAppMessageModalViewFactory
import com.rallemex.rallemex.R
import com.rallemex.rallemex.cytalia.v2.voting.ChatVotingSheet
import com.rallemex.rallemex.credit.detail.CreditDetailFragment
import com.rallemex.rallemex.ui.basket.sheet.BasketProductQuantitySheet
import com.rallemex.rallemex.ui.campaigns.dialog.CampaignDetailSheet
import com.rallemex.rallemex.ui.campaigns.list.CampaignsFragment
import com.rallemex.rallemex.ui.comment.list.CommentListFragment
import com.rallemex.rallemex.ui.comment.make.MakeCommentFragment
import home.adapter.HomeAdapter
import com.rallemex.rallemex.ui.messages.order.OrderMessagesFragment
import com.rallemex.rallemex.ui.messages.product.ProductMessagesFragment
import com.rallemex.rallemex.ui.order.list.OrdersPageFragment
import com.rallemex.rallemex.ui.order.pager.OrdersPagerFragment
import com.rallemex.rallemex.ui.products.filter.FilterChooseFragment
import com.rallemex.rallemex.ui.products.filter.FilterFragment
import com.rallemex.rallemex.ui.products.filter.FilterPriceFragment
import com.rallemex.rallemex.ui.products.list.ProductListFragment
import com.rallemex.rallemex.wallet.create.WalletActivateSheet
import com.rallemex.rallemex.wallet.mywallet.WalletSummarySheet
import com.rallemex.rallemex.wallet.refund.WalletRefundFragment
import com.rallemex.shared.managers.model.AnalyticsIvrPage
import com.google.android.material.datepicker.N
import com.google.android.material.radiobutton.MaterialRadioButton
import kotlin.math.roundToInt
import navigation.NavigationHelper
import validation.FormValidator
import validation.LengthRule

class ClickListener(
        val clickType: Int,
        val target: Any,
) : View.OnClickListener {

    /**
     * The clicked view is read only by branches 25 and 27; every other branch acts on target
     * alone.
     */
    override fun onClick(view: View) {
        when (clickType) {
            // Sends OnClickedDiscountInfo through the adapter's own onClick callback;
            // ItemViewHolder uses this type for its discount image.
            0 -> (target as BasketAdapter).onClick.invoke(OnClickedDiscountInfo)
            // RadioButton.toggle only checks an unchecked button, so clicking a row that is
            // already checked leaves it checked.
            1 -> ((target as RadioViewHolder).binding.first as MaterialRadioButton).toggle()
            2 -> {
                target as OrdersPageFragment
                // The list as built has no link/retry button state: the click retries, reloading
                // the first page.
                target.viewModel.loadOrders(1)
            }
            // Only runs the sheet's validator; what follows a pass or a failure is decided there,
            // not in this branch.
            3 -> {
                (target as WalletActivateSheet).validator.validate()
            }
            4 -> {
                target as BasketProductQuantitySheet

                // The picker value is sent plus one: a picker at 2 reports quantity 3. IsAddKey
                // compares that quantity with currentQuantity, so with currentQuantity 2 it is
                // true, and with 3 it is false, because equal values count as not adding.
                AppUtils.setFragmentResult(
                        bundleOf(
                                "QuantityKey" to target.binding.quantityPicker.value + 1,
                                "IdentifierKey" to target.bundleArgs.shoppingCartItemIdentifier,
                                "IsAddKey" to (target.bundleArgs.currentQuantity < target.binding.quantityPicker.value + 1)
                        ),
                        target,
                        "QuantityResultKey")

                // The result is set before the sheet is dismissed, and the sheet closes even when
                // the quantity is unchanged.
                target.dismiss()
            }
            5 -> {
                target as CommentListFragment
                // The as-cast allows null but not another type: a null value skips navigation,
                // while a value of a different class throws.
                val reviews = target.viewModel.comments.value as ReviewsWithFilter?

                reviews?.let {
                    // Passes the product id and the search character limits from the loaded
                    // reviews, maximum before minimum.
                    NavigationHelper.getCurrentEntry(target).navigate(
                            CommentSearchFragmentAction(
                                    target.args.productId,
                                    it.searchReviewMaxCharacterCount,
                                    it.searchReviewMinCharacterCount
                            )
                    )
                }

            }
            6 -> {
                with(target as ReviewRateViewHolder) {
                    // The new state is read from the view's own isSelected, so the view, not a
                    // field here, holds the selection.
                    updateSelection(!getSelectableView().isSelected, true)
                }
            }
            // Sends an OTHER_CATEGORY event, with no other fields set, through the holder's click
            // callback.
            7 -> {
                (target as OtherCategoryViewHolder).clickListener.invoke(
                        ClickEvent(
                                type = HomeAdapter.ClickType.OTHER_CATEGORY
                        )
                )
            }
            8 -> {
                target as OrdersPagerFragment
                // Analytics is logged first; then the ivrFragment destination is opened from the
                // current navigation entry.
                target.analyticsManager.logIvrPage(AnalyticsIvrPage.Orders)
                NavigationHelper.getCurrentEntry(target).navigate(DeepLinkRouter.createFragmentDestination(R.id.ivrFragment))
            }
            9 -> {
                (target as WalletMenuProvider).onSummaryClick.invoke()
            }
            // Asks the summary sheet's view model to reload by sending RefreshAction.
            10 -> {
                (target as WalletSummarySheet).viewModel.onAction(RefreshAction)
            }
            11 -> (target as N).cc()
            12 -> {
                target as CampaignDetailSheet
                // Opens the campaign's link from the current entry, then dismisses the sheet after
                // the navigation call returns.
                Futures.navigateToLink(NavigationHelper.getCurrentEntry(target), target.args.campaign.link)
                target.dismiss()
            }
            13 -> {
                target as MakeCommentFragment

                // Rules are cleared and rebuilt on each click from the latest comment response and
                // the current input.
                with(target.validator) {
                    clear()

                    val isPhotoUploaded = target.imageAdapter.currentList.isNotEmpty()
                    val mustCommentWhenUploadPhoto =
                            target.viewModel.commentResponse.value?.imageUploadSettings?.mustCommentWhenUploadImage.orFalse()
                    val minCommentChar = target.viewModel.commentResponse.value?.textboxMinChar.orZero
                    val maxCommentChar = target.viewModel.commentResponse.value?.textboxMaxChar.orZero

                    // Edit reviews use the server's message, which can be null; other reviews
                    // format the local string with the limits, for example 10 and 500.
                    val editReviewErrMsg =
                            if (target.viewModel.commentResponse.value?.isEditReview == true)
                                target.viewModel.commentResponse.value?.editCommentReviewResponse?.textboxLengthValidationMessage
                            else
                                target.getString(R.string.validation_comment_area, minCommentChar, maxCommentChar)


                    // A photo with mustCommentWhenUploadImage true sets only a minimum and the
                    // photo message, even when text is present. Otherwise non-blank text gets both
                    // minimum and maximum, and blank text adds no rule, so an empty comment
                    // passes.
                    val lengthRule: LengthRule? = when {
                        (isPhotoUploaded && mustCommentWhenUploadPhoto) -> LengthRule(
                                minLength = minCommentChar,
                                customMessage = target.getString(R.string.comment_upload_photo_err_msg),
                                fallbackMessage = editReviewErrMsg)
                        target.binding.comment.text?.toString()
                                .orEmpty().isNotBlank() -> LengthRule(
                                minLength = minCommentChar,
                                maxLength = maxCommentChar,
                                customMessage = editReviewErrMsg,
                                fallbackMessage = editReviewErrMsg)
                        else -> null
                    }


                    lengthRule?.let {
                        addRule(target.binding.comment, it)
                    }

                    // isRateRequired is true when a rating was given, and the error label shows
                    // only for a zero rating. The label is set apart from the validator, so
                    // validate() below runs either way.
                    val isRateRequired = target.binding.ratingBar.rating != 0f
                    target.binding.ratingError.visibility = if (isRateRequired) View.GONE else View.VISIBLE

                    validate()
                }
            }
            14 -> {
                NavigationHelper.getCurrentEntry(target as CampaignsFragment).navigateToMainPage(null)
            }
            15 -> {
                target as WalletRefundFragment

                (target.viewModel.value as WalletViewModel).apply {
                    trackDisposable(
                            postWithdrawUseCase.execute(
                                    WithDrawRequest(target.binding.amountEditText.text.toString().replace(",", ".").toDoubleOrNull()),
                                    WalletRefundConsumer(this, 2)
                            )
                    )
                }
            }
            16 -> {
                target as CreditDetailFragment
                // Flips expansion based on the fragment's current expanded flag.
                target.setExpanded(!target.expanded)
            }
            17 -> (target as CloseableSheet).close()
            18 -> (target as MenuState).onClick.invoke()
            19 -> {
                target as FilterChooseFragment
                // Leaves the filter screen through BackPressUtils rather than navigateUp, as
                // branches 20 and 22 also do.
                BackPressUtils.triggerOnBackPressed(target)
            }
            20 -> {
                BackPressUtils.triggerOnBackPressed(target as FilterFragment)
            }
            21 -> (target as FilterMenuHandler).onClear.invoke()
            22 -> {
                target as FilterPriceFragment
                BackPressUtils.triggerOnBackPressed(target)
            }
            23 -> {
                target as ChatVotingSheet

                // Stars are rounded before the check: 0.4 becomes 0 and nothing happens, while 0.5
                // becomes 1 and the vote is sent.
                val rating = target.binding.ratingBar.rating.roundToInt()
                val message = "${target.binding.messageEditText.text}"

                if (rating > 0) {
                    CommonUtils.hideKeyboard(target)

                    // Rating and message are stored under ChatVotingResultKey before navigateUp,
                    // so they are in place when the previous entry is shown.
                    target.resultStore.putResultPairs<Any>(
                            "ChatVotingResultKey",
                            "ChatVotingRating" to rating,
                            "ChatVotingMessage" to message
                    )
                    // A zero rating neither stores a result nor closes the sheet, and the keyboard
                    // stays open.
                    NavigationHelper.getCurrentEntry(target).navigateUp()
                }
            }
            24 -> {
                NavigationHelper.getCurrentEntry(target as ProductListFragment).navigateUp()
            }
            25 -> {
                DefaultInAppMessageViewWrapper.s(target as DefaultInAppMessageViewWrapper, view)
            }
            26 -> (target as GarvaDexBackAdapter).listener.invoke()
            27 -> DefaultInAppMessageModalViewFactory.b(target as DefaultInAppMessageModalViewFactory, view)
            28 -> {
                // Type 28 opens the orders deep link; every unmatched type opens home and needs a
                // ProductMessagesFragment target.
                NavigationHelper.getCurrentEntry(target as OrderMessagesFragment).navigateToDeepLink("orders")
            }
            else -> {
                NavigationHelper.getCurrentEntry(target as ProductMessagesFragment).navigateToDeepLink("home")
            }


        }
    }
}
