package app.base2

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.annotation.LayoutRes
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui3.addTopLineToBottomSheet
import androidx.core.view.doOnPreDraw
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.products.similars.SimilarProductsSheet
import contract.CoreActivityOwner
import loader.DefaultLoader
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.internal.ViewUtils

/**
 * Base bottom sheet that inflates [layoutResId] and configures the sheet behavior.
 */
abstract class BaseBottomSheet(@JvmField @LayoutRes val layoutResId: Int) :
    BottomSheetDialogFragment(), CoreActivityOwner {

    // region — Dialog Configuration

    @SuppressLint("RestrictedApi", "VisibleForTests")
    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // The cast throws if the superclass dialog is not a BottomSheetDialog.
        val d = super.onCreateDialog(bundle) as BottomSheetDialog
        // The same isCancelable value controls back-press cancelling, outside-touch cancelling, and the
        // container tap handler below.
        d.setCancelable(isCancelable)
        d.setCanceledOnTouchOutside(isCancelable)

        if (isAdjustResizeEnabled()) {
            d.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }

        // Sheet behavior setup
        d.behavior.skipCollapsed = true
        d.behavior.peekHeight = Int.MAX_VALUE
        d.behavior.halfExpandedRatio = 1E-4f

        if (isAnimationDisabled()) {
            d.behavior.state = 3
        }
        d.behavior.isDraggable = isFullHeightAllowed()
        return d
    }

    val asSheetInterface: BottomSheetDialogFragment get() = this
    val peekOffset: Int get() = 0
    open fun isNestedScrollDisabled(): Boolean = false
    open fun hasInsetHandling(): Boolean = false
    open fun isFullHeightAllowed(): Boolean = true
    /**
     * SimilarProductsSheet opts out by default; any subclass can still override this.
     */
    open fun isAdjustResizeEnabled(): Boolean = this !is SimilarProductsSheet
    open fun getScreenName(): String? = null
    open fun isAnimationDisabled(): Boolean = false
    /** Whether the sheet may be expanded or left freely; a sheet that needs a choice first says false. */
    open fun isExpandable(): Boolean = true

    /** Pads the sheet in [window] by the navigation bar's height, so its content stays above the bar. */
    fun applyNavBarInset(window: Window) {
        val sheet = window.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        ViewCompat.setOnApplyWindowInsetsListener(sheet) { view, insets ->
            view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }
    }

    // endregion

    final override fun coreActivity(): DefaultLoader {
        return requireActivity() as DefaultLoader
    }

    final override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    // region — View Lifecycle

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        val v = layoutResId
        // A layoutResId of 0 defers to the superclass; attachToRoot is false because the fragment
        // attaches the returned view itself.
        if (v != 0) {
            return inflater.inflate(v, group, false)
        }
        return super.onCreateView(inflater, group, bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The top line is added only when all three conditions hold.
        if (hasInsetHandling() && !isNestedScrollDisabled() && !isAnimationDisabled()) {
            requireDialog().addTopLineToBottomSheet(requireView())
        }

        // Tapping the container dismisses the sheet when it is cancelable
        requireDialog().findViewById<ViewGroup>(R.id.container)?.setOnClickListener {
            if (isCancelable) {
                dismissAllowingStateLoss()
            }
        }

        if (!isAnimationDisabled()) {
            requireDialog().findViewById<View>(R.id.container)?.let { ViewUtils.doOnApplyWindowInsets(it) { _, insets, _ -> insets } }
        }

        // Once the sheet is about to draw, paint the navigation bar background white after a short delay
        requireDialog().window?.let { window ->
            window.decorView.doOnPreDraw {
                // A missing navigation bar view must not crash onViewCreated, so any exception
                // here is swallowed.
                runCatching {
                    // requireViewById exists from API 28; older versions throw the same exception
                    // by hand so both paths end inside runCatching.
                    val navigationBar = if (Build.VERSION.SDK_INT >= 28) {
                        window.requireViewById<View>(android.R.id.navigationBarBackground)
                    } else {
                        window.findViewById<View>(android.R.id.navigationBarBackground)
                            ?: throw IllegalArgumentException("ID does not reference a View inside this Window")
                    }
                    // The colour is applied 150 ms after the pre-draw callback, not during it.
                    navigationBar.postDelayed({ navigationBar.setBackgroundColor(Color.WHITE) }, 150L)
                }
            }
        }
    }

    // endregion
}
