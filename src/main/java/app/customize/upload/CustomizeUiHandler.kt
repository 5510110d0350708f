/*
 * Dispatches one-argument callbacks for a TorviTraFragment by integer kind, and casts the argument
 * to the type that kind expects, so an argument of the wrong type fails with a ClassCastException.
 * Some kinds bind observed state into the screen: upload progress in a dialog created on demand,
 * section visibility, the image list through a DiffUtil update, the feature list, a rules tooltip
 * and the validation summary. Other kinds route user actions: camera results, delete confirmation,
 * drag start, back navigation, crop refresh and choosing an image source. Several kinds hand a
 * CustomizeFactory or another CustomizeUiHandler to dialogs or permission requests, so chains of
 * calls run through both classes.
 */
package app.customize.upload

import android.graphics.Point
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.CallbackLambda
import callbacks.SpanStyleLambda
import app.camera.CameraParcelable
import app.camera.PictureResult
import app.camera.VideoResult
import com.rallemex.rallemex.R
import com.rallemex.rallemex.torvitra.TorviTraFragment
import app.text2.ConfirmDialogBuilder
import app.binding.FragmentTorviTraBinding
import app.customize.image.FeatureRowAdapter
import app.customize.image.UpdateFirstItemVisibility
import app.customize.image.UpdateItemState
import modal.modalConfirmDialog
import navigation.NavigationHelper
import permission.PermissionGateway
import media.picker.ImageProvider
import media.picker.LocalProvider
import media.picker.TakePictureProvider
import com.rallemex.rallemex.torvitra.model.WarningImageInfoModel
import app.torvitra.TorviTraImageModel
import progress.UploadDialog
import text.TextExt
import app.tasks2.ControlTask
import app.ui3.clearRecyclerView
import app.ui3.setClickAndDisable
import androidx.recyclerview.widget.AdapterListUpdateCallback
import app.util3.CommonUtils

/** Handles the fragment's one-argument callbacks; [kind] selects which one. */
class CustomizeUiHandler(
    private val fragment: TorviTraFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Clears both recycler views and detaches the drag helper by attaching it to null,
                // which releases its hold on the image list.
                val cw = value as FragmentTorviTraBinding
                clearRecyclerView(cw.customizeImageRv)
                clearRecyclerView(cw.customizeTextScaleRv)
                val helper = fragment.dragTouchHelper
                helper.attachToRecyclerView(null)
            }
            1 -> {
                val parcelable = value as CameraParcelable
                // Only picture and video results carry a uri; any other parcelable ends the
                // callback without selecting anything.
                val uri = when (parcelable) {
                    is PictureResult -> parcelable.uri
                    is VideoResult -> parcelable.uri
                    else -> {
                        return
                    }
                }
                // A camera result is reported as a single-image selection from
                // TakePictureProvider, the same provider that leads to the camera in the last
                // branch.
                fragment.onImagesSelected(
                    listOf(uri),
                    TakePictureProvider
                )
            }
            2 -> {
                // Dismissed closes and forgets the dialog. Any other state first makes sure a
                // dialog exists, so a state that arrives after a dismissal creates and shows a new
                // dialog.
                when (value as NoSelectionOption) {
                    is Dismissed -> {
                        fragment.pendingResult?.dismiss()
                        fragment.pendingResult = null
                    }
                    else -> {
                        if (fragment.pendingResult == null) {
                            val host = fragment.requireContext()
                            fragment.pendingResult = UploadDialog(host, R.style.CS_Dialog_Upload, 1)
                                .also { it.show() }
                        }
                        // NoOp shows the preparing text with an empty second line. Any other state
                        // is taken to be UploadingState; for example, 42 percent is shown as
                        // "%42".
                        when (value) {
                            is NoOp -> {
                                fragment.pendingResult?.setProgressText(
                                    fragment.getString(R.string.product_customize_prepare), ""
                                )
                            }
                            else -> {
                                fragment.pendingResult?.setProgressText(
                                    fragment.getString(R.string.product_customize_uploading),
                                    "%${(value as UploadingState).percentage}"
                                )
                            }
                        }
                    }
                }
            }
            3 -> {
                val vis = value as UiVisibility
                val binding = fragment.binding
                binding.textArea.visibility = if (vis.showTextArea) View.VISIBLE else View.GONE
                binding.imageArea.visibility = if (vis.showImageArea) View.VISIBLE else View.GONE
                // The divider shows only when both the text area and the image area show.
                binding.divider.visibility = if (vis.showTextArea && vis.showImageArea) View.VISIBLE else View.GONE
            }
            4 -> {
                val imgs = value as List<TorviTraImageModel>
                // Whether any incoming image already has a remote URL decides both the add button
                // and the first-item event below.
                val hasRemote = imgs.any { it.imageUrl != null }
                val binding = fragment.binding
                val adapter = fragment.imageAdapter

                // The reorder hint needs at least two images, since a single image has nothing to
                // reorder with.
                binding.reorderHint.visibility = if (imgs.size > 1) View.VISIBLE else View.GONE
                fun animateShow(v: View) { v.visibility = View.VISIBLE }
                fun animateHide(v: View) { v.visibility = View.GONE }

                // The add button hides as soon as the new list has a remote image or the adapter
                // still holds items. These are the adapter's items before the replacement below.
                if (hasRemote || adapter.items.size != 0) animateHide(binding.addImageButton) else animateShow(
                    binding.addImageButton
                )

                // This must be computed before the items are replaced. It is true only when the
                // adapter was empty and the new list has a remote image, for example when the
                // first upload lands in an empty list.
                val shouldNotifyFirst = adapter.items.size == 0 && hasRemote
                val callback = adapter.diffCallback
                callback.newList = imgs
                // The diff is calculated while adapter.items still holds the old list; the list is
                // then replaced, and only after that are the updates dispatched, so the adapter
                // already holds imgs when it is notified.
                val result = DiffUtil.calculateDiff(callback)
                adapter.items.apply {
                    clear()
                    addAll(imgs)
                }
                result.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
                if (shouldNotifyFirst) adapter.handleEvent(UpdateFirstItemVisibility.INSTANCE)
                fragment.updateSelectionState()
            }
            5 -> {
                val texts = value as List<TorviTraImageModel>
                val counter = fragment.textScaleAdapter
                counter.submitList(texts)
            }
            6 -> {
                val size = value as WarningImageInfoModel?
                val binding = fragment.binding
                fun animateShow(v: View) { v.visibility = View.VISIBLE }
                // The rules tooltip is shown on every call, even when size is null.
                animateShow(binding.rulesTooltip)
                val seen = fragment.viewModel.localRepo.getOrDefault(
                    Boolean::class, "TorviTraUploadedRulesTooltip", false
                )
                // The task is posted only while the stored flag is unset and a model is present;
                // setting the flag right after means later calls skip it. Because the task is
                // posted, it runs later on the UI thread rather than inline.
                if (seen != true && size != null) {
                    binding.tooltipAnchor.post(
                        ControlTask(18, fragment, binding)
                    )
                    fragment.viewModel.localRepo.putRaw(
                        Boolean::class, "TorviTraUploadedRulesTooltip", true
                    )
                }
                // The click handler is attached with the model's message whenever a model is
                // present, whatever the state of the flag.
                if (size != null) {
                    binding.tooltipAnchor.setClickAndDisable(
                        CallbackLambda(17, fragment, size.message)
                    )
                }
            }
            7 -> {
                val state = value as UIValidation
                val binding = fragment.binding
                val current = state.imageCount
                val error = state.message
                val max = state.maxImageCount

                fun animateShow(v: View) { v.visibility = View.VISIBLE }
                fun animateHide(v: View) { v.visibility = View.GONE }
                run {
                    // The missing-photo area shows only when at least one image exists and the
                    // lazy validator's value is true.
                    if (current > 0 && (fragment.viewModel.lazyValidator.value as Boolean)) {
                        animateShow(binding.missingPhotoArea)
                    } else {
                        animateHide(binding.missingPhotoArea)
                    }

                    // Continue is enabled only once the count has reached the maximum.
                    binding.continueButton.isEnabled = current >= max
                    // missing is max minus current; for example, 5 allowed and 3 uploaded gives 2.
                    // The same count is formatted into both the message and its span text.
                    val missing = max - current
                    val infoText = fragment.getString(R.string.product_customize_missing_photo_info, missing)
                    val spanned = SpannableString(infoText)
                    CommonUtils.applySpanToText(
                        spanned,
                        fragment.getString(R.string.product_customize_missing_photo_info_span, missing),
                        SpanStyleLambda(14)
                    )
                    TextExt.setSpannedText(binding.missingPhotoText, spanned, null)
                    binding.missingPhotoText.visibility = if (state.hasMissingPhotos) View.VISIBLE else View.GONE
                    binding.errorText.visibility = if (error != null) View.VISIBLE else View.GONE

                    // On an error, point receives the label's offset from offsetPointToAncestor.
                    // The scroll then moves back to x 0 and vertically by point.y minus scrollY;
                    // for example, a label at 900 with scrollY 300 scrolls by 600 and ends at 900.
                    if (error != null) {
                        val label = binding.errorText
                        label.text = fragment.getString(error.messageResId).format()
                        val scroll = binding.scrollView
                        val point = Point()
                        CommonUtils.offsetPointToAncestor(scroll, label.parent, label, point)
                        scroll.smoothScrollBy(
                            0 - scroll.scrollX,
                            point.y - scroll.scrollY
                        )
                    }

                    // The count text's two numbers are current and the view model's imageCount,
                    // not max.
                    val countText = fragment.getString(
                        R.string.title_uploaded_image_count,
                        current,
                        fragment.viewModel.imageCount
                    )
                    // Colour order: an image error turns both parts red; a count that differs from
                    // max is grey, with a darker span on the leading count; an exact match turns
                    // both parts green.
                    if (state.hasImageError) {
                        binding.uploadedCountLabel.setTextColor(
                            fragment.requireContext().getColor(R.color.red_0)
                        )
                        binding.uploadedCountValue.setTextColor(
                            fragment.requireContext().getColor(R.color.red_0)
                        )
                        binding.uploadedCountValue.text = countText
                    } else if (current != max) {
                        binding.uploadedCountLabel.setTextColor(
                            fragment.requireContext().getColor(R.color.grey_neg_100)
                        )
                        binding.uploadedCountValue.setTextColor(
                            fragment.requireContext().getColor(R.color.grey_400)
                        )
                        val builder = SpannableString(countText)
                        // The span covers as many leading characters as current has digits; for
                        // example, 12 covers the first 2 characters. This relies on the formatted
                        // text beginning with the count.
                        builder.setSpan(
                            ForegroundColorSpan(fragment.requireContext().getColor(R.color.grey_neg_100)),
                            0,
                            current.toString().length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.uploadedCountValue.text = builder
                    } else {
                        binding.uploadedCountValue.setTextColor(
                            fragment.requireContext().getColor(R.color.green_0)
                        )
                        binding.uploadedCountLabel.setTextColor(
                            fragment.requireContext().getColor(R.color.green_0)
                        )
                        binding.uploadedCountValue.text = countText
                    }

                    val featureAdapter = fragment.textScaleAdapter
                    // Every feature row is re-bound with the VALIDATION payload, so rows receive
                    // it in their payload list when the validation state changes.
                    featureAdapter.notifyItemRangeChanged(0, featureAdapter.currentList.size, "VALIDATION")
                    fragment.imageAdapter.handleEvent(UpdateItemState())
                    fragment.updateSelectionState()
                }
            }
            8 -> {
                val builder = value as ConfirmDialogBuilder
                builder.setTitle(R.string.product_customize_delete_dialog_title)
                builder.setIconRes(R.drawable.vc_delete_red)
                builder.setMessage(R.string.product_customize_delete_dialog_desc)
                builder.setNegativeButton(R.string.warning_give_up) {}
                builder.buttonTint = fragment.requireContext().getColor(R.color.color_red)
                builder.cancelable = true
                // Confirming runs CustomizeFactory kind 6, which falls into that class's default
                // branch and clears every uploaded image. Giving up does nothing.
                builder.setPositiveAction(
                    fragment.getString(R.string.product_customize_delete_dialog_positive),
                    CustomizeFactory(fragment, 6)
                )
            }
            9 -> {
                val holder = value as RecyclerView.ViewHolder
                // The helper must be attached to the image list for the drag to start; kind 0
                // detaches it.
                fragment.dragTouchHelper.startDrag(holder)
            }
            10 -> {
                // Back navigation is ignored while an image is loading.
                if (!fragment.viewModel.isImageLoading) {
                    NavigationHelper.getCurrentEntry(fragment).navigateUp()
                }
            }
            11 -> {
                fragment.refreshCropState()
            }
            12 -> {
                fragment.refreshCropState()
            }
            13 -> {
                // The keyboard is hidden and the selected index is cleared before the add-image
                // flow starts.
                CommonUtils.hideKeyboard(fragment)
                fragment.viewModel.selectedIndex = -1
                fragment.onAddImageClick()
            }
            14 -> {
                // Opens a confirm dialog and lets kind 8 of this handler fill in its title, icon,
                // message and buttons.
                modalConfirmDialog(
                    fragment,
                    false,
                    CustomizeUiHandler(fragment, 8)
                )
            }
            else -> {
                val provider = value as ImageProvider
                // Local and other providers go straight to image selection. The camera provider
                // first passes through the permission gateway, with CustomizeFactory kind 5
                // launching the picture capture.
                when (provider) {
                    is LocalProvider -> {
                        fragment.requestImageSelection(provider)
                    }
                    is TakePictureProvider -> {
                        PermissionGateway.requestPermission(
                            fragment.permissionHelper,
                            CustomizeFactory(fragment, 5)
                        )
                    }
                    else -> {
                        fragment.requestImageSelection(provider)
                    }
                }
            }
        }
    }
}
