/*
 * Applies one of three reactions to a question's like bar, chosen by mode: a login result, a
 * published like state, or a tap on the like button. Logged-in results and taps while the local
 * repo is ready both go to the view model's toggleInteraction. Other taps open login under a
 * per-answer key.
 */
package app.cytalia

import android.view.View
import app.model6.SellerQuestionModel
import app.navigation.directions.authAction
import app.text2.formatLimit
import renvivo.AuthResult
import com.rallemex.rallemex.ui.cytalia.CytaLiaListItemBottomBarView
import androidx.navigation.Navigation

class CytaLiaActionHandler(
    val bottomBar: CytaLiaListItemBottomBarView,
    val item: SellerQuestionModel,
    val mode: Int,
) :
    (Any?) -> Unit {
    /**
     * Each mode casts its value without a check, so a value of the wrong type throws
     * ClassCastException. CytaLiaAttachListener creates instances with modes 0, 1 and 2.
     */
    override fun invoke(v: Any?) {
        // mode 0: auth result, 1: like state update, otherwise: like button click
        when (mode) {
            0 -> {
                val d = v as AuthResult
                if (d.isLogged) bottomBar
                    .viewModel
                    .toggleInteraction(item)
            }
            1 -> {
                val f = v as LikeState
                // States for any other answer are dropped, so a row never takes another answer's
                // flag or count.
                if (f.id != bottomBar.answerId) return
                item.isLiked = f.isLiked
                item.likeCount = f.count
                with(bottomBar.binding) {
                    likeBtn.isSelected = item.isLiked
                    likeBtn.text = formatLimit(item.likeCount, 9999)
                }
            }

            else -> {
                (v as View)
                // The auth key must match the one observed in CytaLiaAttachListener, or the
                // like is not retried after login.
                if (bottomBar.localRepo.isReady())
                    bottomBar.viewModel.toggleInteraction(item)
                else Navigation.findNavController(bottomBar)
                    .navigate(
                        authAction(
                            authActionResultKey = "ANSWER_LIKE_DISLIKE" + bottomBar.answerId,
                        )
                    )
            }
        }
    }
}
