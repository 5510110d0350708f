package dialogs

import app.ixmetor.IxmeTorFragment

/**
 * A button action of the app's message dialog, written with the dialog as receiver, e.g.
 * `CsDialogAction { dismiss() }`.
 */
class CsDialogAction(private val block: IxmeTorFragment.() -> Unit) : (IxmeTorFragment) -> Any? {
    override fun invoke(dialog: IxmeTorFragment): Any? {
        dialog.block()
        return Unit
    }
}
