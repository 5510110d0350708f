/*
 * Shows a product's summary and a form for asking its seller a question, then posts the question
 * and reports the outcome in a dialog. onViewCreated subscribes to the view model's status and
 * resultData, then starts a product-detail fetch whose result is passed to a LiveDataConsumer.
 * observeInfo fills the header, the seller row and the category list, limits the question field
 * and adds rules to validator. When the form passes, the validator's success action posts the
 * question and writes the answer to resultData, which observePostResult shows in a success dialog.
 * showAlert handles 400 errors here and passes others to the base class.
 */
package com.rallemex.rallemex.ui.cytalia.ask

import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import com.base.extensions.FontType
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.cytalia.SellerQuestionPostUseCase
import com.rallemex.rallemex.ui.extensions.validator
import com.rallemex.data.models.KeyValue

import app.ui.actions2.CytaLiaArgs
import app.ui.actions2.CytaLiaCallback
import app.ui.actions2.CytaLiaClickListener
import app.ui.actions2.CytaLiaViewModel
import app.products.filter.GeneratedFragmentBase
import com.rallemex.databinding.CytaLiaFragmentBinding
import app.ixmetor.ButtonStyle
import app.ixmetor.IxmeTorData
import app.ui3.dpToPx
import api.error.ApiError
import app.home.adapters.ClickHandler
import app.checkout.card.LiveDataConsumer
import spans.setClickableText
import app.text2.AnnotationBuilder
import app.dispatch.TouchDispatcher
import product.detail.ProductDetailFetcher
import android.content.res.ColorStateList
import validation.CardValidator
import validation.FormValidator
import app.text2.TextHelper
import validation.MinNonSpaceValidator
import viewbinding.viewBindingFragmentWithCallbacks
import app.review.FieldTextWatcher
import kotlin.math.ceil
import kotlin.reflect.KProperty

class CytaLiaFragment : GeneratedFragmentBase(27) {
    val binding: CytaLiaFragmentBinding by viewBindingFragmentWithCallbacks(
        CytaLiaFragmentBinding::bind,
        CytaLiaCallback(this, 0)
    )
    private val viewModel: CytaLiaViewModel by viewModels()
    /** On a valid form the question goes to the seller (the first commit's success action): a checked box hides the name. */
    val validator: FormValidator by validator {
        // The first argument is the negation of the checkbox, so a checked box sends false. Null
        // question text becomes "" before whitespace is normalized, and a category with no key
        // sends 0.
        val request = SellerQuestionPostUseCase.Request(!binding.hiddenCustomerName.checkbox.isChecked, args.productId,
            TextHelper.normalizeWhitespace(binding.question.text?.toString() ?: ""), binding.category.getKey() ?: 0)
        // Writing resultData.value makes the observer registered in onViewCreated call
        // observePostResult. trackDisposable keeps the subscription in the view model.
        viewModel.trackDisposable(viewModel.questionPostUseCase.execute(request, io.reactivex.functions.Consumer { viewModel.resultData.value = it }))
    }

    private val args: CytaLiaArgs by navArgs()

    override fun getScreenName(): String? = null

    override fun onDestroyView() {
        // The rules were added in observeInfo against this view's widgets. Clearing them here
        // means a recreated view starts with only the rules its own observeInfo adds.
        validator.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // Both observers cast their values, so a value of any other type throws
            // ClassCastException.
            status.observe(viewLifecycleOwner) { observeInfo(it as ProductDetailFetcher.Result) }
            resultData.observe(viewLifecycleOwner) { observePostResult(it as SellerQuestionPostUseCase.Result) }

            val productId = args.productId
            // This runs on every onViewCreated, so a recreated view fetches the product again.
            trackDisposable(
                owner.execute(
                    ProductDetailFetcher.Request(productId),
                    LiveDataConsumer(statusData, 16)
                )
            )
        }

        with(binding) {
            send.setOnClickListener(CytaLiaClickListener(this@CytaLiaFragment, 0))
            question.setOnTouchListener(TouchDispatcher(6, this))
            question.imeOptions = EditorInfo.IME_ACTION_DONE
        }
    }

    private fun observeInfo(info: ProductDetailFetcher.Result) {
        with(binding) {
            img.loadImage(info.product.imageUrl)
            name.text = info.product.name
            // Rounds the rating up to the nearest half star
            topCommentRating.rating =
                (ceil((info.product.ratingValue.toFloat() * 2).toDouble()) / 2).toFloat()
            commentCount.text = getString(R.string.x_reviews, info.product.ratingCount.toString())

            // A zero rating hides the stars, and a zero count hides the review text.
            topCommentRating.isVisible = info.product.ratingValue > 0.0
            commentCount.isVisible = info.product.ratingCount > 0

            // Existing text is kept, so the maximum count, for example "500", is written only
            // while the field is still empty.
            if (textCount.text.isNullOrEmpty()) {
                textCount.text = info.settings.maxQuestionCharactersCount.toString()
            }

            // With an empty branch name the seller label is hidden, but branchName still gets the
            // empty text and its click handler.
            sellerName.isVisible = info.branch.name.isNotEmpty()
            branchName.text = info.branch.name
            branchName.setOnClickListener(ClickHandler(15, this@CytaLiaFragment, info))

            val branch = info.branch
            if (branch.rating.isEmpty()) {
                txtRatingValue.isGone = true
            } else {
                txtRatingValue.text = branch.rating
                // ratingColorHex is taken as hex digits without the '#', so "FF8800" becomes
                // "#FF8800". Color.parseColor throws IllegalArgumentException on a value it cannot
                // parse.
                txtRatingValue.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#" + branch.ratingColorHex))
            }
            // The category rule is registered before the items are set. Each item's id becomes the
            // key that the success action reads with getKey.
            validator.addRule(category, CardValidator(null, 3))
            category.setItems(info.categoryFilterTypes.map { KeyValue(it.id, it.name) })

            // += appends to the field's existing filters, so input is capped at
            // maxQuestionCharactersCount without dropping earlier filters.
            question.filters += InputFilter.LengthFilter(info.settings.maxQuestionCharactersCount)
            validator.addRule(
                question,
                MinNonSpaceValidator(info.settings.minQuestionCharactersCount, info.settings.minQuestionCharactersCountErrorMessage)
            )
            // The marked text is the whole text, so a found match starts at 0 and the entire
            // string is underlined.
            criteria.text = SpannableString.valueOf(info.askQuestionCriteriaText.text).underline(info.askQuestionCriteriaText.text)
            criteria.setOnClickListener(CytaLiaClickListener(this@CytaLiaFragment, 1))

            question.addTextChangedListener(FieldTextWatcher(3, this@CytaLiaFragment, info))

            val hiddenNameInfo = info.askQuestionShowNameOptionText
            // For example, with text "Do not show my name" and clickableText "my name", boldStart
            // is 12 and the bold span covers 12 to 19.
            val boldStart = hiddenNameInfo.text.indexOf(hiddenNameInfo.clickableText)
            // indexOf returns -1 when clickableText is missing, and that text is shown unstyled.
            if (boldStart >= 0) {
                val styledText = SpannableString(hiddenNameInfo.text)
                styledText.setSpan(
                    AnnotationBuilder(font = FontType.BOLD).toAnnotation(),
                    boldStart,
                    hiddenNameInfo.clickableText.length + boldStart,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                // The bold text is handed, with a callback, to the checkbox row's text view
                // through setClickableText.
                setClickableText(hiddenCustomerName.text, styledText, CytaLiaCallback(this@CytaLiaFragment, 1))
            } else {
                hiddenCustomerName.text.text = hiddenNameInfo.text
            }
        }
    }

    // Underlines the first occurrence of markedText, if it fits inside the text
    private fun Spannable.underline(markedText: CharSequence): Spannable {
        val start = toString().indexOf(markedText.toString())
        val end = markedText.length + start
        // For example, "Read the rules" marked with "rules" gives start 9 and end 14, which fits
        // the length of 14, so the span is set.
        if (start != -1 && end <= toString().length) {
            setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    private fun observePostResult(it: SellerQuestionPostUseCase.Result) {
        // The dialog cannot be cancelled but shows a close button. Its primary button runs the
        // callback with index 2.
        val dialogData = IxmeTorData().apply {
            iconResId = R.drawable.vc_dialog_success
            iconSize = 82.dpToPx()
            titleText = it.messageTitle
            titleColor = android.R.color.black
            subtitleText = it.message
            subtitleColor = R.color.product_detail_text_color
            showCloseButton = true
            cancelable = false
            primaryText = getString(R.string.ask_to_seller_shopping)
            primaryButtonStyle = ButtonStyle(R.color.white, 0, 26)
            primaryClickAction = CytaLiaCallback(this@CytaLiaFragment, 2)
        }
        IxmeTorData.show(dialogData, this)
    }

    override fun showAlert(error: ApiError?) {
        // Only a non-null error whose type is 400 gets this warning dialog. A null error and every
        // other type go to the base implementation.
        if (error != null && error.type == 400) {
            val dialogData = IxmeTorData().apply {
                iconResId = R.drawable.vc_warning_orange
                iconSize = 80.dpToPx()
                subtitleText = error.message
                subtitleColor = android.R.color.black

                dismissible = true
                dismissAction = CytaLiaCallback(this@CytaLiaFragment, 2)
            }
            IxmeTorData.show(dialogData, this)
        } else {
            super.showAlert(error)
        }
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf()
    }
}
