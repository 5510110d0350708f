package dialog

import android.content.Context
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The app's bottom sheet dialog in its own theme (R.style.CS_Sheet and its variants), for the
 * tooltip, confirm and option sheets that are built in code.
 */
open class SheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {
    fun behavior(): BottomSheetBehavior<FrameLayout> = behavior
}
