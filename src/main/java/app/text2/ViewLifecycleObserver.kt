/*
 * When the observed owner reaches onCreate, adds a DialogDismissObserver for the dialog, with
 * dismissOnStart passed through, to the fragment's view lifecycle.
 */
package app.text2

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import sheets.SheetDialog

class ViewLifecycleObserver(
	val fragment: Fragment,
	val dialog: SheetDialog,
	val dismissOnStart: Boolean
) : DefaultLifecycleObserver {
	override fun onCreate(owner: LifecycleOwner) {
		fragment.viewLifecycleOwner.lifecycle.addObserver(
			DialogDismissObserver(dialog, dismissOnStart)
		)
	}
}
