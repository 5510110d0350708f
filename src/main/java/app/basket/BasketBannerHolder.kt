/*
 * Binds one cart group into a basket row: branch title and logo, optional free-delivery and
 * voucher lines, the group's nested list of cart entries, and a cargo line with its price set in
 * bold black. bindItem casts the bound object and passes it to bindData, which sets the views
 * again on each call. Taps on the title, subtitle and cargo line reach the host adapter through
 * ClickDispatcher kind 0, ViewCallback kind 1 and BranchingCallback kind 2.
 */
package app.basket

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SheetBinding
import app.dispatch.BranchingCallback
import app.dispatch.DispatchThunk
import app.dispatch.ViewCallback
import androidx.core.content.res.ResourcesCompat
import app.model6.CartGroup
import app.ui.CustomTypefaceSpan
import app.ui2.BindingViewHolder
import app.ui3.BoolUtils
import app.ui3.setClickAndDisable
import app.ui3.setupWithDecorators
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSTextView
import com.rallemex.corev2.widget.NetworkImageView

class BasketBannerHolder(
    val host: BasketAdapter,
    val binding2: SheetBinding
) : BindingViewHolder(binding2) {

    private val rvMain = binding2.smsVerifyClose as RecyclerView
    private val tvTop = binding2.topLine as TextView
    private val tvSub = binding2.title as CSTextView
    private val tvMid = binding2.divider as TextView
    private val imgExclamation = binding2.downArrow as NetworkImageView
    private val llCargo = binding2.clearButton as LinearLayout
    private val tvCargo = binding2.iconView as CSTextView

    /**
     * Computed on the first read of value in bindData; later binds of this holder reuse that same
     * decoration instance.
     */
    val lazyConfig = lazy(DispatchThunk(1, this))

    /** The entries' list, which the divider (DispatchThunk kind 1) is built for. */
    fun rv() = rvMain

    /**
     * Any item other than a CartGroup makes the cast throw ClassCastException.
     */
    override fun bindItem(o: Any) {
        bindData(o as CartGroup)
    }

    fun bindData(data: CartGroup) {
        val onClick = host.onClick
        val adapter = BasketCallbacks(onClick)
        val layoutManager = LinearLayoutManager(viewContext)
        val title = data.branchName
        // This row follows the title, not the cargo text.
        llCargo.visibility = if (!title.isNullOrEmpty()) View.VISIBLE else View.GONE
        tvTop.text = title
        imgExclamation.loadUri(data.branchLogo)
        val subtitle = data.freeDeliveryText
        tvSub.visibility = if (!subtitle.isNullOrEmpty()) View.VISIBLE else View.GONE
        tvSub.text = subtitle
        val description = data.voucherDiscountText
        // A null voucher text becomes empty; the next line hides the view for both null and empty.
        tvMid.text = description ?: ""
        tvMid.visibility = if (!description.isNullOrEmpty()) View.VISIBLE else View.GONE
        adapter.submitList(data.shoppingCartItems ?: emptyList())
        // Clearing the animator turns off item change animations in the nested list.
        rvMain.itemAnimator = null
        rvMain.setupWithDecorators(adapter, layoutManager, listOf(lazyConfig.value as RecyclerView.ItemDecoration))
        val branchText = data.branchText
        val textLink = branchText?.textLink
        // The end slot gets the arrow or 0 (no drawable) depending on whether the branch text link
        // is non-empty; start, top and bottom stay empty.
        tvTop.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            BoolUtils.ifElse(!textLink.isNullOrEmpty(), R.drawable.vc_basket_arrow_right, 0),
            0
        )
        // Kind 0 forwards a link click only when the branch text link is non-empty, so tapping a
        // title without a link does nothing.
        tvTop.setOnClickListener(ClickDispatcher(0, data, host))
        tvSub.setClickAndDisable { ViewCallback(1, host).invoke(it) }
        val cargo = data.cargoText
        tvCargo.visibility = if (cargo != null) View.VISIBLE else View.GONE
        // With no cargo text the bind stops here, and the hidden cargo view keeps the text and
        // click handler it last had.
        if (cargo == null) {
            return
        }
        val builder = SpannableString.valueOf(cargo.text)
        // The price is found by its first occurrence in the text. For "Free cargo over 150 TL"
        // with price "150 TL", start is 16 and end 22; if the price is absent, start is -1 and the
        // guard skips styling.
        var start = builder.toString().indexOf(cargo.price.toString())
        var end = cargo.price.length + start
        if (start != -1 && end <= builder.toString().length) {
            // Text inserted at either edge is not styled.
            builder.setSpan(CustomTypefaceSpan(ResourcesCompat.getFont(viewContext, R.font.open_sans_bold)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Adding a span leaves the text unchanged, so this search gives the same range as the one
        // above.
        start = builder.toString().indexOf(cargo.price.toString())
        end = cargo.price.length + start
        if (start != -1 && end <= builder.toString().length) {
            builder.setSpan(ForegroundColorSpan(Color.BLACK), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvCargo.text = SpannedString.valueOf(builder)
        val cargoClick = BranchingCallback(2, host, cargo)
        tvCargo.setClickAndDisable { cargoClick.invoke(it) }
    }
}
