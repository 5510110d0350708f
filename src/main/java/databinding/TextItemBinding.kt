/*
 * Wraps a text row's view, finding its text view by id once when bound.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.rallemex.rallemex.R

/** A text row: its text view (textView). */
class TextItemBinding(val container: View, val textView: TextView) : ViewBinding {
    override fun getRoot(): View = container

    companion object {
        /**
         * The view must contain a child with id textView, or building the binding fails on the
         * null.
         */
        @JvmStatic
        fun bind(view: View) = TextItemBinding(view, view.findViewById(R.id.textView))
    }
}
