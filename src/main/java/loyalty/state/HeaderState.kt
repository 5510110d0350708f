/*
 * Holds the loyalty header's titles, point and amount texts with their tooltips, tabs, loyalty
 * info and button, as one immutable value that callers replace through copy.
 */
package loyalty.state

import com.rallemex.rallemex.network.model.LoyaltyInfo
import com.rallemex.rallemex.ui.loyalty.model.LoyaltyTab

/**
 * The no-argument constructor gives empty strings, "•" placeholders, null info and loyaltyInfo, no
 * tabs and hasLoyalty false. Callers use it when headerState has no value yet.
 */
data class HeaderState(
    val pageTitle: String,
    val totalPoint: String,
    val totalPointTitle: String,
    val totalAmount: String,
    val totalAmountTitle: String,
    val totalPointToolTip: String,
    val totalAmountToolTip: String,
    val info: InfoState?,
    val title: CharSequence,
    val tabs: List<LoyaltyTab>,
    val loyaltyInfo : LoyaltyInfo?,
    val hasLoyalty : Boolean,
    val buttonText: CharSequence,
    val buttonLink : String,
) {

    // Null değer atamamak için default değerler veriyoruz.
    constructor() : this(
        "", "", "•", "", "•", "", "", null, "•", emptyList(), null, false, "•", "•"
    )

}
