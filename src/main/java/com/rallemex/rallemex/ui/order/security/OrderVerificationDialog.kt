/*
 * Asks the customer to confirm an order by entering the end of their phone number and hands the
 * entry to OrderVerificationViewModel.verify. The view model's answers come back through LiveData.
 * A success stores a true flag under ORDER_VERIFICATION_RESULT_KEY and leaves the dialog. An error
 * message is shown beneath the pin, and the pin field's length comes from the view model's digit
 * count. The view model needs its arguments before any verify call.
 */
package com.rallemex.rallemex.ui.order.security

import android.os.Bundle
import android.view.View
import androidx.core.text.toSpannable
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import databinding.DialogOrderVerificationBinding
import app.ui.verification.BaseInjectDialogFragment
import app.ui.verification.OrderVerificationDialogArgs
import navigation.currentEntry
import spans.applyStyleSpans

class OrderVerificationDialog :
    BaseInjectDialogFragment(0) {

    private val binding by viewBinding(DialogOrderVerificationBinding::bind)

    private val viewModel by viewModels<OrderVerificationViewModel>()

    private val args by navArgs<OrderVerificationDialogArgs>()

    /**
     * A null or empty text hides the error and gives the pin its normal line color. Any other text
     * is shown with a red pin line.
     */
    private fun observeErrorMessage(text: String?) {
        val hideError = text.isNullOrEmpty()
        binding.error.text = text
        // Alpha is used instead of visibility so the error keeps its space and the layout does not
        // move when a message appears.
        binding.error.alpha = if (hideError) 0f else 1f
        val indicatorColor = if (hideError) {
            R.color.cs_other_seller_text_color
        } else {
            R.color.cs_red
        }
        binding.pin.setLineColor(requireContext().getColor(indicatorColor))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside touches are ignored, so only the close button or a success ends
        // the dialog.
        isCancelable = false

        // The view model's customerState is lateinit, so it is set before the confirm listener can
        // call verify.
        viewModel.customerState = args

        with(binding) {

            title.text = args.orderVerification.customerVerify.verificationTitleAlt

            val customerVerify = args.orderVerification.customerVerify
            message.text = customerVerify
                .verificationMessageAlt
                .orEmpty()
                .toSpannable()
                .apply { applyStyleSpans(customerVerify.maskedPhoneNumberAlt.orEmpty()) }

            confirm.setOnClickListener {
                // Any old error is cleared before the new check starts.
                observeErrorMessage(null)
                viewModel.verify(pin.text?.toString().orEmpty())
            }

            close.setOnClickListener {
                dismiss()
            }
        }

        with(viewModel) {

            successes.observe(viewLifecycleOwner) {
                // The true flag is the result that the calling screen reads. The success message
                // itself is not used.
                lifecycleHelper.putResultPairs(
                    OrderVerificationDialog.ORDER_VERIFICATION_RESULT_KEY,
                    OrderVerificationDialog.RESULT_VERIFIED_TO_BOOLEAN to true
                )
                currentEntry().navigateUp()
            }

            errors.observe(viewLifecycleOwner, ::observeErrorMessage)

            numberOfDigits.observe(viewLifecycleOwner) { digits ->
                with(binding.pin) {
                    isVisible = true
                    // The pin field is shown only once the digit count from the general settings
                    // is known, and it gets that many boxes.
                    itemCount = digits
                }
            }
        }
    }

    companion object {
        /**
         * These keys are shared with the screen that reads the verification result.
         */
        const val ORDER_VERIFICATION_RESULT_KEY = "OrderVerificationDialog.Result"
        const val RESULT_VERIFIED_TO_BOOLEAN = "OrderVerificationDialog.Result.Verified"
    }
}
