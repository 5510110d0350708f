/*
 * Shows a bordered box with a header, optional content text, a list of alerts and an optional
 * update button, all driven by one OrderUpdateState. Assigning state re-renders every part through
 * bindState. The same state object is saved and restored across configuration changes, carrying
 * the parent view's saved state inside it. The constructor must inflate the layout before any
 * state assignment, because the setter reaches into the view binding.
 */
package com.base.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.factory.AlertAdapter
import app.factory.AlertModel
import app.binding.AlertsBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.AlertType
import decoration.SpacingDecoration
import com.rallemex.corev2.extension.dip
import extensions.setDebouncedClick
import app.ui3.setupWithDecorators
import app.additionalproduct.OrderUpdateState
import app.text2.TextHelper
import app.navigation.directions.StyleableAttrs

class OrderUpdateBoxView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    /**
     * The initializer writes the backing field directly, so nothing is bound before init inflates
     * the layout; every later assignment re-renders the view.
     */
    var state: OrderUpdateState = OrderUpdateState("")
        set(value) { field = value; bindState(value) }

    /**
     * Each assignment replaces the click action on the button; assigning null leaves a click
     * handler that does nothing.
     */
    var onButtonClick: (() -> Unit)? = null
        set(value) { field = value; binding.updateButton.setDebouncedClick(action = { value?.invoke() }) }

    private val binding: AlertsBinding by viewBinding(AlertsBinding::bind)
    private val alertsAdapter: AlertAdapter by lazy { AlertAdapter() }
    private val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(context) }
    private val decoration: List<SpacingDecoration> by lazy { listOf(SpacingDecoration()) }

    init {
        inflate(context, R.layout.content_order_update_box, this)
        clipChildren = true
        orientation = VERTICAL
        setBackgroundResource(R.drawable.bg_border_r4_gray_70_stroke)
        setPadding(0, 0, 0, 12.dip)

        // Attribute index 1 is the header and index 0 the button label. A missing attribute keeps
        // the current state value instead of clearing it. In the layout editor, with neither
        // attribute given, a sample state is shown.
        context.obtainStyledAttributes(attrs, StyleableAttrs.OrderUpdateBoxView).also { a ->
            val headerText = a.getString(1)
            val buttonText = a.getString(0)
            state = state.copy(headerText = headerText ?: state.headerText, buttonText = buttonText ?: state.buttonText)
            a.recycle()
            if (isInEditMode && headerText.isNullOrEmpty() && buttonText.isNullOrEmpty())
                state = OrderUpdateState("Header Text", "Button Text", alerts = listOf(AlertModel("Alerter", AlertType.INFO, listOf())), content = TextHelper.buildText(0) { })
        }

        binding.alerts.setupWithDecorators(alertsAdapter, linearLayoutManager, decoration)
    }

    /**
     * Destructures by position and skips the fourth component. A null or empty button label hides
     * the button, and empty content hides the content view.
     */
    fun bindState(ar: OrderUpdateState) = ar.let { (headerText, buttonText, content, _, alerts) ->
        binding.headerText.text = headerText
        binding.updateButton.text = buttonText
        binding.updateButton.isVisible = !buttonText.isNullOrEmpty()
        binding.content.isVisible = content.isNotEmpty()
        binding.content.text = content
        alertsAdapter.setItems(alerts)
    }

    /**
     * Only a Parcelable produced by onSaveInstanceState is unwrapped. The inner parent state goes
     * to super first, and then the restored state re-renders the view.
     */
    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        if (parcelable is OrderUpdateState) {
            val ar = parcelable.also { super.onRestoreInstanceState(it.superSavedState) }
            state = ar
        } else
            super.onRestoreInstanceState(parcelable)
    }

    override fun onSaveInstanceState(): Parcelable? = state.copy(superSavedState = super.onSaveInstanceState())
}
