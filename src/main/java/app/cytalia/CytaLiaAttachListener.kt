/*
 * Wires a question's like bar to its fragment when the bar first reaches a window. It removes
 * itself on that first attach and finds the hosting fragment. It then subscribes to login results,
 * like states and report states, and sets the like and more button clicks. If no fragment hosts
 * the bar, the error is reported and nothing is wired.
 */
package app.cytalia

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import reporting.ErrorReporter
import app.model6.SellerQuestionModel
import app.reviews.ReportActionHandler
import app.ui3.setClickAndDisable
import renvivo.observeAuthResult
import com.rallemex.rallemex.ui.cytalia.CytaLiaListItemBottomBarView

class CytaLiaAttachListener(
    view: CytaLiaListItemBottomBarView,
    val bottomBar: CytaLiaListItemBottomBarView,
    val item: SellerQuestionModel,
    val handler: (Any?) -> Unit
) :
    View.OnAttachStateChangeListener {
    val view: View = view

    override fun onViewAttachedToWindow(p0: View) {
        view.removeOnAttachStateChangeListener(this)
        runCatching { FragmentManager.findFragment<Fragment>(bottomBar) }
            .onSuccess {

                with(bottomBar) {

                    // Retries the like once the user has logged in
                    it.observeAuthResult(
                        "ANSWER_LIKE_DISLIKE" + answerId,
                        CytaLiaActionHandler(bottomBar, item, 0)
                    )

                    with(viewModel.likeLiveData) {
                        // Tied to viewLifecycleOwner, so the observation ends when the fragment's
                        // view is destroyed.
                        observe(it.viewLifecycleOwner, Observer(CytaLiaActionHandler(bottomBar, item, 1)))
                    }

                    with(viewModel.reportLiveData) {
                        observe(it.viewLifecycleOwner, Observer(bottomBar::receive))
                    }

                    with(binding) {
                        moreBtn.setClickAndDisable(ReportActionHandler(it, item, bottomBar, handler, 1))
                        likeBtn.setClickAndDisable(CytaLiaActionHandler(bottomBar, item, 2))
                    }
                }

            }.onFailure { ErrorReporter.getInstance().report(it) }
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
