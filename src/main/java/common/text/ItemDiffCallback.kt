package common.text

import wp.V

/**
 * b matches by describe() text alone; a needs full data-class equality.
 */
object ItemDiffCallback: V<DisplayItem>() {
    override fun b(old: DisplayItem, new: DisplayItem): Boolean {
        return old.describe() == new.describe()
    }

    override fun a(old: DisplayItem, new: DisplayItem): Boolean {
        return old == new
    }
}
