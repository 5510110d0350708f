/*
 * Prunes the text selection menu on every prepare pass, keeping only ids in keepIds; returning
 * false from onActionItemClicked leaves every click unhandled here.
 */
package app.additionalproduct

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

// Restricts the text selection menu to select-all and copy.
class ActionModeCallback : ActionMode.Callback2() {

    val keepIds = arrayOf(android.R.id.selectAll, android.R.id.copy)
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = true
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // Ids are gathered first and removed after the loop, since removing by index inside the
        // loop would shift later items down and skip some.
        val removedIds = HashSet<Int>()
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (!keepIds.contains(item.itemId)) {
                removedIds.add(item.itemId)
            }
        }
        removedIds.forEach { id ->
            menu.removeItem(id)
            mode.menu.removeItem(id)
        }
        return true
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false
    override fun onDestroyActionMode(mode: ActionMode?) {
    }
}
