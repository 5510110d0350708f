// Stand-in for appcompat's CascadingMenuPopup internals (its sub-menu hover handler and the menus it shows), which the library keeps package-private; shows no menu.
package hover

import android.os.Handler
import android.os.Looper
import androidx.appcompat.view.menu.MenuBuilder

class CascadingPopup {
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val shownMenus: MutableList<ShownMenu> = ArrayList()
}

/** One menu a cascading popup shows. */
class ShownMenu(@JvmField val menu: MenuBuilder)
