package app.datepicker

import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import com.rallemex.rallemex.datepicker.DatePickerFragment

/**
 * The date picker's quick-delivery button: checking it drops the chosen time slot and its
 * special-time warning, since quick delivery brings its own time.
 */
class QuickDeliveryCheckedListener(private val fragment: DatePickerFragment) : MaterialButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: MaterialButton, isChecked: Boolean) {
        if (!isChecked) return
        fragment.adapter.updateSelection(null)
        fragment.binding.specialTimeWarn.isVisible = false
    }
}
