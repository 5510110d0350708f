package productwidgets

import entities.ReportReason
import pdpactions.ProductDetailAction
import reporting.ReportSection

/** The product page that hosts the product widgets: its view model and the error report. */
interface ProductWidgetHost {
    val viewModel: Model

    /** The user chose [reason] in the report dialog of [section]. */
    fun reportError(section: ReportSection, reason: ReportReason)

    interface Model {
        val trackingSession: TrackingSession?

        fun dispatch(action: ProductDetailAction)
    }

    interface TrackingSession {
        var selectedSlot: Any?
    }
}
