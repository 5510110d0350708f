/*
 * Switches the bottom navigation to a requested tab and, once that tab is shown, navigates to a
 * destination; it runs as a plain function object. invoke reads the tab from a shared IntRef and
 * reaches the host activity through reflection. When the host is of type K, it launches a
 * coroutine on the host's lifecycle scope that keeps selecting the tab, then navigates with
 * tabChange on the Main dispatcher and sets the shared BooleanRef. Any failure, including a host
 * of another type, goes to ErrorReporter instead of being thrown.
 */
package com.base.extensions

import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.rallemex.rallemex.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.NavigationHelper
import reporting.ErrorReporter
import we.AE
import app.menu2.K
import app.text2.N

internal class ChangeTabTask(
    val navController: NavController,
    val tabIndex: Ref.IntRef,
    val tabChange: AE,
    val tabChanged: Ref.BooleanRef
) : () -> Unit {
    override fun invoke() {
        // The IntRef is read once here, so a later change by the caller does not affect this run.
        // Its value is compared with selectedItemId, so it must be a menu item id of navView.
        val tab = tabIndex.element
        // Navigation is held in a lambda so it runs only after the tab loop ends, and tabChanged
        // becomes true only after navigate returns without throwing.
        val action: (NavController) -> Unit = { controller ->
            controller.navigate(tabChange)
            tabChanged.element = true
        }
        try {
            // The host activity is only reachable through a private field of the controller
            val field = NavController::class.java.getDeclaredField("d")
            field.isAccessible = true
            val host = field.get(navController)
            if (host is K) {
                Log.i("NavCtrlExt", "internalNavigate: tab must change")

                val bottomNav = host.findViewById<BottomNavigationView>(R.id.navView)
                val entryState = N.e(host, tab)

                val currentEntry = NavigationHelper.getCurrentEntry(entryState)

                // Polling runs off the main thread while each write to the view switches back to
                // Main, and the coroutine is cancelled along with the host's lifecycle.
                host.lifecycleScope.launch(Dispatchers.Default) {
                    // Keep selecting the tab until the bottom navigation reports it as selected
                    while (true) {
                        val selectedId = bottomNav.selectedItemId
                        if (selectedId == tab) {
                            break
                        }
                        withContext(Dispatchers.Main) {
                            bottomNav.selectedItemId = tab
                        }
                        // Waits 10 ms between attempts so the new selection can settle before it
                        // is read again.
                        delay(10L)
                    }
                    Log.i("NavCtrlExt", "internalNavigate: tab changed $tab")
                    withContext(Dispatchers.Main) {
                        action(currentEntry)
                    }
                }
            } else {
                ErrorReporter.getInstance().report(ClassNotFoundException("Requested Activity Not Found!!!"))
            }
        } catch (e: Exception) {
            ErrorReporter.getInstance().report(e)
        }
    }
}
