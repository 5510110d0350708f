package listeners

import android.view.View
import app.cytalia.DropDownSheetDialog

/**
 * Waits for the first layout of the sheet's content (kind 2): the sheet then peeks at the content's
 * measured height, and the listener removes itself.
 */
class LayoutChangeHandler(val kind: Int, val sheet: DropDownSheetDialog) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        sheet.behavior.setPeekHeight(v.measuredHeight)
    }
}
