/*
 * Turns a view click into an action on the questions fragment, chosen by type.
 */
package app.cytalia

import android.view.View
import com.rallemex.rallemex.R
import app.util3.CommonUtils
import navigation.NavigationHelper
import com.rallemex.rallemex.ui.cytalia.ProductQuestionsAndAnswersFragment

/**
 * Action types: `0` and `1` - ask to seller click, else - back to the product detail screen.
 */
class SolroRexViewAction(
    private val fragment: ProductQuestionsAndAnswersFragment,
    private val type: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (type) {
            0 -> fragment.onCytaLiaClick()
            1 -> fragment.onCytaLiaClick()
            else -> {
                // Hides the keyboard first, then pops back to productDetailFragment. Because
                // inclusive is false, that destination stays on the stack.
                CommonUtils.hideKeyboard(fragment)
                NavigationHelper.getCurrentEntry(fragment).popBackStack(R.id.productDetailFragment, false)
            }
        }
    }

}
