package dismisslisteners

import android.content.DialogInterface
import com.rallemex.rallemex.ui.checkout.city.CitySearchFragment

/** Dismiss listeners of the screens' dialogs; [kind] 3 resets the city search when its dialog closes. */
class DismissListenerDispatcher(val kind: Int, val target: Any?) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        (target as CitySearchFragment).resetSelection()
    }
}
