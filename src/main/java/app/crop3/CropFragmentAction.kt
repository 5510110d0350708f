/*
 * Routes crop-screen events to an ImageCropFragment through one function object whose action code
 * selects the behavior. Each branch first casts the untyped parameter to the type it expects, so a
 * wrong type for a code throws ClassCastException. Codes 2 and 3 rotate the crop view. Code 4
 * either finishes or asks for confirmation, and code 1 fills in that confirmation dialog. Any
 * other code receives the thumbnail list.
 */
package app.crop3

import android.view.View
import app.crop.CropViewItem
import app.text2.ConfirmDialogBuilder
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.crop.ImageCropFragment
import modal.modalConfirmDialog

class CropFragmentAction(
    private val fragment: ImageCropFragment, private val action: Int
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (action) {
            0 -> {
                param as Int
                fragment.binding.cropView.changeImage(param)
            }

            1 -> {
                param as ConfirmDialogBuilder
                fragment.run {
                    param.apply {
                        cancelable = true
                        setIconRes(R.drawable.vc_alert_warning_2)
                        setMessage(R.string.product_customize_crop_save_description)
                        setTitle(R.string.product_customize_crop_save_title)
                        // Confirming runs ImageCropAction with code 0 on the same fragment. The
                        // negative button's handler is empty.
                        setPositiveButton(
                            R.string.canvas_save_positive
                        ) { ImageCropAction(this@CropFragmentAction.fragment, 0).invoke() }
                        setNegativeButton(R.string.warning_give_up) {}
                    }
                }
            }

            2 -> {
                param as View
                fragment.binding.cropView.postRotate(-90f)
            }

            3 -> {
                param as View
                fragment.binding.cropView.postRotate(90f)
            }

            4 -> {
                param as View
                fragment.run {
                    // With more than one image, a confirmation dialog is shown and configured by a
                    // new instance with code 1. With one image or none, the result is returned at
                    // once.
                    if (args.images.size > 1) modalConfirmDialog(
                        this, false, CropFragmentAction(this, 1)
                    ) else returnResult()
                }
            }

            else -> {
                // The cast checks only that the value is a List, not the type of its elements.
                param as List<CropViewItem>
                fragment.run {
                    param.apply {
                        // Posting defers controlTask to a later pass of the main thread queue
                        // instead of running it inside this call.
                        binding.root.post { controlTask(thumbnails = this@apply) }
                    }
                }
            }
        }
    }
}
