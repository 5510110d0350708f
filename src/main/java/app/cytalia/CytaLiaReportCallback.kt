package app.cytalia

import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import app.model6.SellerQuestionModel
import com.rallemex.rallemex.ui.cytalia.CytaLiaListItemBottomBarView
import com.rallemex.rallemex.ui.cytalia.report.CytaLiaReport

/** Sends the chosen report reason for the question shown in view, through the host's CytaLiaViewModel. */
class CytaLiaReportCallback(
    val kind: Int,
    val view: CytaLiaListItemBottomBarView,
    val question: SellerQuestionModel,
) : (String, CytaLiaReport.ReportType) -> Unit {
    override fun invoke(id: String, type: CytaLiaReport.ReportType) {
        view.findFragment<Fragment>().viewModels<CytaLiaViewModel>().value.report(question, type.reasonId)
    }
}
