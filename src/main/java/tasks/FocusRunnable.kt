package tasks

import android.view.View

/**
 * Gives a view the focus once it runs (posted after the view is laid out). kind names the poster:
 * 4 is the drop-down sheet dialog's navigation bar view.
 */
class FocusRunnable(val kind: Int, val view: View) : Runnable {
    override fun run() {
        view.requestFocus()
    }
}
