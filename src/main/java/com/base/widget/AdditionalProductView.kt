/*
 * Shows a vertical list of additional products in a RecyclerView whose adapter, layout manager and
 * decoration are created lazily and wired together once in init. Styled XML attributes seed the
 * spacing, the alignment and the display flags held in state. Assigning state pushes its items
 * into the adapter. The same state object, with the parent's saved state attached, is what the
 * view saves and restores.
 */
package com.base.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerter.ActionDispatcher
import app.additionalproduct.AdditionalProductAdapter
import app.additionalproduct.AdditionalProductItemDecoration
import app.additionalproduct.Item
import app.additionalproduct.ListState
import app.ui3.DimensionUtils
import app.navigation.directions.StyleableAttrs
import app.ui3.setupWithDecorator

class AdditionalProductView(
    context: Context, attrs: AttributeSet
) : RecyclerView(context, attrs, 0) {

    private val linearLayoutManager by lazy {
        LinearLayoutManager(context)
    }

    private val decoration by lazy {
        AdditionalProductItemDecoration(this)
    }

    private val imgAdapter by lazy { AdditionalProductAdapter(this) }

    var itemSpacing = DimensionUtils.dpToPx(7)

    var onItemClicked: (Item) -> Unit = { ActionDispatcher(3)(it) }

    /**
     * Each assignment replaces the adapter's whole item list and calls notifyDataSetChanged, so
     * unchanged items are rebound too; the assignment in init is also the first access that
     * creates the adapter.
     */
    var state: ListState = ListState(emptyList())
        set(value) {
            field = value
            imgAdapter.items.clear()
            imgAdapter.items.addAll(value.items)
            imgAdapter.notifyDataSetChanged()
        }

    var isCenterAligned = false

    init {
        setHasFixedSize(true)

        context.obtainStyledAttributes(attrs, StyleableAttrs.AdditionalProductView).apply {
            itemSpacing = getDimensionPixelSize(
                3,
                itemSpacing
            )

            isCenterAligned = getBoolean(0, false)

            // Copies the default empty state with the flags read at indices 1, 4 and 2, so the
            // setter runs once during init and leaves the adapter empty.
            state = state.copy(
                isShowClose = getBoolean(
                    1,
                    false
                ),
                showLeftCounter = getBoolean(
                    4,
                    false
                ),
                forceShowQuantity = getBoolean(
                    2,
                    false
                )
            )

            recycle()
        }

        setupWithDecorator(this, imgAdapter, linearLayoutManager, decoration)

        // Only in the layout editor, five generated items fill the list so the preview is not
        // empty.
        if (isInEditMode) {
            setItems(List(5) { i ->
                Item(
                    i,
                    "https://via.placeholder.com/150",
                    i
                )
            })
        }
    }

    /**
     * Accepts only the ListState produced by onSaveInstanceState: it hands the parent its own
     * saved state first, then reassigns state, which refills the adapter.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is ListState) {
            super.onRestoreInstanceState(state.superSavedState)
            this.state = state
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return state.copy(
            superSavedState = super.onSaveInstanceState()
        )
    }

    /**
     * Unlike the state setter, this leaves state untouched, so items passed here are not part of
     * what onSaveInstanceState stores.
     */
    fun setItems(items: List<Item>) {
        imgAdapter.items.clear()
        imgAdapter.items.addAll(items)
        imgAdapter.notifyDataSetChanged()
    }

    companion object {
        /** The item spacing used until a styled value replaces it. */
        @JvmField
        val DEFAULT_SPACING = DimensionUtils.dpToPx(7)
    }
}
