package dialogaction

/** A dialog button that navigates to destinationId. */
data class DialogAction(val destinationId: Int)
