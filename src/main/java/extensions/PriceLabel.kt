package extensions

import app.text2.PriceFormatter
import com.rallemex.rallemex.network.model.order.PriceViewModel

/** The price the selector picks, as PriceFormatter.formatPriceLabel writes it (null when not positive). */
fun PriceViewModel.formatPriceLabel(selector: (PriceViewModel) -> Double): String? =
    PriceFormatter.formatPriceLabel(this, selector)
