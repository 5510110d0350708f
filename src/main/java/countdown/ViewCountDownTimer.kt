/*
 * Drives a view from an Android CountDownTimer, with one of four behaviours picked by kind: SMS
 * verification ticks, a banner that counts down to its own deadline, a date based discount
 * progress bar, or a discount timer. Every tick updates targetView and the finish step updates
 * secondaryView. Each is cast to the class its kind expects, so both views must be of that class.
 */
package countdown

import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.view.View
import app.util3.CommonUtils
import com.base.views.CountDownView
import com.base.views.DateBasedDiscountProgressView
import com.base.views.DiscountTimerView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.DateBasedDiscount
import com.rallemex.rallemex.wallet.SmsVerifyComponent
import java.util.Date
import java.util.concurrent.TimeUnit

class ViewCountDownTimer : CountDownTimer {
    // 0: SMS verification, 1: remaining time banner, 2: date based discount, other: discount timer
    private val kind: Int

    /**
     * Receives every tick.
     */
    private val targetView: View
    /**
     * Receives only the finish step.
     */
    private val secondaryView: View

    /**
     * Ticks every second for the full time t, for any kind.
     */
    constructor(
        t: Long,
        targetView: View,
        secondaryView: View,
        kind: Int
    ) : super(
        t,
        1000L
    ) {
        this.targetView = targetView
        this.secondaryView = secondaryView
        this.kind = kind
    }

    /**
     * SMS verification countdown with its own tick interval m; kind is always 0 here.
     */
    constructor(
        t: Long,
        m: Long,
        targetView: SmsVerifyComponent,
        secondaryView: SmsVerifyComponent
    ) : super(
        t,
        m
    ) {
        this.targetView = targetView
        this.secondaryView = secondaryView
        this.kind = 0
    }

    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            0 -> {
                val thisView: SmsVerifyComponent = targetView as SmsVerifyComponent
                SmsVerifyComponent.onTick(thisView, millisUntilFinished)
            }

            1 -> {
                val thisView: CountDownView = targetView as CountDownView
                // Kind 1 ignores millisUntilFinished and measures from the banner's deadline to
                // the current clock. A null deadline becomes 0, so the interval is negative and
                // the view is hidden at once.
                val deadline = thisView.banner!!.countDownMillisecond ?: 0L
                val interval = deadline - Date(System.currentTimeMillis()).getTime()
                thisView.visibility = if (interval > 0) View.VISIBLE else View.GONE
                if (interval > 0) {
                    // Each unit is the total in that unit minus what the larger units already
                    // cover. For 90,061,000 ms this gives days 1, hours 25-24=1, minutes
                    // 1501-1500=1 and seconds 90061-90060=1.
                    val day = TimeUnit.MILLISECONDS.toDays(interval).toInt()
                    val hour =
                        (TimeUnit.MILLISECONDS.toHours(interval) - TimeUnit.DAYS.toHours(day.toLong())).toInt()
                    val min =
                        (TimeUnit.MILLISECONDS.toMinutes(interval) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(
                                interval
                            )
                        )).toInt()
                    val second =
                        (TimeUnit.MILLISECONDS.toSeconds(
                            interval
                        ) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(
                                interval
                            )
                        ).toInt()).toInt()
                    thisView.updateTime(day, hour, min, second)
                }
            }

            2 -> {
                val dateBasedDiscountProgressView: DateBasedDiscountProgressView =
                    targetView as DateBasedDiscountProgressView
                val discount: DateBasedDiscount? = dateBasedDiscountProgressView.discount
                // With no discount set, this tick leaves the bar and the text unchanged.
                if (discount != null) {
                    val progress: Int = discount.getProgressPercent()
                    dateBasedDiscountProgressView.progressBar.setProgress(progress)
                    // The label and the remaining time are joined with a space, then the
                    // remaining-time part is passed to applyStyleSpans.
                    val builder = SpannableStringBuilder(
                        dateBasedDiscountProgressView.context.getString(R.string.date_based_discount_remaning_time) + " " + discount.formatRemainingTime()
                    )
                    CommonUtils.applyStyleSpans(
                        builder,
                        null,
                        discount.formatRemainingTime(),
                        null
                    )
                    dateBasedDiscountProgressView.textView.text = builder
                }
            }

            else -> {
                (targetView as DiscountTimerView).setBackView(millisUntilFinished)
            }
        }
    }

    /**
     * Only secondaryView is touched here, so it may differ from the view that received the ticks.
     */
    override fun onFinish() {
        when (kind) {
            0 -> {
                SmsVerifyComponent.showTimeOut(secondaryView as SmsVerifyComponent)
            }

            1 -> {
                (secondaryView as CountDownView).hide()
            }

            2 -> {
                (secondaryView as DateBasedDiscountProgressView).finishCountDown()
            }

            else -> {
                (secondaryView as DiscountTimerView).hide()
            }
        }
    }
}
