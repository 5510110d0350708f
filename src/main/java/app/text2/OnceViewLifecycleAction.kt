/*
 * Runs action at most once per shared called flag: invoke skips when the flag is set, else hands
 * B.l a block that rechecks the flag, sets it, runs action and passes any observerRef observer to
 * the view lifecycle's c.
 */
package app.text2

import android.support.v4.media.session.B
import app.ui.sheet.BaseScreenFragment
import kotlin.jvm.internal.Ref

class OnceViewLifecycleAction(
	val called  : Ref.BooleanRef,
	val fragment: BaseScreenFragment,
	val action  : () -> Unit,
	val observerRef: Ref.ObjectRef<LifecycleCallbacks?>
) : () -> Unit {
	override operator fun invoke() {
		when {
			called.element -> Unit
			else -> B.l(fragment.viewLifecycleOwner.lifecycle) {

				when {
					called.element -> Unit

					else -> {
						called.element = true
						action.invoke()
						observerRef.element?.let {
							fragment.viewLifecycleOwner.lifecycle.c(it)
						}
					}
				}
			}
		}
	}
}
