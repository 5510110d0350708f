/*
 * Refund action asking to remove one uploaded image; equality and hash depend only on the upload
 * response, so actions for equal responses are interchangeable.
 */
package app.valletix.flow

import app.model6.ValleTixUploadResponse

internal class OnRemoveImage(internal val item: ValleTixUploadResponse) : RefundMarker {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnRemoveImage) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "OnRemoveImage(item=$item)"
    }
}
