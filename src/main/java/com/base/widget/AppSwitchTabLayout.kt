/*
 * Lays out tabs built from GiftExtraItem values, each showing a loaded image, and strokes an
 * outline around the selected tab in that item's border color. Tab width comes from the screen
 * width, with two tabs sharing what is left after padding; height and corner radius scale from
 * that width. The outline for each of the two positions is built once from this geometry. Binding
 * a tab as selected reports its item through onTabSelected and recolors the enclosing
 * AppBarLayout. startLineAnimation swaps in the matching outline and animates it only on the first
 * call across all instances.
 */
package com.base.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import androidx.core.graphics.toColorInt
import app.additionalproduct.AppSwitchTabListener
import app.additionalproduct.PathAnimatorUpdateListener
import com.rallemex.rallemex.R
import com.rallemex.rallemex.databinding.ItemAppSwitchTabBinding
import com.rallemex.rallemex.network.model.GiftExtraItem
import com.rallemex.corev2.widget.NetworkImageView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import imageloading.TabImageLoadListener
import kotlin.math.roundToInt
import app.ui3.DimensionUtils

class AppSwitchTabLayout(context: Context, attrs: AttributeSet) : TabLayout(context, attrs) {
    /**
     * Kept so onDetachedFromWindow can cancel a running outline animation.
     */
    var pathAnimator: ValueAnimator? = null
    var onTabSelected: ((GiftExtraItem) -> Unit)? = null
    var indicatorPath: Path? = null


    val tabWidth: Float
        get() {
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels.toFloat()
            val padding = DimensionUtils.dpToPx(32).toFloat()

            // For example, with tabPadding at 20 px and 32 dp at 80 px on a 1080 px wide screen,
            // each tab is (1080 - 100) / 2 = 490 px wide.
            return (screenWidth - (tabPadding + padding)) / 2
        }


    val tabPadding: Float
        get() {
            return DimensionUtils.dpToPxFloat(7.5f)
        }

    val radius: Float
        get() = tabWidth / 21f

    val tabHeight: Int
        get() = (tabWidth * 0.34523812f).roundToInt()

    /**
     * Built once on first use, so the outline keeps the measuredHeight and right the view had at
     * that moment.
     */
    private val firstPositionPath by lazy { createIndicatorPath(0) }

    private val secondPositionPath by lazy { createIndicatorPath(1) }


    init {
        // With saving off for this view and from its parent, the framework does not restore the
        // tab selection itself.
        setSaveEnabled(false)
        setSaveFromParentEnabled(false)
        addOnTabSelectedListener(AppSwitchTabListener(this))
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val tab = getTabAt(selectedTabPosition)
        if (tab != null) {
            // Only tabs tagged with a GiftExtraItem get an outline; Color.parseColor throws for a
            // string it can't parse, so borderColor must be a valid color string.
            val item = tab.tag as? GiftExtraItem
            if (item != null) {
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color = Color.parseColor(item.borderColor)
                paint.strokeWidth = DimensionUtils.dpToPxFloat(2f)
                paint.style = Paint.Style.STROKE
                paint.isAntiAlias = true
                indicatorPath?.let { canvas.drawPath(it, paint) }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animator from updating a view that is no longer attached.
        pathAnimator?.cancel()
        pathAnimator = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The first child is the tab strip; it and this view are held at tabHeight, and when it is
        // the only child it is measured again at exactly the width inside the padding.
        getChildAt(0)?.apply {
            minimumHeight = tabHeight
            this@AppSwitchTabLayout.setMeasuredDimension(this@AppSwitchTabLayout.measuredWidth, tabHeight)

            if (this@AppSwitchTabLayout.childCount == 1) {
                measure(
                    MeasureSpec.makeMeasureSpec(
                        this@AppSwitchTabLayout.measuredWidth - this@AppSwitchTabLayout.paddingStart -
                            this@AppSwitchTabLayout.paddingEnd, MeasureSpec.EXACTLY
                    ), MeasureSpec.makeMeasureSpec(tabHeight, MeasureSpec.EXACTLY)
                )
            }
        }
    }

    fun setTabItems(
        items: List<GiftExtraItem>,
        selected: ((GiftExtraItem) -> Unit)?
    ) {
        onTabSelected = selected

        // Tabs are built only on the first call. Later calls keep the existing tabs and only
        // select the tab whose id matches the first checked item, doing nothing when no item is
        // checked or that tab is already selected.
        if (tabCount == 0) {
            items.forEach {

                val customView = LayoutInflater.from(context)
                    .inflate(R.layout.item_app_switch_tab, this@AppSwitchTabLayout, false).apply {
                        minimumHeight = tabHeight
                    }

                newTab().apply {
                    id = it.id
                    this.customView = customView
                    tag = it
                    addTab(
                        this, it.checked
                    )

                    // With checked true, bindTab invokes onTabSelected, which is why the callback
                    // is stored before the loop.
                    bindTab(
                        this, it.checked
                    )
                }
            }
        } else {
            items.firstOrNull { it.checked }?.let { checkedItem ->
                if (checkedItem.id != getTabAt(selectedTabPosition)?.id) {
                    (0 until tabCount).mapNotNull { pos -> getTabAt(pos) }
                        .firstOrNull { it.id == checkedItem.id }?.select()
                }
            }
        }
    }

    /**
     * The outline runs along the bottom from the left edge to the tab, over its two rounded top
     * corners, down its right side and along the bottom to the view's right coordinate. Position 0
     * starts half a tabPadding inside the left padding, position 1 one tab width plus tabPadding
     * further, and any other position at 0. With paddingLeft 0, tabPadding 20 and tabWidth 490,
     * they start at 10 and 520.
     */
    fun createIndicatorPath(tabPosition: Int): Path {
        val radius = radius
        val borderRadius = DimensionUtils.dpToPxFloat(2f)
        val bottomRadius = borderRadius / 2
        // Raising the line by half of the 2 dp stroke keeps the whole stroke inside the bottom
        // edge.
        val bottom = measuredHeight - bottomRadius
        var startX = paddingLeft.toFloat() + tabPadding / 2
        when (tabPosition) {
            0 -> {}
            1 -> startX += tabWidth + tabPadding
            else -> startX = 0f
        }
        val path = Path()
        path.moveTo(0f, bottom)
        path.lineTo(startX, bottom)
        val r = 2 * radius
        path.arcTo(
            RectF(
                startX, bottomRadius, r + startX, r
            ), 180f, 90f
        )
        path.arcTo(
            RectF(
                startX + tabWidth - r, bottomRadius, startX + tabWidth - bottomRadius, r
            ), 270f, 90f
        )
        path.lineTo(startX + tabWidth - bottomRadius, bottom)
        path.lineTo(right.toFloat(), bottom)
        return path
    }

    fun bindTab(tab: Tab?, selected: Boolean) {
        if (tab != null) {
            if (tab.customView != null) {
                val item = tab.tag as GiftExtraItem
                val customView = tab.customView!!
                val binding = ItemAppSwitchTabBinding.bind(customView)
                val tabContainer = customView as FrameLayout
                if (selected) {
                    this.onTabSelected?.invoke(item)
                    // findAppBarLayout throws when no ancestor is an AppBarLayout, and toColorInt
                    // throws on an unparseable color; either is swallowed here, so the bar colors
                    // stay unchanged while the image below is still bound.
                    try {
                        val toolbarContainer = findAppBarLayout(tabContainer)


                        val backgroundColor = item.backgroundColor


                        if (backgroundColor != null) {
                            val color = backgroundColor.toColorInt()
                            toolbarContainer.setStatusBarForegroundColor(color)
                            toolbarContainer.setBackgroundColor(color)
                        }



                    } catch (_: Exception) {
                    }
                }

                val imageView: NetworkImageView = binding.image
                imageView.aspectRatio = 2.8965516f
                // The top corners are always rounded; both bottom corners are square when selected
                // and rounded otherwise.
                imageView.setCornerRadius(
                    radius,
                    radius,
                    if (selected) 0.0f else radius,
                    if (!selected) radius else 0.0f
                )
                var tabImage = ""
                if (selected) {
                    tabImage = item.selectedTabImage ?: ""
                } else {
                    tabImage = item.tabImage ?: ""
                }

                imageView.loadUri(tabImage, TabImageLoadListener(this, item, tabImage, 2))

            }
        }
    }

    companion object {
        // The indicator is drawn with an animation only the first time
        @JvmField
        var isIndicatorAnimationPending = true

        @JvmField
        var lastSelectedPosition = -1

        @JvmStatic
        fun startLineAnimation(layout: AppSwitchTabLayout) {
            val targetPath = if (layout.selectedTabPosition == 0) {
                layout.firstPositionPath
            } else {
                layout.secondPositionPath
            }
            if (!isIndicatorAnimationPending) {
                layout.indicatorPath = targetPath
                layout.postInvalidate()
                return
            }
            val measure = PathMeasure(targetPath, false)
            val length = measure.length
            layout.pathAnimator?.cancel()
            // Cleared before the animation starts, so every later call from any instance sets the
            // outline directly.
            isIndicatorAnimationPending = false
            layout.indicatorPath = Path()
            val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
            animator.duration = 1000L
            animator.interpolator = PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f)
            animator.addUpdateListener(PathAnimatorUpdateListener(layout, measure, length))
            animator.start()
            layout.pathAnimator = animator
        }

        @JvmStatic
        fun findAppBarLayout(view: View): AppBarLayout {
            if (view is AppBarLayout) {
                return view
            }
            // Walks up the parents recursively; a parent that is not a View, or no parent, makes
            // the cast throw.
            return findAppBarLayout(view.parent as View)
        }
    }
}
