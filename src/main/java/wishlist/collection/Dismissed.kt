package wishlist.collection

import kotlinx.parcelize.Parcelize

/**
 * Indicates the action is dismissed.
 */
@Parcelize
data object Dismissed : CollectionCreateResult
