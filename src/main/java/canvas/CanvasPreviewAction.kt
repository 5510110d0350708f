package canvas

import com.rallemex.databinding.DialogCanvasImagePreviewBinding
import navigation.NavigationHelper
import app.text2.ConfirmDialogBuilder
import app.ui3.clearRecyclerView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.canvas.dialog.CanvasPreviewDialogFragment

// One callback class for three fragment actions; kind selects which one runs.
internal class CanvasPreviewAction(
    val fragment: CanvasPreviewDialogFragment,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
    // Kind 0 navigates up, kind 1 tears down the preview list, and any other value sets up the
    // save warning dialog.
    when (this.kind) {
      0 -> {
          NavigationHelper.navController(fragment).navigateUp()
      }
      1 -> {
        // The value must be a DialogCanvasImagePreviewBinding for kind 1, or the cast throws.
        val viewBinding = value as DialogCanvasImagePreviewBinding
        val recyclerView = viewBinding.rv
        recyclerView.removeOnScrollListener(this.fragment.pageChangeListener)
        this.fragment.snapHelper.attachToRecyclerView(null)
        clearRecyclerView(recyclerView)
      }
      else -> {
        // Every kind other than 0 or 1 lands here, so the value must be a ConfirmDialogBuilder.
        val dialogBuilder = value as ConfirmDialogBuilder
        dialogBuilder.setIconRes(R.drawable.vc_alert_warning_2)
        dialogBuilder.setMessage(R.string.canvas_save_warning)
        dialogBuilder.setTitle(R.string.canvas_save_warning_title)
        // Both buttons use SaveWarningHandler, told apart by kind 1 and 2.
        dialogBuilder.setPositiveButton(R.string.canvas_save_positive,
            SaveWarningHandler(fragment, 1)
        )
        dialogBuilder.setNegativeButton(R.string.canvas_save_negative,
            SaveWarningHandler(fragment, 2)
        )
      }
    }
  }
}
