/*
 * DrawerLayout that swallows NullPointerException while drawing, so a failed frame is skipped and
 * the app does not crash.
 */
package com.seltavel.widget

import android.content.Context
import android.graphics.Canvas
import android.view.View

import androidx.drawerlayout.widget.DrawerLayout

class CsDrawerLayout(context: Context) : DrawerLayout(context) {
    override fun draw(canvas: Canvas) {
        try {
            super.draw(canvas)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

    }

    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        try {
            return super.drawChild(canvas, child, drawingTime)
        } catch (e: NullPointerException) {
            return false
        }

    }
}
