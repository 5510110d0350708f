/*
 * Builds an indefinite Material snackbar whose stock text and action are hidden and covered by a
 * custom inflated layout, positioned above an optional anchor view. The class is both a snackbar
 * callback and a lifecycle observer. On ON_DESTROY it dismisses whichever snackbar the static weak
 * `instance` points to and then clears that reference. Nothing in this class assigns `instance` or
 * registers the observer, so callers must do both for onDestroy to have any effect.
 */
package app.snackbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.binding.LinearButtonBinding
import app.helper.ViewFinder
import com.rallemex.rallemex.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar.SnackbarLayout
import com.google.android.material.snackbar.SnackbarContentLayout
import java.lang.ref.WeakReference
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

class FavoriteSnackbar(host: View, anchor: View?) :
    BaseTransientBottomBar.BaseCallback<Snackbar>(), LifecycleObserver {

    companion object {
        /**
         * A WeakReference, so holding it does not keep the snackbar and its views alive; get()
         * returns null once the object is collected or the reference is cleared.
         */
        @JvmField
        var instance = WeakReference<FavoriteSnackbar>(null)
    }

    val snackbar: Snackbar
    val view: View
    val binding: LinearButtonBinding

    init {
        val text = host.resources.getText(R.string.collection_added_favorite)

        // Snackbar.make attaches to the nearest CoordinatorLayout, the content frame or the
        // outermost FrameLayout above host, and throws IllegalArgumentException when there is none.
        // Shown until dismissed.
        snackbar = Snackbar.make(host, text, Snackbar.LENGTH_INDEFINITE)

        // Initialize the custom view
        val snackBarLayout = snackbar.view as SnackbarLayout
        // INVISIBLE, unlike GONE, keeps the stock text and action taking up their layout space.
        snackBarLayout.findViewById<View>(com.rallemex.rallemex.R.id.snackbar_text)
            .visibility =
            View.INVISIBLE
        snackBarLayout.findViewById<View>(com.rallemex.rallemex.R.id.snackbar_action)
            .visibility =
            View.INVISIBLE
        val inflater = LayoutInflater.from(snackBarLayout.context)
        val rootView = snackBarLayout.rootView as ViewGroup
        // The root is passed only so the layout params are resolved; attachToRoot is false because
        // the view is added to the snackbar layout below.
        view = inflater.inflate(
            R.layout.content_snackbar_colllection_added_favorite,
            rootView,
            false
        )
        // Removing the padding lets the custom content fill the snackbar.
        snackBarLayout.setPadding(0, 0, 0, 0)
        // Index 0 puts the custom view first among the snackbar layout's children, ahead of the
        // hidden stock content.
        snackBarLayout.addView(view, 0)

        // Every view of the custom content is required
        val button = ViewFinder.findChildViewById(R.id.button, view) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.button)
            )
        ViewFinder.findChildViewById(R.id.icon, view) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.icon)
            )
        ViewFinder.findChildViewById(R.id.text, view) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.text)
            )
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        binding = LinearButtonBinding(view as LinearLayout, button, 0)

        // Zero elevation removes the snackbar's shadow.
        snackbar.view.elevation = 0f

        // The snackbar sits above the anchor; a null anchor leaves it at the parent's bottom.
        snackbar.anchorView = anchor

        snackbar.addCallback(this)
    }

    /**
     * Called only if this object has been added as an observer of a Lifecycle that reaches
     * ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Dismiss the snackbar that is still shown
        instance.get()?.let {
            it.snackbar.dismiss()
        }
        instance.clear()
    }

}
