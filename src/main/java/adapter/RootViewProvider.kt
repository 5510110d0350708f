package adapter

import android.content.Context
import android.view.View
import binding.BindingRoot

class RootViewProvider(val context: Context) : BindingRoot {
    /**
     * Each call builds a new View, so every call returns a different root.
     */
    override fun getRoot(): View {
        return View(context)
    }
}
