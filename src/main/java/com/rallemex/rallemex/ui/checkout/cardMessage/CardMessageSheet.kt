/*
 * A bottom sheet where the user edits a card message and sender name, set up according to which
 * kind of param the navigation arguments carry (Thanks, OrderUpdate or anything else). When the
 * view is created, the fields are filled from the param. For Thanks a countdown starts and
 * dismisses the sheet when it ends. Pressing save only asks the view model to validate; a Success
 * result is stored, and the sheet dismissed, only when the view model's resultEvent emits a
 * reason. onDismiss records Dismiss under the same request key only if no result was stored first.
 */
package com.rallemex.rallemex.ui.checkout.cardMessage

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import app.callbacks3.CardMessageSheetArgs
import app.callbacks3.Success
import app.callbacks3.CardMessageViewModel
import app.callbacks3.Dismiss
import app.callbacks3.Group
import app.callbacks3.State
import app.callbacks3.OrderUpdate
import app.callbacks3.Thanks
import checkout.flow.CheckoutViewModel
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.checkout.cardMessage.readyUse.ReadyUseCardMessagesSheet
import com.rallemex.rallemex.ui.extensions.validator
import com.rallemex.shared.managers.model.SegmentCheckoutStep
import app.ui3.setDebouncedClick
import databinding.SheetCardMessageBinding
import app.fonts.FontLoader
import java.util.concurrent.TimeUnit
import app.inject.BaseSheet
import app.span.SpanApplier
import validation.MinNonSpaceValidator
import app.text.TextChangeWatcher

class CardMessageSheet : BaseSheet(24) {
    private val args by navArgs<CardMessageSheetArgs>()
    val binding by viewBinding(SheetCardMessageBinding::bind)
    private val trackerDelegate by activityViewModels<CheckoutViewModel>()
    private val viewModel by viewModels<CardMessageViewModel>()
    private val formValidator by validator()

    /**
     * Only OrderUpdate sheets may expand; isAnimationDisabled below uses the same test, so those
     * sheets also open without animation.
     */
    override fun isExpandable(): Boolean {
        return args.param is OrderUpdate
    }

    override fun isFullHeightAllowed(): Boolean = false

    /**
     * Thanks and OrderUpdate report the same screen name; any other param, such as Group, reports
     * null.
     */
    override fun getScreenName(): String? {
        return when (args.param) {
            is Thanks -> "Message Card"
            is OrderUpdate -> "Message Card"
            // Group
            else -> null
        }
    }

    override fun isAnimationDisabled(): Boolean {
        return args.param is OrderUpdate
    }

    override val isAdditionalProducts: Boolean get() = true

    override fun getDefaultTitle(): String? {
        return if (args.param is OrderUpdate) getString(R.string.message_cart_update_title) else null
    }

    private var timer: CountDownTimer? = null

    /**
     * Starts from whether the initial message is non-empty and is updated by a text watcher on
     * every edit.
     */
    var hasMessageText = false

    /**
     * Empty text gets the regular text appearance, while typed text switches to the card font.
     * getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid scaling
     * it twice.
     */
    private fun applyTextStyle(text: String) {
        binding.message.apply {
            if (text.isEmpty()) {
                setTextAppearance(R.style.CS_TextAppearance_Regular_14)
            } else {
                typeface = FontLoader.load(R.font.cpr_regular, requireContext())

                val textSize =
                    this@CardMessageSheet.resources.getDimension(R.dimen.card_message_text_size)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
        }
    }

    /**
     * Reads the live name and message fields, so it must run while the view exists; the
     * resultEvent observer calls it before dismiss().
     */
    private fun sendResult(reason: String) {
        resultStore.mergeResult(
            "CardMessageSheet_Request",
            bundleOf(
                "CardMessageSheet_Request_Result" to
                    Success(reason, binding.name.text.toString(), binding.message.text.toString())
            )
        )
    }

    private fun observeState(state: State) {
        binding.name.setText(state.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs once per fragment instance rather than per view; the loaded reasons reach the UI
        // through nameFlow, which is observed in onViewCreated.
        viewModel.sendingReasonsGet()
    }

    override fun onDestroyView() {
        val isCallBack = args.param
        // Cancelling stops onTick from writing to a destroyed binding and stops onFinish from
        // dismissing the sheet later.
        timer?.cancel()

        // A Thanks sheet shown outside checkout tracks its step when it closes, while one from
        // checkout tracks when it opens.
        if (isCallBack is Thanks && !isCallBack.isFromCheckout) {
            trackerDelegate.observeCartAndTrack(SegmentCheckoutStep.MessageCard, null, null)
        }
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A save has already merged Success before dismissing, so this check keeps Dismiss from
        // replacing it.
        if (resultStore.results.isEmpty())
            resultStore.mergeResult(
                "CardMessageSheet_Request",
                bundleOf("CardMessageSheet_Request_Result" to Dismiss)
            )

        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val params = args.param

        if (params is Thanks) {
            if (params.isFromCheckout) {
                trackerDelegate.trackCheckoutStep(SegmentCheckoutStep.MessageCard)
            }

            // With card.time 30 the timer runs for 30000 ms and ticks every 1000 ms. toSeconds
            // truncates, so the label shows the remaining whole seconds, and onFinish closes the
            // sheet.
            timer = object : CountDownTimer(TimeUnit.SECONDS.toMillis(params.card.time.toLong()), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.timer.text = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toString()
                }

                override fun onFinish() {
                    dismiss()
                }
            }.start()
        }

        with(binding) {
            later.isVisible = args.param is Thanks
            later.setOnClickListener { dismiss() }
            message.setText(params.message)

            name.setText(params.name)

            hasMessageText = params.message.isNotEmpty()

            val context = requireContext()
            save.text = when (params) {
                is OrderUpdate -> params.buttonText
                is Thanks -> context.getString(R.string.thanks_card_message_save)
                // Group
                else -> context.getString(R.string.save)
            }

            val iSupdateParams = params is OrderUpdate
            if (iSupdateParams) {
                addLaterHint.isGone = true
            } else {
                // This branch runs only when the param is not OrderUpdate, so the condition always
                // picks card_message_add_later_hint.
                SpanApplier.apply(
                    addLaterHint,
                    getText(if (iSupdateParams) R.string.card_message_add_later_hint_old else R.string.card_message_add_later_hint),
                    null
                )
            }

            // No result is sent here; results are sent only from the resultEvent observer further
            // down.
            save.setOnClickListener {
                viewModel.validate(binding.message.text.toString(), binding.name.text.toString())
            }

            viewModel.nameFlow.observe(viewLifecycleOwner) {
                reasons.setItems(it)
            }

            viewModel.stateFlow.observe(viewLifecycleOwner) { (it as? State)?.let(::observeState) }

            readyUseMessages.setDebouncedClick {
                ReadyUseCardMessagesSheet.show(this@CardMessageSheet, message.text.toString())
            }

            // Replacing the text also fires both text watchers, which refresh hasMessageText and
            // the text style.
            ReadyUseCardMessagesSheet.setResultListener(this@CardMessageSheet) { content ->
                message.setText(content)
            }

            message.addTextChangedListener(
                TextChangeWatcher(0) {
                    hasMessageText = !(it as CharSequence?).isNullOrEmpty()
                }
            )

            formValidator.addRule(message, MinNonSpaceValidator(3, null))

            viewModel.resultEvent.observe(viewLifecycleOwner) { reason ->
                sendResult(reason)
                dismiss()
            }

            // Keeps the first laid-out height as the minimum, so the field does not shrink as text
            // is deleted.
            binding.message.doOnLayout {
                binding.message.minHeight = binding.message.height
            }

            // The watchers fire only on later changes, so the style for the pre-filled text is
            // applied once here.
            applyTextStyle(binding.message.text?.toString().orEmpty())

            binding.message.addTextChangedListener(
                TextChangeWatcher(0) {
                    applyTextStyle(it.toString())
                }
            )
        }
    }

    companion object
}
