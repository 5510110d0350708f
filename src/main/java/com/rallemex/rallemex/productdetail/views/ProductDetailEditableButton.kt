/*
 * Builds a bordered, rounded container holding a title, a description, an icon, an arrow image and
 * an edit image. It switches between the arrow and the edit image depending on whether a
 * description is present. init inflates the layout and fails with a NullPointerException if any
 * child is missing. It then reads styled attributes to build the shape model, the stroke and an
 * optional icon and title. The background is a MaterialShapeDrawable made from that model with a
 * transparent fill, so only the stroke shows.
 */
package com.rallemex.rallemex.productdetail.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.navigation.directions.StyleableAttrs
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import app.ui.binding.LayoutPdEditableButtonBinding
import app.ui3.DimensionUtils
import app.helper.ViewFinder
import com.rallemex.rallemex.R

class ProductDetailEditableButton(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * This is lazy so that it is built only after init assigns shapeModel; reading it earlier
     * would throw, because shapeModel is lateinit. Once built, it keeps the model it was given, so
     * assigning shapeModel later does not reshape the background.
     */
    private val bgDrawable by lazy { MaterialShapeDrawable(shapeModel) }
    private val binding: LayoutPdEditableButtonBinding
    lateinit var shapeModel: ShapeAppearanceModel

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_pd_editable_button, this)
        val arrow = ViewFinder.findChildViewById(R.id.arrow, this) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.arrow))
        val description = ViewFinder.findChildViewById(R.id.description, this) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.description))
        val edit = ViewFinder.findChildViewById(R.id.edit, this) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.edit))
        val icon = ViewFinder.findChildViewById(R.id.icon, this) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.icon))
        val title = ViewFinder.findChildViewById(R.id.title, this) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title))
        binding = LayoutPdEditableButtonBinding(this, arrow, description, edit, icon, title)

        orientation = VERTICAL
        if (attrs != null) {
            // The attribute indices read below are: 0 corner size, 1 icon, 2 shape appearance, 3
            // its overlay, 4 stroke color, 5 stroke width and 6 title.
            val array = context.obtainStyledAttributes(attrs, StyleableAttrs.ProductDetailEditableButton, defaultStyle, defaultStyle)
            val shapeAppearanceResId = array.getResourceId(2, 0)
            val shapeAppearanceOverlayResId = array.getResourceId(3, 0)

            // Without a shape appearance, every corner uses the configured radius
            shapeModel = if (shapeAppearanceResId == 0) {
                ShapeAppearanceModel.builder().apply {
                    setTopLeftCorner(RoundedCornerTreatment())
                    setTopRightCorner(RoundedCornerTreatment())
                    setBottomRightCorner(RoundedCornerTreatment())
                    setBottomLeftCorner(RoundedCornerTreatment())

                    setTopEdge(EdgeTreatment())
                    setRightEdge(EdgeTreatment())
                    setBottomEdge(EdgeTreatment())
                    setLeftEdge(EdgeTreatment())

                    val defaultValue = DimensionUtils.dpToPx(4)
                    // The radius attribute falls back to the value of DimensionUtils.dpToPx(4) and
                    // is applied to all four corners alike.
                    val cornerSize = array.getDimensionPixelSize(0, defaultValue).toFloat()
                    setTopLeftCornerSize(AbsoluteCornerSize(cornerSize))
                    setTopRightCornerSize(AbsoluteCornerSize(cornerSize))
                    setBottomRightCornerSize(AbsoluteCornerSize(cornerSize))
                    setBottomLeftCornerSize(AbsoluteCornerSize(cornerSize))
                }.build()
            } else {
                // With a shape appearance style, the corner size attribute is ignored and the
                // corners come from the style and its overlay.
                ShapeAppearanceModel.builder(context, shapeAppearanceResId, shapeAppearanceOverlayResId).build()
            }

            // The stroke width defaults to 0, so no border is drawn unless it is set.
            bgDrawable.strokeWidth = array.getDimensionPixelSize(5, 0).toFloat()
            // The stroke color attribute may be a color state list or a plain color; without the
            // attribute, the stroke is transparent.
            bgDrawable.strokeColor = (
                if (array.hasValue(4))
                    array.getColorStateList(4) ?: ColorStateList.valueOf(array.getColor(4, 0))
                else ColorStateList.valueOf(Color.TRANSPARENT)
            )

            val iconResId = array.getResourceId(1, -1)
            // The -1 default and the > 0 check leave the icon view as it was inflated when no icon
            // attribute is given.
            if (iconResId > 0) icon.setImageResource(iconResId)

            // A missing title attribute yields null, which clears the title.
            title.text = array.getString(6)
            array.recycle()
        } else {
            // Without attributes, every corner uses the default 4dp radius.
            shapeModel = ShapeAppearanceModel.builder()
                .setAllCorners(RoundedCornerTreatment())
                .setAllCornerSizes(DimensionUtils.dpToPx(4).toFloat())
                .build()
        }

        bgDrawable.fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
        background = bgDrawable
    }

    fun setTitleAndDescription(title: String, descriptionText: String?) {
        // Example: "Red" shows the description and the edit image and hides the arrow, while null
        // or "" hides both and shows the arrow.
        val descriptionVisible = !descriptionText.isNullOrEmpty()
        binding.description.visibility = if (descriptionVisible) VISIBLE else GONE
        binding.arrow.visibility = if (descriptionVisible) GONE else VISIBLE
        binding.edit.visibility = if (descriptionVisible) VISIBLE else GONE

        (binding.description as TextView).text = descriptionText
        (binding.title as TextView).text = title
    }

    companion object {
        /**
         * This is passed as both the default style attribute and the default style resource, so no
         * default style is applied.
         */
        private const val defaultStyle = 0
    }
}
