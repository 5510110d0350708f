/*
 * Inflates a themed sheet layout and binds its header, content area, transparent backdrop and
 * price list. Its BottomSheetBehavior starts hidden, and show() and collapse() move it between
 * expanded and hidden while reporting states to stateListener. bindPrices fills the list and
 * registers the view as a lifecycle observer. After that, pause hides the sheet, destroy hides it
 * and drops the state callback, and resume adds the callback again.
 */
package com.base.views

import app.format.BottomPriceAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SheetBinding
import androidx.activity.OnBackPressedCallback
import android.widget.TextView
import com.rallemex.rallemex.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui3.setAdapterAndLayoutManager
import app.format.BottomPriceAdapterModel
import app.ui.binding.MultiViewHolder
import tasks.DispatchTask

/**
 * A sliding bottom sheet overlay displaying order cost summaries and basket details.
 *
 * Controlled by [BottomSheetBehavior].
 */
class BottomPriceView(context: Context, set: AttributeSet?) :
    CoordinatorLayout(context, set, 0), DefaultLifecycleObserver {

    /** Callback invoked with the sheet's new state. */
    var stateListener: ((Int) -> Unit)? = null

    private val binding: MultiViewHolder
    private val priceAdapter: BottomPriceAdapter by lazy { BottomPriceAdapter() }
    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(context) }
    /**
     * BottomSheetBehavior.from throws unless the view's layout params carry a BottomSheetBehavior.
     * Because it is lazy, it must not be touched before binding is assigned in init.
     */
    private val mBehavior: BottomSheetBehavior<View> by lazy { BottomSheetBehavior.from<View>(binding.rootView) }

    /**
     * The callback is created enabled, so once registered it consumes back presses and hides the
     * sheet.
     */
    val backCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = collapse()
        }
    }

    /**
     * Listener tracking sheet state transitions to trigger [stateListener].
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // This reports the behavior's current state rather than the newState argument.
            stateListener?.invoke(mBehavior.state)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    init {
        val wrapper = ContextThemeWrapper(context, R.style.CS_Sheet_Fragment)
        LayoutInflater.from(wrapper).inflate(R.layout.bottom_price_layout, this)
        val findRequiredViewById: (Int) -> View = { id ->
            findViewById(id) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
        }
        binding = MultiViewHolder(
            this,
            SheetBinding.bind(findRequiredViewById(R.id.header)),
            findRequiredViewById(R.id.lvContentRoot) as LinearLayout,
            findRequiredViewById(R.id.relativeTransparentLayout),
            findRequiredViewById(R.id.rvBasketSheet) as RecyclerView
        )
        // Outside the layout editor, the view stays GONE until show() is called.
        visibility = if (isInEditMode) View.VISIBLE else View.GONE
        with(mBehavior) {
            // The behavior must be hideable for collapse() to reach STATE_HIDDEN. With
            // skipCollapsed, it goes straight from expanded to hidden.
            isHideable = true
            skipCollapsed = true
            addBottomSheetCallback(bottomSheetCallback)
            // No listener is told here, because stateListener is still null during construction.
            collapse()
        }
        with(binding.sheetBinding) {
            iconView.visibility = View.GONE
            downArrow.visibility = View.GONE
            smsVerifyClose.visibility = View.GONE
            (title as TextView).setText(R.string.ordersummary_title)
        }
        (binding.secondView as RecyclerView).setAdapterAndLayoutManager(priceAdapter, layoutManager)
        // Tapping the transparent backdrop hides the sheet.
        binding.thirdView.setOnClickListener { collapse() }
    }

    /**
     * Displays the summary view if not expanded, or hides it if already expanded.
     */
    fun show() {
        // Acts as a toggle: when the sheet is already expanded, calling show() hides it.
        if (mBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            visibility = View.VISIBLE
            // The task is posted so it runs on a later turn of the message loop, after the
            // visibility change.
            post(DispatchTask(24, this, this))
        } else {
            collapse()
        }
    }

    /**
     * Submits a list of product cost category summaries to be displayed in the sheet.
     */
    fun bindPrices(prices: List<BottomPriceAdapterModel>, owner: LifecycleOwner) {
        // Lifecycle ignores an observer that is already added, so repeated calls register only
        // once.
        owner.lifecycle.addObserver(this)
        priceAdapter.submitList(prices)
        (binding.secondView as RecyclerView).scrollToPosition(0)
    }

    /**
     * Hides the sheet and notifies [stateListener].
     */
    fun collapse() {
        // The listener is called directly here and may also be told again through the state
        // callback when the state actually changes.
        mBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        stateListener?.invoke(BottomSheetBehavior.STATE_HIDDEN)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Hides and removes the view before the callback is detached, so the listener can still
        // see STATE_HIDDEN.
        collapse()
        this@BottomPriceView.visibility = View.GONE
        mBehavior.removeBottomSheetCallback(bottomSheetCallback)
    }

    override fun onPause(owner: LifecycleOwner) {
        collapse()
    }

    override fun onResume(owner: LifecycleOwner) {
        // Restores the callback that onDestroy removes.
        mBehavior.addBottomSheetCallback(bottomSheetCallback)
    }

    companion object {
        /**
         * Exposes the private behavior to Java callers as a static method.
         */
        @JvmStatic
        fun behaviorOf(view: BottomPriceView): BottomSheetBehavior<View> = view.mBehavior
    }
}
