/*
 * Wraps the AppCompat SearchView so its text field can switch between editable and read-only, and
 * so several query-focus listeners can be registered at once. Styled attributes read in init set
 * the flags that setEditableState and the height override in onMeasure use. The overridden
 * setOnQueryTextFocusChangeListener collects listeners into focusChangeListeners and gives the
 * parent one queryFocusListener. That listener passes each focus change to every collected
 * listener through the companion, unless setQuerySilence has muted them.
 */
package com.rallemex.corev2.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText

import app.ui2.setEmojiFilterEnabled

import com.rallemex.rallemex.R

import ui.attrs.StyleableAttrs

import app.ui3.choose

import androidx.appcompat.widget.SearchView

class CSSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.searchViewStyle
) : SearchView(context, attrs, defStyleAttr) {

    /**
     * -1 means the field's original input type has not been captured yet; setEditableState stores
     * it once so read-only mode (TYPE_NULL) can later be undone.
     */
    private var savedInputType = -1
    private var editable = true
    /**
     * Cleared only while setQuerySilence runs; notifyFocusChangeListeners skips every listener
     * while it is false.
     */
    private var notifyFocusListeners = true
    private val focusChangeListeners = ArrayList<OnFocusChangeListener>()
    private val queryFocusListener = View.OnFocusChangeListener { view, hasFocus ->
        dispatchFocusChange(this, view, hasFocus)
    }
    private var textNotFocusable = false
    private var iconifiedByDefault = false
    private var maxWidth = DEFAULT_VALUE

    init {

        findViewById<EditText>(R.id.search_src_text)?.setTextIsSelectable(false)

        // Goes through the override below, so this selected-state updater becomes the first entry
        // of focusChangeListeners, and later registrations are added alongside it instead of
        // replacing it.
        setOnQueryTextFocusChangeListener(View.OnFocusChangeListener { view, hasFocus ->
            setSelectedState(this, view, hasFocus)
        })

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                StyleableAttrs.tabAttrs,
                defStyleAttr, 0
            )

            textNotFocusable = typedArray.getBoolean(2, false)
            iconifiedByDefault = typedArray.getBoolean(0, false)
            maxWidth = typedArray.getDimensionPixelOffset(3,
                DEFAULT_VALUE
            )
            // Runs after iconifiedByDefault is read so setEditableState can expand the view when
            // both flags are set; without attrs this is skipped and the field keeps editable =
            // true.
            setEditable(typedArray.getBoolean(1, true))

            typedArray.recycle()
        }

        // Emoji filtering is on unless the textNotFocusable attribute was set.
        findViewById<EditText>(R.id.search_src_text)?.setEmojiFilterEnabled(!textNotFocusable)
    }

    val isEditable: Boolean
        get() = this.editable

    val text: String
        get() = findViewById<EditText>(R.id.search_src_text).text.toString()

    private fun setEditableState(isEditable: Boolean) {
        val searchSrcTextView = findViewById<EditText>(R.id.search_src_text)

        searchSrcTextView.apply {
            isClickable = isEditable
            isFocusable = isEditable
            // Example: a TEXT input type is saved on the first call, so setEditable(false) then
            // setEditable(true) restores TEXT rather than the TYPE_NULL written in between.
            savedInputType = if (savedInputType == -1) inputType else savedInputType
            inputType = if (isEditable) savedInputType else InputType.TYPE_NULL
        }

        isClickable = isEditable
        isFocusableInTouchMode = isEditable

        // An editable view with iconifiedByDefault set is shown expanded.
        if (isEditable && iconifiedByDefault)
            isIconified = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A positive configured size forces an exact height
        val widthEditable = choose(
            maxWidth > 0,
            MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
            heightMeasureSpec
        )

        super.onMeasure(widthMeasureSpec, widthEditable)
    }

    fun setEditable(isEditable: Boolean) {
        setEditableState(isEditable)
        editable = isEditable
    }

    /**
     * Registers the listener on both the container and its inner text field, so a click on either
     * reaches it.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        findViewById<EditText>(R.id.search_src_text).setOnClickListener(listener)
    }


    override fun setOnQueryTextFocusChangeListener(listener: OnFocusChangeListener?) {
        // A null listener drops every collected listener, including the selected-state one
        // installed in init.
        if (listener == null) {
            focusChangeListeners.clear()
            super.setOnQueryTextFocusChangeListener(null)
            return
        }

        // Registering the same instance twice has no effect; the parent always receives
        // queryFocusListener, never the caller's listener.
        if (!focusChangeListeners.contains(listener)) {
            focusChangeListeners.add(listener)
        }

        super.setOnQueryTextFocusChangeListener(queryFocusListener)
    }

    /**
     * Focus listeners are muted only for the duration of this setQuery call, which does not submit
     * the query.
     */
    fun setQuerySilence(query: String?) {
        notifyFocusListeners = false
        setQuery(query, false)
        notifyFocusListeners = true
    }

    /**
     * Editable views show the text as the query; read-only ones show it as the hint.
     */
    fun setText(text: String?) {
        if (editable)
            setQuerySilence(text)
        else
            queryHint = text
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun dispatchFocusChange(searchView: CSSearchView, view: View, hasFocus: Boolean) {
            notifyFocusChangeListeners(searchView, view, hasFocus)
        }

        private fun setSelectedState(searchView: CSSearchView, view: View, isSelected: Boolean) {
            searchView.isSelected = isSelected
        }

        private fun notifyFocusChangeListeners(searchView: CSSearchView, view: View, hasFocus: Boolean) {
            for (listener in searchView.focusChangeListeners) {
                if (searchView.notifyFocusListeners) {
                    // Listeners receive the search view itself, not the inner view whose focus
                    // changed.
                    listener.onFocusChange(searchView, hasFocus)
                }
            }
        }
    }
}
