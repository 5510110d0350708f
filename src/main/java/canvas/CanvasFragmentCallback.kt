package canvas

import app.canvas.actions.CanvasFragmentThunk
import com.rallemex.rallemex.canvas.CanvasFragment

/**
 * The canvas screen's back handling as a plain callback: kind 0 is the system back press (asks
 * before leaving an edited canvas), kind 1 the back button (runs the back press). Both run
 * [CanvasFragmentThunk] of the same kind.
 */
class CanvasFragmentCallback(val fragment: CanvasFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        CanvasFragmentThunk(fragment, kind).invoke()
    }
}
