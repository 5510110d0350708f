/*
 * A text view that counts down to a conditional discount's end date and is shown only during the
 * last 24 hours. showDiscount decides visibility, restarts the timer and reports expiry; hide
 * stops the timer.
 */
package com.base.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import countdown.ViewCountDownTimer
import app.text2.DateUtils
import java.util.concurrent.TimeUnit
import app.model6.ConditionalDiscount
import app.ui3.longOrZero

class DiscountTimerView(context: Context, attrs: AttributeSet?) :
  AppCompatTextView(context, attrs, 0) {

  private var countDownTimer: ViewCountDownTimer? = null
  private var onExpired: (() -> Any?)? = null

  fun hide() {
    countDownTimer?.cancel()
    countDownTimer = null
    visibility = View.GONE
  }

  /**
   * Shows the time left as hours, minutes and seconds: 3_723_000 ms gives "01:02:03".
   */
  fun setBackView(millisUntilFinished: Long) {
    val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
    val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
    text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
  }

  fun showDiscount(discount : ConditionalDiscount , callback: (() -> Any?)?) {
    this.onExpired = callback
    val millis = DateUtils.parseMillisUntil(discount.endDate).longOrZero()
    // With 90 minutes left, the view is shown and a timer starts. With 25 hours left, it is
    // hidden, with no timer and no callback. With zero or less, it is hidden and the callback
    // runs.
    val shouldExpire = millis <= 0
    val shouldReallyShow =
      millis > 0 && TimeUnit.MILLISECONDS.toHours(millis) < 24
    visibility = if (shouldReallyShow) View.VISIBLE else View.GONE
    // Any earlier timer is cancelled before a new one may start, so showDiscount can be called
    // repeatedly on the same view.
    countDownTimer?.cancel()
    countDownTimer = null
    if (shouldReallyShow) {
      countDownTimer = ViewCountDownTimer(millis, this, this, 3).apply { start() }
    }

    if (shouldExpire) onExpired?.invoke()
  }
}
