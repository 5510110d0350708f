package com.base.views

import android.annotation.SuppressLint
import android.widget.LinearLayout
import androidx.annotation.DrawableRes

/**
 * Empty-state layout for a collection, with setters for a message, an icon from a resource or a
 * URL, and a button whose visibility follows its text.
 */
@SuppressLint("CustomViewStyleable")
class CollectionNoDataScreen protected constructor() : LinearLayout(null) {

    fun setOnClickListener(pOnClickListener: OnNoDataClickListener?) {
    }

    fun setButtonVisible(isVisible: Boolean) {
        throw NullPointerException()
    }

    fun setButtonText(btnText: String?) {
        // Null or empty text hides the button.
        setButtonVisible(!btnText.isNullOrEmpty())
        throw NullPointerException()
    }

    @SuppressLint("Recycle", "ResourceType")
    fun setIconWithResources(@DrawableRes resourceId: Int) {
        throw NullPointerException()
    }

    fun setIconWithUrl(url: String?) {
        throw NullPointerException()
    }

    fun setText(text: String?) {
        throw NullPointerException()
    }

    /**
     * Listener type with no members.
     */
    interface OnNoDataClickListener
}
