/*
 * Defers navigation to the review image preview until a view is attached to a window. It then
 * removes itself from reviewView and opens the preview from the fragment that hosts previewView.
 * Any failure along the way, such as previewView having no hosting fragment, is caught and sent to
 * ErrorReporter instead of being thrown.
 */
package app.review2

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import navigation.NavigationHelper
import app.navigation.directions.CommentImagePreviewAction
import reporting.ErrorReporter
import app.util3.CommonUtils
import com.base.views.ReviewView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.ReviewsModel

class ReviewPreviewAttachListener(
    val reviewView: ReviewView,
    val previewView: ReviewView,
    val imageUrls: List<String>,
    val position: Int?,
    val reviews: ReviewsModel,
) : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(v: View) {}

    override fun onViewAttachedToWindow(v: View) {
        // Unregistering comes first, so a later attachment of reviewView does not navigate again.
        reviewView.removeOnAttachStateChangeListener(this)

        val result = runCatching {
            val fragment = previewView.findFragment<Fragment>()
            CommonUtils.hideKeyboard(fragment)
            val entry = NavigationHelper.getCurrentEntry(fragment)
            val images = imageUrls.toTypedArray()
            // A null position opens the preview at the first image.
            val startPos = position ?: 0
            val title = previewView.context.getString(R.string.comment_image_preview_title)
            val action = CommentImagePreviewAction(images, startPos, reviews, title)
            entry.navigate(action)
        }
        val errorReporter = ErrorReporter.getInstance()
        result.exceptionOrNull()?.let { e ->
            errorReporter.report(e)
        }
    }
}
