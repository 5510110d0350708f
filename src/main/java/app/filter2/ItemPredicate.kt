/*
 * Filters AV items by the object that ak().h() returns. Kind 1 accepts it when it is an AN or an
 * AO. Kind 0 accepts it only when it is an AO whose n() is an AN.
 */
package app.filter2

import app.kotlin.types.AV
import u10.AN
import u10.AO

class ItemPredicate(val kind: Int) : (AV) -> Boolean {
    override fun invoke(p1: AV): Boolean = when (kind) {
        0 -> {
            val descriptor = p1.ak().h()
            descriptor != null && descriptor is AO && descriptor.n() is AN
        }

        else -> {
            val descriptor = p1.ak().h()
            descriptor != null && (descriptor is AN || descriptor is AO)
        }
    }

    /**
     * directItemFilter uses kind 1 and nestedItemFilter uses kind 0, each as one shared instance.
     */
    companion object {
        val directItemFilter = ItemPredicate(1)
        val nestedItemFilter = ItemPredicate(0)
    }
}
