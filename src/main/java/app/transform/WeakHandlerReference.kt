/*
 * Holds a CallbackWrapper only weakly, beside its handler, key and queue, and gives each instance
 * an id.
 */
package app.transform

import f40.X
import java.lang.ref.WeakReference
import l10.D
import callbacks.P

class WeakHandlerReference(obj: CallbackWrapper, val handler: P, val key: D, val queue: X) {
	companion object {
		@JvmField
		var idCounter = 1
	}

	/**
	 * Ids start at 1 and go up by one for each new instance.
	 */
	val id: Int = idCounter++
	val objRef = WeakReference(obj)
}
