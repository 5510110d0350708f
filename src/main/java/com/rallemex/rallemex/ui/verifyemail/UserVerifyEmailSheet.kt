/*
 * A bottom sheet that asks for a verification code sent by email or SMS, shows a countdown until
 * the code expires, and hands the outcome back to the screen that opened it. The view model does
 * the requests. The sheet observes its LiveData streams for the countdown, the code-sending
 * response, and the verify, register, login and verified-phone results. Each new code-sending
 * response rebuilds the UI through setUpUi. Outcomes are written to resultStore under fixed keys
 * before the sheet navigates up, and setResultListener turns the stored phone result back into
 * view model events.
 */
package com.rallemex.rallemex.ui.verifyemail

import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import api.error.ApiError
import app.callbacks2.DismissEvent
import app.callbacks2.UserVerifyEmailSheetArgs
import app.callbacks2.VerifiedPhoneEvent
import app.inject.BaseSheet
import app.model6.InfoModel
import app.alerter.Millis
import app.util3.CommonUtils
import by.kirich1409.viewbindingdelegate.viewBinding
import com.base.extensions.FontType
import app.alerter.CountdownLiveData
import com.chaos.view.PinView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.EmailVerificationType
import com.rallemex.rallemex.network.model.SendConfirmationEmailResponse
import com.rallemex.rallemex.ui.verifyemail.sms.SmsRetrievalHandler
import com.rallemex.corev2.widget.CSTextView
import com.rallemex.databinding.SheetUserEmailVerifyBinding
import dialogs.DialogHelper
import app.ui3.setDebouncedClick
import navigation.NavigationHelper
import links.navigateToLink
import payment.PaymentTextWatcher
import app.span.SpanApplier
import app.text2.AnnotationBuilder
import api.retry.ErrorCodes
import java.util.concurrent.TimeUnit

class UserVerifyEmailSheet : BaseSheet(11) {

    companion object {
        /** Calls [listener] with the phone verification result while [fragment]'s view lives. */
        fun setResultListener(fragment: Fragment, listener: (UserVerifyEmailViewModel.Event) -> Unit) {
            // The listener is bound to fragment.viewLifecycleOwner, so this must be called only
            // while the caller's view exists. A parcelable under "UserVerifyEmailSheet_Args" that
            // is neither event type is ignored.
            fragment.parentFragmentManager.setFragmentResultListener(
                "UserVerifyEmailSheet_Result",
                fragment.viewLifecycleOwner
            ) { _, bundle ->
                when (val event = bundle.getParcelable<Parcelable>("UserVerifyEmailSheet_Args")) {
                    is VerifiedPhoneEvent -> listener(UserVerifyEmailViewModel.Event.VerifiedPhone(event.message))
                    is DismissEvent -> listener(UserVerifyEmailViewModel.Event.Dismiss)
                }
            }
        }
    }

    /**
     * The binding is only valid between view creation and onDestroyView, so every observer below
     * runs on the view lifecycle.
     */
    val binding by viewBinding(SheetUserEmailVerifyBinding::bind)

    private val viewModel: UserVerifyEmailViewModel by viewModels()
    private val args: UserVerifyEmailSheetArgs by navArgs()

    /**
     * When the handler delivers a code, it is written into the pin view and submitted at once,
     * with no tap needed. The handler is only launched for phone verification.
     */
    val smsRetriever = SmsRetrievalHandler(this) { otp ->
        binding.pinView.setText(otp)
        onVerifyClick()
    }

    /**
     * Starts at 6 and is replaced by the server's codeLength each time setUpUi runs.
     */
    var codeLength: Int = 6
    var resendEnabled: Boolean = true

    /**
     * The keyboard is reopened only when the wrong-code message is showing, so the user can retype
     * right away.
     */
    override fun showEmptyState() {
        super.showEmptyState()
        val wrongCodeBody: CSTextView = binding.wrongCodeBody
        if (wrongCodeBody.visibility == View.VISIBLE) {
            CommonUtils.showKeyboardFor(
                this,
                binding.pinView
            )
        }
    }

    override fun showAlert(error: ApiError) {
        when (error.type) {
            // A 400 is shown inline rather than as an alert: red pin lines, the server message
            // under the field, and an emptied pin view ready for a new attempt.
            400 -> {
                apiHandler.resetErrorShown()
                val binding = binding
                val pinView: PinView = binding.pinView
                val wrongCodeBody: CSTextView = binding.wrongCodeBody

                // Set pinView color to red
                pinView.setLineColor(requireContext().getColor(R.color.cs_red))
                // Show wrongCodeBody
                wrongCodeBody.setVisibility(View.VISIBLE)
                wrongCodeBody.setText(error.message)
                // Clear pinView text
                binding.pinView.setText("")
            }

            // This error is shown in a dialog, and the sheet closes behind it.
            ErrorCodes.DIALOG_ERROR_CODE -> {
                DialogHelper.show(requireActivity(), true, { error.message }, 2)
                NavigationHelper.getCurrentEntry(this@UserVerifyEmailSheet).navigateUp()
            }

            else -> {
                super.showAlert(error)
            }
        }
    }

    /**
     * Sends the pin view's current text as it is. Both the verify button and the SMS callback end
     * here.
     */
    fun onVerifyClick() {
        viewModel.verifyCode(
            code = binding.pinView.text.toString()
        )
    }

    /**
     * Declared as an extension on the response so its fields read directly.
     * `this@UserVerifyEmailSheet` is needed because the response also has a codeLength. For
     * example, expireRemainingSecond 120 restarts the countdown at 120 seconds. The resend,
     * time-up and wrong-code views are then hidden, and the pin is emptied and resized to the new
     * code length.
     */
    private fun SendConfirmationEmailResponse.setUpUi() {
        val expireRemainingSecondValue: Int = expireRemainingSecond
        this@UserVerifyEmailSheet.codeLength = this.codeLength
        val descriptionValue: String = description
        val codeLengthHelperTextValue: String = codeLengthHelperText
        val confirmButtonTextValue: String = confirmButtonText
        val titleValue: String? = title
        val infoTextValue: InfoModel? = infoText

        viewModel.startCountdown(expireRemainingSecondValue.toLong())

        val binding = binding
        binding.resendCode.isVisible = false
        binding.pinView.setText("")
        binding.pinView.setItemCount(this.codeLength)
        binding.desc.setText(
            descriptionValue
        )
        binding.codeLengthHelperText.text = codeLengthHelperTextValue
        binding.verifyBtn.text = confirmButtonTextValue
        setHeaderTitle(
            titleValue.orEmpty()
        )
        binding.timeUpBody.isVisible = false
        binding.wrongCodeBody.isVisible = false

        // The info row shows only when its text is non-empty, and the clickable part is drawn
        // bold. For example, with "Didn't get it? Contact us" and clickable "Contact us", indexOf
        // gives 15 and the span covers 15 to 25.
        infoTextValue?.text?.takeIf { it.isNotEmpty() }?.let { infoText ->
            val clickableText = infoTextValue.clickableText
            val clickableTextStartIndex = infoText.indexOf(clickableText)

            val text = SpannableString(infoText)
            val attrs = AnnotationBuilder(
                font = FontType.BOLD
            )
            text.setSpan(
                attrs.toAnnotation(),
                clickableTextStartIndex,
                clickableTextStartIndex + clickableText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            // The trailing lambda opens the info's link when the styled text is tapped.
            SpanApplier.apply(
                binding.infoView,
                text
            ) {
                onEmailDialogResultClick(
                    infoTextValue.link
                )
            }
            binding.infoView.isVisible = true
        } ?: run {
            binding.infoView.isVisible = false
        }

        CommonUtils.showKeyboardFor(
            this@UserVerifyEmailSheet,
            binding.pinView
        )
    }

    override fun onDestroyView() {
        // If the sheet closes with nothing stored yet, the phone flow still reports a
        // DismissEvent, so the caller's listener always hears an outcome.
        if (resultStore.results.isEmpty() && args.verificationType == EmailVerificationType.Phone) {
            resultStore.putResultPairs(
                "UserVerifyEmailSheet_Result",
                "UserVerifyEmailSheet_Args" to DismissEvent
            )
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        CommonUtils.showKeyboardFor(
            this@UserVerifyEmailSheet,
            binding.pinView
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For phone verification, a DismissEvent is stored up front. Closing without a verified
        // code therefore yields Dismiss, and a successful check writes VerifiedPhoneEvent under
        // the same key later.
        if (args.verificationType == EmailVerificationType.Phone) {
            resultStore.putResultPairs(
                "UserVerifyEmailSheet_Result",
                "UserVerifyEmailSheet_Args" to DismissEvent
            )
        }

        val binding = binding

        binding.resendCode.setDebouncedClick {
            viewModel.resendCode()
        }

        binding.verifyBtn.setDebouncedClick {
            onVerifyClick()
        }

        // Enables verification once the full code has been entered
        binding.pinView.addTextChangedListener(PaymentTextWatcher(4, this))

        // Millis are truncated to whole seconds and padded to at least two digits. For example, 9
        // 999 ms gives 9 and shows "09", while 65 000 ms gives "65".
        viewModel.countdownSeconds.observe(viewLifecycleOwner) { millis ->
            val remainingSeconds = TimeUnit.MILLISECONDS.toSeconds((millis as Millis).millis)
            binding.counter.setText(
                getString(
                    R.string.user_verify_email_remain_time,
                    String.format("%02d", remainingSeconds)
                )
            )
        }

        // FINISHED shows the resend and time-up views and disables verify. Its resend label comes
        // from the last code-sending response. The counter is visible only while COUNTING.
        viewModel.countdownState.observe(viewLifecycleOwner) { event ->
            val isTimeUp = event == CountdownLiveData.TimerState.FINISHED
            binding.resendCode.isVisible = isTimeUp
            binding.timeUpBody.isVisible = isTimeUp
            binding.counter.isVisible = event == CountdownLiveData.TimerState.COUNTING
            if (isTimeUp) {
                binding.verifyBtn.isEnabled = false
                binding.wrongCodeBody.isVisible = false
                binding.resendCode.text = viewModel.sendEmailEvent.value?.resendCodeButtonText
            }
        }

        viewModel.sendEmailEvent.observe(viewLifecycleOwner) { response ->
            response.setUpUi()
        }

        // Only a non-empty message is passed back with the "message" key and closes the sheet. An
        // empty message leaves the sheet open.
        viewModel.verifyEmailEvent.observe(viewLifecycleOwner) { response ->
            if (response.message.isNotEmpty()) {
                resultStore.putResultPairs(
                    "UserVerifyEmailSheet_InfoRequest",
                    "message" to response.message
                )
                NavigationHelper.getCurrentEntry(this).navigateUp()
            }
        }

        // `!= true` treats a null response the same as "no verification required": the register
        // result is merged and the sheet closes. Otherwise, the new confirmation model resets the
        // UI for another code.
        viewModel.registerEvent.observe(viewLifecycleOwner) { response ->
            if (response?.emailVerificationRequired != true) {
                resultStore.mergeResult("UserVerifyEmailSheet_RegisterRequest")
                NavigationHelper.getCurrentEntry(this).navigateUp()
            } else {
                response?.emailConfirmationModel?.setUpUi()
            }
        }

        // The same rule as registration applies here, but the stored result carries the navigation
        // args' loginRequest back to the caller.
        viewModel.loginEvent.observe(viewLifecycleOwner) { response ->
            if (response?.emailVerificationRequired != true) {
                resultStore.putResultPairs(
                    "UserVerifyEmailSheet_LoginRequest",
                    "UserVerifyEmailSheet_LoginArgs" to args.loginRequest
                )
                NavigationHelper.getCurrentEntry(this).navigateUp()
            } else {
                response?.emailConfirmationModel?.setUpUi()
            }
        }

        // This requests the first code. Its response reaches setUpUi through the sendEmailEvent
        // observer registered above.
        viewModel.requestInitialCode()

        // The view model reports a verified phone; it is handed on as the sheet's result event.
        viewModel.verifiedPhoneEvent.observe(viewLifecycleOwner) { verified ->
            when (val event: Any = VerifiedPhoneEvent(verified.message)) {
                is VerifiedPhoneEvent -> {
                    // This replaces the DismissEvent stored when the view was created, so
                    // setResultListener reports Event.VerifiedPhone with the view model's message.
                    resultStore.putResultPairs(
                        "UserVerifyEmailSheet_Result",
                        "UserVerifyEmailSheet_Args" to event
                    )
                    NavigationHelper.getCurrentEntry(this).navigateUp()
                }

                is DismissEvent -> NavigationHelper.getCurrentEntry(this)
                    .navigateUp()
            }
        }

        // SMS code retrieval is started only for phone verification, matching the only flow that
        // stores phone results.
        if (args.verificationType == EmailVerificationType.Phone) {
            smsRetriever.launch()
        }
    }

    /** The info text's clickable part opens the link it carries, through the app's link routes. */
    private fun onEmailDialogResultClick(link: String) {
        NavigationHelper.getCurrentEntry(this).navigateToLink(link)
    }
}
