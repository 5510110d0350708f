/*
 * Touch listeners for the comment screen that never consume the event, so the view's own handling
 * still runs. Kind 0 hides the soft keyboard when it is shown. The other kind lets a long comment
 * field scroll inside its scrolling parent.
 */
package app.review

import android.view.MotionEvent
import android.view.View
import com.rallemex.rallemex.ui.comment.make.MakeCommentFragment
import app.util3.CommonUtils
import app.ui3.isKeyboardShown

class MakeCommentTouchListener(
    private val fragment: MakeCommentFragment,
    private val kind: Int,
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                if (isKeyboardShown(fragment.binding.root.rootView)) {
                    CommonUtils.hideKeyboard(fragment)
                }
            }

            else -> {
                // Beyond four lines, the parent is told not to intercept, so drags scroll the text
                // rather than the page.
                if (fragment.binding.comment.lineCount > 4) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    // Masking with 255 (ACTION_MASK) strips the pointer index; on UP or CANCEL the
                    // parent may intercept again.
                    when (event.action and 255) {
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }

        return false
    }
}
