/*
 * Shows an SMS pin entry with a seconds countdown: startTimer resets the view and starts a timer
 * with a one-second step, and the timer's ticks and finish go to the companion's onTick and
 * showTimeOut. When time runs out, the pin and the confirm button are dimmed and disabled, the pin
 * is cleared and the resend button appears. The next startTimer reverses all of that. validatePin
 * hands a code to the confirm callback only when its length equals pinCount. The single timer is
 * shared state: starting a new one cancels the old one, and detaching the view cancels it too.
 */
package com.rallemex.rallemex.wallet

import app.home.adapters.ClickHandler
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.ContentSmsVerifyBinding
import com.rallemex.rallemex.R
import countdown.ViewCountDownTimer
import java.util.concurrent.TimeUnit

class SmsVerifyComponent(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    companion object {
        const val DEFAULT_TIMER = 0

        /**
         * Called by the countdown on every tick. Integer division floors, so 59_999 ms shows
         * "59 sn".
         */
        fun onTick(view: SmsVerifyComponent, millisUntilFinished: Long) {
            // Running on each tick keeps the controls enabled for the whole countdown.
            view.setControlsEnabled(true)
            view.setTime(millisUntilFinished / view.tickInterval)
        }

        /**
         * The confirm click: the pin is coloured by its validity, and only a fully filled pin is
         * sent to onConfirm.
         */
        fun validatePin(view: SmsVerifyComponent, onConfirm: (code: String) -> Unit) = with(view) {
            // Null text counts as length 0.
            val isPinValid = (binding.topLine.text?.length ?: 0) == pinCount
            setPinColor(isPinValid)
            if (isPinValid) onConfirm(currentCode)
        }

        /**
         * Called by the countdown when it runs out.
         */
        fun showTimeOut(view: SmsVerifyComponent) = with(view) {
            setTime(DEFAULT_TIMER.toLong())
            setPinColor(false)
            setControlsEnabled(false)
            binding.iconView.apply {
                visibility = View.VISIBLE
                text = context.getString(stringPinTimeOut)
            }
            binding.topLine.setText(null)
        }
    }

    /**
     * The layout is inflated into this view itself (attachToRoot true), so the bound views become
     * children of this LinearLayout.
     */
    private val binding: ContentSmsVerifyBinding = ContentSmsVerifyBinding.bind(LayoutInflater.from(context).inflate(R.layout.content_sms_verify, this, true))

    /**
     * 1000 ms serves as both the timer step and the divisor that turns remaining milliseconds into
     * whole seconds.
     */
    private val tickInterval: Long = TimeUnit.SECONDS.toMillis(1)
    private var timer: CountDownTimer? = null
    /**
     * Holds the seconds passed to the last startTimer; ticks do not change it.
     */
    var remainingTime: Long = DEFAULT_TIMER.toLong()
        private set

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
    }

    private fun setPinColor(isValid: Boolean) {
        val color = if (isValid) uiPinNormalColor else uiPinErrorColor
        binding.topLine.setLineColor(context.getColor(color))
    }

    @SuppressLint("SetTextI18n")
    private fun setTime(sec: Long) {
        binding.titleText.text = "$sec sn"
    }

    fun setControlsEnabled(isEnabled: Boolean) {
        // Resend works the opposite way from the other controls: it is hidden while the countdown
        // runs and shown once showTimeOut disables them.
        binding.clearButton.visibility = if (isEnabled) View.GONE else View.VISIBLE
        binding.closeButton.apply {
            isClickable = isEnabled
            this.isEnabled = isEnabled
            alpha = if (isEnabled) 1f else 0.4f
        }
        binding.topLine.apply {
            isClickable = isEnabled
            this.isEnabled = isEnabled
            alpha = if (isEnabled) 1f else 0.4f
        }
    }

    /**
     * Takes seconds, not milliseconds: startTimer(60) runs 60 × 1000 = 60000 ms with a tick every
     * 1000 ms, and the title counts down until showTimeOut writes "0 sn".
     */
    fun startTimer(remainingTime: Long) {
        this.remainingTime = remainingTime
        binding.iconView.visibility = View.GONE
        setPinColor(true)
        setControlsEnabled(true)

        // Cancelling first leaves only one timer writing to the title, so on a restart the old
        // timer cannot keep ticking or fire its timeout.
        timer?.cancel()
        timer = ViewCountDownTimer(remainingTime * tickInterval, tickInterval, this, this).apply { start() }
    }

    override fun onDetachedFromWindow() {
        // Stops later ticks and the timeout from updating a view that is no longer attached.
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }

    // region : custom getter properties
    val currentCode: String get() = binding.topLine.text?.toString() ?: ""
    val pinCount: Int get() = binding.topLine.itemCount
    // endregion

    // region : custom setter properties
    var infoMessage: String
        get() = binding.downArrow.text.toString()
        set(value) {
            binding.downArrow.text = value
        }
    // endregion

    // region : custom click listener properties
    fun setOnConfirmButtonIfPinValid(onConfirm: (code: String) -> Unit) {
        binding.closeButton.setOnClickListener(ClickHandler(11, this, onConfirm))
    }

    fun setOnResendClickListener(onResend: () -> Unit) =
        binding.clearButton.setOnClickListener { onResend() }
    // endregion

    // region : strings
    private val stringPinTimeOut: Int get() = R.string.wallet_sms_verify_time_out_text
    private val stringPintError: Int get() = R.string.wallet_sms_verify_pin_error
    private val stringPintTitle: Int get() = R.string.wallet_sms_verify_pin_title
    // endregion

    // region : colors
    private val uiPinErrorColor: Int get() = R.color.cs_red
    private val uiPinNormalColor: Int get() = R.color.cs_stroke
    // endregion

    fun setPinCount(value: Int) {
        binding.topLine.itemCount = value

        // Both texts receive the count as a string argument; setPinCount(6) fills them with "6",
        // and pinCount then reads 6 back for validatePin to compare against.
        binding.dividerView.text = context.getString(stringPintTitle).format(value.toString())
        binding.iconView.text = context.getString(stringPintError).format(value.toString())
    }
}
