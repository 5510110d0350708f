/*
 * Shows an alert as one of four text views picked by alert type, all four carrying the same text.
 * Assigning `state` stores it, makes visible only the view whose type matches, and copies the text
 * into every view, so a hidden view still holds the current text. The constructor reads the
 * starting type and text from XML attributes and applies them through that same setter.
 */
package com.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.rallemex.rallemex.network.model.AlertType
import com.rallemex.corev2.widget.CSTextView
import com.rallemex.databinding.ContentAlertsViewBinding
import app.navigation.directions.StyleableAttrs
import app.additionalproduct.AlertState

class CSAlertView : LinearLayout {
    /**
     * Backing field for `state`. It is `lateinit`, so reading `state` before the constructor
     * assigns it throws.
     */
    private lateinit var currentState: AlertState
    private val binding = ContentAlertsViewBinding.inflate(LayoutInflater.from(context), this)

    var state: AlertState
        get() = currentState
        set(state) {
            currentState = state
            binding.apply {
                // Each flag is true only for its own type, so at most one of the four views is
                // visible after this block.
                setVisibilityState(info, state.type == AlertType.INFO)
                setVisibilityState(danger, currentState.type == AlertType.DANGER)
                setVisibilityState(success, currentState.type == AlertType.SUCCESS)
                setVisibilityState(warning, currentState.type == AlertType.WARNING)
                // Each of the four views gets the state's text.
                val applyText = { view: CSTextView -> view.text = currentState.text }
                applyText(info)
                applyText(danger)
                applyText(success)
                applyText(warning)
            }
        }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        this.orientation = VERTICAL
        val typedArray =
            context.obtainStyledAttributes(attributeSet, StyleableAttrs.alertView, 0, 0)
        val alertType = AlertType.INFO
        currentState = AlertState(alertType, "")

        // Attribute 1 is used as an ordinal into `AlertType.entries`, with ordinal 1 as the
        // default. An ordinal past the last entry throws `IndexOutOfBoundsException`. A missing
        // text attribute becomes an empty string.
        state = AlertState(
            AlertType.entries[typedArray.getInt(1, 1)],
            typedArray.getString(0) ?: ""
        )
        // The typed array is released here, so every attribute read must happen above this line.
        typedArray.recycle()

    }

    private fun setVisibilityState(view: CSTextView, setVisibility: Boolean) {
        view.isVisible = setVisibility
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
