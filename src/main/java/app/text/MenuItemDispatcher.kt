package app.text

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView.OnItemReselectedListener as P

/**
 * Birden çok [P] dinleyicisini tek noktadan
 * temsil eden basit dağıtıcı (dispatcher). Dinleyiciler
 * eklendiği sıra ile çalıştırılır.
 */
class MenuItemDispatcher : P {
    // Dışarıdan atanabilen önceliklendirici; atanmamışsa dinleyiciler çağrılmaz.
    var interceptor: ((MenuItem) -> Any?)? = null
    val listeners = ArrayList<P>()

    // interceptor verilmişse ve tüketmezse, tüm kayıtlı dinleyicilere dağıtır.
    override fun onNavigationItemReselected(menuItem: MenuItem) {
        val dispatcher = this.interceptor
        if (dispatcher != null && !(dispatcher.invoke(menuItem) as Boolean)) {
            val list = ArrayList<Unit>(listeners.size)
            // Listeners run in insertion order, and one that throws stops the rest.
            for (listener in listeners) {
                listener.onNavigationItemReselected(menuItem)
                list.add(Unit)
            }
        }
    }
}
