/*
 * Adds extra views to a BottomSheetDialog by placing them at the top of its design_bottom_sheet
 * container and pushing the content root down to make room. Each function does nothing for other
 * dialog types or when the container is missing. Each one rewrites rootView's top padding, so
 * calling order on one dialog decides the final offset.
 */
package com.rallemex.corev2.extension

import android.app.Dialog
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog

import androidx.appcompat.content.res.AppCompatResources

fun Dialog.addTopLine(rootView: View) {
    if (this is BottomSheetDialog) {
        val typedValue = TypedValue()
        // Stays null unless the container is a FrameLayout and the theme defines modalTopLine.
        var topLineView: View? = null
        this.findViewById<View>(R.id.design_bottom_sheet)?.apply {
            // modalTopLine must resolve to a drawable resource; if it does not resolve, nothing is
            // added and the padding is left alone.
            if (this is FrameLayout && this@addTopLine.context.theme.resolveAttribute(
                    com.rallemex.corev2.R.attr.modalTopLine, typedValue, true)) {
                topLineView = View(this@addTopLine.context).apply {
                    val topLine = typedValue.resourceId
                    background = AppCompatResources.getDrawable(context, topLine)
                }

                // The line takes the drawable's intrinsic width and height and is centred
                // horizontally; if the drawable is missing, nothing is added.
                topLineView?.background?.let {
                    val params = FrameLayout.LayoutParams(
                        it.intrinsicWidth,
                        it.intrinsicHeight,
                        Gravity.CENTER_HORIZONTAL
                    )
                    params.setMargins(0, 12.dip, 0, 12.dip)

                    // Index 0 makes the line the first child, so the children after it, including
                    // the content, draw over it.
                    this@apply.addView(topLineView, 0, params)
                    // Top padding is set to a fixed 24dp, replacing any earlier top padding.
                    rootView.setPadding(rootView.paddingStart, 24.dip, rootView.paddingEnd, rootView.paddingBottom)
                }
            }
        }
    }
}

fun Dialog.measureHeader(rootView: View, headerId: Int) {
    if (this is BottomSheetDialog) {
        // headerId must name a ViewGroup inside the sheet; otherwise nothing happens.
        findViewById<View>(R.id.design_bottom_sheet)?.findViewById<ViewGroup>(headerId)?.let {
            // Waits for rootView's layout; the header's natural height then replaces the root's
            // top padding.
            rootView.doOnLaidOut {
                // Unspecified specs, so the header reports its natural height.
                it.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val padding = it.measuredHeight //recalculate root view padding and consider header height
                rootView.setPadding(rootView.paddingLeft, padding, rootView.paddingRight, rootView.paddingBottom)
            }
        }
    }
}

fun Dialog.addHeader(rootView: View, headerLayoutId: Int, onAdded: (View) -> Unit) {
    if (this is BottomSheetDialog) {
        findViewById<View>(R.id.design_bottom_sheet)?.asOrNull<FrameLayout>()?.let { bottomSheet ->
            val header = LayoutInflater.from(context).inflate(headerLayoutId, null, false)
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL
            )

            // Index 0 places the header first in the container, ahead of the content root.
            bottomSheet.addView(header, 0, params)

            // onAdded runs right after the header is attached and before layout, so the caller can
            // fill in its views.
            onAdded.invoke(header)

            rootView.doOnLaidOut {
                // Adds to the top padding already there rather than replacing it; e.g. a 56px
                // header over 24px of padding gives 80px.
                val padding = header.height + rootView.paddingTop
                rootView.setPadding(rootView.paddingLeft, padding, rootView.paddingRight, rootView.paddingBottom)
            }
        }
    }
}
