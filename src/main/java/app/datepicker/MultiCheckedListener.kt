/*
 * Reacts to checked changes on several unrelated widgets by casting target according to index and
 * forwarding the new state. The date picker refreshes its quick-delivery selection, a chip keeps
 * its group in step, TorviTraFragment toggles its delete action and all-item selection, the
 * CSCheckBox and CSSwitchMaterial wrappers pass the change to their own callbacks, and an
 * InstallmentUIState records the choice.
 */
package app.datepicker

import android.view.View
import android.widget.CompoundButton
import com.base.widget.CSCheckBox
import com.base.widget.CSSwitchMaterial
import com.rallemex.rallemex.datepicker.DatePickerFragment
import com.rallemex.rallemex.torvitra.TorviTraFragment
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.customize.image.UpdateAllItemSelection
import app.token.InstallmentUIState

/**
 * The index picks the cast for target, so it must match the widget or fragment passed in. Any
 * index above 4 expects an InstallmentUIState (its save-card choice).
 */
class MultiCheckedListener(
    val index: Int,
    val target: Any
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        with(target) {
            when(index) {
                0 -> {
                    with(this as DatePickerFragment) {
                        // Any change, on or off, empties the time list and stamps
                        // updateTimeFirstSelectDate with the current millis; DatePickerObserver
                        // index 6 attaches this case to the same-day switch.
                        adapter.submitList(emptyList())
                        with(pickerViewModel) {
                            quickDelivery?.selected = isChecked
                            quickOrderInfo().set(isChecked)
                            updateTimeFirstSelectDate.accept(System.currentTimeMillis())
                        }
                    }
                }
                1 -> {
                    with(this as Chip) {
                        // The chip's group follows the chip through its public members: a checked
                        // chip is checked in the group, and a group that requires a selection
                        // keeps its last chip checked.
                        val group = parent as? ChipGroup
                        if (group != null) {
                            // Take a group that requires a selection, with only chip A checked:
                            // unchecking A leaves no checked ids, so A is checked again. That
                            // re-enters this listener with true, and check(id) then runs.
                            if (isChecked) group.check(id)
                            else if (group.isSelectionRequired && group.checkedChipIds.isEmpty()) this.isChecked = true
                        }
                    }
                }
                2 -> {
                    with(this as TorviTraFragment) {
                        binding.deleteSelection.visibility =
                            if (isChecked) View.VISIBLE
                            else View.GONE
                        imageAdapter.handleEvent(UpdateAllItemSelection(isChecked))
                    }
                }
                3 -> {
                    with(this as CSCheckBox) {
                        // The new state is stored before the callback is forwarded so the callback
                        // reads it. The tint is cleared only once, on the first check made while
                        // tinted.
                        checked = isChecked
                        if (isChecked && tinted) {
                            tinted = false
                            (binding.checkbox as MaterialCheckBox).setSupportButtonTintList(null)
                        }
                        onCheckedChangeListener?.invoke(buttonView, isChecked)
                    }
                }
                4 -> {
                    with(this as CSSwitchMaterial) {
                        // When silence is set, listeners are not notified, but the widget's own
                        // checked state has still changed.
                        if (!silence) listeners.forEach { it.invoke(isChecked) }
                    }
                }
                else -> {
                    with(this as InstallmentUIState) {
                        saveCard = isChecked
                    }
                }
            }
        }
    }
}
