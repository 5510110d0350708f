// Stand-in for the shop's server (not the app's code): how the local test server in
// stubs/shopserver presents its store's products, baskets, orders and addresses. Sends nothing.
package shopserver

import java.time.LocalDate

/**
 * Turns store records into the maps the app reads, often writing one value under several field
 * names. The product map is the base that basketItem extends with the line's quantity and delivery
 * fields. totals works out the subtotal, coupon discount, shipping and loyalty for a basket, and
 * basket and popupPrices lay these out. A coupon with a categoryId discounts only the lines in
 * that category. Loyalty is the user's points divided by 100, capped at the subtotal less the
 * discount. The total is the subtotal less the discount and loyalty, plus shipping, floored at
 * zero. For example, a subtotal of 40, a discount of 5 and shipping of 10 give a total of 45.
 * Shipping is zero for an empty basket or once the subtotal reaches freeCargoLimit.
 */
class Views(private val s: ShopServer) {
    private val store get() = s.store
    private val currency get() = store.settings["currency"] as? String ?: "USD"

    /** A product's print canvas (ProductCanvasViewModel), its template images served from the static images; null for other products. */
    private fun canvas(c: Any?): Map<String, Any?>? = (c as? Map<*, *>)?.let { m ->
        m.entries.associate { it.key.toString() to it.value } + ("templates" to m["templates"].asList().map { t ->
            obj("small" to s.image(t.asMap()["small"].toString()), "large" to s.image(t.asMap()["large"].toString()), "isSelected" to false) })
    }

    fun product(p: Map<String, Any?>, variantId: Long? = null, user: User? = null): MutableMap<String, Any?> {
        val variants = p["variants"].asList().map { it.asMap() }
        val v = variants.firstOrNull { it["id"].asLong() == variantId } ?: variants.first()
        val id = p["id"].asLong()!!
        val cat = store.category(p["categoryId"].asLong())
        val price = v["price"].asDouble() ?: 0.0
        val old = v["oldPrice"].asDouble() ?: price
        val img = s.image("product$id")
        val revs = store.reviews.filter { it["productId"].asLong() == id }
        val average = revs.mapNotNull { it["rating"].asDouble() }.average().takeIf { !it.isNaN() }
        return obj(
            "_kind" to "product", "id" to id, "productId" to id, "productCode" to id.toString(), "code" to id.toString(),
            "name" to p["name"], "productName" to p["name"], "title" to p["name"], "brand" to p["brand"], "brandName" to p["brand"],
            "description" to p["description"], "categoryId" to cat?.get("id"), "categoryName" to cat?.get("name"),
            "productGroupId" to cat?.get("id"), "groupId" to cat?.get("id"), "groupName" to cat?.get("name"), "marketingCategory" to cat?.get("name"),
            "ecommerceCategoryName" to cat?.get("name"), "productBranchId" to 1, "branchId" to 1, "storeId" to 1, "storeName" to "Rallemex",
            "variantId" to v["id"], "variantCode" to v["id"].toString(), "variantName" to v["name"], "optionId" to v["id"],
            "price" to price, "salePrice" to price, "discountedPrice" to price, "oldPrice" to old, "listPrice" to old,
            "priceText" to "%.2f %s".format(price, currency), "oldPriceText" to "%.2f %s".format(old, currency),
            "discountRate" to if (old > 0) Math.round((old - price) * 100 / old) else 0, "currency" to currency,
            "stock" to v["stock"], "stockCount" to v["stock"], "isInStock" to ((v["stock"].asLong() ?: 0) > 0),
            "isSoldOut" to ((v["stock"].asLong() ?: 0) <= 0), "isSameDay" to p["sameDay"], "isCargo" to (p["sameDay"] != true),
            "image" to img, "imageUrl" to img, "imagePath" to img, "images" to listOf(img, s.image("product${id}b")),
            "imageUrls" to listOf(img, s.image("product${id}b")), "thumbnail" to img,
            // link: the app's own route to the product page (what DeepLinkRouter opens); productLink, webLink: the shop's web address
            "link" to "product-detail/$id", "productLink" to "p/$id", "webLink" to s.url + "p/$id", "url" to s.url + "p/$id",
            // rating: the stored reviews' average (none: the seed's); the card's stars (ProductViewModel) read reviewRating, and whether a review has a photo
            "rating" to (average ?: p["rating"]), "reviewRating" to (average ?: 0.0),
            "hasImageReviews" to revs.any { it["images"].asList().isNotEmpty() },
            "reviewCount" to revs.size, "commentCount" to revs.size,
            "isFavorite" to (user?.favourites?.contains(id) == true), "isFavourite" to (user?.favourites?.contains(id) == true),
            "variants" to variants.map { obj("_kind" to "variant", "id" to it["id"], "variantId" to it["id"], "name" to it["name"],
                "price" to it["price"], "oldPrice" to it["oldPrice"], "old" to it["oldPrice"], "stock" to it["stock"], "isInStock" to ((it["stock"].asLong() ?: 0) > 0),
                "isSelected" to (it["id"] == v["id"]), "customizables" to p["customizables"], "canvas" to canvas(p["canvas"])) },
            "deliveryRegions" to p["regionIds"],
            // the card's top badge and the page's badges: the product's badge in the seed, its text and colours (none: null)
            "customBadgeViewModel" to p["badge"],
        )
    }

    fun products(list: List<Map<String, Any?>>, user: User?) = list.map { product(it, null, user) }

    fun category(c: Map<String, Any?>): MutableMap<String, Any?> {
        val id = c["id"].asLong()
        val subs = store.categories.filter { it["parentId"].asLong() == id }
        val count = store.products.count { p -> p["categoryId"].asLong() == id || subs.any { it["id"].asLong() == p["categoryId"].asLong() } }
        return obj("_kind" to "category", "id" to id, "categoryId" to id, "name" to c["name"], "categoryName" to c["name"],
            "slug" to c["slug"], "link" to "product-list/" + c["slug"], "image" to s.image("category$id"), "imageUrl" to s.image("category$id"),
            "parentId" to c["parentId"], "productCount" to count, "hasChildren" to subs.isNotEmpty(),
            "subCategories" to subs.map { category(it) }, "children" to subs.map { category(it) })
    }

    fun basketItem(b: Basket, i: BasketItem, user: User?): MutableMap<String, Any?> {
        val (p, v) = store.variant(i.variantId) ?: (store.product(i.productId)!! to store.product(i.productId)!!["variants"].asList().first().asMap())
        val m = product(p, v["id"].asLong(), user)
        val unit = v["price"].asDouble() ?: 0.0
        m["_kind"] = "shoppingCartItem"
        m.putAll(obj("shoppingCartItemId" to i.id, "itemId" to i.id, "basketItemId" to i.id, "quantity" to i.quantity,
            "unitPrice" to unit, "totalPrice" to money(unit * i.quantity), "total" to money(unit * i.quantity),
            "deliveryDate" to (i.deliveryDate ?: LocalDate.now().plusDays(1).toString()), "deliveryTimeId" to i.deliveryTimeId,
            // the line's chosen delivery slot, by its name (none chosen: null)
            "deliveryTime" to store.slots.firstOrNull { it["id"].asLong() == i.deliveryTimeId && i.deliveryTimeId != null }?.get("name"),
            "cardMessage" to i.cardMessage?.get("message"), "hasCardMessage" to (i.cardMessage != null),
            "receiverAddressId" to i.receiverAddressId, "extraProductIds" to i.extras,
            "shoppingCartIdentifier" to i.id.toString(), "baseProductId" to p["id"], "canChangeQuantity" to true, "minSaleQuantity" to 1, "maxProductSaleQuantity" to (v["stock"].asLong() ?: i.quantity.toLong())))
        return m
    }

    class Totals(val sub: Double, val discount: Double, val cargo: Double, val loyalty: Double) {
        val total get() = money((sub - discount - loyalty + cargo).coerceAtLeast(0.0))
    }

    /** A product's list price: its first variant's. */
    fun listPrice(p: Map<String, Any?>) = p["variants"].asList().first().asMap()["price"].asDouble() ?: 0.0

    fun totals(b: Basket, user: User?): Totals {
        // a line's extras are charged at their product's list price
        val sub = money(b.items.sumOf { i -> (store.variant(i.variantId)?.second?.get("price").asDouble() ?: 0.0) * i.quantity +
            i.extras.sumOf { x -> store.product(x)?.let(::listPrice) ?: 0.0 } })
        val c = store.coupon(b.couponCode)
        var discount = 0.0
        if (c != null) {
            val base = c["categoryId"].asLong()?.let { cat -> b.items.filter { store.product(it.productId)?.get("categoryId").asLong() == cat }
                .sumOf { i -> (store.variant(i.variantId)?.second?.get("price").asDouble() ?: 0.0) * i.quantity } } ?: sub
            discount = money(c["percent"].asDouble()?.let { base * it / 100 } ?: (c["amount"].asDouble() ?: 0.0).coerceAtMost(base))
        }
        val free = store.settings["freeCargoLimit"].asDouble() ?: 0.0
        val cargo = if (b.items.isEmpty() || sub >= free) 0.0 else store.settings["cargoPrice"].asDouble() ?: 0.0
        val loyalty = if (b.useLoyalty && user != null) money(minOf(user.loyaltyPoints / 100.0, sub - discount)) else 0.0
        return Totals(sub, discount, cargo, loyalty)
    }

    /** The basket's price rows (the price sheet): subtotal, discount, loyalty and shipping when there is one, the total last. */
    fun popupPrices(t: Totals, items: List<Map<String, Any?>> = emptyList()): List<Map<String, Any?>> {
        fun row(name: String, price: Double, positive: Boolean = true, bold: Boolean = false, sub: Boolean = false, discount: Boolean = false) =
            obj("name" to name, "price" to price, "isPositive" to positive, "isBold" to bold, "isSubTotal" to sub, "isTotalDiscount" to discount)
        // a charged shipping row tells, in its popup (the order summary sheet), from what total shipping is free and what it ships
        val shipping = row("Shipping", t.cargo)
        if (t.cargo > 0 && items.isNotEmpty()) shipping["popUpModal"] = obj("title" to "Shipping",
            "contentMessage" to "Shipping is free from %.2f %s.".format(java.util.Locale.ROOT, store.settings["freeCargoLimit"].asDouble() ?: 0.0, currency),
            "productTitle" to "Shipped products", "products" to items.map { obj("imageLink" to it["image"], "name" to it["name"], "deliveryText" to "Delivery on ${it["deliveryDate"]}") })
        return listOfNotNull(row("Subtotal", t.sub, sub = true),
            if (t.discount > 0) row("Discount", t.discount, positive = false, discount = true) else null,
            if (t.loyalty > 0) row("Loyalty", t.loyalty, positive = false) else null,
            shipping, row("Total", t.total, bold = true))
    }

    fun basket(b: Basket, user: User?, warning: String? = null): MutableMap<String, Any?> {
        val t = totals(b, user)
        val items = b.items.map { basketItem(b, it, user) }
        val cart = obj("_kind" to "shoppingCart", "basketToken" to b.token, "shoppingCartToken" to b.token, "shoppingCartIdentifier" to b.token, "token" to b.token, "guid" to b.token,
            "shoppingCartItemTotalQuantity" to b.items.sumOf { it.quantity }, "discountPrice" to t.discount,
            "shoppingCartItems" to items, "items" to items, "shoppingCartGroupedItems" to if (items.isEmpty()) emptyList<Any>() else
                listOf(obj("deliveryDate" to items.first()["deliveryDate"], "items" to items, "shoppingCartItems" to items)),
            "itemCount" to b.items.sumOf { it.quantity }, "totalQuantity" to b.items.sumOf { it.quantity }, "productCount" to b.items.size,
            "subTotal" to t.sub, "subTotalPrice" to t.sub, "discount" to t.discount, "discountAmount" to t.discount,
            "discountCode" to b.couponCode, "couponCode" to b.couponCode, "campaignCode" to b.couponCode,
            "cargoPrice" to t.cargo, "shippingPrice" to t.cargo, "loyaltyAmount" to t.loyalty,
            "totalPrice" to t.total, "total" to t.total, "totalAmount" to t.total, "amount" to t.total, "currency" to currency,
            "regionId" to b.regionId, "isEmpty" to items.isEmpty(), "popupPrices" to popupPrices(t, items),
            "campaingTitle" to store.coupon(b.couponCode)?.get("name"), "voucherDiscountPrice" to t.discount, "options" to options(b))
        return obj("_kind" to "shoppingCartView", "shoppingCart" to cart, "isDuplicateProduct" to false,
            "analyticsShoppingCartIdentifier" to b.token, "basketToken" to b.token, "totalPrice" to t.total,
            "discountErrorMessage" to warning, "warningPopup" to null, "notValidReceiverAddressIdentifierList" to emptyList<String>(),
            "loyalty" to obj("points" to (user?.loyaltyPoints ?: 0), "isUsed" to b.useLoyalty, "amount" to t.loyalty))
    }

    /**
     * The basket's options (ShoppingOptions): a campaign while the shop has a running coupon, the card-message
     * page and the extra-products step when a line's product takes a card message or has extras.
     */
    fun options(b: Basket): MutableMap<String, Any?> {
        val products = b.items.mapNotNull { store.product(it.productId) }
        return obj("hasCampaign" to store.coupons.any { it["endDate"]?.toString()?.let { d -> !LocalDate.parse(d).isBefore(LocalDate.now()) } != false },
            "showCardMessagePage" to products.any { it["cardMessage"] == true },
            "hasExtraProduct" to products.any { it["extraProducts"].asList().isNotEmpty() },
            "hasNormalProduct" to products.isNotEmpty(), "hasSubscription" to false)
    }

    fun order(o: Order): MutableMap<String, Any?> = obj(
        "_kind" to "order", "id" to o.id, "orderId" to o.id, "orderNumber" to o.id.toString(), "orderToken" to o.token,
        "token" to o.token, "customerId" to o.customerId, "status" to o.status, "statusText" to statusText(o.status), "orderStatus" to statusText(o.status),
        "isPaid" to o.isPaid, "formattedOrderDate" to o.createdAt.replace('T', ' ').take(16), "orderCount" to o.items.size,
        "orderStatusType" to listOf("Created", "Preparing", "OnTheWay", "Delivered", "Cancelled").indexOf(o.status).coerceAtLeast(0), "paymentType" to o.paymentType, "installmentCount" to o.installment,
        "orderDate" to o.createdAt, "createdDate" to o.createdAt, "createDate" to o.createdAt, "date" to o.createdAt, "paidDate" to o.paidAt,
        "subTotal" to o.subTotal, "discountAmount" to o.discount, "cargoPrice" to o.cargo,
        "totalPrice" to o.total, "total" to o.total, "amount" to o.total, "price" to o.total, "currency" to currency,
        "items" to o.items, "orderItems" to o.items, "orderProducts" to o.items, "products" to o.items, "itemCount" to o.items.size,
        "receiver" to o.receiver, "receiverName" to o.receiver["name"], "receiverAddress" to o.receiver["address"],
        "sender" to o.sender, "senderName" to o.sender["name"], "couponCode" to o.couponCode,
        "image" to (o.items.firstOrNull()?.get("image") ?: s.image("order")), "refunds" to o.refunds,
        "isCancelable" to (o.items.any { it["status"] != "Cancelled" } && o.status != "Delivered"),
        "orderIdHashed" to o.token, "customerIdHashed" to (o.customerId?.let { "c-$it" } ?: o.guestEmail ?: ""),
        "orderItemsStatusText" to statusText(o.status), "branches" to listOf(obj("name" to "Shop", "link" to "", "orderItems" to o.items)),
        "receivers" to listOf(obj("items" to o.receiver.filterKeys { !it.startsWith("_") }.map { (k, x) -> obj("name" to k, "value" to x?.toString()) },
            "isFlex" to false, "flexAddressText" to (o.receiver["address"]?.toString() ?: ""))),
    )

    /** An order status in words, as the order pages show it ("OnTheWay": "On the way"). */
    fun statusText(status: String) = status.replace(Regex("(?<=[a-z])(?=[A-Z])"), " ").lowercase().replaceFirstChar { it.uppercase() }

    fun address(a: Map<String, Any?>): MutableMap<String, Any?> = LinkedHashMap(a).also { out ->
        out["_kind"] = "address"
        // the city, district and region that the saved address names by id, as key-value pairs
        for ((field, list) in listOf("city" to store.cities, "district" to store.districts, "region" to store.regions))
            list.firstOrNull { it["id"].asLong() == a[field + "Id"].asLong() && a[field + "Id"] != null }?.let { out[field] = keyValue(it) }
    }

    fun keyValue(m: Map<String, Any?>): MutableMap<String, Any?> = obj("_kind" to "keyValue", "key" to m["id"].toString(),
        "value" to m["name"], "id" to m["id"], "name" to m["name"], "text" to m["name"])

    fun user(u: User): MutableMap<String, Any?> = obj(
        "_kind" to "customer", "id" to u.id, "customerId" to u.id, "customerIdentifier" to u.identifier, "identifier" to u.identifier,
        "token" to u.token, "email" to u.email, "name" to u.name, "firstName" to u.name, "surname" to u.surname, "lastName" to u.surname,
        "fullName" to (u.name + " " + u.surname).trim(), "displayName" to (u.name + " " + u.surname).trim(), "phone" to u.phone,
        "phoneNumber" to u.phone, "isEmailConfirmed" to u.emailConfirmed, "emailConfirmed" to u.emailConfirmed,
        "isPhoneConfirmed" to u.phoneConfirmed, "termsVersion" to u.termsVersion, "walletBalance" to u.walletBalance,
        "loyaltyPoints" to u.loyaltyPoints, "basketToken" to u.basketToken, "isNewCustomer" to false, "isRegistered" to true,
        "image" to s.image("user${u.id}"), "permissions" to u.permissions,
    )
}
