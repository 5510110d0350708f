package entities

/** A reason the user can report a product page error for. */
data class ReportReason(val id: Int, val label: String)
