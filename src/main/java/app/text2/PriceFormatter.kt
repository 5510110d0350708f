package app.text2

import app.checkout.AnalyticsConfig
import app.ui3.ifElse
import com.rallemex.rallemex.network.model.order.PriceViewModel
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Shared utility for formatting prices.
 */
object PriceFormatter {
    // Format: "20000,00" or "100,00" - ensures minimum 2 decimal places
    private fun String.addLastZeroToComma(): String {
        // Callers pass formatTwoDecimals output, e.g. "100.50" becomes "100,50"; a one-digit
        // fraction like "100.5" is padded to "100,50".
        val split = this.split(Regex("\\."))
        val dropZero =
            (if (split.size > 1 && split[1].length < 2) "%s%s%s0" else "%s%s%s").format(
                split[0],
                ",",
                split[1]
            )
        return dropZero
    }

    /**
     * Formats a price with currency: "20000,00 TL"
     */
    fun withCurrency(currency: String, price: String) = "%s %s".format(price, currency)

    /**
     * Formats the effective price with currency: "15000,00 TL"
     */

    fun formatSalePrice(priceData: PriceViewModel): String {
        val roundedPrice = formatTwoDecimals(priceData.effectivePrice)
        val formattedPrice = roundedPrice.addLastZeroToComma()
        return withCurrency(priceData.displayCurrency, formattedPrice)
    }

    /**
     * Formats a total price: "20000,00 TL"
     */

    fun formatRawPrice(priceData: PriceViewModel): String {
        val roundedPrice = formatTwoDecimals(priceData.total)
        val formattedPrice = roundedPrice.addLastZeroToComma()
        return withCurrency(priceData.displayCurrency, formattedPrice)
    }

    /**
     * Formats the selected price with currency ("20.000 TL", "150 TL", "150,50 TL"),
     * or returns null when it is not positive.
     */
    fun formatPriceLabel(priceData: PriceViewModel, selector: (PriceViewModel) -> Double): String? {
        val rawValue = selector(priceData)

        // Zero and negative values return null rather than a label.
        if (rawValue > 0) {
            val roundedPrice = formatTwoDecimals(rawValue)
            // formatTwoDecimals uses Locale.US, so there is always a '.' and parts[1] exists.
            val parts = roundedPrice.split(".")
            // A fraction that doesn't parse as a number counts as no cents.
            val noCents = (parts[1].toIntOrNull() ?: 0) == 0
            val price = when {
                // Five or more integer digits drop the cents and group thousands, e.g. 20000.75
                // gives "20.000 TL".
                parts[0].length >= 5 -> "${parts[0].groupThousands()} ${priceData.displayCurrency}"

                // Whole amounts drop ",00": 150.00 gives "150 TL", while 150.5 gives "150,50 TL".
                noCents -> "${parts[0]} ${priceData.displayCurrency}"

                else -> "${parts[0]},${parts[1]} ${priceData.displayCurrency}"
            }
            return price
        } else return null
    }

    /**
     * Locale.US groups with ',' and the result swaps it to '.', e.g. "1234567" gives "1.234.567";
     * text that is not an integer throws NumberFormatException.
     */
    fun String.groupThousands(): String = String.format(
        Locale.US,
        "%,d",
        BigInteger(this)
    ).replace(',', '.')

    /**
     * Formats an amount with currency: "15000,00 TL"
     */

    fun formatAmount(
        amount: Double,
        currency: String
    ): String {
        val roundedPrice = formatTwoDecimals(amount)
        val formattedPrice = roundedPrice.addLastZeroToComma()
        return withCurrency(currency, formattedPrice)
    }


    /**
     * Formats an amount with an optional currency: "100,50 TL".
     * Amounts of 10000 and above are rounded down to whole numbers when roundToInt is set.
     */
    fun formatAmountWithCurrency(
        amount: Double,
        roundToInt: Boolean = false,
        currency: String = ""
    ): String {

        val formatter = when {
            // Decimals are dropped only when roundToInt is set and the amount is at least 10000,
            // e.g. 12345.99 gives "12.345" but 9999.99 gives "9.999,99".
            roundToInt && amount >= 10_000 -> WHOLE_FORMAT
            else -> TWO_DECIMAL_FORMAT
        }

        // An empty currency adds nothing; any other value is appended after one space.
        return formatter.format(amount) + ifElse(currency.length > 0, " $currency", "")
    }

    val TWO_DECIMAL_FORMAT: DecimalFormat =
        DecimalFormat("#,##0.00", DecimalFormatSymbols(AnalyticsConfig.locale).apply {
            // Separators are set explicitly, so 1234.5 prints as "1.234,50" whatever
            // AnalyticsConfig.locale is.
            decimalSeparator = ','
            groupingSeparator = '.'
        })


    val WHOLE_FORMAT: DecimalFormat =
        DecimalFormat("#,##0", DecimalFormatSymbols(AnalyticsConfig.locale).apply {
            decimalSeparator = ','
            groupingSeparator = '.'
        }).apply {
            // DOWN truncates instead of rounding, so 19999.9 gives "19.999", not "20.000".
            roundingMode = RoundingMode.DOWN
        }

    /**
     * Formats amount with exactly 2 decimal places (no trailing zeros removed).
     * Example: 100.0 → "100.00", 100.5 → "100.50", 100.99 → "100.99"
     */
    fun formatTwoDecimals(amount: Double): String = String.format(Locale.US, "%.2f", amount)

    /**
     * Formats amount with optional decimals (removes .00 if value is whole).
     * Example: 100.0 → "100", 100.5 → "100,50", 100.99 → "100,99"
     */
    fun formatOptionalDecimals(amount: Double): String =
        if (amount % 1.0 == 0.0) amount.toInt().toString()
        else formatTwoDecimals(amount).replace('.', ',')
}
