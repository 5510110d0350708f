/*
 * Supplies a view binding whose root is a new, empty plain View.
 */
package adapter

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding

class RootViewProvider(val context: Context) : ViewBinding {
    override fun getRoot(): View {
        return View(context)
    }
}
