package alerts

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import dialogs.MessageDialog

/** Shows [content] as a cancelable app dialog over this fragment. */
fun Fragment.showDialog(content: MessageDialog): AlertDialog =
    dialogs.DialogHelper.showDialog(this, true, false, { builder -> content.fill(builder) })
