/*
 * Spaces and paints the product detail list: getItemOffsets gives each row insets chosen by its
 * view type, onDraw paints grey bands and thin dividers behind rows, and onDrawOver puts a badge
 * on best-seller relation rows. View types are matched against DetailIds ordinals, and items are
 * read from currentList and cast to the model the type implies, so nothing happens unless the
 * adapter is a ProductDetailAdapter. Both getItemOffsets and onDraw call sectionChanged, so the
 * row given the dip30 bottom gap is the one that gets a band near its decorated bottom.
 */
package com.rallemex.rallemex.productdetail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.productdetail.adapter.ProductDetailAdapter
import com.rallemex.rallemex.productdetail.model.BaseDetailModel
import com.rallemex.rallemex.productdetail.model.DetailIds
import com.rallemex.rallemex.productdetail.model.ProductWidget
import com.rallemex.rallemex.productdetail.model.Relations
import com.rallemex.corev2.extension.color
import com.rallemex.corev2.extension.dimenPx
import com.rallemex.corev2.extension.dip
import com.rallemex.corev2.extension.isNull
import com.rallemex.corev2.extension.take

class ProductItemDecorator(context: Context) : RecyclerView.ItemDecoration() {
    private val dip4 = context.dimenPx(R.dimen.grid_1)
    private val dip6 = context.dimenPx(R.dimen.grid_3_half)
    private val dip8 = context.dimenPx(R.dimen.grid_2)
    private val dip12 = context.dimenPx(R.dimen.grid_3)
    private val dip16 = context.dimenPx(R.dimen.grid_4)
    private val dip24 = context.dimenPx(R.dimen.grid_6)
    private val dip30 = context.dimenPx(R.dimen.grid_15_half)
    /**
     * Divider thickness; each divider spans half of it above and half below its centre line.
     */
    private val dip1 = dip(1)
    /**
     * Fill for the full-width bands drawn at section changes.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }.also { it.color = context.color(
        R.color.grey_pos_100) }
    /**
     * Fill for the inset divider lines under review, summary and header rows.
     */
    private val dividerPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }.also { it.color = context.color(
            R.color.grey_tint_pos_100) }
    /**
     * Built on first access. It stays null when the drawable can't be loaded, and then onDrawOver
     * draws nothing.
     */
    private val bestSellerBadge: Bitmap? by lazy {
        ContextCompat
            .getDrawable(context, R.drawable.vc_product_relation_best_seller)
            ?.toBitmap()
    }
    /**
     * Scratch rectangle refilled by getDecoratedBoundsWithMargins for each child in onDraw, so
     * drawing allocates no Rect per child.
     */
    private val bounds = Rect()

    /**
     * Returns left to right insets. Variant, other-seller, payment and coupon rows run edge to
     * edge. Product cells alternate by index parity: index 4 gives takeLeft true and index 3 gives
     * false, and since take picks between dip16 and dip8 in opposite order for each side, paired
     * cells get mirrored insets. For these types the item must be a ProductWidget, or the cast
     * throws.
     */
    private fun getHorizontalByViewType(mainAdapter: ProductDetailAdapter, position: Int, viewType: Int): Pair<Int, Int> {
        return when (viewType) {
            DetailIds.COLOR_VARIANT.ordinal,
            DetailIds.BODY_VARIANT.ordinal,
            DetailIds.SIZE_VARIANT.ordinal,
            DetailIds.SCALE_VARIANT.ordinal,
            DetailIds.OTHER_SELLERS.ordinal,
            DetailIds.PAYMENT_OPTIONS.ordinal,
            DetailIds.COUPONS.ordinal -> 0 to 0
            DetailIds.SUGGEST_WIDGET.ordinal, DetailIds.SIMILAR_WIDGET.ordinal, DetailIds.RECENT_WIDGET.ordinal -> {
                val item = (mainAdapter.currentList[position] as ProductWidget)
                val takeLeft = item.product.index().mod(2) == 0
                take(takeLeft,dip16,dip8) to  take(takeLeft,dip8,dip16)
            }
            else -> dip16 to dip16
        }
    }

    /**
     * Compares the row's section with the section of a later item. Plain rows look at the next
     * item. Product cells use 1 + (index mod 2 xor 1): index 0 gives 2 and index 1 gives 1, so an
     * even cell at p and its odd partner at p + 1 both look at p + 2 and get the gap together.
     * Returns false when that item would lie past the end of the list.
     */
    private fun sectionChanged(adapter: ProductDetailAdapter, position: Int, isProduct: Boolean): Boolean {
        val offset = if (isProduct) 1 + (((adapter.currentList[position] as ProductWidget).product.index().mod(2)) xor 1) else 1
        return position + offset < adapter.itemCount &&
                (adapter.currentList[position] as BaseDetailModel).section != (adapter.currentList[position + offset] as BaseDetailModel).section
    }

    private fun canDrawSummaryDividerLine(viewType: Int): Boolean {
        return viewType == DetailIds.SUMMARY.ordinal
    }

    /**
     * Review rows and the reviews header and footer get a divider centred dip12 above their
     * decorated bottom.
     */
    private fun canDrawReviewDividerLine(viewType: Int): Boolean {
        return viewType == DetailIds.REVIEW.ordinal
                || viewType == DetailIds.REVIEWS_HEADER.ordinal
                || viewType == DetailIds.REVIEWS_FOOTER.ordinal
    }

    /**
     * Name, seller and sales-info rows get a divider centred dip8 above their decorated bottom.
     */
    private fun canDrawHeaderDividerLine(viewType: Int): Boolean {
        return viewType == DetailIds.NAME.ordinal
                || viewType == DetailIds.SELLER.ordinal
                || viewType == DetailIds.SALES_INFO.ordinal
    }

    /**
     * Bottom gap by view type. getItemOffsets puts dip12 in its place for the last row, and take
     * applies dip30 at a section change.
     */
    private fun getBottomByViewType(viewType: Int): Int {
        return when (viewType) {
            DetailIds.NAME.ordinal, DetailIds.SELLER.ordinal, DetailIds.SALES_INFO.ordinal -> dip16
            DetailIds.SUGGEST_WIDGET.ordinal, DetailIds.SIMILAR_WIDGET.ordinal, DetailIds.RECENT_WIDGET.ordinal -> dip16
            DetailIds.REVIEWS_TITLE.ordinal, DetailIds.RECENT_WIDGET_TITLE.ordinal,
            DetailIds.SIMILAR_WIDGET_TITLE.ordinal, DetailIds.SUGGEST_WIDGET_TITLE.ordinal -> dip8
            DetailIds.REVIEWS_HEADER.ordinal, DetailIds.REVIEW.ordinal -> dip24
            DetailIds.SUMMARY.ordinal -> dip24
            DetailIds.RELATIONS.ordinal -> dip6
            else -> dip6
        }
    }

    /**
     * Top gap by view type. Product cells with index 0 or 1, the first pair, get dip8, and later
     * cells get dip16. A description directly after a summary gets none.
     */
    private fun getTopByViewType(viewType: Int, position: Int, mainAdapter: ProductDetailAdapter): Int {
        return when (viewType) {
            DetailIds.NAME.ordinal -> dip8
            DetailIds.SELLER.ordinal, DetailIds.SALES_INFO.ordinal -> 0
            DetailIds.SUGGEST_WIDGET.ordinal, DetailIds.SIMILAR_WIDGET.ordinal, DetailIds.RECENT_WIDGET.ordinal -> {
                val item = (mainAdapter.currentList[position] as ProductWidget)
                if (item.product.index() > 1) {
                    dip16
                } else {
                    dip8
                }
            }
            DetailIds.DESCRIPTION.ordinal -> {
                if (previousIdCheckViewType(mainAdapter, position, DetailIds.SUMMARY.ordinal)) {
                    0
                } else {
                    dip6
                }
            }
            DetailIds.REVIEW.ordinal -> 0
            DetailIds.REVIEWS_HEADER.ordinal -> 0
            DetailIds.REVIEWS_FOOTER.ordinal -> 0
            DetailIds.RELATIONS.ordinal -> dip6
            else -> dip6
        }
    }

    /**
     * The widget types whose items are ProductWidget cells paired by index parity.
     */
    private fun isProduct(viewType: Int): Boolean {
        return viewType == DetailIds.SUGGEST_WIDGET.ordinal || viewType == DetailIds.SIMILAR_WIDGET.ordinal || viewType == DetailIds.RECENT_WIDGET.ordinal
    }

    /**
     * True when the item just before position has the given DetailIds ordinal; position 0 has no
     * previous item and gives false.
     */
    private fun previousIdCheckViewType(adapter: ProductDetailAdapter, position: Int, nextItemType: Int): Boolean {
        val previousElementPosition = position - 1
        return previousElementPosition >= 0 && (adapter.currentList[previousElementPosition] as BaseDetailModel).detailId.ordinal == nextItemType
    }

    /**
     * RecyclerView clears outRect before calling this, so an early return leaves the row with no
     * insets.
     */
    override fun getItemOffsets(outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State) {
        val mainAdapter = parent.adapter
        if (mainAdapter is ProductDetailAdapter) {
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) return

            val lastPosition = position == mainAdapter.itemCount - 1
            val viewType = mainAdapter.getItemViewType(position)

            with(position) {
                val accessoriesCheck = sectionChanged(mainAdapter, this, isProduct(viewType))
                val top = getTopByViewType(viewType, this, mainAdapter)
                val bottom = when {
                    lastPosition -> dip12
                    else -> getBottomByViewType(viewType)
                }
                val horizontal = getHorizontalByViewType(mainAdapter,this,viewType)
                // Take a summary row that is neither last nor at a section change: left and right
                // are dip16, top is dip6 from the default branch, and bottom is dip24 when take
                // passes bottom through.
                outRect.set(horizontal.first, top, horizontal.second, take(accessoriesCheck, dip30, bottom))
            }
        }
    }

    /**
     * Runs before the row views are drawn, so bands and dividers sit behind them; pre-layout
     * passes are skipped.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val mainAdapter = parent.adapter
        if (state.isPreLayout || mainAdapter !is ProductDetailAdapter) return
        canvas.save()
        parent.children.forEach { child ->
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) return@forEach
            val viewType = mainAdapter.getItemViewType(position)
            val itemSectionChanged = sectionChanged(mainAdapter, position, isProduct(viewType))
            // For a row that is not last, the band spans from bounds.bottom - (dip12 + dip6) to
            // bounds.bottom - dip6, a strip dip12 tall across the canvas.
            val offset = if (position == mainAdapter.itemCount - 1) dip12 else dip6
            parent.getDecoratedBoundsWithMargins(child, bounds)
            if (itemSectionChanged) {
                canvas.drawRect(0f,
                    bounds.bottom
                        .toFloat() - (dip12 + offset),
                    canvas.width.toFloat(),
                    bounds.bottom
                        .toFloat() - offset,
                    paint)
            }
            // A row that already has a section band gets no divider. Dividers are inset dip16 from
            // each side.
            if ((canDrawReviewDividerLine(viewType) || canDrawSummaryDividerLine(viewType)) && !itemSectionChanged) {
                canvas.drawRect(bounds.left.toFloat() + dip16,
                    bounds.bottom.toFloat() - dip12 - dip1 / 2,
                    bounds.right.toFloat() - dip16,
                    bounds.bottom.toFloat() - dip12 + dip1 / 2,
                    dividerPaint)
            }
            if (canDrawHeaderDividerLine(viewType)) {
                if (!itemSectionChanged) {
                    canvas.drawRect(bounds.left.toFloat() + dip16,
                        bounds.bottom.toFloat() - dip8 - dip1 / 2,
                        bounds.right.toFloat() - dip16,
                        bounds.bottom.toFloat() - dip8 + dip1 / 2,
                        dividerPaint)
                }
            }
        }
        canvas.restore()
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Reading bestSellerBadge here is what first builds the lazy bitmap.
        if (state.isPreLayout || bestSellerBadge.isNull()) return
        val mainAdapter = parent.adapter
        if (mainAdapter !is ProductDetailAdapter) return
        canvas.save()
        // Only relation rows, found by view id, can carry the badge; the item at their position
        // must be Relations, or the cast throws.
        parent.children.filter { it.id == R.id.relationRoot }.forEach { child ->
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) return@forEach
            val item = (mainAdapter.currentList[position] as Relations)
            if (item.relation.isBestSeller) {
                // The !! rests on the badge check at the top of the method. The badge's top-left
                // corner sits dip(5) left of and dip(7) above the row's top-left corner, so it
                // overhangs that corner.
                canvas.drawBitmap(bestSellerBadge!!,
                    child.left.toFloat() - dip(5),
                    child.top.toFloat() - dip(7),
                    null)
            }
        }
        canvas.restore()
    }
}
