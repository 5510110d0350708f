package wishlist.collection

import kotlinx.parcelize.Parcelize

/**
 * Indicates the action is performed.
 */
@Parcelize
data class Success(
  val collectionName: String,
  val message: String,
  val newCollectionGuid: String,
  val isProductAddedToCollection: Boolean,
  val isUpdate: Boolean,
) : CollectionCreateResult
