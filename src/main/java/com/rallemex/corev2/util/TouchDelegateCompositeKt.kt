/*
 * Enlarges a view's tap area by adding a TouchDelegate to its parent's composite. An existing
 * composite is reused, and any other delegate on the parent is replaced.
 */
@file:JvmName("TouchDelegateCompositeKt")

package com.rallemex.corev2.util

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import com.rallemex.corev2.extension.dip

fun View.getOrCreateTouchDelegateComposite(): TouchDelegateComposite {
    if (touchDelegate !is TouchDelegateComposite) {
        touchDelegate =
            TouchDelegateComposite(this)
    }
    return touchDelegate as TouchDelegateComposite
}

fun View.increaseTouchArea(parent: View = this.parent as View, radiusIncreaseDp: Int = 8) {
    val radius = radiusIncreaseDp.dip()
    // Posted so that getHitRect reads the bounds after layout. The rect is in the parent's
    // coordinates and grows by the radius on every side.
    this.post {
        val composite = parent.getOrCreateTouchDelegateComposite()
        val rect = Rect()
        this.getHitRect(rect)
        rect.top -= radius
        rect.left -= radius
        rect.bottom += radius
        rect.right += radius
        composite.addDelegate(TouchDelegate(rect, this))
    }
}
