/*
 * Helpers that insert views into the design_bottom_sheet FrameLayout of a material
 * BottomSheetDialog and adjust a root view's padding to make room for them. Each helper that
 * touches the sheet does nothing for any other kind of Dialog or when the container is missing.
 * Work that depends on sizes is scheduled through runWhenLaidOut, because heights are only known
 * after layout.
 */
package app.ui3

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import app.dispatch2.MeasureGroupTask
import app.ui.actions.DeferredAction
import com.rallemex.rallemex.R
import com.google.android.material.bottomsheet.BottomSheetDialog as BaseSheetDialog
import androidx.appcompat.content.res.AppCompatResources

/**
 * The layout is inflated without a parent and added at index 0, so it sits beneath the sheet's
 * other children. It spans the full width at its own height. onAdded gets the new view before the
 * deferred action runs.
 */
fun Dialog.addContentToBottomSheet(rootView: View, @LayoutRes layoutId: Int, onAdded: (View) -> Unit) {
    if (this !is BaseSheetDialog) return
    val container = findViewById<View?>(R.id.design_bottom_sheet)
    if (container is FrameLayout) {
        val inflated = LayoutInflater.from(context).inflate(layoutId, null, false)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER_HORIZONTAL
        )
        container.addView(inflated, 0, layoutParams)
        onAdded(inflated)
        rootView.runWhenLaidOut { DeferredAction(17, rootView, inflated).invoke() }
    }
}

/**
 * Does nothing unless the theme defines modalTopLine and its drawable loads. The line is drawn at
 * the drawable's intrinsic size with 12dp above and below it, and the root's top padding is then
 * set to 24dp, replacing the padding it had before.
 */
fun Dialog.addTopLineToBottomSheet(rootView: View) {
    if (this !is BaseSheetDialog) return
    val tempTypedVal = TypedValue()
    val container = findViewById<View?>(R.id.design_bottom_sheet)
    if (container is FrameLayout && context.theme.resolveAttribute(R.attr.modalTopLine, tempTypedVal, true)) {
        val resId = tempTypedVal.resourceId
        val drawable: Drawable? = AppCompatResources.getDrawable(context, resId)
        if (drawable == null) return
        val topLine = View(context).apply {
            background = drawable
        }
        val layoutParams = FrameLayout.LayoutParams(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Gravity.CENTER_HORIZONTAL
        ).apply {
            setMargins(0, DimensionUtils.dpToPx(12), 0, DimensionUtils.dpToPx(12))
        }
        container.addView(topLine, 0, layoutParams)
        rootView.setPadding(
            rootView.paddingStart,
            DimensionUtils.dpToPx(24),
            rootView.paddingEnd,
            rootView.paddingBottom
        )
    }
}

/**
 * Looks for the group only inside the sheet container; a missing id leaves nothing scheduled.
 */
fun Dialog.postGroupLayout(rootView: View, @IdRes groupId: Int) {
    if (this !is BaseSheetDialog) return
    val container = findViewById<View?>(R.id.design_bottom_sheet)
    if (container != null) {
        val group = container.findViewById<ViewGroup?>(groupId)
        if (group != null) {
            rootView.runWhenLaidOut(MeasureGroupTask(group, rootView))
        }
    }
}

fun applyGroupHeightPadding(rootView: View, group: ViewGroup) = rootView.measureGroupPadding(group)

fun applyViewHeightPadding(rootView: View, view: View) = rootView.addHeightToPadding(view)

private fun View.measureGroupPadding(group: ViewGroup) {
    // Passing 0 for both measure specs means UNSPECIFIED, so the group reports its natural height.
    // That height replaces the current top padding instead of being added to it.
    group.measure(0, 0)
    setPadding(paddingLeft, group.measuredHeight, paddingRight, paddingBottom)
}

/**
 * Adds to the existing top padding, so each call adds the height again; before layout, view.height
 * is 0 and nothing changes.
 */
private fun View.addHeightToPadding(view: View) {
    setPadding(paddingLeft, paddingTop + view.height, paddingRight, paddingBottom)
}
