package app.ui3

import android.view.View
import android.widget.CompoundButton

/**
 * The view click and layout helpers of this package, under the object name the view holders call
 * them through (ViewExtensions.setDebouncedClick(view) { … }).
 */
object ViewExtensions {

    /** One accepted click per second across all such views (see [app.ui3.setDebouncedClick]). */
    @JvmStatic
    fun setDebouncedClick(view: View, action: () -> Unit) = app.ui3.setDebouncedClick(view, 1000L, action)

    /** Debounced, with the view disabled while [onClick] runs. */
    @JvmStatic
    fun setClickAndDisable(view: View, onClick: (View) -> Any?) = view.setClickAndDisable { onClick(it) }

    @JvmStatic
    fun setSafeClickListener(view: View, action: () -> Unit) = app.ui3.setDebouncedClick(view, 1000L, action)

    @JvmStatic
    fun setOnClick(view: View, action: () -> Unit) = app.ui3.setDebouncedClick(view, 1000L, action)

    /** Checked changes within a second of the last handled one are not passed on. */
    @JvmStatic
    fun setDebouncedCheckedChange(button: CompoundButton, action: (CompoundButton, Boolean) -> Any?) =
        button.setDebouncedCheckedChange { buttonView, isChecked -> action(buttonView, isChecked) }

    /** Runs [action] now if the view is laid out, else once after its next layout. */
    @JvmStatic
    fun onNextLayout(view: View, action: () -> Any?) = view.runWhenLaidOut { action() }
}
