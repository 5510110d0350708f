package com.rallemex.rallemex.ui.cytalia.report

import androidx.annotation.StringRes
import com.rallemex.rallemex.R

/** Report reasons offered for a seller question; reasonId is the report type sent for it. */
object CytaLiaReport {
    enum class ReportType(@StringRes val titleRes: Int, val reasonId: Int) {
        REPORT_COMMENT(R.string.ask_to_seller_report_type_comment, 1),
        REPORT_USER(R.string.ask_to_seller_report_type_user, 2),
        REMOVE_COMMENT(R.string.ask_to_seller_report_type_remove, 3),
    }
}
