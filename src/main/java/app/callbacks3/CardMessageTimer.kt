/*
 * Counts down to a deadline with Android's CountDownTimer and sends each tick to one of two
 * targets, kept as Any and cast back by mode. The sheet constructor ticks every second and shows
 * the time left as mm:ss in a styled label; when time runs out it hides the timer row and
 * dismisses the sheet. The LiveData constructor publishes the raw milliseconds on each tick, then
 * zero and a FINISHED state at the end.
 */
package app.callbacks3

import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import com.base.extensions.FontType
import app.alerter.CountdownLiveData.TimerState
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.checkout.cardMessage.CardMessageSheet
import app.alerter.CountdownLiveData
import app.alerter.Millis
import java.util.concurrent.TimeUnit
import reporting.ErrorReporter
import app.span.SpanApplier
import app.text2.AnnotationBuilder

/**
 * Mode 0 shows the remaining time on a card message sheet,
 * mode 1 publishes the remaining time to a [CountdownLiveData].
 */
class CardMessageTimer private constructor(
    millisInFuture: Long,
    interval: Long,
    private val mode: Int,
    private val target: Any
) :
    CountDownTimer(millisInFuture, interval) {

    constructor(millisInFuture: Long, countdown: CountdownLiveData, interval: Long) : this(
        millisInFuture,
        interval,
        1,
        countdown
    )

    constructor(millisInFuture: Long, sheet: CardMessageSheet) : this(
        millisInFuture,
        1000L,
        0,
        sheet
    )

    override fun onFinish() {
        when (mode) {
            0 -> {
                val sheet = target as CardMessageSheet
                sheet.binding.timerRoot.visibility = View.GONE
                sheet.dismiss()
            }

            else -> {
                val countdown = target as CountdownLiveData
                // Zero is published before FINISHED, so observers of the value also see the
                // countdown reach its end.
                countdown.setValue(Millis(0L))
                countdown.stateData.setValue(TimerState.FINISHED)
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when (mode) {
            0 -> {
                val unit = TimeUnit.MILLISECONDS
                val totalMinutes = unit.toMinutes(millisUntilFinished)
                // Minutes are counted within the current hour. For 3,725,000 ms, totalMinutes is
                // 62 and hours is 1, so remainingMinute is 62 - 60 = 2, and seconds are 3725 -
                // 3720 = 5, shown as 02:05. Whole hours are never shown.
                val remainingMinute = totalMinutes - TimeUnit.HOURS.toMinutes(unit.toHours(millisUntilFinished))
                val remainingSecond = unit.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(totalMinutes)
                val sheet = target as CardMessageSheet
                sheet.binding.timerRoot.visibility = View.VISIBLE
                val label = sheet.binding.remainingTimeLabel
                val text = String.format("%02d:%02d", remainingMinute, remainingSecond)
                val title = sheet.getString(R.string.thanks_card_message_remaining_time)
                val spannableString = SpannableString("$title $text")
                val color = sheet.requireContext().getColor(R.color.grey_neg_100)
                // The span covers the text from title.length to the end. Any failure is caught and
                // reported, so the label is still set, just without styling.
                val result = runCatching {
                    spannableString.setSpan(
                        AnnotationBuilder("#%x".format(color), FontType.BOLD).toAnnotation(),
                        title.length,
                        spannableString.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                val reporter = ErrorReporter.getInstance()
                result.exceptionOrNull()?.let { reporter.recordException(it) }
                SpanApplier.apply(label, spannableString, null)
            }

            else -> (target as CountdownLiveData).setValue(Millis(millisUntilFinished))
        }
    }
}
