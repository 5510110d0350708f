/*
 * Acts as a click or view callback for a DropDownSheetDialog and picks its action from the switch
 * value given at construction. Value 0 confirms the wheel's current selection, and value 1 sets up
 * the sheet's header view. Any other value dismisses the sheet, and the header setup gives its
 * close button a new handler with value 2 so that button lands in the dismiss branch.
 */
package app.additionalproduct

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SheetBinding
import com.base.widget.DropDownSheetDialog
import com.rallemex.rallemex.R
import extensions.setClickAndDisable

class BottomSheetClickHandler(private val field: DropDownSheetDialog, private val switch: Int) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        when (switch) {
            0 -> {
                val recyclerView = field.findViewById<RecyclerView>(R.id.rv)
                // only confirm the selection once the wheel has stopped scrolling
                if (recyclerView != null && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    val selectedItem = field.selectedItem
                    // Nothing happens while no item is selected, so a tap before any selection
                    // leaves the sheet open.
                    if (selectedItem != null) {
                        // onDismiss receives the item before dismiss() runs, so its listener sees
                        // the choice while the sheet is still showing.
                        field.onDismiss?.invoke(selectedItem)
                        field.dismiss()
                    }
                }
            }
            1 -> {
                val sheetBinding = SheetBinding.bind(view)
                val closeButton = sheetBinding.smsVerifyClose
                val txtTitle = sheetBinding.title as TextView
                val title = field.title
                if (title.isNullOrEmpty()) {
                    txtTitle.visibility = View.GONE
                } else {
                    txtTitle.text = title
                }
                val topLine = sheetBinding.topLine
                topLine.visibility = View.VISIBLE
                sheetBinding.iconView.visibility = View.GONE
                val divider = sheetBinding.divider
                // This reads the title's visibility after the branch above: an empty title hides
                // both the title and the divider, while a non-empty title leaves the divider
                // matching whatever visibility the title view already had.
                divider.visibility = if (txtTitle.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                closeButton.visibility = if (field.params.type == 6) View.VISIBLE else View.GONE
                closeButton.setClickAndDisable(BottomSheetClickHandler(field, 2))
            }
            else -> field.dismiss()
        }
    }
}
