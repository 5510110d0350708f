package loyalty.state

import app.model6.LoyaltyInfoResponse
import app.model6.LoyaltyTransactionTab
import app.text2.PriceFormatter
import com.rallemex.rallemex.ui.loyalty.model.LoyaltyTab

/**
 * The loyalty screen's header, built from the loyalty info answer: the totals as texts, the
 * greeting with the customer's name, the info accordion (its title collapsed, title and bullet
 * lines expanded), the transaction tabs and the join button.
 */
fun LoyaltyInfoResponse.toHeaderState(): HeaderState = HeaderState(
    pageTitle = title,
    totalPoint = with(PriceFormatter) { totalPoint.toLong().toString().groupThousands() },
    totalPointTitle = totalPointTitle,
    totalAmount = PriceFormatter.formatAmountWithCurrency(totalAmount, roundToInt = true),
    totalAmountTitle = totalAmountTitle,
    totalPointToolTip = totalPointToolTip,
    totalAmountToolTip = totalAmountToolTip,
    info = infoModal?.let { modal ->
        InfoState(
            isExpanded = false,
            expandText = (listOf(modal.title) + modal.description.orEmpty().map { "\u2022 $it" }).joinToString("\n"),
            collapseText = modal.title
        )
    },
    title = "Merhaba $customerName",
    tabs = transactionTabs.orEmpty().map { it.toLoyaltyTab() },
    loyaltyInfo = loyaltyInfo,
    hasLoyalty = hasLoyalty,
    buttonText = button?.name.orEmpty(),
    buttonLink = button?.link.orEmpty()
)

private fun LoyaltyTransactionTab.toLoyaltyTab(): LoyaltyTab =
    LoyaltyTab(type, name, isSelected, subCategories.orEmpty().map { it.toLoyaltyTab() })
