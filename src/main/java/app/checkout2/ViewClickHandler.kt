/*
 * One View.OnClickListener is shared by many screens. kind picks the branch, and target is cast to
 * that branch's owner type, so a mismatched kind and target fail with ClassCastException on the
 * first click. Branches cover checkout steps, navigation links, dialogs, text field icons,
 * collection screens, a reminder date picker and media player controls. Any kind above 0x1c falls
 * to the last branch, which treats target as a ControlsVisibilityManager.
 */
package app.checkout2

import androidx.appcompat.app.AlertDialog
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.braze.ui.inappmessage.views.InAppMessageModalView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.checkout.additionalProducts.AdditionalProductsFragment
import com.rallemex.rallemex.ui.checkout.additionalProducts.AdditionalProductsSheet
import com.rallemex.rallemex.ui.checkout.cardMessage.CardMessagesFragment
import com.rallemex.rallemex.ui.checkout.city.CitySearchFragment
import com.rallemex.rallemex.ui.checkout.city.CitySearchSheet
import com.rallemex.rallemex.ui.checkout.whereToGo.WhereToGoSingleFragment
import com.rallemex.rallemex.ui.checkout.whereToGo.WhereToGoSingleSheet
import com.rallemex.rallemex.ui.collection.CollectionFragment
import com.rallemex.rallemex.ui.collection.adapter.CollectionEmptySectionAdapter
import com.rallemex.rallemex.ui.collection.collectiondetail.CollectionDetailFragment
import com.rallemex.rallemex.ui.crop.ImageCropFragment
import com.rallemex.rallemex.ui.messages.seller.DemandsFragment
import com.rallemex.rallemex.ui.myreviews.reviewed.ReviewedReviewsFragment
import com.rallemex.rallemex.ui.myreviews.unreviewed.UnreviewedReviewsFragment
import com.rallemex.rallemex.ui.reminder.detail.ReminderMonthDaySheet
import com.rallemex.rallemex.ui.webview.HtmlContentSheet
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import com.rallemex.shared.managers.model.SegmentCheckoutStep
import app.text2.Futures
import android.app.Dialog
import app.model6.CollectionSettings
import app.model6.ReminderDate
import navigation.NavigationHelper
import options.OptionsSheet
import panels.CollapsibleView
import playerbase.BasePlayerImpl
import playerimpl.MediaPlayerImpl
import playerui.ControlsVisibilityManager
import playerui.PlayerControlPanel
import playerui.SettingViewHolder
import playerui.TrackSelectionAdapter
import selection.OptionSelectSheet
import textfield.ClearTextIconDelegate
import textfield.DropdownIconDelegate
import textfield.PasswordToggleIconDelegate
import trackselection.TrackSelectorParams
import trackselection.TrackSelectorParamsBuilder

class ViewClickHandler(val kind: Int, val target: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Runs whatever emptyCallback the fragment holds at click time, such as the one
            // AdditionalProductsFragmentHandler sets; nothing happens while it is null.
            0x0 -> (target as AdditionalProductsFragment).emptyCallback?.invoke()
            0x1 -> {
                val sheet = target as AdditionalProductsSheet
                // Adds the products taken from the sheet's navigation args.
                sheet.viewModel.addToCart(sheet.args.products)
            }
            0x2 -> {
                val fragment = target as DemandsFragment
                // Opens the "home" link from the fragment's current navigation entry.
                Futures.navigateByLink(
                    NavigationHelper.getCurrentEntry(fragment),
                    "home",
                    null,
                    false,
                    true,
                    true,
                    null,
                    38
                )
            }
            0x3 -> {
                val sheet = target as HtmlContentSheet
                // Without a direction link the sheet only closes; otherwise it navigates to
                // that link.
                if (sheet.argsViewModel.directionLink.isNullOrEmpty()) {
                    NavigationHelper.getCurrentEntry(sheet).popBackStack()
                } else {
                    Futures.navigateByLink(
                        NavigationHelper.getCurrentEntry(sheet),
                        sheet.argsViewModel.directionLink,
                        null,
                        true,
                        false,
                        false,
                        null,
                        58
                    )
                }
            }
            // Dialog.cancel, unlike dismiss, also runs any cancel listener set on the dialog.
            0x4 -> (target as Dialog).cancel()
            0x5 -> InAppMessageModalView.h(target as InAppMessageModalView, view)
            0x6 -> {
                val fragment = target as WhereToGoSingleFragment
                // Marks the first receiver with a missing address and scrolls to it
                fragment.receiverGroupAdapter.items.forEachIndexed { index, receiver ->
                    if (!receiver.options.isFlex) {
                        // A receiver whose delivery option needs an address is valid only with a
                        // non-empty address line and a district.
                        val addressLine = receiver.address?.addressLine
                        if (!addressLine.isNullOrEmpty()) {
                            val district = receiver.address?.districtId
                            if (district != null) {
                                receiver.error = false
                                return@forEachIndexed
                            }
                        }
                    } else {
                        // A flexible delivery option needs only a non-empty receiver name.
                        val recipientName = receiver.address?.receiverName
                        if (!recipientName.isNullOrEmpty()) {
                            receiver.error = false
                            return@forEachIndexed
                        }
                    }
                    receiver.error = true
                    if (fragment.binding.groupRv.layoutManager != null) {
                        fragment.binding.groupRv.scrollToPosition(index)
                    }
                    fragment.receiverGroupAdapter.notifyDataSetChanged()
                    // The return leaves onClick at the first invalid receiver, so later receivers
                    // keep their old error flag and onGoOnClicked is not called. For example, with
                    // receivers valid, invalid, invalid: the first gets false, the second gets
                    // true and is scrolled to at index 1, and the third is left untouched.
                    return
                }
                // Every receiver passed: the screen's go-on action posts them.
                fragment.receiverGroupAdapter.notifyDataSetChanged()
                fragment.whereToGoViewModel.onGoOnClicked()
            }
            0x7 -> {
                val sheet = target as WhereToGoSingleSheet
                // The keyboard is hidden before the form's button is clicked.
                Futures.hideKeyboard(sheet)
                // The sheet's continue button validates and submits the form.
                sheet.binding.singleView.goOn.performClick()
            }
            // Cancelling rather than dismissing also runs the dialog's cancel listener.
            0x8 -> (target as AlertDialog).cancel()
            0x9 -> OptionsSheet.onOptionClick(target as OptionsSheet, view)
            0xa -> {
                val delegate = target as ClearTextIconDelegate
                val editText = delegate.editText
                // With no edit text attached the click does nothing. After clearing,
                // refreshIconState is called so the icon matches the now empty field.
                if (editText != null) {
                    editText.text?.clear()
                    delegate.refreshIconState()
                }
            }
            0xb -> (target as DropdownIconDelegate).toggleDropdown()
            0xc -> {
                val delegate = target as PasswordToggleIconDelegate
                val editText = delegate.editText
                if (editText != null) {
                    // The cursor end is saved before the transformation method is swapped and is
                    // restored afterwards; a negative value is not restored.
                    val selectionEnd = editText.selectionEnd
                    val current = delegate.editText
                    // A field that is masked by PasswordTransformationMethod is unmasked; a field
                    // without it, or with another method, is masked.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        delegate.editText.transformationMethod = null
                    } else {
                        delegate.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        delegate.editText.setSelection(selectionEnd)
                    }
                    delegate.refreshIconState()
                }
            }
            0xd -> (target as CollapsibleView).toggle()
            0xe -> {
                val fragment = target as CardMessagesFragment
                // The MessageCard step is tracked before the fragment proceeds.
                fragment.checkoutViewModel.observeCartAndTrack(SegmentCheckoutStep.MessageCard, null, null)
                fragment.proceed()
            }
            0xf -> {
                val sheet = target as OptionSelectSheet
                // The option stored in the sheet's args is passed on; with no onSelected set
                // nothing is reported, but the sheet still closes.
                sheet.onSelected?.invoke(sheet.args.value.selectedOption)
                sheet.dismiss()
            }
            0x10 -> {
                val fragment = target as ReviewedReviewsFragment
                // Scrolls the list back to its first item with no offset.
                fragment.layoutManager.value.scrollToPositionWithOffset(0, 0)
            }
            0x11 -> {
                val sheet = target as ReminderMonthDaySheet
                // Both pickers pass through applyPickerInput before their values are read.
                sheet.applyPickerInput(sheet.binding.monthPicker)
                sheet.applyPickerInput(sheet.binding.dayPicker)
                // A zero in either picker leaves the sheet open and stores nothing.
                if (sheet.binding.monthPicker.value != 0 && sheet.binding.dayPicker.value != 0) {
                    val resultStore = sheet.resultStore
                    val month = sheet.binding.monthPicker.value
                    val day = sheet.binding.dayPicker.value
                    // Picker values index the name arrays directly, so month 3 reads
                    // monthNames[3]. A null name fails at the !! below.
                    val monthName = sheet.monthNames[month]
                    val dayName = sheet.dayNames[day]
                    resultStore.putResultPairs(
                        "ReminderMonthDaySheet_Request",
                        Pair("ReminderMonthDaySheet_Data", ReminderDate(day, dayName!!, month, monthName!!))
                    )
                    NavigationHelper.getCurrentEntry(sheet).popBackStack()
                }
            }
            0x12 -> NavigationHelper.getCurrentEntry(target as ImageCropFragment).popBackStack()
            0x13 -> {
                val fragment = target as UnreviewedReviewsFragment
                // Scrolls the list back to its first item with no offset.
                fragment.layoutManager.scrollToPositionWithOffset(0, 0)
            }
            0x14 -> {
                val fragment = target as CitySearchFragment
                // The pending flag is cleared before the search is reset.
                fragment.viewModel.isSearchPending = false
                fragment.clearSearch()
            }
            0x15 -> {
                val sheet = target as CitySearchSheet
                // The pending flag is cleared before the selection is reset.
                sheet.viewModel.isSearchPending = false
                sheet.resetSelection()
            }
            0x16 -> {
                val fragment = target as CollectionFragment
                Futures.navigateByLink(
                    NavigationHelper.getCurrentEntry(fragment),
                    "login",
                    null,
                    false,
                    false,
                    false,
                    null,
                    62
                )
            }
            // Reports false to the adapter's listener.
            0x17 -> (target as CollectionEmptySectionAdapter).listener.invoke(false)
            0x18 -> {
                val fragment = target as CollectionDetailFragment
                val state = fragment.viewModel.mutableState.value
                when {
                    // Nothing loaded (the load failed): the products are asked for again. An empty
                    // collection opens the settings' empty-collection link, or an empty URL when
                    // there are no settings. A collection with products ignores the click.
                    state == null -> fragment.viewModel.loadCollectionProducts()
                    state.getNoDataType() != null -> {
                        // With no settings, or no button link, the URL passed on is the empty
                        // string.
                        val settings = fragment.appBehaviour.collectionSettings.value as CollectionSettings?
                        val url = settings?.noProductsInCollection?.buttonLink ?: ""
                        Futures.navigateByLink(
                            NavigationHelper.getCurrentEntry(fragment),
                            url,
                            null,
                            false,
                            false,
                            false,
                            null,
                            62
                        )
                    }
                    else -> {}
                }
            }
            0x19 -> {
                val controls = target as PlayerControlPanel
                // Flips the panel between expanded and collapsed.
                controls.setExpanded(!controls.expanded)
            }
            0x1a -> {
                val controls = (target as TrackSelectionAdapter).controls
                val player = controls.player
                // The click is ignored unless a player exists and supportsCommand(29) returns
                // true.
                if (player != null && (player as BasePlayerImpl).supportsCommand(29)) {
                    val parameters = (controls.player as MediaPlayerImpl).getTrackParameters()
                    val currentPlayer = controls.player
                    val builder = TrackSelectorParamsBuilder(parameters as TrackSelectorParams)
                    // Overrides of track type 1 are cleared and the type is enabled again. The
                    // rebuilt parameters are set on the player, the settings row at index 1 shows
                    // the auto track selection string, and the settings window closes.
                    builder.clearOverrides(1)
                    builder.setTypeDisabled(1, false)
                    val updated = builder.build()
                    (currentPlayer as MediaPlayerImpl).setTrackParameters(updated)
                    val settingsAdapter = controls.settingsAdapter
                    val text = controls.resources.getString(R.string.exo_track_selection_auto)
                    settingsAdapter.subTexts[1] = text
                    controls.settingsWindow.dismiss()
                }
            }
            0x1b -> {
                val holder = target as SettingViewHolder
                val controls = holder.controls
                // Adapter position 0 opens the playback speed list and position 1 opens the audio
                // track list, both anchored to the settings button. Any other position, including
                // an unbound holder, closes the window. checkNotNull throws IllegalStateException
                // when the button is null.
                val position = holder.bindingAdapterPosition
                val anchor = controls.settingsButton
                if (position == 0) {
                    val speedAdapter = controls.playbackSpeedAdapter
                    controls.showSettingsWindow(speedAdapter, checkNotNull(anchor))
                } else if (position == 1) {
                    val trackAdapter = controls.audioTrackAdapter
                    controls.showSettingsWindow(trackAdapter, checkNotNull(anchor))
                } else {
                    controls.settingsWindow.dismiss()
                }
            }
            0x1c -> {
                val controls = (target as TrackSelectionAdapter).controls
                val player = controls.player
                // The click is ignored unless a player exists and supportsCommand(29) returns
                // true.
                if (player != null && (player as BasePlayerImpl).supportsCommand(29)) {
                    val parameters = (controls.player as MediaPlayerImpl).getTrackParameters()
                    val currentPlayer = controls.player
                    val builder = TrackSelectorParamsBuilder(parameters as TrackSelectorParams)
                    // Overrides of track type 3 are cleared and the preferred text language, role
                    // and flags are reset. Unlike the 0x1a branch, no settings subtitle is changed
                    // before the window closes.
                    builder.clearOverrides(3)
                    builder.resetPreferredTextLanguage()
                    builder.resetPreferredTextRole()
                    builder.resetTextFlags()
                    val updated = builder.build()
                    (currentPlayer as MediaPlayerImpl).setTrackParameters(updated)
                    controls.settingsWindow.dismiss()
                }
            }
            else -> {
                val visibility = target as ControlsVisibilityManager
                // Hide callbacks are always reset. The show or hide animator runs only for the two
                // overflow button ids; other views get just the reset.
                visibility.resetHideCallbacks()
                if (view.id == R.id.exo_overflow_show) {
                    visibility.overflowShowAnimator.start()
                } else if (view.id == R.id.exo_overflow_hide) {
                    visibility.overflowHideAnimator.start()
                }
            }
        }
    }
}
