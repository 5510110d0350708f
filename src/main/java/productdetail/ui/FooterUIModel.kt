/*
 * Holds the footer's purchase button text, optional bar text and price, date-based discount,
 * similar-products link, active flag, image and name, with visibility flags.
 */
package productdetail.ui

import com.rallemex.rallemex.network.model.DateBasedDiscount
import com.rallemex.rallemex.network.model.order.PriceViewModel

data class FooterUIModel(val purchaseButtonText: String, val barText: String?, val barVisible: Boolean
                    , val price: PriceViewModel?, val dateBasedDiscount: DateBasedDiscount?
                    , val dateBasedVisible: Boolean, val similarLink: String?, val isActive: Boolean, val image: String
                    , val name: String)
