/*
 * Holds the app Resources and the current refund step, and builds subtitles that highlight part of
 * a warning message.
 */
package app.refund

import app.alerter.LegalPermissionUtils
import android.content.res.Resources
import android.text.SpannableString
import com.rallemex.rallemex.R
import app.text2.TextHelper
import app.util3.CommonUtils
import app.order2.WarningMessageModel

class RefundContext(val resources: Resources) {
    /**
     * This is set in the CancellationRefundViewModel init, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var step: IssueDialogParams

    companion object {
        @JvmStatic
        fun createSubtitle(warningMessageModel: WarningMessageModel): SpannableString {
            // The message and highlight text are joined with a line break before HTML conversion.
            // CommonUtils.applyCustomSpan then receives the link, the highlight text and the blue
            // color for its span.
            val spannableString = SpannableString.valueOf(TextHelper.htmlToText(warningMessageModel.message + "<br>" + warningMessageModel.highlightText))
            val highlightText = warningMessageModel.highlightText
            CommonUtils.applyCustomSpan(
                spannableString,
                warningMessageModel.link,
                highlightText,
                true,
                LegalPermissionUtils.appContext.getColor(R.color.blue_0),
                true,
            )
            return spannableString
        }
    }
}
