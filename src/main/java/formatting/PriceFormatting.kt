package formatting

import app.text2.PriceFormatter
import com.rallemex.rallemex.network.model.order.PriceViewModel

/** The sale price of [price] with its currency, as the price formatter writes it. */
fun formatPrice(price: PriceViewModel): String = PriceFormatter.formatSalePrice(price)
