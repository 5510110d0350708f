package supportitems

/**
 * A section title of the support list.
 */
data class SupportHeader(val titleRes: Int)
