/*
 * Binds one cart entry row: image, name, delivery line, attributes, info text, extra products,
 * prices and quantity controls. Each tap is turned into a BasketClickEvent passed to the
 * callbacks, while image and title taps go straight to product detail through Navigation.
 * bindProduct sets every part on each call, so a recycled row shows the new entry.
 * highlightMatches styles chosen substrings of the delivery and attribute texts.
 */
package app.basket

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.isVisible
import app.binding.OrderItemBinding
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import app.helper.AppHelpers
import com.base.widget.AdditionalProductView
import app.model6.CartEntry
import app.span.SpanApplier
import app.text2.AnnotationBuilder
import app.text2.PriceFormatter
import app.text2.navigateTo
import app.ui2.BindingViewHolder
import app.ui3.ifElse
import app.ui3.intOrZero
import app.ui3.setClickAndDisable
import app.ui3.toHexColor
import com.base.extensions.FontType
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.NetworkImageView
import com.seltavel.widget.StrikeLineView

class ProductViewHolder(
    val callbacks: BasketCallbacks,
    val binding: OrderItemBinding
) : BindingViewHolder(binding) {

    override fun bindItem(data: Any) {
        bindProduct(data as CartEntry)
    }

    fun bindProduct(data: CartEntry) {
        // Alpha values for the quantity buttons: 1 when tapping is allowed, 0.3 when it is not.
        val inActiveAlpha = 0.3f
        val activeAlpha = 1f

        with(binding) {
            // The binding's general view slots are cast to the widget types this row needs; a
            // layout with other widget types would throw here.
            val img = imageView as NetworkImageView
            val strikeCost = primaryTextView as StrikeLineView
            val price = secondaryView as StrikeLineView
            val attributesView = subtitleView
            val deliveryView = descriptionView
            val infoTextView = footerView
            val plus = actionItem as AppCompatImageButton
            val minus = actionContainer as AppCompatImageButton
            val quantity = actionButton as AppCompatButton
            img.setOnClickListener {
                openProductDetail(data)
            }
            titleView.setOnClickListener {
                openProductDetail(data)
            }
            with(imageView as NetworkImageView) {
                loadImage(data.product?.imageUrl)
                loadImage(data.product?.imageUrl)
            }

            val productName = data.product?.name
            titleView.text = productName

            val message = data.product?.deliveryMessage.orEmpty()
            val dateText = data.product?.deliveryDateText.orEmpty()
            // hasState means a delivery message with no date text, which gives a regular-weight
            // green line; otherwise the line is semibold grey.
            val hasState = message.isNotEmpty() && dateText.isEmpty()
            val boldDate = data.product?.deliveryDate.orEmpty()
            val boldTime = data.product?.deliveryTime.orEmpty()

            deliveryView.setTextAppearance(
                ifElse(
                    hasState,
                    R.style.CS_TextAppearance_Regular_11,
                    R.style.CS_TextAppearance_SemiBold_11
                )
            )
            deliveryView.setTextColor(
                viewContext.getColor(
                    ifElse(
                        hasState,
                        R.color.green_0,
                        R.color.grey_pos_10
                    )
                )
            )

            val firstPart: String
            val secondPart: String
            val boldTimeNonEmpty = boldTime.isNotEmpty()
            // This condition reduces to message.isNotEmpty(). For example, a date "D" and time "T"
            // with no message give the placeholder string followed by "D - T".
            if (hasState || message.isNotEmpty() && dateText.isNotEmpty()) {
                firstPart = message
                secondPart = dateText
            } else {
                firstPart = viewContext.getString(R.string.basket_delivery_date_placeholder)
                secondPart = if (boldTimeNonEmpty) "$boldDate - $boldTime" else boldDate
            }
            // The text is firstPart, a space, then secondPart, with secondPart styled. An empty
            // secondPart leaves a trailing space and gives a zero-length span at index 0.
            SpanApplier.apply(deliveryView, highlightMatches("$firstPart $secondPart", listOf(secondPart)), null)

            infoTextView.text = data.product?.infoText.orEmpty()
            infoTextView.isVisible = infoTextView.text.isNotEmpty()

            // The extra-products list is set even when the container is hidden.
            contentLayout.isVisible = data.additionalProducts.isNotEmpty()
            (infoView as AdditionalProductView).setItems(AppHelpers.toProductItems(data.additionalProducts))

            val badges = mutableListOf<String>()
            val badgeList = data.product?.attributes.orEmpty()
            // Joins attributes as "name: value" with four spaces between them and collects each
            // value for highlighting. For example, (Color, Red) and (Size, M) give "Color: Red
            // Size: M" with "Red" and "M" styled.
            val badgeText = if (badgeList.isNullOrEmpty()) "" else {
                var result = ""
                badgeList.onEach {
                    badges.add(it.value.orEmpty())
                    result += "${ifElse(result.isEmpty(), "", "    ")}${it.name}: ${it.value.orEmpty()}"
                }
                result
            }

            attributesView.isVisible = badgeText.isNotEmpty()
            SpanApplier.apply(attributesView, highlightMatches(badgeText, badges), null)


            // If the entry has no product, the price views keep whatever state they already had.
            data.product?.let { info ->
                info.price?.let { model ->

                    val formattedListPrice = PriceFormatter.formatPriceLabel(model) { it.effectiveOldPrice }.orEmpty()

                    // The struck-through old price shows only when it formats to a non-empty label
                    // and is above zero; the sale price always shows when a price model exists.
                    strikeCost.isVisible = formattedListPrice.isNotEmpty() && model.effectiveOldPrice > 0.0
                    strikeCost.setTextWithSmallTail(formattedListPrice)
                    price.setTextWithSmallTail(PriceFormatter.formatSalePrice(model))
                    price.isVisible = true
                } ?: run {
                    strikeCost.isVisible = false
                    price.isVisible = false
                }
            }

            extraView.setOnClickListener {
                callbacks.onClick(CloseItemClick(data))
            }
            quantity.text = data.product?.quantity.toString()

            // INVISIBLE rather than GONE, so the hidden quantity controls still take up their
            // space.
            if (data.product?.canChangeQuantity == true) {
                minus.visibility = View.VISIBLE
                plus.visibility = View.VISIBLE
                quantity.visibility = View.VISIBLE
                minus.setClickAndDisable {
                    // Sends the requested new quantity, which is the current one minus one, marked
                    // as a removal.
                    callbacks.onClick(OnClickedChangeQuantity(data.shoppingCartIdentifier, data.product?.quantity?.minus(1).intOrZero(), isAddEvent = false))
                }
                quantity.setClickAndDisable {
                    callbacks.onClick(ChangeQuantityClick(
                        data.shoppingCartIdentifier,
                        data.product?.quantity.intOrZero(),
                        data.product?.maxProductSaleQuantity.intOrZero()
                        ))
                }
                plus.setClickAndDisable {
                    callbacks.onClick(OnClickedChangeQuantity(data.shoppingCartIdentifier, data.product?.quantity?.plus(1).intOrZero(), isAddEvent = true))
                }
                // Minus is enabled only above minSaleQuantity and plus only below
                // maxProductSaleQuantity. For example, with min 1, max 5 and quantity 1, minus is
                // dimmed to 0.3 and plus stays active.
                val allowPlus = data.product?.quantity.intOrZero() > data.product?.minSaleQuantity.intOrZero()
                val allowMinus = data.product?.quantity.intOrZero() < data.product?.maxProductSaleQuantity.intOrZero()
                minus.isEnabled = allowPlus
                plus.isEnabled = allowMinus
                // The quantity button stays tappable while at least one direction is allowed.
                quantity.isClickable = allowPlus || allowMinus
                minus.alpha = ifElse(allowPlus, activeAlpha, inActiveAlpha)
                plus.alpha = ifElse(allowMinus, activeAlpha, inActiveAlpha)
            } else {
                minus.visibility = View.INVISIBLE
                plus.visibility = View.INVISIBLE
                quantity.visibility = View.INVISIBLE
            }
        }
    }

    // Styles every match inside the text with the regular grey annotation.
    fun highlightMatches(text: String, matches: List<String>): SpannableString {
        // indexOf finds only the first occurrence of each match, so a value that also appears
        // earlier in the text styles that earlier spot.
        val spannableString = SpannableString(text)
        matches.forEach { match ->
            val startIndex = text.indexOf(match)
            val endIndex = startIndex + match.length
            // A new annotation is built for each match because one span object can only be
            // attached at one range.
            val annotation = AnnotationBuilder(
                color = viewContext.getColor(R.color.grey_0).toHexColor(),
                font = FontType.REGULAR
            ).toAnnotation()
            // With INCLUSIVE_INCLUSIVE, text typed at either edge of the span joins the styled
            // range.
            spannableString.setSpan(annotation, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return spannableString
    }

    fun openProductDetail(data: CartEntry) {
        // Navigation happens only with a non-empty slug; the route embeds the slug, and the bundle
        // passes baseProductId even when it is null.
        if (data.product?.productSlug.orEmpty().isNotEmpty()) {
            Navigation.findNavController(itemView).navigateTo(
                "product-detail/${data.product?.productSlug.orEmpty()}",
                bundle = bundleOf("baseProductId" to data.product?.baseProductId)
            )
        }
    }
}
