package app.ui3

import com.rallemex.data.models.AbsDropDownModel

/**
 * [kind] 0 applies the callback to a list; any other kind forwards a drop-down item's key and value.
 */
class SelectionAction(
    @JvmField val callback: (Any?, Any?) -> Unit,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * Kind 0 expects a List and any other kind an AbsDropDownModel; any other argument type fails
     * the cast with ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // The list's first two entries are the callback's two arguments.
            0 -> (p1 as List<*>).let { callback(it[0], it[1]) }
            else -> {
                val item = p1 as AbsDropDownModel
                val key = item.key
                val value = item.value
                callback(key, value)
                // Unit is returned so both branches give a value, as the (Any?) -> Any? type
                // requires.
                Unit
            }
        }
    }
}
