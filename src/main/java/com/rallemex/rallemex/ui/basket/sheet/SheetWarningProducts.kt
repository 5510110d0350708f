/*
 * A bottom sheet that shows a warning modal taken from its navigation arguments: a title, a
 * subtitle, a message, an icon, a list of products and a row of action buttons. Each text and icon
 * view is hidden when its value is null or empty. Action buttons are built at runtime from the
 * modal's actions. Clicking one writes a boolean result into the previous back stack entry's saved
 * state and then navigates up. The sheet is made non-cancelable and dismisses itself whenever it
 * is paused.
 */
package com.rallemex.rallemex.ui.basket.sheet

import adapter.WarningProductsAdapter
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.inject.BaseSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import databinding.SheetWarningProductsBinding
import app.ui3.setAdapterAndLayoutManager
import app.navargs.SheetWarningProductsArgs
import app.ui.EndlessScrollListener
import kotlin.reflect.KProperty

class SheetWarningProducts : BaseSheet(3) {
    private val args: SheetWarningProductsArgs by navArgs()
    private val binding: SheetWarningProductsBinding by viewBinding(SheetWarningProductsBinding::bind, onViewDestroyed = {})
    private val adapter by lazy { WarningProductsAdapter() }
    private val layoutManager by lazy { LinearLayoutManager(context) }
    /**
     * onLoadMore does nothing, so the list shows only the products passed in the arguments and
     * never asks for another page.
     */
    private val imageRecyclerViewLayoutListener: EndlessScrollListener by lazy {
        object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int) = Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSheetCancelable(false)
        with(binding) {
            args.modal.title.let { title ->
                tvTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
                tvTitle.text = args.modal.title
            }
            args.modal.subtitle.let { title ->
                tvImageListTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
                tvImageListTitle.text = title
            }
            args.modal.message.let { message ->
                tvMessage.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
                tvMessage.text = message
            }
            // An empty product list also hides the subtitle, even when a subtitle is set. The
            // adapter and scroll listener are attached only when there are products.
            args.modal.products.also { list ->
                if (list.isEmpty()) {
                    tvImageListTitle.visibility = View.GONE
                } else {
                    rvImageList.setAdapterAndLayoutManager(adapter, layoutManager)
                    rvImageList.addOnScrollListener(imageRecyclerViewLayoutListener)
                    // toList() gives the adapter its own List instance rather than the argument's
                    // collection.
                    adapter.submitList(list.toList())
                }
            }
            args.modal.icon.let {
                icon.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
                icon.loadImage(it)
            }
            // Buttons are added to buttonBar in the order of the actions. An action whose style is
            // neither 1 nor 2 produces no button.
            args.modal.actions.forEach { button ->
                when (button.style) {
                    1 -> Button(context).apply {
                        text = button.text
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                        background = context.getDrawable(R.drawable.ripple_positive)
                        transformationMethod = null
                        // A size of 0 with weight 1 splits buttonBar's length evenly among the
                        // buttons; with two actions, each gets half.
                        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                            weight = 1f
                        }
                        setTextAppearance(R.style.CS_TextAppearance_SemiBold_16)
                        setTextColor(Color.WHITE)
                        setOnClickListener {
                            // The caller reads this result from the previous entry's
                            // savedStateHandle, using the button's redirectUrl as the key. Style 1
                            // stores true here, and style 2 stores false under its own key.
                            findNavController().previousBackStackEntry?.savedStateHandle?.set(button.redirectUrl.orEmpty(), true)
                            findNavController().navigateUp()
                        }
                        binding.buttonBar.addView(this)
                    }

                    2 -> Button(context).apply {
                        text = button.text
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                        // Unlike style 1, this style clears the press animator and keeps the text
                        // appearance's color instead of forcing white.
                        stateListAnimator = null
                        transformationMethod = null
                        background = context.getDrawable(R.drawable.ripple_negative)
                        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                            weight = 1f
                        }
                        setTextAppearance(R.style.CS_TextAppearance_SemiBold_16)
                        setOnClickListener {
                            findNavController().previousBackStackEntry?.savedStateHandle?.set(button.redirectUrl.orEmpty(), false)
                            findNavController().navigateUp()
                        }
                        binding.buttonBar.addView(this)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing closes the sheet without writing any result, so the caller sees no true or false
        // value in that case.
        dismissSheet()
    }

    companion object {
        @JvmField
        val bindingProperties: Array<KProperty<*>> = arrayOf()
    }
}
