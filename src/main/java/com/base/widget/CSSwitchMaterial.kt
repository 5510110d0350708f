/*
 * A horizontal row with an optional icon, a title, a subtitle and a material switch. The title can
 * carry a trailing alert icon that, when tapped, runs a client callback or else shows a tooltip
 * with `defaultTooltip`. Switch changes are sent to every registered listener unless the `silence`
 * flag is set. The constructor inflates the layout, applies XML attributes, and only then attaches
 * the switch listener, so the starting state is not broadcast.
 */
package com.base.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import com.rallemex.databinding.ContentCsSwitchMaterialBinding
import spans.appendClickableIcon
import app.navigation.directions.StyleableAttrs
import app.text2.TooltipFactory
import app.ui3.dpToPx
import coil.imageLoader
import coil.request.ImageRequest

class CSSwitchMaterial : LinearLayout {

    private val binding by viewBinding { ContentCsSwitchMaterialBinding.bind(it) }

    val title: CharSequence get() = binding.title.text

    var subtitle: CharSequence = ""
        set(value) {
            field = value
            binding.subtitle.setText(value)
            // An empty subtitle hides its view.
            binding.subtitle.isVisible = value.isNotEmpty()
        }

    var defaultTooltip : String = ""
        set(value) {
            field = value
            // Rebuilds the title, so the alert icon appears or disappears as the tooltip becomes
            // non-empty or empty.
            updateTitleIcon()
        }

    var icon: Drawable? = null
        set(value) {
            field = value
            updateIcon(this, value)
        }


    private var toolTipCallback: (() -> Unit)? = null

    /**
     * The title without the appended icon. `updateTitleIcon` starts again from this value, so
     * repeated calls never stack icons.
     */
    private var plainTitle: CharSequence = ""

    fun updateTitleIcon() {
        binding.title.text = plainTitle
        if(defaultTooltip.isEmpty()){
            return
        }
        binding.title.appendClickableIcon(R.drawable.vc_solid_allert) { showTooltip(this, it) }
    }

        fun setToolTipCallback(callback: (() -> Unit)?) {
            toolTipCallback = callback
        }


    val isChecked get() = binding.switchMaterial.isChecked

    /**
     * Duplicates are rejected by equality. A lambda usually equals only itself, so
     * `removeListener` needs the same reference that was added.
     */
    val listeners = arrayListOf<(Boolean) -> Unit>()
    fun addListener(listener: (Boolean) -> Unit) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: (Boolean) -> Unit) {
        listeners.remove(listener)
    }

    fun setChecked(value: Boolean) {
        binding.switchMaterial.isChecked = value
    }

    /**
     * While true, switch changes still apply but are not sent to `listeners`.
     */
    internal var silence = false

    override fun setEnabled(enabled: Boolean) {
        binding.switchMaterial.isEnabled = enabled
        super.setEnabled(enabled)

    }
    fun setSilence(value: Boolean) {
        silence = value
    }

    fun setSilenceChecked(value: Boolean) {
        // Always clears `silence` afterwards, including when `setSilence(true)` had set it
        // earlier.
        silence = true
        binding.switchMaterial.isChecked = value
        silence = false
    }

    /**
     * Loads the icon at [url] (a filter's icon address) at the end of the title, 16dp square; the
     * previous one is cleared first.
     */
    fun setIconRight(url: String?) {
        // `onStart` removes the previous end drawable before loading. If the load fails, the title
        // is left without an icon.
        val iconSize = 16.dpToPx()
        context.imageLoader.enqueue(
            ImageRequest.Builder(context)
                .data(url)
                .size(iconSize, iconSize)
                .target(
                    onStart = { binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null) },
                    onSuccess = { binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, it, null) }
                )
                .build()
        )
    }

    fun setTitle(value: CharSequence) {
        plainTitle = value
        binding.title.text = value
        binding.title.isVisible = value.isNotEmpty()
        // Called after `plainTitle` is stored, so the alert icon is appended to the new title.
        updateTitleIcon()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs, 0) {
        inflate(context, R.layout.content_cs_switch_material, this)

        // Attribute indexes used: 4 title, 3 subtitle, 1 icon, 2 checked, 0 enabled (default
        // true).
        val attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.switchMaterial)
        setTitle(attributes.getString(4) ?: "")
        subtitle = attributes.getString(3).orEmpty()
        icon = attributes.getDrawable(1)
        setChecked(attributes.getBoolean(2, false))
        // Runs the `setEnabled` override, which enables or disables the switch as well.
        isEnabled = attributes.getBoolean(0, true)
        attributes.recycle()

        binding.switchMaterial.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!silence) {
                listeners.forEach { it(isChecked) }
            }

        }

        orientation = HORIZONTAL
        dividerDrawable = context.getDrawable(R.drawable.divider_8dp)
        showDividers = SHOW_DIVIDER_MIDDLE
        gravity = Gravity.CENTER_VERTICAL
    }

    companion object {
        @JvmStatic
        fun updateIcon(material: CSSwitchMaterial, icon: Any?) {
            material.binding.icon.setImageDrawable(icon as Drawable?)
            material.binding.icon.isVisible = icon != null
        }

        @JvmStatic
        fun showTooltip(material: CSSwitchMaterial, view: View) {
            // A set callback replaces the tooltip. Otherwise the tooltip is anchored to the title,
            // offset horizontally by its left padding plus its width.
            if (material.toolTipCallback != null) {
                material.toolTipCallback?.invoke()
            } else {
                TooltipFactory.createTooltipForView(material, material.defaultTooltip).showAlignBottom(
                    material.binding.title, material.binding.title.paddingLeft + material.binding.title.width, 0
                )
            }
        }
    }
}
