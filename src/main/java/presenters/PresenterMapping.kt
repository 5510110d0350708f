package presenters

import androidx.fragment.app.Fragment
import core.CoreFragmentActivity

/** Finds the presenter of a screen: the core activity that hosts it. */
object PresenterMapping {

    /** Throws when the fragment is detached or its activity is no CoreFragmentActivity. */
    fun findPresenter(fragment: Fragment): CoreFragmentActivity =
        fragment.requireActivity() as CoreFragmentActivity
}
