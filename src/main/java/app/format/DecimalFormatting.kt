package app.format

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * The number with at most two decimals and the app's separators ("1.234,5"); a whole number shows
 * none ("150").
 */
fun Double.formatDecimal(): String =
    DecimalFormat("#,##0.##", DecimalFormatSymbols().apply {
        decimalSeparator = ','
        groupingSeparator = '.'
    }).format(this)
