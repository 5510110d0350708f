/*
 * Empty-state view with an optional icon, title, body and button, configured from XML attributes
 * at construction and changeable later through setters. Each text part is hidden when its text is
 * null or empty. The icon is hidden when its resource id is 0. Click listeners set on this view go
 * to the button only.
 */
package com.base.views

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import colors.ColorResolver
import com.rallemex.rallemex.R
import com.rallemex.rallemex.databinding.LayoutNoDataViewBinding
import app.span.SpanApplier
import app.navigation.directions.StyleableAttrs
import app.ui3.ResourceUtils

class NoDataView(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayoutCompat(context, attributeSet) {
    val binding: LayoutNoDataViewBinding
    
    companion object {
        private const val DEFAULT_VALUE = 0
    }
    
    /**
     * Fallback tint colors, resolved on first use only when the XML omits the tint attributes.
     */
    private val defaultIconBackgroundTintLazy = lazy(ColorResolver(context, 10))
    private val defaultIconTintLazy = lazy(ColorResolver(context, 11))
    
    /**
     * 0 means no icon and equals DEFAULT_VALUE in the visibility checks below.
     */
    private var iconResId: Int = 0
    private var bodyText: String? = null
    private var buttonText: String? = null
    private var titleText: String? = null
    
    private val defIconBackgroundTint: Int
        get() = (defaultIconBackgroundTintLazy.value as Number).toInt()
    
    private val defIconTint: Int
        get() = (defaultIconTintLazy.value as Number).toInt()
    
    init {
        // Inflated without attaching, so the root can be added explicitly and then bound.
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_no_data_view, this, false)
        
        addView(view)
        binding = LayoutNoDataViewBinding.bind(view)
        if (attributeSet != null) {
            // Attribute indices: 0 icon, 1 icon background tint, 2 button text, 3 body, 4 title, 5
            // icon tint.
            val a = context.obtainStyledAttributes(attributeSet, StyleableAttrs.attrSet15, 0, 0)
            if (a.hasValue(0)) {
                // An attribute that is present but not a resource yields -1. The icon is then
                // visible (-1 != 0), but no image is set (-1 is not > 0).
                iconResId = a.getResourceId(0, -1)
            }
            bodyText = if (a.hasValue(3)) a.getString(3) else null
            buttonText = if (a.hasValue(2)) a.getString(2) else null
            titleText = if (a.hasValue(4)) a.getString(4) else null
            // Tints are applied only when attributes exist; a view built without an AttributeSet
            // keeps the layout's own tints.
            setIconBackgroundTint(a.getColor(1, defIconBackgroundTint))
            setIconTint(a.getColor(5, defIconTint))
            a.recycle()
        }
        gravity = Gravity.CENTER
        orientation = LinearLayoutCompat.VERTICAL
        // In the binding, fourth is the icon, second the title, first the body and third the
        // button.
        val icon = binding.fourth
        icon.setVisibility(if (iconResId != DEFAULT_VALUE) View.VISIBLE else View.GONE)
        if (iconResId > DEFAULT_VALUE) {
            icon.setImageResource(iconResId)
        }
        val body = binding.first
        val isBodyVisible = !bodyText.isNullOrEmpty()
        body.setVisibility(if (isBodyVisible) View.VISIBLE else View.GONE)
        body.setText(bodyText)
        val button = binding.third
        button.setVisibility(if (buttonText.isNullOrEmpty()) View.GONE else View.VISIBLE)
        button.setText(buttonText)
        val title = binding.second
        title.setVisibility(if (titleText.isNullOrEmpty()) View.GONE else View.VISIBLE)
        title.setText(titleText)
    }
    
    fun setBody(hintText: String) = with(binding) {
        first.setVisibility(if (hintText.isNotEmpty()) android.view.View.VISIBLE else android.view.View.GONE)
        first.text = hintText
    }

    fun setButtonText(buttonText: String) = with(binding) {
        third.visibility = if (buttonText.isNotEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        third.text = buttonText
    }
    
    /**
     * Always shows the icon, even for a resource id of 0.
     */
    fun setIcon(icon: Int) = with(binding) {
        fourth.visibility = android.view.View.VISIBLE
        iconResId = icon
        fourth.setImageResource(icon)
    }

    fun setIconBackgroundTint(color: Int) = with(binding) {
        fourth.backgroundTintList = ResourceUtils.toColorStateList(color)
    }

    fun setIconScaleType(scaleType: ImageView.ScaleType) = with(binding) {
        fourth.scaleType = scaleType
    }

    fun setIconTint(color: Int) = with(binding) {
        fourth.supportImageTintList = ResourceUtils.toColorStateList(color)
    }

    /**
     * Only the button receives the listener, so taps elsewhere on the view are not delivered;
     * passing null clears the button's listener.
     */
    override fun setOnClickListener(clickListener: android.view.View.OnClickListener?) {
        binding.third.setOnClickListener(clickListener)
    }
    
    /**
     * Unlike the String setBody, this accepts null, which hides the title.
     */
    fun setTitle(title: String?) = with(binding) {
        second.text = title
        second.setVisibility(if (title.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE)
    }
    
    /**
     * Visibility follows the text length, and the text itself is set through SpanApplier.
     */
    fun setBody(hintText: SpannableString) = with(binding) {
        first.setVisibility(if (hintText.isNotEmpty()) android.view.View.VISIBLE else android.view.View.GONE)
        SpanApplier.apply(first, hintText, null)
    }
}
