package app.text2

import android.view.View
import app.garvadex.SkipMenuProvider
import com.rallemex.rallemex.ui.garvadex.GarvaDexPagerViewModel

/**
 * One click listener for several call sites: kind picks the branch and says what target (and
 * arg) hold. Kind 6: the gift finder's skip item; target is its SkipMenuProvider, and the click
 * sends the skip event to the step that is showing.
 */
class ActionClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any? = null
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            6 -> {
                val provider = target as SkipMenuProvider
                // The resumed step clears its choices and moves on without a result (NoResult).
                provider.header.viewModel.mutableLoading.value =
                    GarvaDexPagerViewModel.ChildEvent.SelectionMapper
            }
        }
    }
}
