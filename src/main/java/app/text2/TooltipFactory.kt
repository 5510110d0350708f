package app.text2

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.skydoves.balloon.Balloon

/**
 * The app's one-line hint tooltips (balloons) over a view: text, arrow towards the anchor, closed
 * by a tap anywhere. The caller anchors and shows them (showAlignTop, showAlignBottom).
 */
object TooltipFactory {

    /**
     * A tooltip tied to [fragment]'s view lifecycle; [marginDp] keeps it that far from the screen
     * sides.
     */
    @JvmStatic
    fun create(fragment: Fragment, text: String, marginDp: Int): Balloon =
        createTooltipForFragment(fragment, text, marginDp)

    @JvmStatic
    fun createTooltipForFragment(fragment: Fragment, text: String, marginDp: Int): Balloon =
        builder(fragment.requireContext(), text)
            .setMarginHorizontal(marginDp)
            .setLifecycleOwner(fragment.viewLifecycleOwner)
            .build()

    /** A tooltip for a custom view, tied to the lifecycle the view is attached under. */
    @JvmStatic
    fun createTooltipForView(view: View, text: String): Balloon =
        builder(view.context, text)
            .setLifecycleOwner(view.findViewTreeLifecycleOwner())
            .build()

    private fun builder(context: Context, text: String): Balloon.Builder =
        Balloon.Builder(context)
            .setText(text)
            .setTextSize(12f)
            .setPadding(8)
            .setCornerRadius(8f)
            .setArrowSize(10)
            .setDismissWhenClicked(true)
            .setDismissWhenTouchOutside(true)
}
