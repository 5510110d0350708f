/*
 * On each fragment view creation, reads the presenter of that fragment's current back stack; when
 * its destination id equals targetId, passes this callback to manager.bn and then runs onMatch.
 */
package app.text2

import android.view.View
import androidx.fragment.app.AA
import androidx.fragment.app.Fragment
import app.dispatch3.SwitchedThunk
import navigation.NavigationHelper
import user.KClassifier

class ViewDestroyedCallback(
	val targetId: Int,
	val onMatch: SwitchedThunk
) : KClassifier() {
	override fun onFragmentViewCreated(manager: AA, f: Fragment, v: View) {
		val entry = NavigationHelper.getCurrentEntry(f).backStack.getPresenter()
		entry?.run {
			if (destination.id == targetId) {
				manager.bn(this@ViewDestroyedCallback)
				onMatch.invoke()
			}
		}
	}
}
