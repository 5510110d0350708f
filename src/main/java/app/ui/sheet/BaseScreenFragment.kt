package app.ui.sheet

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.rxadapter.AppCallbackAdapter
import app.text2.SheetCallback
import navigation.NavigationHelper
import util.navigateSafely
import com.rallemex.corev2.ui.CoreV1ToV2Fragment
import keyboard.KeyboardObserver
import app.navigation.BasketItem

/**
 * This base fragment routes sheet presentation through CommonUtils, sets titles through the core
 * fragment's title setters, and attaches keyboard tracking once the view exists.
 */
abstract class BaseScreenFragment(layoutId: Int) : CoreV1ToV2Fragment(layoutId), SheetCallback {

    /**
     * This is final so every screen presents sheets the same way.
     */
    final override fun presentSheet(
        action: BasketItem,
        isDraggable: Boolean,
        isCloseable: Boolean,
        isDraggableBack: Boolean
    ) = navigateSafely(NavigationHelper.findNavController(this), action, -1, isDraggable, isCloseable, isDraggableBack)

    final override fun isBackEnabled() = true

    override fun getScreenName(): String? = null

    fun setTitleResource(titleResId: Int) = setTitleRes(titleResId)

    fun setTitleText(title: String) = setTitleString(title)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any failure here, such as requireActivity() throwing when detached, is swallowed so view
        // creation still completes.
        runCatching<Unit> {
            val currentSoftInputMode = requireActivity().window.attributes.softInputMode

            // Keyboard tracking is skipped when the window does not adjust for the keyboard
            val softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            // ADJUST_NOTHING sets both adjust bits, so this masked check matches it alone and not
            // pan or resize.
            if ((currentSoftInputMode and softInputMode) == softInputMode) return@runCatching

            // The observer is tied to viewLifecycleOwner, so tracking stops when the view is
            // destroyed.
            KeyboardObserver.observe(
                activity = requireActivity(),
                lifecycleOwner = viewLifecycleOwner,
                keyboardStateCallback = AppCallbackAdapter(eventCategory = 6, returnItem = this)
            )
        }
    }
}
