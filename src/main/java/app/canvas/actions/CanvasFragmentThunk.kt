/*
 * Runs the canvas fragment's no-argument callbacks. Index 0 decides what the back action shows,
 * index 1 forwards a back press, and any other index empties the canvas.
 */
package app.canvas.actions

import dialogs.DialogHelper
import com.rallemex.rallemex.canvas.CanvasFragment
import app.ui3.triggerOnBackPressed
import session.SessionHolder

/**
 * No-argument callbacks of [CanvasFragment], selected by [index].
 */
class CanvasFragmentThunk(val fragment: CanvasFragment, val index: Int) : () -> Any {
    override fun invoke(): Any {
        when (index) {
            0 -> {
                if (SessionHolder.instance == null) {
                    SessionHolder.instance = SessionHolder(1)
                }
                val sessionHolder = SessionHolder.instance!!
                sessionHolder.state
                val hasEntities = fragment.binding.motionView.entities?.isEmpty() == false
                // Every outcome returns false. With entities, the dialog from CanvasFragmentAction
                // index 6 opens; with neither entities nor a template, the empty state shows; with
                // only a template, the dialog from index 5 opens.
                return if (hasEntities) {
                    DialogHelper.showDialog(fragment, true, CanvasFragmentAction(fragment, 6))
                    false
                } else if (fragment.binding.motionView.templateEntity == null) {
                    fragment.showEmptyState()
                    false
                } else {
                    DialogHelper.showDialog(fragment, true, CanvasFragmentAction(fragment, 5))
                    false
                }
            }
            1 -> {
                fragment.triggerOnBackPressed()
                return Unit
            }
            else -> {
                val view = fragment.binding.motionView
                view.selectEntity(null, false)
                view.entities.clear()
                view.deleteSelectedEntity()
                System.gc()
                // This runs after the list is cleared, so the fragment syncs from an empty entity
                // list.
                view.motionViewCallback?.let { (it as CanvasFragment).syncEntitiesToState() }
                return Unit
            }
        }
    }
}
