package com.base.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import callbacks.Callback
import countdown.ViewCountDownTimer
import app.text2.DateUtils
import java.util.concurrent.TimeUnit
import app.model6.ConditionalDiscount
import util.longOrZero

class DiscountTimerView(context: Context, attrs: AttributeSet?) :
  AppCompatTextView(context, attrs, 0) {

  private var countDownTimer: ViewCountDownTimer? = null
  private var onExpired: Callback? = null

  fun hide() {
    countDownTimer?.cancel()
    countDownTimer = null
    visibility = View.GONE
  }

  fun showDiscount(discount : ConditionalDiscount , callback: Callback?) {
    this.onExpired = callback
    val millis = DateUtils.parseMillisUntil(discount.endDateAlias).longOrZero()
    val shouldExpire = millis <= 0
    // The timer is shown only when 0 < millis and fewer than 24 whole hours remain, so up to
    // 23h59m.
    val shouldReallyShow =
      millis > 0 && TimeUnit.MILLISECONDS.toHours(millis) < 24
    visibility = if (shouldReallyShow) View.VISIBLE else View.GONE
    if (shouldReallyShow) {
      countDownTimer?.cancel()
      countDownTimer = ViewCountDownTimer(millis, this, this, 3).apply { start() }
    }

    // The callback fires synchronously when the end is already reached, and the view is left GONE.
    if (shouldExpire) onExpired?.invoke()
  }
}
