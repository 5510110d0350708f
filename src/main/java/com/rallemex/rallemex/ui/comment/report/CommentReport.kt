package com.rallemex.rallemex.ui.comment.report

import androidx.annotation.StringRes
import com.rallemex.rallemex.R

/** Report reasons offered for a product comment; reasonId is the vote sent for the comment. */
object CommentReport {
    enum class ReportType(@StringRes val titleRes: Int, val reasonId: Int) {
        REPORT_COMMENT(R.string.comment_report_type_report, 1),
        REMOVE_COMMENT(R.string.comment_report_type_remove, 2),
    }
}
