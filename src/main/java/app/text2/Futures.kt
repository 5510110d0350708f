package app.text2

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import app.ui.sheet.DeepLinkRouter

/**
 * The navigation steps the screens share: opening one of the shop's links (a deep link that
 * DeepLinkRouter turns into a destination), going to a bottom-bar tab, going back, and the small
 * sheet/keyboard helpers around them. The Int at the end of several calls is the defaults mask of
 * the original call site; it changes nothing here.
 */
object Futures {

    /**
     * Opens [link] when DeepLinkRouter knows it (a link it does not know is ignored). [popUpTo],
     * when given, is popped first ([inclusive] pops it too); [singleTop] avoids a second copy of
     * the top destination; [extras] are added to the destination's arguments.
     */
    @JvmStatic
    @JvmOverloads
    fun navigateByLink(
        navController: NavController,
        link: String?,
        popUpTo: Int? = null,
        singleTop: Boolean = false,
        inclusive: Boolean = false,
        restoreState: Boolean = false,
        extras: Bundle? = null,
        defaults: Int = 0
    ) {
        if (link.isNullOrBlank()) return
        val direction = DeepLinkRouter.parseDeepLink(link) ?: return
        val args = Bundle(direction.arguments)
        if (extras != null) args.putAll(extras)
        val options = NavOptions.Builder()
            .setLaunchSingleTop(singleTop)
            .setRestoreState(restoreState)
        if (popUpTo != null && popUpTo != -1 && navController.graph.findNode(popUpTo) != null) {
            options.setPopUpTo(popUpTo, inclusive)
        }
        navController.navigate(direction.actionId, args, options.build())
    }

    @JvmStatic
    @JvmOverloads
    fun openLink(
        navController: NavController,
        link: String?,
        popUpTo: Int? = null,
        singleTop: Boolean = false,
        inclusive: Boolean = false,
        restoreState: Boolean = false,
        extras: Bundle? = null,
        defaults: Int = 0
    ) = navigateByLink(navController, link, popUpTo, singleTop, inclusive, restoreState, extras, defaults)

    @JvmStatic
    @JvmOverloads
    fun navigateToLink(
        navController: NavController,
        link: String?,
        popUpTo: Int? = null,
        singleTop: Boolean = false,
        inclusive: Boolean = false,
        restoreState: Boolean = false,
        extras: Bundle? = null,
        defaults: Int = 0
    ) = navigateByLink(navController, link, popUpTo, singleTop, inclusive, restoreState, extras, defaults)

    @JvmStatic
    @JvmOverloads
    fun navigate(
        navController: NavController,
        link: String?,
        popUpTo: Int? = null,
        singleTop: Boolean = false,
        inclusive: Boolean = false,
        restoreState: Boolean = false,
        extras: Bundle? = null,
        defaults: Int = 0
    ) = navigateByLink(navController, link, popUpTo, singleTop, inclusive, restoreState, extras, defaults)

    /** The same under its name in the Java callers' default-arguments form. */
    @JvmStatic
    @JvmName("navigateToDeepLink\$default")
    fun navigateToDeepLinkDefault(
        navController: NavController,
        link: String?,
        popUpTo: Int?,
        singleTop: Boolean,
        inclusive: Boolean,
        restoreState: Boolean,
        extras: Bundle?,
        defaults: Int
    ) = navigateByLink(navController, link, popUpTo, singleTop, inclusive, restoreState, extras, defaults)

    /**
     * Goes to the top-level [destinationId] (a bottom-bar tab's start screen), popping back to it
     * when it is already on the back stack instead of stacking a copy.
     */
    @JvmStatic
    @JvmOverloads
    fun navigateToDestination(navController: NavController, destinationId: Int, tabId: Int = 0, defaults: Int = 0) {
        if (navController.popBackStack(destinationId, false)) return
        navController.navigate(
            destinationId,
            null,
            NavOptions.Builder().setLaunchSingleTop(true).build()
        )
    }

    @JvmStatic
    @JvmOverloads
    fun navigateToTab(navController: NavController, destinationId: Int, tabId: Int = 0, defaults: Int = 0) =
        navigateToDestination(navController, destinationId, tabId, defaults)

    @JvmStatic
    @JvmOverloads
    fun navigateTo(navController: NavController, destinationId: Int, tabId: Int = 0, defaults: Int = 0) =
        navigateToDestination(navController, destinationId, tabId, defaults)

    /** Follows [direction]; with [clearBackStack] the back stack is emptied first. */
    @JvmStatic
    fun navigateSafely(navController: NavController, direction: NavDirections, clearBackStack: Boolean) {
        val options = NavOptions.Builder()
        if (clearBackStack) options.setPopUpTo(navController.graph.id, true)
        navController.navigate(direction.actionId, direction.arguments, options.build())
    }

    /** Goes back one screen; [result] is not used. */
    @JvmStatic
    fun navigateBack(navController: NavController, result: Any?) {
        navController.navigateUp()
    }

    /**
     * The closed account's dialog was dismissed (its one caller, DialogDismissListener 0): the
     * session ends, as at logout, and the screen on top of the back stack closes.
     */
    @JvmStatic
    fun handleDismiss(navController: NavController, result: Any?) {
        ((com.base.BaseApplication.appComponent as app.component.SingletonComponent).localDataBridge.get() as api.LocalDataBridge).logout()
        navController.popBackStack()
    }

    @JvmStatic
    fun dismiss(fragment: DialogFragment) = fragment.dismiss()

    /** Hides the soft keyboard of the fragment's window. */
    @JvmStatic
    fun hideKeyboard(fragment: Fragment) {
        val view = fragment.view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

}
