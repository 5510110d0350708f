/*
 * A bottom sheet that lists the canvas sprites as layers in a RecyclerView, with drag support
 * through ItemTouchHelper and a close button. setItems replaces the whole list. show reads and
 * sets the BottomSheetBehavior state, and asking to show an empty list hides the sheet instead.
 * Row clicks go to onUpdateListener, which is stored in the adapter.
 */
package com.rallemex.rallemex.canvas

import app.canvas.actions.SpacingItemDecoration
import app.canvas.adapters.CanvasSortAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.touch.ItemTouchCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallemex.rallemex.R
import com.rallemex.databinding.BottomSheetEntityLayersBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.sprite.Sprite
import app.ui3.ifElse
import ui.setDebouncedClick
import app.ui3.setupWithDecorators

class EntityLayersBottomSheet @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private val binding = BottomSheetEntityLayersBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Lazy because BottomSheetBehavior.from needs CoordinatorLayout layout params on this view,
     * and those are set only once the view is added to its parent; reading show earlier throws.
     */
    private val bottomSheetBehavior by lazy {
        BottomSheetBehavior.from(this)
    }
    private val adapter = CanvasSortAdapter(this)

    private val itemTouchHelper by lazy { ItemTouchHelper(ItemTouchCallback(adapter)) }
    private val layoutManager by lazy { LinearLayoutManager(context) }
    private val marginItemDecoration by lazy {
        SpacingItemDecoration()
    }

    init {
        setBackgroundResource(R.drawable.bg_rounded_bottom_price)
        orientation = VERTICAL

        with(binding.close) {
            setDebouncedClick { onCloseClicked() }
        }
        with(binding.rv) {
            setHasFixedSize(true)
            setupWithDecorators(
                this@EntityLayersBottomSheet.adapter,
                this@EntityLayersBottomSheet.layoutManager,
                listOf(marginItemDecoration)
            )
            // Attaches the drag helper so that startDrag can move rows of this list.
            itemTouchHelper.attachToRecyclerView(this)
        }
    }

    private fun onCloseClicked() {
        show = false
    }

    /** Starts dragging [holder]'s row, as a touch on its drag handle asks. */
    fun startDrag(holder: RecyclerView.ViewHolder) = itemTouchHelper.startDrag(holder)

    fun addItemTouchCallback(callback: RecyclerView.OnItemTouchListener) {
        binding.rv.addOnItemTouchListener(callback)
    }

    var onUpdateListener: (Any?) -> Unit
        get() = adapter.onProductClick
        set(value) {
            adapter.onProductClick = value
        }

    fun setItems(list: List<Sprite>) {
        adapter.items = list
        adapter.notifyDataSetChanged()
        // An emptied list closes the sheet; the show setter would refuse to expand it anyway.
        if (list.isEmpty()) show = false
    }

    var show: Boolean
        get() = bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN
        set(show) {
            // Skips the call when nothing changes, so repeated calls don't set the behavior state
            // again.
            if (show == this.show) return
            // Example: show = true with no items sets STATE_HIDDEN, so the getter then still reads
            // false.
            bottomSheetBehavior.setState(
                (show && adapter.items.isNotEmpty()).ifElse(
                    BottomSheetBehavior.STATE_EXPANDED,
                    BottomSheetBehavior.STATE_HIDDEN
                )
            )
            invalidate()
        }
}
