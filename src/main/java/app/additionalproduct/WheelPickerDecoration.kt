/*
 * Draws the look of a wheel picker on a sheet's RecyclerView. onDraw paints a rounded bar behind
 * the rows at the vertical centre, and onDrawOver paints white-to-transparent fades over the rows
 * above and below that bar. Both methods work out the bar's top and height the same way, so the
 * fades meet the bar's edges.
 */
package app.additionalproduct

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import androidx.recyclerview.widget.RecyclerView
import com.base.widget.DropDownSheetDialog
import com.rallemex.rallemex.R
import app.ui3.getDimensionSize
import androidx.recyclerview.widget.RecyclerView.ItemDecoration as BaseItemDecoration
import androidx.recyclerview.widget.RecyclerView.State as RecyclerState

class WheelPickerDecoration(val picker: DropDownSheetDialog) : BaseItemDecoration() {
    private val barPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        color = picker.context.getColor(R.color.csWheelPickerBar)
    }

    private val gradientPaint = Paint()

    private val startColor by lazy { Color.WHITE }
    private val endColor by lazy { Color.TRANSPARENT }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerState) {
        super.onDraw(canvas, parent, state)
        canvas.save()

        // Example: a 400 px tall list with a 64 px grid_8 gives centerY 200 and TOP 168, so the
        // bar spans 168 to 232. Integer division drops half a pixel on odd sizes.
        val centerY = parent.measuredHeight / 2
        val context = picker.context
        val height = context.getDimensionSize(R.dimen.grid_8)
        val space = context.getDimensionSize(R.dimen.grid_4)
        val HEIGHT = height * 1
        val TOP = centerY - HEIGHT / 2
        val RADIUS = context.getDimensionSize(R.dimen.grid_1).toFloat()

        // The bar is inset by grid_4 on the left and right and rounded by grid_1.
        canvas.drawRoundRect(
                space.toFloat(), /** INSETS MARGIN */
                TOP.toFloat(), /** BAR YPOS */
                (parent.measuredWidth - space).toFloat(), /** INSETS MARGIN */
                (TOP + HEIGHT).toFloat(), /** BAR YPOS + BAR HEIGHT */
                RADIUS,
                RADIUS, /** BAR RADIUS */
                barPaint
        )
        canvas.restore()
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerState) {
        super.onDrawOver(canvas, parent, state)
        canvas.save()

        val centerY = parent.measuredHeight / 2
        val context = picker.context
        val height = context.getDimensionSize(R.dimen.grid_8)
        val HEIGHT = height * 1
        val TOP = centerY - HEIGHT / 2
        // fade the rows above the selection bar
        gradientPaint.apply {
            // A new gradient is built on each draw because TOP depends on the list's current
            // measured height. It runs from white at the canvas top to transparent at the bar's
            // top.
            shader = LinearGradient(
                    canvas.width / 2f,
                    0f,
                    canvas.width / 2f,
                    TOP.toFloat(),
                    startColor,
                    endColor,
                    Shader.TileMode.MIRROR
            )
        }
        canvas.drawRect(0f, 0f, canvas.width.toFloat(), TOP.toFloat(), gradientPaint)
        // fade the rows below the selection bar
        gradientPaint.apply {
            // The colours are reversed here, so the fade is transparent at the bar's bottom and
            // white at the canvas bottom.
            shader = LinearGradient(
                    canvas.width / 2f,
                    (TOP + HEIGHT).toFloat(),
                    canvas.width / 2f,
                    canvas.height.toFloat(),
                    endColor,
                    startColor,
                    Shader.TileMode.MIRROR
            )
        }
        canvas.drawRect(0f, (TOP + HEIGHT).toFloat(), canvas.width.toFloat(), canvas.height.toFloat(), gradientPaint)
        canvas.restore()
    }
}
