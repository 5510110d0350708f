/*
 * Inflates a vertical card with an icon above a text label on a grey-tinted rounded background,
 * and fills both from two XML attributes when an AttributeSet is given.
 */
package com.base.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.rallemex.rallemex.R
import app.helper.ViewFinder
import app.navigation.directions.StyleableAttrs

class MembershipPrivilegeView(context: Context, attributeSet: AttributeSet?): LinearLayoutCompat(context, attributeSet, 0) {
    
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed for both dimensions, so the height is measured with the same
        // mode and size as the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
    
    init {
        LayoutInflater.from(context).inflate(R.layout.membership_privilege_view, this)
        // If a required child is missing from the inflated layout, construction fails with that
        // resource's name in the message.
        val icon = ViewFinder.findChildViewById(R.id.icon, this) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.icon))
        val text = ViewFinder.findChildViewById(R.id.text, this) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text))
        orientation = LinearLayoutCompat.VERTICAL
        setBackgroundResource(R.drawable.bg_rect_white_r4)
        backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.grey_pos_100))
        attributeSet?.let {
            // Index 0 is the icon drawable and index 1 is the label; both are read before recycle,
            // so they stay usable afterwards.
            context.obtainStyledAttributes(it, StyleableAttrs.attrSet14, 0, 0).apply {
                val drawable = getDrawable(0)
                val label = getString(1)
                recycle()
                icon.setImageDrawable(drawable)
                text.text = label
            }
        }
    }
}
