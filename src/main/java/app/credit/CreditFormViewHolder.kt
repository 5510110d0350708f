/*
 * Binds one CreditHeader into the credit form row and keeps that header in sync with the user's
 * input. bindItem fills the banner, the type text or dropdown, the amount field and the
 * installment dropdown. Dropdown picks are written back into the same header object through
 * onValueChanged. validateAmount sets the error and the calculate button's state, and it may
 * replace the installment choices. The calculate click reads the header when tapped, and the
 * amount watcher follows the row's window attachment.
 */
package app.credit

import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.core.view.isVisible
import app.model6.CreditHeader
import app.review.FieldTextWatcher
import app.span.SpanApplier
import app.text2.AnnotationBuilder
import app.text2.PriceFormatter.groupThousands
import app.ui2.BindingViewHolder
import app.ui3.setDebouncedClick
import com.base.extensions.FontType
import android.util.Log
import com.rallemex.data.models.AbsDropDownModel
import com.rallemex.data.models.KeyValue
import com.rallemex.rallemex.R
import com.rallemex.corev2.extension.addThousandsSeparator

/**
 * Form row for amount, credit type and installment inputs. The calculate button hands the bound
 * header's amount, installment count and type key to adapter.listener as a CreditCalculateEvent.
 */
class CreditFormViewHolder(val adapter: CreditHeaderAdapter, val binding: ListItemCreditHeaderBinding) :
    BindingViewHolder(binding), View.OnAttachStateChangeListener {

    /**
     * A single watcher instance, so it can be removed before being added again and never runs
     * twice for one change.
     */
    val textWatcher = FieldTextWatcher(1, this, adapter)

    init {
        binding.root.addOnAttachStateChangeListener(this)
    }

    override fun bindItem(item: Any) { val di = item as CreditHeader
        with(binding) {
            banner.loadUri(di.bannerImagePath) {
                listener(onError = { _, result ->
                    Log.e("CreditFormViewHolder", result.throwable.message, result.throwable)
                })
            }
            title.text = di.bannerImageText

            creditTypeTxt.run {
                // Exactly one type shows as fixed text; zero or several types use the dropdown
                // branch.
                isVisible = di.types.size == 1
                if (di.types.size == 1) {
                    val text = getFormattedString(R.string.credit_type, di.types[0].value)
                    val spanStr = SpannableString(text).apply {
                        // The bold span starts at the first occurrence of the type value in the
                        // formatted string and runs to the string's end.
                        val start = text.indexOf(di.types[0].value)
                        val end = text.length
                        setSpan(
                            AnnotationBuilder(font = FontType.SEMI_BOLD).toAnnotation(),
                            start,
                            end,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                    SpanApplier.apply(this, spanStr, null)
                    isVisible = true
                    creditTypeRoot.isVisible = false
                } else {
                    isVisible = false
                    creditTypeRoot.isVisible = true
                    creditType.setItems(di.types)
                    // Passing the adapter is what makes onValueChanged store this pick as the
                    // credit type.
                    creditType.onItemSelected = {
                        onValueChanged(di, it, adapter)
                    }
                    // byAutoFill = true runs onValueChanged for the preselected type, the same as a
                    // user pick.
                    creditType.selectModel(di.selectedType, byAutoFill = true)
                }
            }

            // the amount may not have more digits than the maximum amount
            amount.filters = arrayOf(
                InputFilter.LengthFilter(
                    di.maxAmount.toString().length
                )
            )
            amount.addThousandsSeparator('.')
            // The watcher is detached while the stored amount is written, so setText does not
            // trigger it. The amount is validated directly instead, and only then is the watcher
            // reattached for user edits.
            amount.removeTextChangedListener(textWatcher)
            amount.setText(di.selectedAmount)
            validateAmount(binding, amount.text.toString(), di)
            amount.addTextChangedListener(textWatcher)
            installment.setItems(di.selectedMountCount)
            // No adapter argument, so the pick is stored as the installment count.
            installment.onItemSelected = {
                onValueChanged(di, it)

            }
            installment.selectModel(
                di.selectedMount, byAutoFill = true
            )
            calculate.setDebouncedClick {
                adapter.listener(CreditCalculateEvent(di.selectedAmount.toInt(), di.selectedMount.value.toInt(), di.selectedType.key))
            }
        }

    }

    /**
     * A pick in one of the row's dropdowns goes into the bound header: the credit type when the
     * pick comes from the type dropdown (with its [adapter]), the installment count otherwise.
     */
    private fun onValueChanged(header: CreditHeader, item: AbsDropDownModel, adapter: CreditHeaderAdapter? = null) {
        // Which field is set depends only on whether an adapter was passed, not on the item
        // itself.
        if (adapter != null) {
            header.selectedType = item as KeyValue
        } else {
            header.selectedMount = item as KeyValue
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        // Removing first keeps the watcher added in bindItem from being registered twice when the
        // view attaches.
        binding.amount.removeTextChangedListener(textWatcher)
        binding.amount.addTextChangedListener(textWatcher)
    }

    override fun onViewDetachedFromWindow(v: View) {
        binding.amount.removeTextChangedListener(textWatcher)
    }

    fun validateAmount(binding: ListItemCreditHeaderBinding, text: String, di: CreditHeader) {

        // Rejects an empty amount, a leading zero, zero, or a value below minAmount. With
        // minAmount 5000, "4999" fails.
        if (text.isEmpty() || text.toInt() < di.minAmount || text.toInt() == 0 || (text.isNotEmpty() && text.first() == '0')) {
            binding.amountIL.error =
                getFormattedString(
                    R.string.credit_amount_min_value_error,
                    di.minAmount.toString().groupThousands()
                )
            // A too-low amount also clears the installment selection; the over-maximum branch
            // below leaves it unchanged.
            binding.installment.selectModel(null, byAutoFill = true)
            binding.calculate.isEnabled = false
        } else if (text.toInt() > di.maxAmount) {
            binding.amountIL.error = getFormattedString(
                R.string.credit_amount_max_value_error,
                di.maxAmount.toString().groupThousands()
            )
            binding.calculate.isEnabled = false
        } else {
            with(binding) {
                amountIL.error = null
                amountIL.isErrorEnabled = false
                calculate.isEnabled = true

                // Each setting whose range holds the amount replaces the installment list,
                // preselects its first count and writes the counts and amount into the header. If
                // ranges overlap, the last match wins. While adapter.isInitialized is false
                // nothing here changes, so the header's stored choices survive the first in-range
                // validation.
                di.creditSettings.forEach {
                    if (text.toInt() >= it.minAmount && text.toInt() <= it.maxAmount && adapter.isInitialized) {
                        val mounts = it.mountCount
                        installment.setItems(mounts)
                        installment.selectModel(mounts.first(), byAutoFill = false)
                        di.selectedMount = mounts.first()
                        di.selectedMountCount = mounts
                        di.selectedAmount = text
                    }
                }
            }

            // Set after the loop, so only validations after the first in-range one apply credit
            // settings. The flag lives on the adapter and is shared by all its rows.
            adapter.isInitialized = true

        }
    }
}

/**
 * View binding of layout/list_item_credit_header, the credit form row: [CreditHeaderAdapter] looks
 * the views up and hands them over.
 */
class ListItemCreditHeaderBinding(
    private val rootView: android.widget.RelativeLayout,
    val amount: com.rallemex.corev2.widget.CSNoneCopyPasteEditText,
    val amountIL: com.rallemex.corev2.widget.CSTextInputLayout,
    val banner: com.rallemex.corev2.widget.NetworkImageView,
    val calculate: com.google.android.material.button.MaterialButton,
    val creditType: com.base.widget.DropDownTextView,
    val creditTypeRoot: com.rallemex.corev2.widget.CSTextInputLayout,
    val creditTypeTxt: androidx.appcompat.widget.AppCompatTextView,
    val installment: com.base.widget.DropDownTextView,
    val title: androidx.appcompat.widget.AppCompatTextView,
) : androidx.viewbinding.ViewBinding {
    override fun getRoot(): android.widget.RelativeLayout = rootView
}
