/*
 * Wraps one captured target object into a single-argument function, with kind choosing what is
 * done with the call-time input. Each branch casts the target and the input to the types it
 * expects, so a kind paired with the wrong objects fails with ClassCastException. Kinds 4, 7, 13,
 * 14, 15, 19, 26 and 27 return a copy of the input state, mostly filled from the target. Kinds 0,
 * 8, 9, 17 and the else branch return whatever their helper gives. Most other kinds act on a
 * fragment, view model, binding or image request and return Unit.
 */
package app.dispatch

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.basket.OnClickedDiscountInfo as BasketAction
import app.basket.BasketAdapter
import app.binding.CouponItemBinding
import app.binding.FragmentMyCouponsBinding
import app.checkout.CityViewModel
import app.checkout.mapping.PayAmountButtonState
import app.checkout.mapping.TransactionsState
import app.checkout.mapping.UiState
import app.checkout.mapping.WalletViewModel
import app.codec.IntMapper
import app.coupon.listeners.CouponsState
import app.coupons.CouponsWithSectionsGetUseCase
import com.rallemex.rallemex.credit.CreditViewModel
import app.wallet2.WalletRefundDetailItem
import app.ixmetor.IxmeTorFragment
import app.filter.SafetyInfoRepository
import app.fragment.action.FragmentInvoker
import coil.request.ImageRequest.Builder as LoadOptionsBuilder
import app.model6.AddressesModel
import app.model6.CustomerInteractionsResponse
import app.model6.GeneralSettingsModel
import app.model6.TransactionsResponse
import app.model6.WithDrawDetailsResponse
import app.model6.WithdrawResponse
import navigation.NavigationHelper
import app.order2.OrdersFilterItem
import app.orders.AppSettingsViewModel
import app.review.TagIdsCallback
import app.tag.SafetyInfoState
import app.text2.PriceFormatter
import app.ui.actions.DeferredAction
import app.ui3.clearRecyclerView
import app.ui3.unwrapOrNull
import app.wallet.LoadContract as WalletActivateAction
import app.wallet2.WalletUiState
import app.wallet2.InformationUiModel
import com.braze.BrazeUser
import com.braze.enums.Gender
import com.braze.ui.UserJavascriptInterfaceBase
import com.braze.ui.actions.brazeactions.steps.RemoveFromCustomAttributeArrayStep
import com.braze.ui.actions.brazeactions.steps.StepData
import com.rallemex.rallemex.coupon.mycoupons.MyCouponsFragment
import com.rallemex.rallemex.credit.CreditFragment
import com.rallemex.rallemex.network.model.WalletCreateResponse
import com.rallemex.rallemex.network.usecases.address.AddressGetUseCase
import com.rallemex.rallemex.network.usecases.review.ReviewTagsUseCase
import com.rallemex.rallemex.ui.campaigns.list.CampaignsFragment
import com.rallemex.rallemex.ui.order.list.OrdersFilterSheet
import com.rallemex.rallemex.wallet.create.WalletActivateSheet
import com.rallemex.rallemex.wallet.mywallet.WalletSummarySheet
import com.rallemex.corev2.widget.CSCreditCardEditText
import com.rallemex.corev2.widget.photoview.PhotoView
import java.util.Optional
import product.detail.QuestionLikeUseCase

class ViewCallback(
    val kind: Int,
    val target: Any?
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> UserJavascriptInterfaceBase.ac(target as Gender, input as BrazeUser)
        1 -> {
            // The clicked view is only type-checked. The basket adapter always receives the same
            // discount-info action.
            input as View
            (target as BasketAdapter).onClick(BasketAction)
            Unit
        }
        2 -> {
            input as OrdersFilterItem
            val frag = target as OrdersFilterSheet
            // The filter is applied under the sort type from the sheet's arguments before the
            // sheet closes by popping the back stack.
            frag.filterViewModel.selectFilter(frag.sortArgs.type, input)
            NavigationHelper.navController(frag).popBackStack()
            Unit
        }
        3 -> {
            // The Int is only cast and never read, so any value fires the same activate event.
            input as Int
            (target as WalletActivateSheet).vm.handleEvent(WalletActivateAction)
            Unit
        }
        4 -> {
            input as app.wallet.UiState
            with(target as WalletCreateResponse) {
                // Only errorMessage changes, taken from the response's message.
                input.copy(
                    errorMessage = message
                )
            }
        }
        5 -> {
            (target as MutableLiveData<Any?>).setValue(input)
            Unit
        }
        6 -> {
            input as FragmentMyCouponsBinding
            val frag = target as MyCouponsFragment
            clearRecyclerView(input.contentAppbar.specificAudienceCoupons as RecyclerView)
            // The pager's adapter is cleared before the fragment's page change callback is
            // unregistered from the same pager.
            with(input.viewPagerCoupons) {
                adapter = null
                unregisterOnPageChangeCallback(frag.pageChangeCallback)
            }
            Unit
        }
        7 -> {
            input as CouponsState
            with(target as CouponsWithSectionsGetUseCase.Result) {
                // Both coupon lists are replaced together from the use-case result; the other
                // state fields are kept.
                input.copy(mCouponsInfo = couponsInfo, mCollectionsInfo = audienceCoupons)
            }
        }

        8 -> AddressGetUseCase.applyCityFilter(target as AddressGetUseCase.Request, input as AddressesModel)
        // The input may be null, and the mapper decides what a null maps to.
        9 -> (target as IntMapper).map(input as Int?)
        10 -> {
            @Suppress("UNCHECKED_CAST")
            // The rate filter's selected rows (position to rate); their ratings go on as the ids.
            val selections = input as Map<*, ReviewTagsUseCase.Rate>
            (target as TagIdsCallback).invoke(selections.values.map { rate -> rate.rating.toString() })
            Unit
        }
        11 -> {
            input as GeneralSettingsModel
            (target as AppSettingsViewModel).settings.setValue(input)
            Unit
        }
        12 -> {
            input as String
            (target as WalletSummarySheet).showMessage(input)
            Unit
        }
        13 -> {
            input as TransactionsState
            with(target as TransactionsResponse) {
                // The response object itself is stored in the new state.
                input.copy(
                    transactionsResponse = this
                )
            }
        }
        14 -> {
            input as UiState
            // No amount: the balance text is empty, as WalletViewModel.render gives for a null
            // balance.
            input.copy(
                balance = ""
            )
        }
        15 -> {
            input as UiState
            // Example: amounts 100, 200 and 500 with a tapped 200 give isSelected false, true,
            // false. The tap also sets custom-input visibility from isCustom and clears any
            // validation error.
            val t = target as PayAmountButtonState
            // Only the tapped amount stays selected
            input.copy(
                payAmountStates = input.payAmountStates.map { payAmountItem ->
                    payAmountItem.copy(
                        isSelected = payAmountItem.amount == t.amount
                    )
                },
                isCustomPayVisible = t.isCustom,
                isAmountValidationError = false
            )
        }
        16 -> {
            CSCreditCardEditText.setCardIcon(target as CSCreditCardEditText, input as Int)
            Unit
        }
        17 -> RemoveFromCustomAttributeArrayStep.a(target as StepData, input as BrazeUser)
        18 -> {
            val frag = target as CreditFragment
            // A null state still reaches the adapter, which then shows no header and no offers.
            frag.creditAdapter.submitList(input as CreditViewModel.CreditViewState?)
            Unit
        }
        19 -> {
            val result = target as SafetyInfoRepository.Result
            val state = input as SafetyInfoState
            // Only safetyInfoList is replaced; the rest of the state is kept.
            state.copy(safetyInfoList = result.safetyInfo)
        }

        20 -> {
            (input as LoadOptionsBuilder).listener(PhotoView.PhotoViewImageListener(target as PhotoView))
            Unit
        }
        21 -> {
            input as Optional<*>
            val city = target as CityViewModel
            with(city.mutableCity) {
                // mutableCity receives the unwrapped content of the Optional, never the Optional
                // itself.
                setValue(input.unwrapOrNull())
            }
            Unit
        }
        22 -> {
            val binding = target as CouponItemBinding
            // The coupon's image shows once it has loaded.
            (input as LoadOptionsBuilder).listener(onSuccess = { _, _ -> binding.imgCouponImage.visibility = View.VISIBLE })
            Unit
        }
        23 -> {
            input as IxmeTorFragment
            // The dialog is dismissed before the follow-up action runs. Kinds 23 and 24 differ
            // only in the type of that action.
            input.dismissDialog(false, false, false)
            (target as FragmentInvoker).invoke()
            Unit
        }
        24 -> {
            input as IxmeTorFragment
            input.dismissDialog(false, false, false)
            (target as DeferredAction).invoke()
            Unit
        }
        25 -> {
            input as List<*>
            target as CampaignsFragment
            val binding = target.binding
            // Example: an empty list shows the no-data view, hides the list and leaves the
            // adapter's old items in place. A non-empty list reverses both visibilities and
            // replaces the adapter's items.
            binding.campaignNoData.visibility = if (input.isEmpty()) View.VISIBLE else View.GONE
            binding.campaignsRv.visibility = if (input.isNotEmpty()) View.VISIBLE else View.GONE
            if (input.isNotEmpty()) {
                @Suppress("UNCHECKED_CAST")
                target.adapter.changeList(input as List<com.rallemex.rallemex.network.model.Promotion>)
            }
            Unit
        }
        26 -> {
            with(target as WithDrawDetailsResponse) {
                (input as WalletUiState).copy(
                    maxWithdrawAmount = PriceFormatter.formatOptionalDecimals(amount),
                    details = details.map { WalletRefundDetailItem(it, "") }
                )
            }
        }
        27 -> {
            with(target as WithdrawResponse) {
                (input as WalletUiState).copy(
                    balance = PriceFormatter.formatOptionalDecimals(balance),
                    giftAmount = PriceFormatter.formatOptionalDecimals(giftAmount),
                    maxWithdrawAmount = PriceFormatter.formatOptionalDecimals(maxWithdrawAmount),
                    informationList = informationList.orEmpty().map { InformationUiModel(it) }
                )
            }
        }
        28 -> {
            (target as QuestionLikeUseCase).apiHandler.handleError(input as Throwable)
            Unit
        }
        else -> QuestionLikeUseCase.buildResult(
            target as QuestionLikeUseCase.Request,
            input as CustomerInteractionsResponse
        )
    }
}
