/*
 * One view holder class serves five row layouts. Each constructor records a view type from 0 to 4,
 * its binding and an owner object, and bindItem and onPartialBind branch on that view type to cast
 * both back. Type 0 binds a support contact form, whose owner is a validator delegate. Types 1 and
 * 2 bind support prompt and support item rows and pass clicks to CallbackDispatcher with handlers
 * 0 and 2. Type 3 binds a sort radio option owned by SortItemAdapter, and type 4 binds an
 * additional-product description row. The item given to bindItem must match the constructor used,
 * or its cast throws.
 */
package app.viewholders

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.rallemex.corev2.widget.NetworkImageView
import androidx.viewbinding.ViewBinding
import app.binding.OrderUpdateBinding
import app.binding.QuestionAnswerHolder
import app.binding.SeeAllBinding
import app.common.keys.AdditionalProductAdapter
import app.common.keys.AdditionalProductDesc
import app.drawables.setToolTipDrawable
import supportitems.SupportCustomerItem
import supportitems.SupportItem
import supportitems.SupportPromptItem
import app.model6.SortItem
import app.tooltips.TooltipLambda
import app.ui.binding.ProductListItemBinding
import app.ui2.BaseViewHolder
import app.ui3.setClickAndDisable
import callbacks.CallbackLambda
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.extensions.validator
import com.rallemex.corev2.extension.installEditorActionListener
import com.google.android.material.radiobutton.MaterialRadioButton
import delegates.ValidatorLazy
import sort.SortItemAdapter
import sort.SortItemClickListener
import ui.widgets.InvokeAction
import validation.EmailValidator
import validation.FormValidator
import validation.LengthRule

class MultiViewHolder : BaseViewHolder {

    val binding: ViewBinding
    /**
     * The owner depends on the constructor: the validator result for type 0, SupportListAdapter
     * for types 1 and 2, SortItemAdapter for type 3 and AdditionalProductAdapter for type 4.
     */
    val owner: Any?
    val viewType: Int

    constructor(callback: SupportListAdapter, binding: QuestionAnswerHolder) : super(
        binding.root,
        0
    ) {
        viewType = 0
        this.binding = binding
        // Recycling is switched off for the form holder, so its view is not reused for another
        // position.
        setIsRecyclable(false)
        // The owner is what validator returns for a CallbackLambda holding the adapter and this
        // holder, and bindItem later casts it to ValidatorLazy.
        this.owner = validator(CallbackLambda(4, callback, this))
    }

    /**
     * The sort constructor requires a MaterialRadioButton root and throws if the root is any other
     * view.
     */
    internal constructor(sortAdapter: SortItemAdapter, binding: SeeAllBinding) : super(binding.root as MaterialRadioButton, 0) {
        viewType = 3
        this.owner = sortAdapter
        this.binding = binding
    }

    constructor(callback: SupportListAdapter, binding: SeeAllBinding) : super(binding.root, 0) {
        viewType = 1
        this.owner = callback
        this.binding = binding
    }

    constructor(callback: SupportListAdapter, binding: OrderUpdateBinding) : super(binding.root, 0) {
        viewType = 2
        this.owner = callback
        this.binding = binding
    }

    constructor(productlistAdapter: AdditionalProductAdapter, binding: ProductListItemBinding) : super(binding.root, 0) {
        viewType = 4
        this.owner = productlistAdapter
        this.binding = binding
    }

    override fun bindItem(item: Any) {
        when(viewType) {
            0 -> {
                item as SupportCustomerItem
                item.apply {
                    // The rules are cleared before they are added, so rebinding does not stack
                    // duplicate rules. The name gets a LengthRule with 5, the comment a LengthRule
                    // with 10, and the email gets an EmailValidator.
                    val validatorLazy = owner as ValidatorLazy<*>
                    val binding = binding as QuestionAnswerHolder
                    (validatorLazy.value as FormValidator).clear()
                    (validatorLazy.value as FormValidator).addRule(binding.nameField, LengthRule(5, R
                        .string.valid_require_field, R.string.valid_min_5_required))
                    (validatorLazy.value as FormValidator).addRule(binding.emailField, EmailValidator())
                    (validatorLazy.value as FormValidator).addRule(binding.commentField, LengthRule(10, R
                        .string.valid_require_field, R
                        .string.valid_min_10_required))
                    binding.commentField.installEditorActionListener()
                    // Name and email are prefilled from the item on every bind; the comment field
                    // is not filled.
                    binding.nameField.setText(name)
                    binding.emailField.setText(email)
                    binding.layout.visibility = View.GONE
                    binding.submitButton.setClickAndDisable { InvokeAction(4, this@MultiViewHolder).invoke(it) }
                }
            }
            1 -> {
                item as SupportPromptItem
                (binding as SeeAllBinding).apply {
                    // The background is set on every bind, so it does not depend on the state a
                    // reused view had before.
                    root.setBackgroundColor(Color.WHITE)
                    (content as View).setBackgroundResource(R.drawable.background_ivr_dark)
                    // The click passes this row's adapter and prompt item to handler 0, which
                    // tracks an analytics page and navigates.
                    root.setClickAndDisable { CallbackDispatcher(0, owner, item).invoke(it) }
                }
            }
            2 -> {
                item as SupportItem
                (binding as OrderUpdateBinding).apply {
                    (extraView as TextView).text = item.title
                    (secondaryView as NetworkImageView)
                        .loadUri(item.imageUrl) {
                            InvokeAction(this@MultiViewHolder, item).invoke(this) }
                    // Handler 2 forwards the item to the adapter's handler, or does nothing when
                    // that handler is null.
                    root.setClickAndDisable { CallbackDispatcher(2, owner, item).invoke(it) }
                }
            }
            3 -> {
                item as SortItem
                binding as SeeAllBinding
                with(binding.content as MaterialRadioButton) {
                    // The checked-change listener is cleared first, so setting isChecked below
                    // does not notify a listener left from an earlier bind.
                    setOnCheckedChangeListener(null)
                    text = item.name
                    // The tooltip drawable is attached only at position 0 and only when the
                    // tooltip text is non-empty.
                    if(bindingAdapterPosition == 0 && !item.toolTipText.isNullOrEmpty()) {
                        setToolTipDrawable(R
                            .drawable.vc_tooltip_outline_gray, TooltipLambda(26, this, item))
                    }
                    isEnabled = true
                    isChecked = item.isSelected
                    // The button and the root both report clicks to the adapter with the same
                    // item, told apart by the last argument, 0 or 1.
                    setOnClickListener(
                        SortItemClickListener(
                            owner as SortItemAdapter,
                            item,
                            0
                        )
                    )
                }
                binding.root.setOnClickListener(
                    SortItemClickListener(
                        owner as SortItemAdapter,
                        item,
                        1
                    )
                )
            }
            else -> {
                item as AdditionalProductDesc
                val value = item.value
                val binding = binding as ProductListItemBinding
                val isSpotify = item.isSpotify
                val title = binding.fourth as TextView
                val valueText = binding.first as TextView
                title.text = item.title
                val spotifyLogo = binding.second as NetworkImageView
                // The isSpotify flag switches the row between image and text. When it is true,
                // value is loaded as the logo image and the text is hidden; when it is false,
                // value is shown as text.
                spotifyLogo.visibility = if(isSpotify) { View.VISIBLE } else { View.GONE }
                valueText.visibility = if(!isSpotify) { View.VISIBLE } else { View.GONE }
                val lineView = binding.third
                val adapter = owner as AdditionalProductAdapter
                val listDesc = adapter.currentList
                // The separator line is hidden only on the last row. With 3 items, positions 0 and
                // 1 show it and position 2 hides it.
                lineView.visibility = if(listDesc.size - 1 != bindingAdapterPosition) { View.VISIBLE } else { View
                    .GONE }
                if(isSpotify) { spotifyLogo.loadImage(value) } else { valueText.text = value }
            }
        }
    }

    /**
     * A partial rebind of a sort row only refreshes the radio's checked state from the adapter's
     * item at this position; other types fall back to the base handling.
     */
    override fun onPartialBind(payload: List<Any>) {
        when (viewType) {
            3 -> {
                (binding as SeeAllBinding).apply {
                    (content as MaterialRadioButton).isChecked = (owner as SortItemAdapter).items[bindingAdapterPosition].isSelected
                }
            }
            else -> super.onPartialBind(payload)
        }
    }
}
