/*
 * A countdown banner that shows days, hours, minutes and seconds in four colored boxes, with three
 * separator texts between them, styled from XML attributes. bind stores a banner and a listener. A
 * ViewCountDownTimer is then created from the banner's countdown value when the view is attached,
 * or at once if it already is. The timer is cancelled on detach or on child removal. updateTime
 * writes each value above its unit label, and hide sets the view to gone.
 */
package com.base.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import app.dispatch.FactoryDispatcher
import app.model6.HomeSection
import app.navigation.directions.StyleableAttrs
import app.ui.CustomTypefaceSpan
import com.rallemex.rallemex.R
import com.rallemex.rallemex.databinding.CountDownViewBinding
import countdown.ViewCountDownTimer
import home.adapter.CountDownViewHolder

class CountDownView : LinearLayoutCompat {

    private lateinit var binding: CountDownViewBinding
    internal var banner: HomeSection.Banner2? = null

    private var timer: ViewCountDownTimer? = null
    private var listener: FactoryDispatcher? = null

    private var separatorTypeface: Typeface? = null
    private var digitTypeface: Typeface? = null
    private var dayLabel: String? = null
    private var hourLabel: String? = null
    private var minuteLabel: String? = null
    private var secondLabel: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.count_down_view, this)
        binding = CountDownViewBinding.bind(this)

        attrs?.let {
            // Attribute indices: 0 separator color (red by default), 1 corner radius, 2 separator
            // font, 3 digit text color (white by default), 4 and 6 to 8 the day, hour, minute and
            // second labels, 5 digit font.
            val ta = context.obtainStyledAttributes(it, StyleableAttrs.CountDownView, 0, 0)
            val cornerRadius = ta.getDimensionPixelSize(1, 0)
            val textColor = ta.getColor(3, Color.WHITE)
            val separatorColor = ta.getColor(0, Color.RED)
            dayLabel = ta.getString(4)
            hourLabel = ta.getString(6)
            minuteLabel = ta.getString(7)
            secondLabel = ta.getString(8)

            // TypedArray.getFont exists only from API 26. Older versions read the attribute as a
            // family name and create the typeface, bold for separators and normal for digits.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ta.getFont(2)?.let { separatorTypeface = it }
                ta.getFont(5)?.let { digitTypeface = it }
            } else {
                ta.getString(2)?.let {
                    separatorTypeface = Typeface.create(it, Typeface.BOLD)
                }
                ta.getString(5)?.let {
                    digitTypeface = Typeface.create(it, Typeface.NORMAL)
                }
            }
            ta.recycle()

            // Styling is applied only when attributes are given; with a null AttributeSet the
            // layout's own colors and fonts remain.
            with(binding) {
                countDownSpace1.setTextColor(separatorColor)
                countDownSpace2.setTextColor(separatorColor)
                countDownSpace3.setTextColor(separatorColor)

                countDownSpace1.typeface = separatorTypeface
                countDownSpace2.typeface = separatorTypeface
                countDownSpace3.typeface = separatorTypeface

                countDownDay.setTextColor(textColor)
                countDownHour.setTextColor(textColor)
                countDownMin.setTextColor(textColor)
                countDownSec.setTextColor(textColor)

                countDownDay.typeface = digitTypeface
                countDownHour.typeface = digitTypeface
                countDownMin.typeface = digitTypeface
                countDownSec.typeface = digitTypeface

                // The digit boxes are filled with the separator color, and each gets its own
                // drawable from createBackground.
                countDownDay.background = createBackground(cornerRadius, separatorColor)
                countDownHour.background = createBackground(cornerRadius, separatorColor)
                countDownMin.background = createBackground(cornerRadius, separatorColor)
                countDownSec.background = createBackground(cornerRadius, separatorColor)
            }
        }

        if (isInEditMode) {
            dayLabel = "Gün"
            hourLabel = "Saat"
            minuteLabel = "Dakika"
            secondLabel = "Saniye"
            updateTime(12, 12, 12, 12)
        }
    }

    fun bind(banner: HomeSection.Banner2, listener: FactoryDispatcher?) {
        this.banner = banner
        this.listener = listener
        // When the view is not yet attached, onAttachedToWindow picks up the stored banner and
        // starts the timer then.
        if (isAttachedToWindow) {
            setBanner(banner)
        }
    }

    private fun setBanner(banner2: HomeSection.Banner2) {
        // Cancelling the previous timer first keeps one countdown per view when bind is called
        // again.
        timer?.cancel()
        timer = null
        banner2.countDownMillisecond?.let {
            timer = ViewCountDownTimer(this.banner?.countDownMillisecond ?: return, this, this, 1)
            isVisible = true
            timer?.start()
        } ?: run {
            timer = null
            isVisible = false
            if (listener != null) {
                CountDownViewHolder.defaultValue
            }
        }
    }

    fun updateTime(day: Int, hour: Int, minute: Int, second: Int) {
        binding.apply {
            countDownDay.text = formatLabel(day.toString() + "\n" + dayLabel)
            // Hours, minutes and seconds are zero-padded to two digits (7 becomes 07); days are
            // not padded.
            countDownHour.text = formatLabel(String.format("%02d", hour) + "\n" + hourLabel)
            countDownMin.text = formatLabel(String.format("%02d", minute) + "\n" + minuteLabel)
            countDownSec.text = formatLabel(String.format("%02d",
                second) + "\n" + secondLabel)
        }
    }

    /**
     * When the countdown ends the view is hidden.
     */
    fun hide() {
        timer = null
        isVisible = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        banner?.let(::setBanner)
    }

    override fun onDetachedFromWindow() {
        // Cancelling on detach stops ticks while the view is off screen. The banner is kept, so a
        // later attach creates a new timer from it.
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }

    override fun onViewRemoved(child: View?) {
        // Any child removal cancels the timer and clears banner and listener, so a later attach
        // does not restart the countdown.
        timer?.cancel()
        timer = null
        listener = null
        banner = null
        super.onViewRemoved(child)
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * Returns a new rounded, solid-color drawable on each call, so the four boxes never share
         * one drawable instance.
         */
        fun createBackground(cornerRadius: Int, color: Int): GradientDrawable {
            return GradientDrawable().apply {
                this.cornerRadius = cornerRadius.toFloat()
                setColor(color)
            }
        }
    }

    fun formatLabel(string: String): SpannableString {
        val spannableString = SpannableString(string)
        // Splits at the first newline. For "07", a newline and "min", the index is 3, so
        // characters 0 to 3 get the separator typeface and 3 to 6 are scaled to 65%. With no
        // newline, indexOf gives -1, the index becomes 0 and the whole string is scaled.
        val topLabelSpanIndex = string.indexOf("\n") + 1
        spannableString.setSpan(RelativeSizeSpan(0.65f), topLabelSpanIndex, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(CustomTypefaceSpan(separatorTypeface), 0, topLabelSpanIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }
}
