/*
 * Supplies the two diff rules these adapters use, chosen by type: 0 for the mixed detail list of
 * AbstractKeyHash rows, and any other value for ExtraItem image lists.
 */
package app.common.keys

import com.rallemex.rallemex.network.model.ExtraItem
import wp.ItemConfig

class ExtraItemDiffCallback(private val type: Int) : ItemConfig() {

    companion object {

        @JvmField
        val additionalItemDiff = ExtraItemDiffCallback(0)

        @JvmField
        val extraItemDiff = ExtraItemDiffCallback(1)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> {
                // Two rows count as the same item exactly when their hashCode values are equal.
                oldItem.hashCode() == newItem.hashCode()
            }

            else -> {
                oldItem as ExtraItem
                newItem as ExtraItem

                // Identity compares all four fields, so a change in selection or quantity makes
                // DiffUtil treat the entry as a different item and replace its row.
                oldItem.isSelected == newItem.isSelected &&
                        oldItem.quantityValue == newItem.quantityValue &&
                        oldItem.imageUrl == newItem.imageUrl &&
                        oldItem.thumbnailImage == newItem.thumbnailImage
            }
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> {
                // Every AbstractKeyHash subtype needs a case here; any other row never matches.
                when (oldItem as AbstractKeyHash) {
                    is AdditionalProductImages -> newItem is AdditionalProductImages
                    is AdditionalProductDesc -> newItem is AdditionalProductDesc
                    is OrderButtonAction -> newItem is OrderButtonAction
                    else -> false
                }
            }

            else -> {
                oldItem as ExtraItem
                newItem as ExtraItem

                // Contents match only for the very same object, so an equal but separate instance
                // is rebound.
                oldItem === newItem
            }
        }
    }
}
