/*
 * A save-card payment callback whose step is fixed by which constructor builds it: (fragment,
 * state, adapter) sets kind 1, and (adapter, fragment, state) sets kind 0. Kind 0 is the checking
 * step. With a bank selected in the adapter, it hides the save-card progress view and the
 * keyboard, then hands a kind-1 instance to runIfTermsAccepted. With no bank selected, it rebinds
 * every adapter item with an "ERROR" payload and shows the progress view. Kind 1 submits a
 * PayRequestModel whose transfer carries the selected bank's id.
 */
package payment

import app.adapter.SavedCardsAdapter
import app.callbacks4.DeviceInfo
import app.checkout.SessionStore
import app.model6.PayRequestModel
import app.model6.TransferRequestModel
import app.token.InstantTransfer
import app.util3.CommonUtils
import com.rallemex.rallemex.ui.checkout.payment.PaymentFragment

class PaymentCardSaveAction : kotlin.jvm.functions.Function0<Unit> {

    private final val fragment: PaymentFragment

    private final val state: InstantTransfer

    private final val adapter: SavedCardsAdapter
    /**
     * Set only by the constructors, never changed later: 1 means submit and 0 means check the
     * selection first.
     */
    private final val kind: Int

    /**
     * Fragment-first argument order selects the submit step.
     */
    constructor(fragment: PaymentFragment, state: InstantTransfer, adapter: SavedCardsAdapter) {
        this.kind = 1
        this.fragment = fragment
        this.state = state
        this.adapter = adapter
    }


    /**
     * Adapter-first argument order selects the checking step; both constructors take the same
     * three objects.
     */
    constructor(adapter: SavedCardsAdapter, fragment: PaymentFragment, state: InstantTransfer) {
        this.kind = 0
        this.adapter = adapter
        this.fragment = fragment
        this.state = state
    }

    override fun invoke() {
        when (kind) {
            1 -> {
                this.fragment.viewModel.run {
                    // adapter.selectedBank is read with !!, so this step relies on a bank still
                    // being selected when runIfTermsAccepted finally runs it.
                    this.submitCard(
                        this@PaymentCardSaveAction.state.paymentType, PayRequestModel(
                            this@PaymentCardSaveAction.state.paymentType.systemName,
                            transfer = TransferRequestModel(this@PaymentCardSaveAction.adapter.selectedBank!!.id),
                            deviceId = DeviceInfo.getDeviceId(),
                            mobileSubPaymentId = this@PaymentCardSaveAction.state.paymentType.mobileSubPaymentId,
                            additionalFraudValue = SessionStore.getInstance().additionalFraudValue
                        )
                    )
                }
            }
            else -> {
                // The selection is checked here, but kind 1 reads it again later rather than being
                // given it.
                if (this.adapter.selectedBank != null) {
                    with(this.fragment) {
                        binding.run {
                            binding.saveCard.progress.visibility = android.view.View.GONE
                            CommonUtils.hideKeyboard(this@PaymentCardSaveAction.fragment)
                            // Passing fragment, state, adapter in this order picks the first
                            // constructor, so the deferred callback is the kind-1 submit step.
                            this@PaymentCardSaveAction.fragment.runIfTermsAccepted(PaymentCardSaveAction(this@PaymentCardSaveAction.fragment, this@PaymentCardSaveAction.state, this@PaymentCardSaveAction.adapter))
                        }
                    }
                } else {
                    this.fragment.binding.run {
                        // Covers positions 0 until items.size, so every item gets the "ERROR"
                        // payload for a partial rebind; with an empty list the range count is 0.
                        this@PaymentCardSaveAction.adapter.notifyItemRangeChanged(0, this@PaymentCardSaveAction.adapter.data.items.size, "ERROR")
                        saveCard.progress.visibility = android.view.View.VISIBLE
                    }
                }
            }
        }
    }
}
