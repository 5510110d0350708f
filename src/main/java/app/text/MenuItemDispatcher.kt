package app.text

import android.view.MenuItem
import app.home.HomeActionHandler2
import en.P

/**
 * Birden çok [P] dinleyicisini tek noktadan
 * temsil eden basit dağıtıcı (dispatcher). Dinleyiciler
 * eklendiği sıra ile çalıştırılır.
 */
class MenuItemDispatcher : P {
    // Dışarıdan atanabilen önceliklendirici; atanmamışsa dinleyiciler çağrılmaz.
    var interceptor: HomeActionHandler2? = null
    val listeners = ArrayList<P>()

    // HomeActionHandler2 verilmişse ve tüketmezse, tüm kayıtlı dinleyicilere dağıtır.
    override fun am(menuItem: MenuItem) {
        val dispatcher = this.interceptor
        if (dispatcher != null && !(dispatcher.invoke(menuItem) as Boolean)) {
            val list = ArrayList<Unit>(listeners.size)
            // Listeners run in insertion order, and one that throws stops the rest.
            for (listener in listeners) {
                listener.am(menuItem)
                list.add(Unit)
            }
        }
    }
}
