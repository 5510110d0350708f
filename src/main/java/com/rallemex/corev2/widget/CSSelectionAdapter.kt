/*
 * An adapter over BaseSelection items that keeps the selected items in a map keyed by selectionId
 * and passes that map to callback after each user-driven change. submitList rebuilds the map from
 * each item's selectionIsSelected flag. User calls to updateSelection apply the single-selection
 * and required-selection rules and notify. Internal calls come from SELECTED and UNSELECTED
 * payloads; they set the view's selected and checked state and update the map without notifying.
 */
package com.rallemex.corev2.widget

import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.rallemex.corev2.model.BaseSelection

abstract class CSSelectionAdapter<T : BaseSelection, VH : RecyclerView.ViewHolder>(
  private val callback: (Map<Int, T>) -> Unit,
  private val isSingleSelection: Boolean,
  private val selectionRequired: Boolean,
  itemCallback: DiffUtil.ItemCallback<T> = CSSelectionAdapterItemCallback()
) : CSListAdapter<T, VH>(itemCallback) {

  /**
   * Tüm seçili elementler burda tutulur
   */
  private val _selections = mutableMapOf<Int, T>()
  /**
   * Returns the live map, not a copy, so the callback and other callers see later changes.
   */
  val selections: MutableMap<Int, T>
    get() = _selections

  abstract inner class CSSelectionViewHolder<T>(binding: ViewBinding) :
    CSBindingHolder<T>(binding) {
    abstract fun selectableRoot(): View
    abstract fun updateText(newText: String)

    fun updateSelection(isSelected: Boolean, internalCall: Boolean = false) {
      // eğer selectionRequired ise ve zaten 1 element seçili ise ve seçim kaldırılmak isteniyorsa çık
      if (selectionRequired && !internalCall && selections.size == 1 && !isSelected) return

      // User-driven calls leave the view's selected and checked state as it is.
      if (internalCall) {
        selectableRoot().isSelected = isSelected
        (selectableRoot() as? Checkable)?.let {
          it.isChecked = isSelected
        }
      }

      val selected = currentList[absoluteAdapterPosition]

      if (isSelected) {
        // For example, with single selection and id 3 selected, selecting id 5 clears the map so
        // that it holds only 5.
        if (isSingleSelection && !internalCall) selections.clear()
        selections[selected.selectionId] = selected
      } else {
        selections.remove(selected.selectionId)
      }

      if (!internalCall) {
        notifyCallback()
      }
    }

    override fun update(payload: List<Any>) {

      // Payloads are applied in order.
      for (p in payload) when (p) {
        CSSelectionAdapterItemCallback.SELECTED -> {
          updateSelection(true, true)
        }
        CSSelectionAdapterItemCallback.UNSELECTED -> {
          updateSelection(false, true)
        }
        CSSelectionAdapterItemCallback.TEXT_UPDATE -> {
          // Reads the label again at the holder's current position rather than from the payload.
          updateText(currentList[absoluteAdapterPosition].selectionLabel)
        }
      }
    }
  }

  private fun notifyCallback() {
    callback.invoke(selections)
  }

  override fun submitList(list: MutableList<T>?, commitCallback: Runnable?) {
    super.submitList(list, commitCallback)
    // Selections are rebuilt right after super, whose diff may finish later, so the map can follow
    // the new list before currentList does.
    selections.clear()
    list.orEmpty().filter { it.selectionIsSelected }.forEach {
      selections[it.selectionId] = it
    }
  }
}
