/*
 * A horizontal banner carousel: a snapping RecyclerView fills a rounded-corner frame, and a small
 * counter in the top-end corner shows the position as n/size. setItems loads the adapter and jumps
 * to a large position near the middle of the Int range, and positions map back to items modulo
 * size. Auto-scroll moves ahead one item every 5 seconds through a runnable on the main-thread
 * handler that reposts itself. Attach, lifecycle resume and touch release start it, while detach,
 * pause and touch down stop it; all of these paths share autoScrollActive and the handler's queue.
 */
package com.base.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model6.HomeSection
import app.review2.BannerAdapter
import app.snap.CarouselSnapHelper
import app.ui3.DimensionUtils
import app.ui3.clearRecyclerView
import app.ui3.getDimensionSize
import app.ui3.setupWithScrollListener
import callbacks.ItemClickCallback
import com.rallemex.rallemex.R
import com.seltavel.widget.AspectRatioFrameLayout
import ui.attrs.extra.ExtraStyleableAttrs

class CarouselView(context: Context, attrs: AttributeSet?
) : AspectRatioFrameLayout(context, attrs, 0), DefaultLifecycleObserver {

    companion object {
        const val INITIAL_POSITION = 0
    }

    private var items: List<HomeSection.Banner2>? = null

    private var autoScrollActive = false
    private val autoScrollDelayMillis = 5000L

    private val autoScrollHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Receives an int from the listener installed in onAttachedToWindow and passes it straight to
     * setCounterText, which maps it to n/size.
     */
    private val scrollListener: (Int) -> Unit = {
        setCounterText(it)
    }

    private val clipPath = Path()
    private val clipRect = RectF()

    private val counterSlider: TextView by lazy {
        TextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setBackgroundResource(R.drawable.bg_carousel_counter)
            gravity = Gravity.CENTER
        }
    }
    private val recyclerView: RecyclerView by lazy {
        RecyclerView(context).apply {
            layoutMode = RecyclerView.LAYOUT_MODE_OPTICAL_BOUNDS
        }
    }

    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    private val snapHelper: CarouselSnapHelper by lazy { CarouselSnapHelper() }

    private val adapter: BannerAdapter by lazy {
        BannerAdapter()
    }

    private val cornerRadius by lazy {
        context.getDimensionSize(R.dimen.corner_radius_card).toFloat()
    }

    init {

        // Attribute index 1 gives the width ratio and index 0 the height ratio, both 1 by default;
        // a non-empty setItems replaces them with the first banner's ratio.
        context.obtainStyledAttributes(attrs, ExtraStyleableAttrs.AspectRatioFrameLayout, 0, 0).apply {
            widthRatio = getFloat(1, 1f)
            heightRatio = getFloat(0, 1f)
            recycle()
        }

        val counterMarginTopBottom = context.getDimensionSize(R.dimen.grid_3_half)
        // The counter is added after the list, so it draws above it.
        addView(recyclerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        addView(counterSlider, FrameLayout.LayoutParams(DimensionUtils.dpToPx(20), DimensionUtils.dpToPx(16)).apply {
            setMargins(counterMarginTopBottom,
                counterMarginTopBottom,
                counterMarginTopBottom,
                counterMarginTopBottom)
            gravity = Gravity.END or Gravity.TOP
        })

    }

    fun setItems(items: List<HomeSection.Banner2>) {
        // Picks a multiple of the list size near half of Int.MAX_VALUE, so modulo size it points
        // at the first item: for 3 items, 2147483647 / 3 / 2 * 3 = 1073741823, and 1073741823 % 3
        // = 0, which the counter shows as 1/3.
        val nearestMiddle = if (items.isEmpty()) 0 else (Int.MAX_VALUE / items.size / 2) * items.size
        if (items.isNotEmpty()) {
            setAspectRatio(items[0].aspectRatio)
        }
        this.items = items
        setCounterText(nearestMiddle)
        // Inside apply, isNotEmpty checks the adapter's list. An empty list leaves the aspect
        // ratio, counter text and scroll position as they were.
        adapter.items.apply {
            clear()
            addAll(items)
            adapter.notifyDataSetChanged()
            if (isNotEmpty()) recyclerView.scrollToPosition(nearestMiddle)
        }
    }

    fun setOnItemClickListener(callback: ItemClickCallback<HomeSection.Banner2, Unit>) {
        adapter.listener = callback
    }

    @SuppressLint("SetTextI18n")
    private fun setCounterText(index: Int) {
        // currentPosition returns RecyclerView.NO_POSITION when no view is snapped.
        if (items.isNullOrEmpty() || index == RecyclerView.NO_POSITION) return
        // Example: index 1073741824 with 3 items gives 1073741824 % 3 + 1 = 2, shown as 2/3.
        counterSlider.text = "${(index % items!!.size) + 1}/${items!!.size}"
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The path stays empty until the first onSizeChanged, so before that children draw
        // unclipped.
        if (!clipPath.isEmpty) {
            canvas.clipPath(clipPath)
        }
        super.dispatchDraw(canvas)
    }

    private val currentPosition: Int
        get() {
            // Returns the adapter position of the view the snap helper would settle on, or
            // NO_POSITION when there is no layout manager or no such view.
            val lm = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
            val snapView = snapHelper.findSnapView(lm) ?: return RecyclerView.NO_POSITION
            return lm.getPosition(snapView)
        }

    private fun scrollToNext() {
        val next = currentPosition + 1
        // With no snapped view, -1 + 1 gives 0 and the list scrolls to position 0. The range check
        // skips the scroll once next would be Int.MAX_VALUE or has wrapped to a negative value.
        if (next in INITIAL_POSITION until Int.MAX_VALUE) {
            recyclerView.smoothScrollToPosition(next)
        }
    }

    fun startAutoScroll() {
        // Clearing the queue first keeps a single runnable chain, so repeated calls from attach,
        // resume and touch release don't shorten the interval.
        if (autoScrollActive) {
            autoScrollActive = false
            autoScrollHandler.removeCallbacksAndMessages(null)
        }
        autoScrollActive = true
        val delay = autoScrollDelayMillis
        // Scrolls to the next item and schedules itself again
        autoScrollHandler.postDelayed(object : Runnable {
            override fun run() {
                scrollToNext()
                autoScrollHandler.postDelayed(this, delay)
            }
        }, delay)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        recyclerView.setupWithScrollListener(adapter,
            linearLayoutManager,
            scrollListener = scrollListener)
        snapHelper.attachToRecyclerView(recyclerView)
        // If the lifecycle is already resumed, adding the observer delivers onResume at once,
        // which starts auto-scroll, so the check below then skips a second start.
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
        if (!autoScrollActive) startAutoScroll()
    }

    override fun onDetachedFromWindow() {
        if (autoScrollActive) {
            autoScrollActive = false
            autoScrollHandler.removeCallbacksAndMessages(null)
        }
        // Auto-scroll stops before teardown, so no queued runnable calls scrollToNext afterwards.
        recyclerView.clearRecyclerView()
        snapHelper.attachToRecyclerView(null)
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(this)
        super.onDetachedFromWindow()
    }

    override fun onResume(owner: LifecycleOwner) {
        startAutoScroll()
    }

    override fun onPause(owner: LifecycleOwner) {
        autoScrollActive = false
        autoScrollHandler.removeCallbacksAndMessages(null)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Pauses auto-scroll while a finger is down and restarts the 5-second wait on release or
        // cancel. Returning super's result leaves touch handling to the normal path.
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                autoScrollActive = false
                autoScrollHandler.removeCallbacksAndMessages(null)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                startAutoScroll()
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        clipRect.set(0f, 0f, w.toFloat(), h.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW)
    }
}
