package canvas

import app.binding.CanvasPreviewBinding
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
    override fun invoke(p1: Any?) {
    // Kind 0 navigates up, kind 1 tears down the preview list, and any other value sets up the
    // save warning dialog.
    when (this.kind) {
      0 -> {
          NavigationHelper.navController(fragment).navigateUp()
      }
      1 -> {
        // p1 must be a CanvasPreviewBinding for kind 1, or the cast throws.
        val viewBinding = p1 as CanvasPreviewBinding
        val recyclerView = viewBinding.recyclerView
        recyclerView.removeOnScrollListener(this.fragment.pageChangeListener)
        this.fragment.snapHelper.value.attachTo(null)
        clearRecyclerView(recyclerView)
      }
      else -> {
        // Every kind other than 0 or 1 lands here, so p1 must be a ConfirmDialogBuilder.
        val dialogBuilder = p1 as ConfirmDialogBuilder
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
