package app.ui.sheet

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.base2.BaseBottomSheet
import com.rallemex.rallemex.R
import com.rallemex.rallemex.canvas.dialog.CanvasPreviewDialogFragment
import com.rallemex.rallemex.ui.basket.sheet.SheetWarningProducts
import com.rallemex.rallemex.ui.checkout.additionalProducts.AdditionalProductsSheet
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.shared.managers.AnalyticsManager
import androidx.navigation.Navigation
import app.binding.SheetBinding
import app.ui3.ResultStore
import app.ui3.addContentToBottomSheet
import app.ui3.postGroupLayout
import com.rallemex.corev2.managers.LoadingState
import app.store.ProductListView
import api.error.ApiError
import ui.form.errors.ErrorSnackbars
import fragments.ScreenHost
import app.text2.SheetCallback
import util.navigateSafely
import app.session.viewmodel.ApiHandlerViewModel
import app.navigation.BasketItem

abstract class BaseSheetFragment(
    @LayoutRes layoutId: Int,
) : BaseBottomSheet(layoutId),
    ProductListView,
    SheetCallback {

    lateinit var analyticsManager: AnalyticsManager

    private val viewModel: ApiHandlerViewModel by viewModels()

    /**
     * Lazy, so the view model is first read when the handler is used, not at construction before
     * the fragment is attached.
     */
    private val apiHandlerLazy: ApiHandler by lazy { viewModel.apiHandler }

    final override fun getApiHandler(): ApiHandler = apiHandlerLazy

    /**
     * Lazy because requireContext() throws until the fragment is attached.
     */
    val loadingDialog: Dialog by lazy { Dialog(requireContext()) }

    override fun showLoading() = loadingDialog.show()

    val resultStore: ResultStore by lazy { ResultStore() }
    private var shouldShowTitle = true

    /**
     * The additional-products sheet is never expandable, whatever the base class allows.
     */
    override fun isExpandable(): Boolean = super.isExpandable() && !isAdditionalProducts

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Android calls this for each key event, so one back press can deliver the state on
            // both key down and key up.
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    resultStore.deliverTo(this@BaseSheetFragment)
                    // Returning false leaves the back press unconsumed, so the dialog still
                    // handles it after the state is delivered.
                    false
                } else false
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Tracked on every view creation, including a return from the back stack, and only when
        // the host activity is a ScreenHost.
        getScreenName()?.let { screenName ->
            (activity as? ScreenHost)?.trackScreen(screenName)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // requireView() is still valid here because super.onDestroyView() runs last.
        Navigation.setViewNavController(requireView(), null)
        resultStore.deliverTo(this)
        // Dismisses the loading dialog so it cannot outlive the view.
        showEmptyState()
        super.onDestroyView()
    }

    override fun dismissAll(): Unit = Unit

    override fun onRetry() { }
    /** The default alert for [error], for sheets whose own showAlert does more and then falls back. */
    fun handleApiError(error: ApiError?) {
        super<ProductListView>.showAlert(error)
    }

    override fun showEmptyState() {
        loadingDialog.dismiss()
    }
    override fun hideLoading() = Unit
    override fun dismissAlert() = Unit

    final override fun getTheme(): Int = R.style.CS_Sheet_Fragment

    /**
     * Only SheetWarningProducts returns false, so every other sheet gets the modal header added in
     * onViewCreated.
     */
    override fun isNestedScrollDisabled(): Boolean = this !is SheetWarningProducts

    override fun hasInsetHandling(): Boolean = true

    final override fun presentSheet(
        directions: BasketItem,
        popCurrent: Boolean,
        inclusive: Boolean,
        singleTop: Boolean,
    ) {
        navigateSafely(findNavController(), directions, -1, popCurrent, inclusive, singleTop)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Navigation.setViewNavController(view, requireActivity().findNavController(R.id.fragmentContainer))
        registerApiHandler()
        if (isAnimationDisabled()) {
            // Full-screen preview: no dimmed backdrop, opaque white content
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            view.setBackgroundColor(Color.WHITE)
        }
        if (!isNestedScrollDisabled()) return
        // The empty title makes setHeaderTitle fall back to getDefaultTitle(), then to the destination
        // label.
        requireDialog().addContentToBottomSheet(
            rootView = view,
            layoutId = R.layout.layout_modal_header,
        ) { setHeaderTitle("") }
    }

    /**
     * Additional-products and canvas preview sheets never open at full height.
     */
    override fun isFullHeightAllowed(): Boolean = !isAdditionalProducts && !isAnimationDisabled()

    override fun isAnimationDisabled(): Boolean = this is CanvasPreviewDialogFragment

    /** Whether the modal header's title was showing before the header was reset. */
    var headerVisible: Boolean = false

    open val isAdditionalProducts: Boolean
        get() = this is AdditionalProductsSheet

    /** Closes the sheet. */
    fun dismissSheet() = dismiss()

    /** Whether a tap outside or the back key may close the sheet. */
    fun setSheetCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }

    fun showMessage(message: String?) {
        ErrorSnackbars.showMessage(this, message)
    }

    /** The view that the sheet's snackbars and toasts sit above: the sheet's own content. */
    fun toastAnchor(): View? = view

    open fun clearSheetState() {
        // Nothing stored for the caller is delivered once the sheet is closed this way.
        resultStore.results.clear()
    }

    fun setHeaderTitle(title: String) {
        val dialog = requireDialog()
        val binding = SheetBinding.bind(dialog.findViewById<View>(R.id.modalHeader))
        val closeButton = binding.smsVerifyClose
        val titleText = binding.title as TextView
        val canShow = hasInsetHandling() && !isAnimationDisabled()
        binding.topLine.visibility = if (canShow) View.VISIBLE else View.GONE

        // Null when the controller has no current destination.
        val requestedTitle = findNavController().currentDestination?.label

        // An empty title falls back to the default title, then to the destination label
        val text = title.ifEmpty {
            when {
                // getDefaultTitle is open, so it is read again with a fallback.
                !getDefaultTitle().isNullOrEmpty() -> getDefaultTitle() ?: ""
                !requestedTitle.isNullOrEmpty() -> requestedTitle.toString()
                else -> ""
            }
        }

        titleText.text = text
        titleText.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE

        binding.divider.visibility = if (titleText.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        binding.downArrow.setOnClickListener { dismiss() }

        // Only additional-products and canvas preview sheets show the close button; the others
        // rely on the down arrow.
        closeButton.visibility = if (isAdditionalProducts || isAnimationDisabled()) View.VISIBLE else View.GONE

        closeButton.setOnClickListener {
            // Clears the sheet state before dismissing, unlike the down arrow, which only
            // dismisses.
            clearSheetState()
            dismiss()
        }

        // shouldShowTitle starts true, so the top line is added only when visibility flips. A
        // first call with a title does nothing; a first call without one adds it.
        if (shouldShowTitle != (titleText.visibility == View.VISIBLE)) {
            shouldShowTitle = titleText.visibility == View.VISIBLE
            dialog.postGroupLayout(requireView(), R.id.modalHeader)
        }
    }

    open fun getDefaultTitle(): String? = null

    /**
     * Observes the handler while the view exists: a failed call offers its retry, an API error
     * shows its alert (the sheet's own, else as CSApiHandlerRegister.onHandleError does), and main loading shows the loader until it ends.
     */
    private fun registerApiHandler() {
        getApiHandler().register(viewLifecycleOwner, { onRetry() }, ::showAlert) { state ->
            if (state.type == LoadingState.Type.MAIN) {
                if (state.isLoading) showLoading() else showEmptyState()
            }
        }
    }
}
