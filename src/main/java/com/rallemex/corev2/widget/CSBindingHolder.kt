/*
 * Base view holder built on a ViewBinding whose root becomes the item view. Its helpers resolve
 * navigation, colors and strings through that root view and its context.
 */
package com.rallemex.corev2.widget

import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBinding

abstract class CSBindingHolder<M>(
    private val binding: ViewBinding,
) : CSViewHolder<M>(binding.root) {


    /**
     * Returns null and restoreState does nothing unless a subclass overrides them.
     */
    open fun saveState(): Parcelable? {
        return null
    }

    open fun restoreState(parcelable: Parcelable) {}

    fun findNavController(): NavController {
        return Navigation.findNavController(binding.root)
    }

    fun getColor(color: Int): Int {
        return ContextCompat.getColor(binding.root.context, color)
    }

    fun getString(res: Int): String {
        return binding.root.context.getString(res)
    }

    fun getString(resId: Int, vararg formatArgs: Any): String {
        return binding.root.context.getString(resId, *formatArgs)
    }
}
