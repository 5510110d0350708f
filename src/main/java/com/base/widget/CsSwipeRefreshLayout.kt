/*
 * A swipe-to-refresh layout that shows a Material chip with a text label and an optional animated
 * icon in its first ImageView child. init builds the chip from an optional chip XML resource and
 * styled attributes, then sets it as that view's image. onLayout measures that view to the chip's
 * size before the superclass lays it out. setRefreshing switches the label between idleText and
 * refreshingText and starts or stops the icon animation. The stored refresh listener is called
 * both from a swipe and from a tap on the chip. hintVisible survives save and restore in a Bundle.
 */
package com.base.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.Animatable2
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.ImageView

import androidx.core.os.BundleCompat
import androidx.core.view.children
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener

import com.rallemex.rallemex.R
import androidx.core.graphics.drawable.WrappedDrawable
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.drawable.DrawableUtils

import refreshattrs.RefreshAttrs

class CsSwipeRefreshLayout(
    context: Context,
    attrs: AttributeSet?
) : SwipeRefreshLayout(
    context,
    attrs
) {

    //region vars
    lateinit var chip: ChipDrawable

    /**
     * Holds the caller's listener. The superclass listener registered in init forwards to whatever
     * is stored here at call time.
     */
    var refreshListener: OnRefreshListener? = null

    var refreshingText: String = ""
        set(value) {
            field = value
        }

    var idleText: String = ""
        set(value) {
            field = value
        }

    /**
     * Progress view start offset in pixels. 0 leaves the offset unchanged.
     */
    var chipSize: Int = 0

    var hintVisible: Boolean = false

    var refreshRequested: Boolean = false

    /**
     * The lazy value is fixed at first access. If no ImageView child exists then, null is kept and
     * the chip never appears.
     */
    private val circleImageView: ImageView? by lazy {
        children.filterIsInstance<ImageView>().firstOrNull()
    }
    //endregion

    //region overrides
    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // Sized to the chip's intrinsic width and minimum height before the superclass positions
        // it.
        circleImageView?.measure(
            chip.intrinsicWidth,
            chip.chipMinHeight.toInt()
        )

        super.onLayout(
            changed,
            left,
            top,
            right,
            bottom
        )
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state != null) {
            // Non-null state must be the Bundle written by onSaveInstanceState; any other
            // Parcelable type throws ClassCastException.
            val bundle = state as Bundle
            hintVisible = bundle.getBoolean(
                "HINT_VISIBLE",
                false
            )

            super.onRestoreInstanceState(BundleCompat.getParcelable(bundle, "SUPER_STATE", Parcelable::class.java))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            putParcelable(
                "SUPER_STATE",
                super.onSaveInstanceState()
            )

            putBoolean(
                "HINT_VISIBLE",
                hintVisible
            )
        }
    }

    override fun setOnRefreshListener(listener: OnRefreshListener?) {
        refreshListener = listener
    }

    override fun setRefreshing(refreshing: Boolean) {
        // True only when refreshing starts while the hint isn't visible.
        val hintVisibleChanged = !hintVisible && refreshing
        // Refreshing with no hint shows refreshingText. Not refreshing, or the hint being visible,
        // shows idleText.
        chip.setText(if (!refreshing || hintVisible) idleText else refreshingText)

        // The label width can change, so the circle view is laid out again and onLayout
        // re-measures it.
        circleImageView?.requestLayout()

        var icon: Drawable? = chip.chipIcon
        // The animatable drawable can sit inside a wrapper, so it is unwrapped first.
        if (icon is WrappedDrawable) {
            icon = (icon as WrappedDrawable).wrappedDrawable
        }

        // Invisible icons are neither started nor stopped.
        val animationCallback = icon?.takeIf { it.isVisible }

        // Animatable2 extends Animatable, so Animatable2 icons take the first branch. Both
        // branches start on hintVisibleChanged and stop otherwise.
        when (animationCallback) {
            is Animatable2 -> if (hintVisibleChanged) animationCallback.start() else animationCallback.stop()
            is Animatable -> if (hintVisibleChanged) animationCallback.start() else animationCallback.stop()
        }

        super.setRefreshing(refreshing)
    }
    //endregion

    init {
        // Registered once. Later setOnRefreshListener calls only change refreshListener.
        super.setOnRefreshListener { refreshListener?.onRefresh() }

        val typedArray = if (attrs != null) {
            context
                .obtainStyledAttributes(
                    attrs,
                    RefreshAttrs.swipeRefreshAttrs,
                    0,
                    0
                )
        } else {
            null
        }

        // No chip XML is parsed when there are no attrs or the attribute is unset.
        val chipXmlId = typedArray?.getResourceId(1, 0) ?: 0
        val chipAttrs = if (chipXmlId != 0) DrawableUtils.parseDrawableXml(context, chipXmlId, "chip") else null
        val styleAttribute = chipAttrs?.styleAttribute ?: 0

        // A style attribute from the chip XML wins; otherwise the Chip Entry style is used.
        chip = ChipDrawable.createFromAttributes(
            context,
            chipAttrs,
            R.attr.chipStandaloneStyle,
            if (styleAttribute != 0) styleAttribute else R.style.Widget_MaterialComponents_Chip_Entry
        )

        // Indices 3, 2 and 0 give the refreshing text, the idle text and the chip size. Without
        // attrs, these are empty strings and 0.
        refreshingText = typedArray?.getString(3) ?: ""
        idleText = typedArray?.getString(2) ?: ""
        chipSize = typedArray?.getDimensionPixelSize(
            0,
            0
        ) ?: 0

        typedArray?.recycle()

        chip.setText(idleText)

        circleImageView?.run {
            // A transparent background shows only the chip, and a tap on it also calls the refresh
            // listener.
            background = ColorDrawable(Color.TRANSPARENT)
            setImageDrawable(chip)
            setOnClickListener { refreshListener?.onRefresh() }
        }

        if (chipSize > 0) {
            // Example: a chipSize of 48 and a chip minimum height of 32 give a progress offset
            // from 48 to 80 px.
            val chipSizePlusChipHeight =
                chipSize + chip.chipMinHeight.toInt()

            setProgressViewOffset(false, chipSize, chipSizePlusChipHeight)
        }
    }
}
