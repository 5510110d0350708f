/*
 * Handles the two outcomes of adding to the shopping cart, with the integer kind choosing the
 * branch. Kind 0 runs the owner's add-to-cart use case on the given params and returns its result.
 * Any other kind takes the finished ShoppingCartResult and passes it to the local data bridge.
 * When the result carries a non-empty analytics identifier and is not a duplicate, it reports the
 * matching cart line to the analytics and segment managers. It then clears the session filter's
 * pending-add flag and emits either an empty string into the local repo or a navigation target
 * into the owner's city LiveData.
 */
package app.checkout

import com.rallemex.rallemex.R
import com.rallemex.rallemex.ShoppingCartViewModel
import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.rallemex.rallemex.network.usecases.checkout.AddShoppingCartUseCase
import com.rallemex.corev2.extension.wrapDirections
import app.navigation.directions.NavDirectionFactory
import app.component.FilterState
import jsonbuilder.PropertiesBuilder
import livedata.LiveDataUtils
import mapper.ProductMapper
import app.model6.CartEntry
import app.model6.CartLine
import app.model6.ShoppingCartDetailViewModel
import model6.ShoppingCartResult
import routes.DirectionsBuilder
import segment.PropertyExtensions
import session.SessionHolder
import immutables.ListUtils

class CartActionHandler(
    @JvmField val owner: ShoppingCartViewModel,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val params = input as AddShoppingCartUseCase.Params
                return owner.addShoppingCartUseCase.execute(params)
            }
            else -> {
                val cart = input as ShoppingCartResult
                // The session holder is created on demand, so this branch works even if nothing
                // has set it up yet.
                if (SessionHolder.instance == null) {
                    SessionHolder.instance = SessionHolder(1)
                }
                val session = SessionHolder.instance!!
                // The filter is read once here and reused at the end to clear pendingAdd.
                val filter: FilterState? = session.getFilter()
                val viewModel = owner
                val bridge = viewModel.localDataBridge
                val navigation = viewModel.city
                bridge.handleCustomerIdentifyResult(cart)
                val analyticsId = cart.getAnalyticsIdentifier()
                // Analytics are skipped for a missing or empty identifier and for duplicates. The
                // duplicate flag is checked again below to choose between the repo emit and
                // navigation.
                if (analyticsId != null && analyticsId.isNotEmpty() && !cart.getDuplicateProductFlag()) {
                    val cartInfo: ShoppingCartDetailViewModel? = cart.getShoppingCartInfo()
                    val items: List<CartEntry>? = cartInfo?.getShoppingCartItems()
                    // Keeps only the entries whose identifier equals the analytics identifier
                    // checked above. A missing cart info or item list leaves this null and skips
                    // the analytics step.
                    val matchingItems: List<CartEntry>? = items?.let { all ->
                        all.filter { order -> order.getIdentifier() == cart.getAnalyticsIdentifier()!! }
                    }
                    if (matchingItems != null) {
                        // The null check below also covers the case where no entry comes back, so
                        // a cart with no matching line sends no events.
                        val entry = ListUtils.first(matchingItems)
                        if (entry != null) {
                            val line: CartLine? = entry.getLine()
                            if (line != null) {
                                val info = cart.getShoppingCartInfo()
                                // A missing cart info or guid falls back to an empty string, so
                                // the segment call always gets a non-null value.
                                var guid: String? = info?.getGuid()
                                if (guid == null) {
                                    guid = ""
                                }
                                // The cart-opened event is sent before the product-added event for
                                // the same line.
                                viewModel.analyticsManager.trackCartOpened()
                                val analytics = viewModel.analyticsManager
                                val productId = line.getProductId()
                                val productName = line.getProductName()
                                if (SessionHolder.instance == null) {
                                    SessionHolder.instance = SessionHolder(1)
                                }
                                val currentSession = SessionHolder.instance!!
                                // The filter is read again at this point, and a missing filter
                                // gives a null query.
                                val currentFilter = currentSession.getFilter()
                                val query = currentFilter?.query
                                val currentPriceModel: PriceViewModel? = line.getPriceModel()
                                val currentPrice = currentPriceModel?.getCurrent()
                                val totalPriceModel = line.getPriceModel()
                                val totalPrice = totalPriceModel?.getTotal()
                                val currencyPriceModel = line.getPriceModel()
                                // Current price, total and currency all come from the line's price
                                // model, and each is null when the line has none.
                                analytics.trackProductAddedToCart(
                                    productId,
                                    productName,
                                    query,
                                    currentPrice,
                                    totalPrice,
                                    currencyPriceModel?.getCurrency(),
                                    line.getCategory()
                                )
                                // The segment payload gets the mapped cart items with the line's
                                // currency, a fixed is_flex of false and is_personalized straight
                                // from the segment (null when the line has no segment).
                                val properties = PropertiesBuilder()
                                val itemsPriceModel =
                                    line.getPriceModel()
                                com.segment.analytics.kotlin.core.utilities.B.b(
                                    properties,
                                    ProductMapper.toCartItems(line, itemsPriceModel?.getCurrency())
                                )
                                PropertyExtensions.put(
                                    properties,
                                    "is_flex",
                                    false
                                )
                                val segment = line.getSegment()
                                PropertyExtensions.put(
                                    properties,
                                    "is_personalized",
                                    segment?.getPersonalized()
                                )
                                val typeSegment = line.getSegment()
                                val personalizationType: String? = typeSegment?.getPersonalizationType()
                                // For example, a null or "" personalization type gives false, and
                                // putIf then leaves the personalization_type key out.
                                val hasPersonalizationType = !(personalizationType == null || personalizationType.isEmpty())
                                val valueSegment = line.getSegment()
                                PropertyExtensions.putIf(
                                    properties,
                                    hasPersonalizationType,
                                    "personalization_type",
                                    valueSegment?.getPersonalizationType() ?: null
                                )
                                // The payload is built only after all properties are added, and it
                                // goes out with the cart guid.
                                val payload = properties.build()
                                viewModel.segmentManager.sendProductAddedToCart(guid, "ExampleStore", payload)
                            }
                        }
                    }
                }
                // The pending-add flag is cleared whether or not analytics ran.
                if (filter != null) {
                    filter.pendingAdd = false
                }
                // A duplicate product emits an empty string to the local repo instead of
                // navigating.
                if (cart.getDuplicateProductFlag()) {
                    LiveDataUtils.emit(viewModel.localRepo, "")
                } else {
                    val cartInfo = cart.getShoppingCartInfo()
                    // Going to the basket takes precedence over the location check.
                    if (cartInfo != null && cartInfo.isGoToShoppingCart()) {
                        LiveDataUtils.emit(navigation, NavDirectionFactory.actionTo(R.id.basketFragment))
                    } else if (!viewModel.localCache.getLocation()) {
                        LiveDataUtils.emit(
                            navigation,
                            DirectionsBuilder.create(
                                null, 0, null, null,
                                wrapDirections(NavDirectionFactory.actionTo(R.id.whereToGoFragment2)),
                                null, 383
                            )
                        )
                    } else {
                        LiveDataUtils.emit(navigation, NavDirectionFactory.actionTo(R.id.whereToGoFragment2))
                    }
                }
                // Unit is returned so this branch still fits the (Any?) -> Any? signature.
                return Unit
            }
        }
    }
}
