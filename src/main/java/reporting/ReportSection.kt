package reporting

import entities.ReportReason

/** The product page's report-an-error section and the reasons it offers. */
class ReportSection(val reasons: List<ReportReason>)
