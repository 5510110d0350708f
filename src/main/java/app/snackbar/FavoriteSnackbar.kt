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
import ln.F
import ln.G
import ln.K

/**
 * Shows the "added to favourites" snackbar with a custom content view over the stock one,
 * optionally tied to an anchor view. Throws IllegalArgumentException when neither host nor any
 * ancestor is a CoordinatorLayout or FrameLayout.
 */
class FavoriteSnackbar(host: View, anchor: View?) :
    G(), LifecycleObserver {

    companion object {
        /**
         * Held weakly so the companion never keeps the snackbar or its views alive. onDestroy
         * reads it and then clears it.
         */
        @JvmField
        var instance = WeakReference<FavoriteSnackbar>(null)
    }

    val snackbar: K
    val view: View
    val binding: LinearButtonBinding

    init {
        val text = host.resources.getText(R.string.collection_added_favorite)

        // Find the parent to attach to: a CoordinatorLayout, the content frame or the outermost FrameLayout
        var current: View = host
        var parentGroup: ViewGroup? = null
        while (true) {
            if (current is CoordinatorLayout) {
                parentGroup = current
                break
            }
            if (current is FrameLayout) {
                if (current.id == android.R.id.content) {
                    parentGroup = current
                    break
                }
                // This is overwritten at each FrameLayout, so the outermost one wins unless a
                // CoordinatorLayout or the content frame is met further up.
                parentGroup = current
            }
            val parent = current.parent
            if (parent is View) {
                current = parent
            } else {
                // The root view's parent is not a View, so the walk ends here.
                break
            }
        }
        if (parentGroup == null) {
            throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
        }

        val context = parentGroup.context
        val parentInflater = LayoutInflater.from(context)
        val attributes = context.obtainStyledAttributes(K.ae)
        val primaryStyle = attributes.getResourceId(0, -1)
        val secondaryStyle = attributes.getResourceId(1, -1)
        // The typed array must be recycled once read. Both ids are already copied out, and -1
        // marks an attribute the theme lacks.
        attributes.recycle()
        // Material themes define both styles and get the Material content layout
        val contentLayout = parentInflater.inflate(
            if (primaryStyle != -1 && secondaryStyle != -1) R.layout.mtrl_layout_snackbar_include
            else R.layout.design_layout_snackbar_include,
            parentGroup,
            false
        ) as SnackbarContentLayout
        snackbar = K(context, parentGroup, contentLayout, contentLayout)
        (snackbar.i.getChildAt(0) as SnackbarContentLayout).messageView.text = text
        // Shown until dismissed
        snackbar.k = -1

        // Initialize the custom view
        val snackBarLayout = snackbar.i as SnackbarLayout
        // Text and action are made INVISIBLE rather than GONE, so they still take up layout space.
        snackBarLayout.findViewById<View>(com.rallemex.rallemex.R.id.snackbar_text)
            .visibility =
            View.INVISIBLE
        snackBarLayout.findViewById<View>(com.rallemex.rallemex.R.id.snackbar_action)
            .visibility =
            View.INVISIBLE
        val inflater = LayoutInflater.from(snackBarLayout.context)
        // With attachToRoot false, rootView only supplies layout params.
        val rootView = snackBarLayout.rootView as ViewGroup
        view = inflater.inflate(
            R.layout.content_snackbar_colllection_added_favorite,
            rootView,
            false
        )
        snackBarLayout.setPadding(0, 0, 0, 0)
        // Index 0 puts the custom view ahead of the stock content. After this, getChildAt(0) no
        // longer returns the SnackbarContentLayout, so the message text must be set before this
        // line.
        snackBarLayout.addView(view, 0)

        // Every view of the custom content is required
        val button = ViewFinder.findChildViewById(R.id.button, view) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.button)
            )
        // Icon and text are only checked for presence. Neither is kept in the binding.
        ViewFinder.findChildViewById(R.id.icon, view) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.icon)
            )
        ViewFinder.findChildViewById(R.id.text, view) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.text)
            )
        // The layout's root must be a LinearLayout, or this cast throws.
        binding = LinearButtonBinding(view as LinearLayout, button, 0)

        snackbar.i.elevation = 0f

        // a() is called on any existing l before it is replaced. A null anchor leaves l null.
        snackbar.l?.a()
        snackbar.l = anchor?.let {
            F(snackbar, it).apply {
                // The layout listener is added now only if the anchor is already attached. The
                // attach-state listener is added in both cases.
                if (it.isAttachedToWindow) {
                    it.viewTreeObserver.addOnGlobalLayoutListener(
                        this
                    )
                }
                it.addOnAttachStateChangeListener(this)
            }
        }

        // u is created on first use, and each construction appends this once.
        if (snackbar.u == null) {
            snackbar.u = ArrayList()
        }

        snackbar.u.add(this)
    }

    /**
     * Acts on whatever instance holds, not necessarily this object. Clearing it afterwards makes a
     * second destroy a no-op.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Dismiss the snackbar that is still shown
        instance.get()?.let {
            it.snackbar.a(3)
        }
        instance.clear()
    }

}
