/*
 * Sets spacing and paints separators for the product detail list. getItemOffsets derives the side,
 * top and bottom insets from each row's view type. onDraw paints a full-width band where the group
 * changes and thin inset lines under some row types, and onDrawOver stamps a best-seller badge on
 * relation rows. Offsets and drawing both rely on isGroupBoundary, which compares the detailIds of
 * a row with the next row. All three passes return early during pre-layout or when the adapter is
 * not a ProductDetailAdapter, and they skip views whose position is -1.
 */
package productdetail.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DetailItem
import app.adapter.RelationItem
import app.productdetail.ProductDetailAdapter
import app.ui3.BoolUtils
import app.ui3.DimensionUtils
import app.ui3.getDimensionSize
import com.rallemex.rallemex.R
import recycler.ListDecoration
import recycler.RecyclerState

/**
 * Spacing between the product detail sections, with dividers between groups and items.
 */
internal class ProductGridItemDecoration(context: Context) : ListDecoration() {

    init {
        getDimensionSize(context, R.dimen.grid_1)
    }

    private val halfGridSpacing: Int = getDimensionSize(context, R.dimen.grid_3_half)
    private val gridTwoSpacing: Int = getDimensionSize(context, R.dimen.grid_2)
    private val gridThreeSpacing: Int = getDimensionSize(context, R.dimen.grid_3)
    private val gridFourSpacing: Int = getDimensionSize(context, R.dimen.grid_4)
    private val gridSixSpacing: Int = getDimensionSize(context, R.dimen.grid_6)
    private val gridFifteenHalfSpacing: Int = getDimensionSize(context, R.dimen.grid_15_half)
    /**
     * As an example, if dpToPx(1) returns 3, then thickness / 2 is integer division giving 1, and
     * each line spans from y − 1 to y + 1.
     */
    private val dividerThickness: Int = DimensionUtils.dpToPx(1)

    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = context.getColor(R.color.grey_pos_100)
    }

    private val dividerTintPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = context.getColor(R.color.grey_tint_pos_100)
    }

    /**
     * A scratch rect reused for every child in onDraw; its contents are valid only for the child
     * currently being drawn.
     */
    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerState) {
        // During pre-layout, outRect is left exactly as it was passed in.
        if (state.preLayout) return

        val adapter = parent.getAdapter() as? ProductDetailAdapter ?: return
        val items = adapter.items

        val position = RecyclerView.ao(view)
        // A position of -1 leaves outRect unchanged.
        if (position == -1) return

        val isLast = position == items.size - 1
        val viewType = adapter.getItemViewType(position)
        val isGroupBoundary = isGroupBoundary(adapter, position)

        // View type 25 gets no top inset when the previous item's itemType ordinal is 23, and
        // halfGridSpacing otherwise. At position 0 the previous index is -1, so type 25 takes
        // halfGridSpacing. The previous item must be a DetailItem, or the cast throws.
        val topSpacing = when (viewType) {
            0 -> gridTwoSpacing
            1, 2 -> 0
            32, 30, 28, 41 -> gridTwoSpacing
            34, 40, 29, 31, 27 -> gridThreeSpacing
            25 -> {
                val previous = position - 1
                if (previous >= 0 && (items[previous] as DetailItem).itemType.ordinal == 23) 0 else halfGridSpacing
            }
            36, 35, 37 -> 0
            else -> halfGridSpacing
        }

        // The last row gets gridThreeSpacing below it whatever its type. Other rows get an inset
        // by type; for example, types 0–2 get gridFourSpacing.
        val bottomSpacing = if (!isLast) {
            when (viewType) {
                0, 1, 2 -> gridFourSpacing
                32, 30, 41, 28 -> gridThreeSpacing
                34, 40, 29, 31, 27 -> gridTwoSpacing
                35, 36, 23 -> gridSixSpacing
                else -> halfGridSpacing
            }
        } else gridThreeSpacing

        // Types 17–20, 22, 24 and 38 run edge to edge with no side insets. Types 28, 30, 32 and 41
        // get gridThreeSpacing on both sides, and every other type gets gridFourSpacing on both
        // sides.
        val horizontalSpacing = if (viewType != 17 && viewType != 18 && viewType != 19 &&
            viewType != 20 && viewType != 38 && viewType != 24 && viewType != 22
        ) {
            when (viewType) {
                32, 30, 41, 28 -> Pair(gridThreeSpacing, gridThreeSpacing)
                else -> Pair(gridFourSpacing, gridFourSpacing)
            }
        } else {
            Pair(0, 0)
        }

        // On a group boundary row, gridFifteenHalfSpacing replaces the type-based bottom inset;
        // the top and side insets are not affected.
        outRect.set(
            horizontalSpacing.first,
            topSpacing,
            horizontalSpacing.second,
            BoolUtils.choose(isGroupBoundary, gridFifteenHalfSpacing, bottomSpacing)
        )
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerState) {
        if (state.preLayout) return
        val adapter = parent.getAdapter() as? ProductDetailAdapter ?: return

        canvas.save()
        for (i in 0 until parent.getChildCount()) {
            val child = parent.getChildAt(i) ?: throw IndexOutOfBoundsException()
            val position = RecyclerView.ao(child)
            if (position == -1) continue

            val detailIds = adapter.getItemViewType(position)
            RecyclerView.`as`(bounds, child)

            val isGroupBoundary = isGroupBoundary(adapter, position)
            // bottomOffset is gridThreeSpacing for the last item and halfGridSpacing for every
            // other item.
            val bottomOffset = if (position == adapter.items.size - 1) gridThreeSpacing else halfGridSpacing
            val i6 = gridThreeSpacing

            if (isGroupBoundary) {
                // For a boundary row, the band runs from bounds.bottom − (halfGridSpacing +
                // gridThreeSpacing) to bounds.bottom − halfGridSpacing, so it is gridThreeSpacing
                // tall and spans the full canvas width.
                canvas.drawRect(
                    0f,
                    (bounds.bottom.toFloat() - (bottomOffset + i6)),
                    canvas.width.toFloat(),
                    bounds.bottom.toFloat() - bottomOffset.toFloat(),
                    dividerPaint
                )
            }

            val tintPaint = dividerTintPaint
            val thickness = dividerThickness
            val baseLeft = bounds.left.toFloat() + gridFourSpacing
            val baseRight = bounds.right.toFloat() - gridFourSpacing

            // Types 23 and 35–37 get a tinted line gridThreeSpacing above the row's bottom, and
            // types 0–3 get one gridTwoSpacing above it. Both lines are inset gridFourSpacing from
            // each side, and neither is drawn on a boundary row, which has the band instead.
            when (detailIds) {
                36, 35, 37, 23 -> {
                    if (!isGroupBoundary) {
                        val y = (bounds.bottom - i6).toFloat()
                        canvas.drawRect(baseLeft, y - thickness / 2, baseRight, y + thickness / 2, tintPaint)
                    }
                }
                0, 1, 2, 3 -> {
                    if (!isGroupBoundary) {
                        val y = (bounds.bottom - gridTwoSpacing).toFloat()
                        canvas.drawRect(baseLeft, y - thickness / 2, baseRight, y + thickness / 2, tintPaint)
                    }
                }
            }
        }
        canvas.restore()
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerState) {
        if (state.preLayout) return
        val adapter = parent.getAdapter() as? ProductDetailAdapter ?: return

        canvas.save()
        for (i in 0 until parent.getChildCount()) {
            val child = parent.getChildAt(i) ?: throw IndexOutOfBoundsException()
            // A child whose id is relationRoot is treated as a relation row, and its item is cast
            // to RelationItem without a check. That id must therefore belong only to rows backed
            // by a RelationItem.
            if (child.id == R.id.relationRoot) {
                val position = RecyclerView.ao(child)
                if (position == -1) continue

                val item = adapter.items[position] as RelationItem
                if (item.relation.isBestSeller()) {
                    // The inner save and restore confine the translation to this child. The badge
                    // is drawn at its intrinsic size, 5dp left of and 7dp above the child's
                    // top-left corner.
                    canvas.save()
                    canvas.translate(
                        child.left.toFloat() - DimensionUtils.dpToPx(5),
                        child.top.toFloat() - DimensionUtils.dpToPx(7)
                    )
                    // The drawable is fetched for each best-seller row on every pass; if the
                    // lookup returns null, nothing is drawn.
                    val drawable = parent.getContext().getDrawable(R.drawable.vc_product_relation_best_seller)
                    drawable?.let {
                        it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                        it.draw(canvas)
                    }
                    canvas.restore()
                }
            }
        }
        canvas.restore()
    }

    companion object {
        /**
         * Returns false for the last position, so the final row never gets the boundary inset or
         * the band. For example, detailIds [A, A, B] give true only at position 1. Both compared
         * items must be DetailItem instances, or the cast throws.
         */
        fun isGroupBoundary(adapter: ProductDetailAdapter, position: Int): Boolean {
            val next = position + 1
            val items = adapter.items

            if (next >= items.size) return false

            val currentGroup = (items[position] as DetailItem).detailIds
            val nextGroup = (items[next] as DetailItem).detailIds

            return currentGroup != nextGroup
        }
    }
}
