package extensions

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui3.loadHtmlContent

/** Sets the list's layout manager and adapter (the layout manager first, as the list needs). */
fun RecyclerView.setupList(adapter: RecyclerView.Adapter<*>, layoutManager: RecyclerView.LayoutManager) {
    this.layoutManager = layoutManager
    this.adapter = adapter
}

/**
 * Sets up the list with [adapter] followed by the adapters among [extras] and the item
 * decorations among them. A decoration already on the list is not added twice.
 */
fun RecyclerView.setupListWithDecorations(
    adapter: RecyclerView.Adapter<*>,
    layoutManager: RecyclerView.LayoutManager,
    extras: List<Any>
) {
    val adapters = listOf(adapter) + extras.filterIsInstance<RecyclerView.Adapter<*>>()
    this.layoutManager = layoutManager
    this.adapter = if (adapters.size == 1) adapter else ConcatAdapter(adapters)
    extras.filterIsInstance<RecyclerView.ItemDecoration>().forEach { decoration ->
        val present = (0 until itemDecorationCount).any { getItemDecorationAt(it) === decoration }
        if (!present) addItemDecoration(decoration)
    }
}

/** Loads [html] into the web view as a whole HTML document. */
fun WebView.loadHtml(html: String) = loadHtmlContent(this, html)

/**
 * Gives the view a rounded background with a [strokeWidth] border running from [startColor] to
 * [endColor] (left to right at [angle] 0, top to bottom otherwise), filled with [fillColor] and
 * rounded by [cornerRadius] (widths in dp).
 */
fun View.applyGradientStroke(
    strokeWidth: Float,
    cornerRadius: Float,
    startColor: Int,
    endColor: Int,
    angle: Float,
    fillColor: Int
) {
    val density = resources.displayMetrics.density
    val orientation = if (angle == 0f) GradientDrawable.Orientation.LEFT_RIGHT else GradientDrawable.Orientation.TOP_BOTTOM
    val border = GradientDrawable(orientation, intArrayOf(startColor, endColor))
    border.cornerRadius = cornerRadius * density
    val fill = GradientDrawable()
    fill.setColor(fillColor)
    fill.cornerRadius = (cornerRadius - strokeWidth).coerceAtLeast(0f) * density
    val inset = (strokeWidth * density).toInt()
    background = LayerDrawable(arrayOf<android.graphics.drawable.Drawable>(border, fill)).apply { setLayerInset(1, inset, inset, inset, inset) }
}
