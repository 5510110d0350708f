package dialogs

import android.app.Dialog
import androidx.fragment.app.Fragment

/** Builds the screen's dialog with [factory] and shows it. */
fun Fragment.showDialog(factory: () -> Dialog): Dialog = factory().also { it.show() }
