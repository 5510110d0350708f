package canvas

import androidx.core.os.bundleOf
import com.rallemex.rallemex.canvas.dialog.CanvasPreviewDialogFragment

// The save warning's two buttons; kind 1 (positive) answers "save" to the canvas screen and
// closes the preview, kind 2 (negative) leaves the preview open.
internal class SaveWarningHandler(
    val fragment: CanvasPreviewDialogFragment,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (kind == 1) {
            fragment.parentFragmentManager.setFragmentResult(
                CanvasPreviewDialogFragment.RESULT_KEY,
                bundleOf(CanvasPreviewDialogFragment.RESULT_KEY to true)
            )
            fragment.dismissSheet()
        }
    }
}
