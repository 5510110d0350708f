/*
 * Drives the video card screen from one callback type. Kind 0 renders a BaseState, kind 1 shows a
 * popup event, kind 2 handles the secondary button's click, and any other kind fills in an error
 * dialog builder. The update state creates a kind-2 instance for its secondary button, which
 * starts a token fetch whose result goes to the view model's onFetchResult. Callers must pass the
 * type each kind casts to.
 */
package app.model3

import android.view.View
import app.dialog.DialogHelper
import app.ui3.setClickAndDisable
import app.upload.TokenRequestLoader
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.videocard.create.VideoCardCreateOrUpdateFragment
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder

// Shared callback for several fragment actions; [kind] selects which one runs.
class VideoCardCreateCallback(private val fragment: VideoCardCreateOrUpdateFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A state that is neither create, update nor EmptyState.INSTANCE matches no branch
                // and leaves the screen unchanged.
                val s = p1 as BaseState
                when (s) {
                    is CreateUIState -> {
                        fragment.loadImage(s.path)
                        val binder = fragment.binding
                        // Create hides the secondary button and submits with false. Update shows
                        // it and submits with true.
                        binder.secondaryButton.visibility = View.GONE
                        binder.submitButton.visibility = View.VISIBLE
                        binder.submitButton.setClickAndDisable { fragment.submitVideoCard(false) }
                    }

                    is UpdateUIState -> {
                        fragment.loadImage(s.path)
                        val binder = fragment.binding
                        binder.secondaryButton.visibility = View.VISIBLE
                        binder.submitButton.visibility = View.VISIBLE
                        binder.submitButton.setText(R.string.videocard_update)
                        binder.submitButton.setClickAndDisable { fragment.submitVideoCard(true) }
                        binder.secondaryButton.setClickAndDisable(VideoCardCreateCallback(fragment, 2))
                    }

                    // This is an equality check against the singleton, so only that instance gets
                    // this error dialog. The dialog cannot be cancelled and closes the fragment on
                    // OK.
                    EmptyState.INSTANCE -> {
                        DialogHelper.showDialog(fragment) {
                            setCancelable(false)
                            setTitle(R.string.warning_info)
                            setMessage(R.string.error_internal)
                            setPositiveButton(R.string.warning_okay) { _, _ ->
                                fragment.dismiss()
                            }
                        }
                    }
                }
            }

            1 -> {
                val e = p1 as PopupUIState
                DialogHelper.showDialog(fragment) {
                    setCancelable(false)
                    setMessage(e.message)
                    // The saved state reaches the fragment only through this button, since the
                    // dialog is not cancelable.
                    setPositiveButton(R.string.warning_okay) { _, _ ->
                        fragment.onVideoCardSaved(e.videoCardState)
                    }
                }
            }

            2 -> {
                // The clicked view is only cast, not used. The fetch is keyed by the order token.
                val view = p1 as View
                val viewModel = fragment.viewModel
                val fetchUseCase = viewModel.fetchUseCase
                val orderToken = viewModel.args.orderToken
                viewModel.addDisposable(
                    fetchUseCase.execute(TokenRequestLoader.Params(orderToken)) { viewModel.onFetchResult(it) }
                )
            }

            else -> {
                // Configures a builder passed in by the caller with the same settings as the
                // EmptyState dialog, without showing it.
                val a = p1 as CSMaterialAlertDialogBuilder
                a.setCancelable(false)
                a.setTitle(R.string.warning_info)
                a.setMessage(R.string.error_internal)
                a.setPositiveButton(R.string.warning_okay) { _, _ ->
                    fragment.dismiss()
                }
            }
        }
    }

}
