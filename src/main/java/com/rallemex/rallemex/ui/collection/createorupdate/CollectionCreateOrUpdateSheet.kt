/*
 * A bottom sheet that creates a new collection or updates an existing one, depending on whether a
 * collection GUID arrived in the navigation args. The continue button runs the validator, whose
 * callback sends the typed name, the GUID and an optional product id to the view model. Settings
 * from the view model set the name's maximum length, the suggested names and a minimum-length
 * rule. A response from the view model becomes a Success result stored under RESULT_KEY before
 * navigating on. Dismissing the sheet without a response stores a cancel result instead.
 */
package com.rallemex.rallemex.ui.collection.createorupdate

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import wishlist.collection.Dismissed as CollectionCreateCancelled
import wishlist.collection.Success
import wishlist.collection.CollectionCreateOrUpdateSheetArgs
import wishlist.collection.CollectionCreateResult
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import app.navigation.directions.CollectionDetailAction
import wishlist.collection.CollectionSuggestedNamesAdapter
import com.rallemex.rallemex.R
import app.model6.CollectionCreateOrUpdate
import app.model6.CollectionSettings
import com.rallemex.rallemex.ui.ContainerActivity
import com.rallemex.rallemex.ui.extensions.validator
import com.rallemex.databinding.SheetCollectionCreateOrUpdateBinding
import app.ui3.ifElse
import app.ui3.setAdapterAndLayoutManager
import extensions.setClickAndDisable
import ui.form.errors.ErrorSnackbars
import navigation.navigateTo
import app.sheet.BaseSheet
import validation.LengthRule
import viewbinding.viewBindingFragmentWithCallbacks

class CollectionCreateOrUpdateSheet : BaseSheet(6) {

    companion object {
        const val RESULT_KEY = "CollectionCreateOrUpdateSheet.Result"
        const val RESULT_MODEL_KEY = "CollectionCreateOrUpdateSheet.Result.Model"

        /** Calls [listener] with the sheet's result while [fragment]'s view lives. */
        fun setResultListener(fragment: Fragment, listener: (CollectionCreateResult) -> Unit) {
            // Tying the listener to viewLifecycleOwner removes it when the caller's view is
            // destroyed. A bundle with no parcelable under RESULT_MODEL_KEY is ignored, and the
            // listener is not called.
            fragment.parentFragmentManager.setFragmentResultListener(RESULT_KEY, fragment.viewLifecycleOwner) { _, bundle ->
                BundleCompat.getParcelable(bundle, RESULT_MODEL_KEY, CollectionCreateResult::class.java)?.let(listener)
            }
        }
    }

    override fun isExpandable(): Boolean = false

    private val viewModel: CollectionCreateOrUpdateViewModel by viewModels()

    private val args: CollectionCreateOrUpdateSheetArgs by navArgs()
    /**
     * This is true only for a non-null, non-empty GUID, so a null or "" GUID means create. It is
     * lazy because args can only be read once the fragment has its arguments.
     */
    private val isUpdate = lazy { !args.collectionGUID.isNullOrEmpty() }
    /**
     * A productId of -1 is sent as null, so -1 marks "no product to add to the new collection".
     */
    private val validator by validator {
        viewModel.createOrUpdate(binding.collectionName.text?.toString().orEmpty(), args.collectionGUID, args.productId.takeIf { it != -1 })
    }
    /**
     * This is lazy because requireContext() fails before the fragment is attached.
     */
    private val layoutManager = lazy { LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false) }
    /**
     * Tapping a suggestion writes it straight into the name field. This is lazy because binding
     * exists only once the view does.
     */
    private val adapter = lazy { CollectionSuggestedNamesAdapter(binding.collectionName::setText) }

    private val binding by viewBindingFragmentWithCallbacks(SheetCollectionCreateOrUpdateBinding::bind)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Restore the favorites title of the collection screen below this sheet
        findNavController().previousBackStackEntry?.destination?.takeIf { it.id == R.id.collectionFragment }?.run {
            label = getString(R.string.menu_my_favorites)
            (activity as? ContainerActivity)?.let { it.supportActionBar!!.setTitle(R.string.toolbar_favorite) }
        }
        // A received response means the request succeeded and the result was already stored, so a
        // cancel is reported only when no response came back.
        val isCreated = viewModel.actionStateEvent.value != null
        if (!isCreated) {
            resultStore.putResultPairs(RESULT_KEY, RESULT_MODEL_KEY to CollectionCreateCancelled)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerSuggestedNames.setAdapterAndLayoutManager(adapter.value, layoutManager.value)
        binding.buttonContinue.setClickAndDisable(::onClickedButtonContinue)

        binding.collectionName.setText(args.collectionName.orEmpty())
        // The title and the button text both switch on isUpdate.value, so both read as update or
        // both read as create.
        binding.title.setText(ifElse(isUpdate.value, R.string.collection_update, R.string.collection_create))
        binding.buttonContinue.setText(ifElse(isUpdate.value, R.string.collection_change, R.string.collection_create))

        viewModel.settings.observe(viewLifecycleOwner) { observeCollectionSettings(it as CollectionSettings) }
        viewModel.error.observe(viewLifecycleOwner) { showError(it) }
        viewModel.actionStateEvent.observe(viewLifecycleOwner, ::observeCollectionSuccess)
    }

    private fun observeCollectionSettings(settings: CollectionSettings) {
        // Using += keeps any existing filters and appends the length cap. Each new settings
        // emission appends another one.
        binding.collectionName.filters += InputFilter.LengthFilter(settings.maxCollectionNameCharacterCount)
        adapter.value.submitList(settings.suggestCollectionNames)
        // The same string resource is passed for both error messages of the minimum-length rule.
        validator.addRule(binding.collectionName, LengthRule(
                settings.minCollectionNameCharacterCount,
                R.string.collection_validation_min_character_error,
                R.string.collection_validation_min_character_error
        ))
    }

    private fun observeCollectionSuccess(it: CollectionCreateOrUpdate) {
        val collectionNameValue = binding.collectionName.text?.toString().orEmpty()
        // On update, the GUID from args is reused. On create, the GUID returned in the response is
        // used, and that value also becomes the detail screen's target.
        val collectionImageUrl = if (isUpdate.value) args.collectionGUID.orEmpty() else it.collectionGuid.orEmpty()
        // This is true only when creating with a product. For example, a null GUID and productId
        // 42 give true, while a GUID "abc" gives false.
        val isNewCollection = args.collectionGUID.isNullOrEmpty() && args.productId != -1
        // This matches isUpdate: it is true exactly when an existing collection's GUID was passed.
        val forwardImageUpload = !args.collectionGUID.isNullOrEmpty()

        val model = Success(collectionNameValue, it.message, collectionImageUrl, isNewCollection, forwardImageUpload)
        resultStore.putResultPairs(RESULT_KEY, RESULT_MODEL_KEY to model)
        // The result is stored before navigating, so it is already in place whichever way the
        // sheet leaves.
        if (args.navigateToDetail) {
            navigateTo(CollectionDetailAction(null, collectionImageUrl, false))
        } else {
            findNavController().navigateUp()
        }
    }

    private fun onClickedButtonContinue(@Suppress("UNUSED_PARAMETER") view: View) {
        // The create or update request runs through the validator's callback, not from here
        // directly.
        validator.validate()
    }

    /** Shows a failed create or update's message. */
    private fun showError(message: String?) = ErrorSnackbars.showError(this, message)

}
