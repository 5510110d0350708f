package databinding

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** A dialog body holding one text input; [layoutType] tells which dialog inflated it. */
class SingleInputBinding(
    val layoutType: Int,
    private val rootView: LinearLayout,
    val input: EditText,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
