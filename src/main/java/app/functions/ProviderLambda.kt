/*
 * Produces a value or runs an action on demand, choosing the work by lambdaId and casting
 * lambdaBody to the type that id expects. Most ids return a fragment's arguments Bundle and throw
 * IllegalStateException when it is null, and the else branch does the same for
 * CardMessageWithoutLogoInfoSheet. Id 0 copies option fields into a fresh RendererOptions, rebinds
 * them to PropertyBinding id 0 delegates and then locks it. Other ids look up a view model or
 * navigation entry, or read form inputs and start a wallet, payment, ticket or profile-update
 * call, returning Unit.
 */
package app.functions

import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import app.account.UserInfoCallback
import app.checkout.mapping.CardInfo
import app.checkout.mapping.ResultConsumer
import app.checkout.mapping.WalletLambda
import app.checkout.mapping.WalletViewModel
import app.complaint.ValleTixRequest
import app.coupon.listeners.PagerChangeListener
import app.extensions.LiveDataUtils
import app.kotlin.types.TypeProjection
import app.names.AnnotationNames
import navigation.NavigationHelper
import app.payment.PaymentRequest
import app.properties.ObservableValue
import app.reviews.ReviewLikeViewModel
import com.rallemex.rallemex.network.model.CustomerInfoBaseModel
import com.rallemex.rallemex.network.model.TaxInfoModel
import app.util3.CommonUtils
import app.wallet.CreateWalletAction
import app.wallet.WalletActivateViewModel
import app.wallet.WalletCreateStarted
import com.base.widget.CSCheckBox
import com.rallemex.rallemex.R
import com.rallemex.rallemex.cytalia.v2.DalveVoFragment
import com.rallemex.rallemex.coupon.mycoupons.MyCouponsFragment
import com.rallemex.rallemex.coupon.sheets.CouponsAppliedSheet
import com.rallemex.rallemex.credit.BankRoutingFragment
import com.rallemex.rallemex.credit.detail.CreditDetailFragment
import com.rallemex.rallemex.datepicker.CardMessageWithoutLogoInfoSheet
import com.rallemex.rallemex.productdetail.comment.CommentListItemBottomBarView
import com.rallemex.rallemex.ui.basket.sheet.BasketProductQuantitySheet
import com.rallemex.rallemex.ui.basket.sheet.SheetWarningProducts
import com.rallemex.rallemex.ui.campaigns.dialog.CampaignDetailSheet
import com.rallemex.rallemex.ui.checkout.payment.smsverify.WalletPaySmsVerifyFragment
import com.rallemex.rallemex.ui.comment.list.CommentListFragment
import com.rallemex.rallemex.ui.comment.preview.CommentImagePreviewFragment
import com.rallemex.rallemex.ui.valletix.ValleTixFragment
import com.rallemex.rallemex.ui.order.list.AllOrdersPageFragment
import com.rallemex.rallemex.ui.order.pager.OrdersPagerFragment
import com.rallemex.rallemex.ui.order.security.OrderVerificationDialog
import com.rallemex.rallemex.ui.order.survey.OrderSurveyFragment
import com.rallemex.rallemex.ui.productdetail.imagepreview.SyriNoFragment
import com.rallemex.rallemex.ui.support.SupportDetailFragment
import com.rallemex.rallemex.ui.support.SupportFragment
import com.rallemex.rallemex.ui.userinfo.UserInfoFragment
import com.rallemex.rallemex.wallet.create.WalletActivateSheet
import com.rallemex.rallemex.wallet.create.WalletCreateFragment
import com.rallemex.rallemex.wallet.create.WalletCreateVerifyFragment
import com.rallemex.rallemex.wallet.mywallet.WalletFragment
import com.rallemex.corev2.widget.CSTextInputEditText
import com.rallemex.library.camera.preview.CameraXImagePreviewFragment
import com.rallemex.library.camera.preview.CameraXVideoPreviewFragment
import kotlin.reflect.jvm.internal.impl.renderer.A

/**
 * lambdaBody must match the type cast in the branch for lambdaId; a mismatch throws
 * ClassCastException only when invoke runs, not at construction.
 */
class ProviderLambda(val lambdaId: Int, val lambdaBody: Any?) : () -> Any? {

    /**
     * Nothing is cached between calls, so each invoke redoes its lookup or action.
     */
    override fun invoke(): Any? = when (lambdaId) {

        0 -> {
            val options = (lambdaBody as A).d
            val rendererOptions = RendererOptions()
            // Field.get needs options to be an instance of the class declaring these fields;
            // otherwise it throws IllegalArgumentException.
            for (memberInfo in RendererOptions::class.java.declaredFields) {
                // static fields are skipped
                if ((memberInfo.modifiers and 8) == 0) {
                    // Lifts access checks so get and set work on non-public fields; without it
                    // they throw IllegalAccessException for those fields.
                    memberInfo.isAccessible = true
                    // Only fields holding an ObservableValue are copied; any other field keeps
                    // what the new RendererOptions() gave it.
                    val primaryValue = memberInfo.get(options) as? ObservableValue

                    if (primaryValue != null) {
                        memberInfo.name.startsWith("is", false)

                        val safeValue = primaryValue.value

                        // Each copied field gets a new PropertyBinding id 0 seeded with the
                        // current value and pointing at the copy, which beforeChange casts and
                        // checks for its lock.
                        memberInfo.set(
                            rendererOptions,
                            PropertyBinding(0, safeValue, rendererOptions)
                        )
                    }
                }
            }
            // The two annotation markers are appended to whatever list the copy already holds,
            // before the lock is set.
            rendererOptions.excludedAnnotations =
                rendererOptions.excludedAnnotations + listOf(
                    AnnotationNames.typeMarker,
                    AnnotationNames.parameterMarker
                )

            // Locking comes last, after the copying and the exclusion update above.
            rendererOptions.locked = true
            A(rendererOptions)
        }

        1 -> {
            // findFragment walks up from the view to its hosting fragment and throws
            // IllegalStateException if the view is not inside one yet.
            val fragment = (lambdaBody as CommentListItemBottomBarView).findFragment<Fragment>()
            // Reading value at once gets or creates the ReviewLikeViewModel scoped to that
            // fragment, so repeated calls return the same instance while the fragment lives.
            fragment.viewModels<ReviewLikeViewModel>().value
        }

        2 -> {
            NavigationHelper.getCurrentEntry(this.lambdaBody as AllOrdersPageFragment).state.entryFor(R.id.ordersPagerFragment)
        }

        3 -> {
            // CreateWalletAction takes the phone number and the consent box's checked state as
            // they are at the moment of the call; a consent view that is not a CSCheckBox throws.
            val walletActivateSheet = this.lambdaBody as WalletActivateSheet
            (walletActivateSheet.viewModelProperty.value as WalletActivateViewModel).handleEvent(
                CreateWalletAction(
                    walletActivateSheet.fullPhoneNumber,
                    (walletActivateSheet.binding.consentLayout.checkBox as CSCheckBox).isChecked
                )
            )
            // Action branches return Unit, so every id yields a value of type Any?.
            Unit
        }

        4 -> {
            (lambdaBody as WalletCreateFragment).viewModel.handleEvent(WalletCreateStarted)
            Unit
        }

        5 -> {
            val walletCreateVerifyFragment = this.lambdaBody as WalletCreateVerifyFragment
            walletCreateVerifyFragment.arguments
                ?: throw IllegalStateException("Fragment " + walletCreateVerifyFragment + " has null arguments")
        }

        // A fresh PagerChangeListener with id 0 is built on every call.
        6 -> PagerChangeListener(0, lambdaBody as MyCouponsFragment)
        // Returns the Bundle the fragment was created with, never null; a missing Bundle throws
        // with the fragment's toString in the message.
        7 -> (lambdaBody as BasketProductQuantitySheet).arguments
            ?: throw IllegalStateException("Fragment " + this.lambdaBody + " has null arguments")

        8 -> (lambdaBody as SheetWarningProducts).arguments
            ?: throw IllegalStateException("Fragment " + this.lambdaBody + " has null arguments")

        9 -> (lambdaBody as CommentListFragment).arguments
            ?: throw IllegalStateException("Fragment " + this.lambdaBody + " has null arguments")

        10 -> (lambdaBody as CouponsAppliedSheet).arguments
            ?: throw IllegalStateException("Fragment " + this.lambdaBody + " has null arguments")

        // Unlike its neighbours, this returns the projection's type rather than a Bundle.
        11 -> (lambdaBody as TypeProjection).type
        12 -> (lambdaBody as OrdersPagerFragment).arguments
            ?: throw IllegalStateException("Fragment " + this.lambdaBody + " has null arguments")

        13 -> {
            val walletFragment = this.lambdaBody as WalletFragment
            val viewModel: WalletViewModel = walletFragment.viewModel
            // var because a saved-card payment replaces it below; null inputs become empty
            // strings, so CardInfo never gets null fields.
            var cardInfo = CardInfo(
                walletFragment.binding.cardNumberInput.text?.toString() ?: "",
                walletFragment.binding.monthPicker.value ?: "",
                walletFragment.binding.yearPicker.value ?: "",
                walletFragment.binding.cvvInput.text?.toString() ?: ""
            )
            val isChecked = walletFragment.binding.saveCardCheckBox.isChecked
            val uiState = viewModel.uiState
            // The update is applied before uiState.value is read for the selected amount.
            LiveDataUtils.update(uiState, WalletLambda(5))
            val selectedPayAmount =
                uiState.value?.payAmountStates?.firstOrNull { it.isSelected }
            // With no selected pay amount nothing is sent, and the branch still returns Unit.
            if (selectedPayAmount != null) {
                val amount = selectedPayAmount.amount
                // Paying with a saved card sends blank card fields and relies on the selected
                // card's id instead.
                if (uiState.value?.isPaymentWithSavedCard == true) cardInfo = CardInfo("", "", "", "")

                // savedCardId is 0 when not paying with a saved card, and also in saved-card mode
                // when no card is selected or the selected card's id is null.
                val savedCardId =
                    if (uiState.value?.isPaymentWithSavedCard == true) uiState.value?.savedCardState?.creditCards?.firstOrNull { it.isSelected }
                        ?.id ?: 0 else 0
                // The payment runs with a ResultConsumer that gets the save-card flag and the view
                // model, and viewModel.subscribe takes the use case result.
                viewModel.subscribe(
                    viewModel.paymentUseCase.execute(
                        PaymentRequest(
                            amount,
                            cardInfo.number,
                            cardInfo.month,
                            cardInfo.year,
                            cardInfo.cvv,
                            savedCardId,
                            isChecked
                        ), ResultConsumer(isChecked, 0, viewModel)
                    )
                )
            }
            Unit
        }

        14 -> (lambdaBody as BankRoutingFragment).arguments
            ?: throw IllegalStateException("Fragment " + this.lambdaBody + " has null arguments")

        15 -> (lambdaBody as CampaignDetailSheet).arguments
            ?: throw IllegalStateException("Fragment " + this.lambdaBody + " has null arguments")

        16 -> (lambdaBody as WalletPaySmsVerifyFragment).arguments
            ?: throw IllegalStateException("Fragment " + this.lambdaBody + " has null arguments")

        17 -> {
            val valleTixFragment = this.lambdaBody as ValleTixFragment
            // The keyboard is hidden before the inputs are read and the request is submitted.
            CommonUtils.hideKeyboard(valleTixFragment)
            val viewModel = valleTixFragment.viewModel
            val name = valleTixFragment.binding.nameInput.text.toString()
            val email = valleTixFragment.binding.emailInput.text.toString()
            // The description comes from the layout's editText; a null editText or one of another
            // type makes the cast throw.
            val text = (valleTixFragment.binding.descriptionLayout.editText as CSTextInputEditText).text.toString()
            viewModel.submit(
                ValleTixRequest(
                    name,
                    email,
                    text
                )
            )
            Unit
        }

        18 -> (lambdaBody as OrderVerificationDialog).arguments
            ?: throw IllegalStateException("Fragment " + this.lambdaBody + " has null arguments")

        19 -> (lambdaBody as CameraXImagePreviewFragment).arguments
            ?: throw IllegalStateException("Fragment " + this.lambdaBody + " has null arguments")

        20 -> (lambdaBody as CameraXVideoPreviewFragment).arguments
            ?: throw IllegalStateException("Fragment " + this.lambdaBody + " has null arguments")

        21 -> (lambdaBody as OrderSurveyFragment).arguments
            ?: throw IllegalStateException("Fragment " + this.lambdaBody + " has null arguments")

        22 -> (lambdaBody as SupportDetailFragment).arguments
            ?: throw IllegalStateException("Fragment " + this.lambdaBody + " has null arguments")

        23 -> (lambdaBody as SupportFragment).arguments
            ?: throw IllegalStateException("Fragment " + this.lambdaBody + " has null arguments")

        24 -> (lambdaBody as DalveVoFragment).arguments
            ?: throw IllegalStateException("Fragment " + this.lambdaBody + " has null arguments")

        25 -> (lambdaBody as CreditDetailFragment).arguments
            ?: throw IllegalStateException("Fragment " + this.lambdaBody + " has null arguments")

        26 -> (lambdaBody as CommentImagePreviewFragment).arguments
            ?: throw IllegalStateException("Fragment " + this.lambdaBody + " has null arguments")

        27 -> (lambdaBody as SyriNoFragment).arguments
            ?: throw IllegalStateException("Fragment " + this.lambdaBody + " has null arguments")

        28 -> {
            val userInfo = this.lambdaBody as UserInfoFragment
            CommonUtils.hideKeyboard(userInfo)
            val name = userInfo.binding.nameInput.text.toString()
            val email = userInfo.binding.emailInput.text.toString()
            val phone = userInfo.binding.phoneInput.text.toString()
            val address = userInfo.binding.addressInput.text.toString()
            val taxOffice = userInfo.binding.taxOfficeInput.text.toString()
            val taxId = userInfo.binding.taxIdInput.text.toString()
            // Tax id and tax office are bundled into TaxInfoModel before the customer model is
            // built.
            val tax = TaxInfoModel(taxId, taxOffice)
            val companyName = userInfo.binding.companyNameInput.text.toString()
            // Named arguments keep the fields from shifting if CustomerInfoBaseModel's parameter order
            // changes.
            val userInfoModel = CustomerInfoBaseModel(
                name = name, email = email, tax = tax, address = address, phone = phone,
                companyName = companyName
            )
            val viewModel = userInfo.viewModel
            // As with id 13, the use case result goes through viewModel.subscribe, here with a
            // UserInfoCallback holding the view model and id 1.
            viewModel.subscribe(viewModel.updateUseCase.execute(userInfoModel, UserInfoCallback(viewModel, 1)))
            Unit
        }

        else -> (lambdaBody as CardMessageWithoutLogoInfoSheet).arguments
            ?: throw IllegalStateException("Fragment " + this.lambdaBody + " has null arguments")
    }

}
