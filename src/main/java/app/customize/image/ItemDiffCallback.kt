/*
 * Tells DiffUtil how two snapshots of a list compare, in one of two modes picked by type. Image
 * mode matches rows by imageId. It counts a row as unchanged only when the crop parameters, the
 * validation state and equals all agree. The other mode hands both checks to DetailItem. Only type
 * 1 supplies a change payload.
 */
package app.customize.image

import app.adapter.AdapterUpdate
import app.adapter.DetailItem
import androidx.recyclerview.widget.DiffUtil
import app.adapter.FeatureVariant
import app.torvitra.TorviTraImageModel

/**
 * Type 0 treats both lists as TorviTraImageModel; any other type treats them as DetailItem. An
 * element of the wrong class throws ClassCastException.
 */
class ItemDiffCallback(
    val type: Int,
    val oldList: List<Any>,
    var newList: List<Any>,
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        when (type) {
            0 -> (oldList[oldItemPosition] as TorviTraImageModel)
                .imageId == (newList[newItemPosition] as TorviTraImageModel).imageId
            else -> (oldList[oldItemPosition] as DetailItem).areItemsTheSame(newList[newItemPosition] as DetailItem)
        }

    /**
     * Both branches report the plain list size, so type does not affect sizes.
     */
    override fun getOldListSize() =
        when (type) {
            0 -> oldList.size
            else -> oldList.size
        }

    override fun getNewListSize() =
        when (type) {
            0 -> newList.size
            else -> newList.size
        }

    /**
     * The explicit field checks run before equals, so a crop or state change counts as a content
     * change even if equals ignores those fields.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        when (type) {
            0 -> {
                (oldList[oldItemPosition] as TorviTraImageModel).cropParams == (newList[newItemPosition] as TorviTraImageModel).cropParams &&
                    (oldList[oldItemPosition] as TorviTraImageModel).validationState == (newList[newItemPosition] as TorviTraImageModel).validationState &&
                    oldList[oldItemPosition] == newList[newItemPosition]
            }
            else -> (oldList[oldItemPosition] as DetailItem).areContentsTheSame(newList[newItemPosition] as DetailItem)
        }

    /**
     * Type 0 and every type other than 1 fall to DiffUtil's default, which returns null, so no
     * payload is sent for them.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return when (type) {
            // FeatureVariant changes go out as an AdapterUpdate that is no feature validation. Other
            // DetailItems are sent as themselves.
            1 -> {
                val newItem = newList[newItemPosition] as DetailItem

                if (newItem is FeatureVariant) AdapterUpdate(newItem, false)
                else newItem
            }
            else -> super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }
}
