package wishlist.collection

import android.os.Parcelable

/**
 * What the collection create-or-update sheet hands back to its opener: Success or Dismissed.
 */
sealed interface CollectionCreateResult : Parcelable
