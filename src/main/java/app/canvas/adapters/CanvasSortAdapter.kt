/*
 * Drives one RecyclerView in one of two modes, chosen by the constructor. Mode 0 lists canvas
 * sprites as reorderable layers for EntityLayersBottomSheet, and mode 1 lists ProductViewModel
 * rows drawn with a ProductViewConfig. In mode 0 every adapter position is mirrored to index size
 * - position - 1, both when binding and when swapping. Drag steps arrive through onRangeChanged,
 * which swaps the backing list, notifies the move and reports CanvasAction.Reordered through
 * onProductClick. The mode also picks the view holder type in createViewHolder and the binding
 * branch in onBindViewHolder.
 */
package app.canvas.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductVerticalItemBinding
import app.canvas.actions.CanvasAction
import app.coupons2.ActionHandler
import app.model6.ProductViewModel
import app.product.vertical.ProductVerticalViewHolder
import app.review2.ProductViewConfig
import app.sprite.DoubleScaledBitmapSprite
import app.sprite.Sprite
import app.touch.StepCallback
import app.ui.binding.ProductListItemBinding
import app.ui2.StateRestoringAdapter
import app.ui3.setClickAndDisable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.canvas.EntityLayersBottomSheet
import com.rallemex.corev2.widget.NetworkImageView
import java.util.Collections

internal class CanvasSortAdapter : StateRestoringAdapter, StepCallback {

    /**
     * 0 when built with the layer sheet, 1 when built with a product click callback; never changes
     * after construction.
     */
    private val mode: Int
    /**
     * Holds the sheet in mode 0 and a ProductViewConfig in mode 1. Each use casts it to its mode's
     * type, so calling a method meant for the other mode throws ClassCastException.
     */
    private val options: Any
    /**
     * In mode 0 this holds Sprite objects. It must support in-place set, because onRangeChanged
     * swaps its elements with Collections.swap.
     */
    var items: List<Any>
    /**
     * In mode 1 this is the caller's product callback. In mode 0 it defaults to a no-op but still
     * receives CanvasAction.Reordered after each accepted swap.
     */
    var onProductClick: (data: Any?) -> Unit


    /**
     * Mode 0: the sheet becomes options, and startDrag forwards to it.
     */
    constructor(options: EntityLayersBottomSheet) : super() {
        mode = 0
        this.options = options
        items = ArrayList()
        this.onProductClick = {}
    }

    /**
     * Mode 1: rows use a fixed ProductViewConfig and forward clicks to productClickCallback.
     */
    constructor(productClickCallback: (data: Any?) -> Unit) : super() {
        mode = 1
        options = ProductViewConfig(true, 0)
        items = ArrayList()
        this.onProductClick = productClickCallback
    }

    /**
     * Nothing happens on the first action.
     */
    override fun onFirstAction() =
        Unit

    /** Mode 0: a touch on a layer's drag handle starts dragging its row in the sheet. */
    fun startDrag(holder: RecyclerView.ViewHolder) = (options as EntityLayersBottomSheet).startDrag(holder)

    /**
     * from and to are adapter positions; returning true accepts the move and false refuses it.
     * With 4 items, moving from 0 to 1 checks and swaps list indices 3 and 2. If either index
     * holds a DoubleScaledBitmapSprite, the method returns false and nothing changes.
     */
    override fun onRangeChanged(from: Int, to: Int): Boolean {
        // the list is shown in reverse order; the background sprite cannot be moved
        val fromResolved = items.elementAt(items.size - from - 1) !is DoubleScaledBitmapSprite
        if (!fromResolved) return false
        val toResolved = items.elementAt(items.size - to - 1) !is DoubleScaledBitmapSprite
        return if (toResolved) {
            // The swap happens before notifyItemMoved so that rows rebound after the move read the
            // new order.
            Collections.swap(items, items.size - from - 1, items.size - to - 1)
            notifyItemMoved(from, to)
            onProductClick(CanvasAction.Reordered)
            true
        } else false
    }

    /**
     * Mode 0 inflates the sort row and looks up its four child views in turn; the first one
     * missing throws NullPointerException naming its resource ID. Any other mode uses the product
     * vertical item binding.
     */
    override fun createViewHolder(inflater: LayoutInflater,
                                  parent: ViewGroup,
                                  viewType: Int) =
        when{
        mode == 0 ->
            inflater.inflate(
                    R.layout.customize_sort_item,
                    parent,
                    false
            ).let { view ->
                        val closeView = view.findViewById<AppCompatImageView>(R.id.close)
                        if (closeView != null) {
                            val dragView = view.findViewById<AppCompatImageView>(R.id.drag)
                            if (dragView != null) {
                                val imageView = view.findViewById<NetworkImageView>(R.id.img)
                                if (imageView != null) {
                                    val nameView = view.findViewById<TextView>(R.id.name)
                                    if (nameView != null) {
                                        // The cast throws ClassCastException if the row layout's
                                        // root is not a LinearLayout.
                                        val constraintView = view as LinearLayout
                                        val productListItemBinding =
                                            ProductListItemBinding(
                                                constraintView, nameView, dragView, imageView, closeView, 5
                                            )
                                        SortViewHolder(this, productListItemBinding)
                                    } else {
                                        val prefix = "Missing required view with ID: "
                                        val resourceName = view.resources.getResourceName(R.id.name)
                                        throw NullPointerException(prefix + resourceName)
                                    }
                                } else {
                                    val prefix = "Missing required view with ID: "
                                    val resourceName = view.resources.getResourceName(R.id.img)
                                    throw NullPointerException(prefix + resourceName)
                                }
                            } else {
                                val prefix = "Missing required view with ID: "
                                val resourceName = view.resources.getResourceName(R.id.drag)
                                throw NullPointerException(prefix + resourceName)
                            }
                        } else {
                            val prefix = "Missing required view with ID: "
                            val resourceName = view.resources.getResourceName(R.id.close)
                            throw NullPointerException(prefix + resourceName)
                        }
                    }
        else ->
            ProductVerticalViewHolder(
                    ProductVerticalItemBinding.inflate(
                            inflater,
                            parent
                    )
            )
    }

    /**
     * Both modes show every element of items.
     */
    override fun getItemCount() = when {
        mode == 0 ->  items.size
        else -> items.size
    }

    /**
     * Mode 0 binds mirrored sprites to SortViewHolder. Mode 1 binds items[position] directly and
     * sets the row's click to an ActionHandler that carries this adapter and the bound model.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(mode){
            0 -> {
                (holder as SortViewHolder).bindSprite(
                    items.let {
                        // With 3 items, position 0 binds items[2] and position 2 binds items[0].
                        it.get(it.size - position - 1)
                    } as Sprite )
            }
            else -> {
                with(holder as ProductVerticalViewHolder) {
                    val data = items.get(position) as ProductViewModel
                    bindWithConfig(data, options as ProductViewConfig)
                    binding.itemView.setClickAndDisable(
                            ActionHandler(
                                    13,
                                    this@CanvasSortAdapter,
                                    data
                            )::invoke
                    )
                }
            }
        }
    }
}
