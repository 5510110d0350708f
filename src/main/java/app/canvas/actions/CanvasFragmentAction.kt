/*
 * Runs the canvas fragment's single-argument callbacks, and each branch casts p1 to the type its
 * caller passes. Branch 0 saves the motion view's template and entities into the view model.
 * Branch 2 subscribes to the pending full-size request and reports photo keys. Branches 4 onward
 * fill in dialog builders whose buttons lead to CanvasFragmentThunk index 2 or to
 * CanvasDialogClickListener. Branch 5 and the default branch differ only in the listener indices
 * they attach, and CanvasFragmentThunk index 0 chooses between them.
 */
package app.canvas.actions

import com.rallemex.databinding.CanvasFragmentBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.canvas.CanvasFragment
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import api.request2.FunctionAdapter
import session.SessionHolder
import app.sprite.ScaledBitmapSprite
import app.text2.ConfirmDialogBuilder

/**
 * Single-argument callbacks of [CanvasFragment], selected by [index].
 */
class CanvasFragmentAction(val fragment: CanvasFragment, val index: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val binding = p1 as CanvasFragmentBinding
                val motionView = binding.motionView
                // The callback is detached first, so no callback is set while the selection is
                // cleared and the entities are copied.
                motionView.motionViewCallback = null
                motionView.selectEntity(null, false)

                val vm = fragment.viewModel
                val entities = motionView.entities
                vm.templateEntity = motionView.templateEntity
                // Clearing before addAll makes savedEntities a copy of the current entities rather
                // than an append to an earlier save.
                vm.savedEntities.clear()
                vm.savedEntities.addAll(entities)

                fragment.hasPendingRestore = true
            }
            1 -> {
                // The layers sheet reports a moved layer; the list is redrawn in its new order.
                val hasVisibleItems = p1 == CanvasAction.Reordered
                fragment.binding.motionView.refresh(hasVisibleItems)
            }
            2 -> {
                p1 as Boolean
                if (p1) {
                    val vm = fragment.viewModel

                    // pendingSelection is the full-size request that CaptureSessionTask.subscribe
                    // stores; it is subscribed even when the key check below returns early.
                    vm.pendingSelection?.let {
                        vm.addDisposable(vm.repository.subscribeTo(it, FunctionAdapter(11, vm)))
                    }

                    val entities = fragment.binding.motionView.entities ?: emptyList()
                    // Lazily creates the shared holder before reading its state
                    if (SessionHolder.instance == null) {
                        SessionHolder.instance = SessionHolder(1)
                    }
                    val holder = SessionHolder.instance!!
                    val filterState = holder.state
                    // Only ScaledBitmapSprite entities count here, and a null key is sent as an
                    // empty string, so the list has one key per such sprite.
                    val keys = entities.filterIsInstance<ScaledBitmapSprite>().map { it.key ?: "" }

                    if (keys.isEmpty()) {
                        return
                    }
                    vm.segmentManager.personalizationPhotoAdded(
                        filterState?.productId?.toString() ?: "",
                        filterState?.productName,
                        keys
                    )
                }
            }
            3 -> {
                // The layers sheet follows the customize state's entities.
                fragment.updateLayersSheet()
            }
            4 -> {
                p1 as ConfirmDialogBuilder
                p1.setIconRes(R.drawable.vc_delete_red)
                p1.setTitle(R.string.canvas_clear_all_warning_title)
                p1.setMessage(R.string.canvas_clear_all_warning)
                // Confirming runs CanvasFragmentThunk index 2, which clears every entity from the
                // motion view.
                p1.setPositiveButton(R.string.canvas_clear_all_warning_action_delete, { CanvasFragmentThunk(fragment, 2).invoke() })
                p1.buttonTint = fragment.requireContext().getColor(R.color.color_red)
                p1.setNegativeButton(R.string.warning_give_up) {}
            }
            5 -> {
                p1 as CSMaterialAlertDialogBuilder
                p1.setMessage(R.string.canvas_back_warning)
                p1.setTitle(R.string.warning)
                p1.setPositiveButton(R.string.canvas_back_positive, CanvasDialogClickListener(fragment, 2))
                p1.setNegativeButton(R.string.canvas_back_negative, CanvasDialogClickListener(fragment, 3))
            }
            else -> {
                p1 as CSMaterialAlertDialogBuilder
                p1.setMessage(R.string.canvas_back_warning)
                p1.setTitle(R.string.warning)
                p1.setPositiveButton(R.string.canvas_back_positive, CanvasDialogClickListener(fragment, 0))
                p1.setNegativeButton(R.string.canvas_back_negative, CanvasDialogClickListener(fragment, 1))
            }
        }
    }
}
