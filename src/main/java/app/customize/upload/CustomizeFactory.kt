/*
 * Turns one integer kind into one of seven no-argument actions or lazy factories over a shared
 * TorviTraFragment, so a single class can stand in for several lambdas. Kinds 0 to 3 build list
 * helpers from the fragment's resources, context, loading dialog and image adapter. Kind 4 either
 * hands a success result back to the previous screen or moves on to the next step, and kind 5
 * opens the picture camera. Any other kind clears the uploaded images. Every branch reads or
 * changes state held by the fragment, so the fragment must be attached when invoke runs.
 */
package app.customize.upload

import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.core.os.bundleOf
import com.rallemex.rallemex.R
import com.rallemex.rallemex.torvitra.ImageLayoutManager
import com.rallemex.rallemex.torvitra.TorviTraFragment
import com.rallemex.rallemex.torvitra.model.ValidationState
import com.rallemex.library.camera.model.CameraType
import com.rallemex.library.camera.presenter.capture.Config
import app.gallery.decoration.GridSpacingDecoration
import navigation.NavigationHelper
import app.torvitra.FromOrder
import app.touch.ItemTouchCallback

/** Handles the fragment's no-argument callbacks and lazy factories; [kind] selects which one. */
class CustomizeFactory(
    private val fragment: TorviTraFragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                GridSpacingDecoration(
                    fragment.resources.getDimensionPixelOffset(R.dimen.grid_4),
                    2
                )
            }
            1 -> {
                val handler = fragment
                ItemTouchHelper(handler.loadingDialog)
            }
            2 -> {
                ImageLayoutManager(fragment.requireContext(), 2)
            }
            3 -> {
                ItemTouchCallback(fragment.imageAdapter)
            }
            4 -> {
                // Only an order-origin argument returns a result; any other argument hands control
                // to routeNextStep. While an image is loading, an order-origin call does nothing
                // at all.
                val args = fragment.navArgsProvider.customize
                if (args is FromOrder) {
                    if (!fragment.viewModel.isImageLoading) {
                        NavigationHelper.getCurrentEntry(fragment)
                        // The key is the simple name of the class that encloses Success, or
                        // Success's own simple name if it has no enclosing class; the same string
                        // is both the request key and the bundle key.
                        val key =
                            TorviTraFragment.Result.Success::class.java.enclosingClass?.simpleName
                                ?: TorviTraFragment.Result.Success::class.java.simpleName
                        val payload = TorviTraFragment.Result.Success
                        val result: Bundle =
                            bundleOf(key to payload)
                        fragment.parentFragmentManager.setFragmentResult(key, result)
                        NavigationHelper.getCurrentEntry(fragment).navigateUp()
                    }
                } else {
                    fragment.routeNextStep()
                }
                // Unit is returned so that this branch, which only performs side effects, still
                // yields a value for Any?.
                Unit
            }
            5 -> {
                fragment.imagePickerLauncher.launch(
                    Config(
                        type = CameraType.Picture
                    )
                )
            }
            else -> {
                val model = fragment.viewModel
                val items = fragment.imageAdapter.items
                // Only items that already have an uploaded URL are reset, and their crop data,
                // validation state and moveable flag are cleared together with the URL.
                items.asSequence().filter { it.imageUrl != null }
                    .forEach {
                        it.originalCropParams = null
                        it.cropParams = null
                        it.imageUrl = null
                        it.validationState = ValidationState.NONE
                        it.moveable = false
                    }
                // The items are changed in place rather than replaced, so emitting the current
                // time on timestampSubject is the signal that they changed.
                model.timestampSubject.accept(System.currentTimeMillis())
            }
        }
    }
}
