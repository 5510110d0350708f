// Stand-in for the shop's server (not the app's code): the operations of the local test server in
// stubs/shopserver, by the service method's name. Each answer is computed from the request and the
// in-memory store, and requests change that store. Sends nothing anywhere.
package shopserver

import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID

typealias Op = (Call) -> Any?

class Handlers(private val s: ShopServer) {
    private val store get() = s.store
    private val v = Views(s)
    private val ops = HashMap<String, Op>()

    private fun on(names: String, op: Op) = names.split(',').map { it.trim() }.filter { it.isNotEmpty() }.forEach { ops[it.lowercase()] = op }

    fun has(name: String) = ops.containsKey(name.lowercase())

    fun handle(c: Call): Any? = (ops[c.name.lowercase()] ?: ::generic)(c)

    private fun now() = LocalDateTime.now().withNano(0).toString()
    private fun ok(message: String, vararg extra: Pair<String, Any?>) =
        obj("isSuccess" to true, "success" to true, "status" to true, "message" to message, "title" to message, *extra)

    private fun bad(message: String, title: String = "Check your entry"): Nothing = throw ApiException(400, title, message)

    private fun regions(c: Call) = c.long("districtId", "id").let { d -> store.regions.filter { d == null || it["districtId"].asLong() == d }.map { v.keyValue(it) } }

    init {
        auth(); catalogue(); basket(); checkout(); orders(); account(); content()
    }

    // ---- sign-in and the customer's account ----
    private fun login(u: User, newCustomer: Boolean = false) = obj(
        "auth" to obj("_kind" to "token", "token" to u.token, "name" to u.name, "customerIdentifier" to u.identifier,
            "email" to u.email, "isNewCustomer" to newCustomer),
        "token" to u.token, "isRegistered" to !newCustomer, "emailVerificationRequired" to false,
        "emailConfirmationModel" to obj("email" to u.email, "isSent" to false), "customer" to v.user(u), "basketToken" to u.basketToken,
    )

    // the page that sends the app's web view on to the bank's 3-D Secure page at url
    private fun threeDsPage(url: String) =
        "<html><body onload=\"document.forms[0].submit()\"><form method=\"get\" action=\"$url\"></form></body></html>"

    private fun auth() {
        on("login,loginPost") { c ->
            val email = c.str("email", "userName", "username")?.trim() ?: bad("Enter your e-mail address.")
            val u = store.users.firstOrNull { it.email.equals(email, true) && !it.deactivated }
            if (u == null || u.password != c.str("password")) throw ApiException(400, "Sign-in failed", "The e-mail address or password is wrong.")
            mergeBasket(c, u)
            login(u)
        }
        on("register") { c ->
            val email = c.str("email")?.trim() ?: bad("Enter your e-mail address.")
            if (!email.contains('@')) bad("Enter a valid e-mail address.")
            if (store.users.any { it.email.equals(email, true) }) throw ApiException(400, "Already registered", "An account with this e-mail address exists.")
            val pw = c.str("password") ?: bad("Enter a password.")
            if (pw.length < 6) bad("The password needs at least 6 characters.")
            val u = User(store.nextId(), email, pw, c.str("name", "firstName") ?: "", c.str("surname", "lastName") ?: "", c.str("phone", "phoneNumber") ?: "")
            store.users.add(u)
            mergeBasket(c, u)
            login(u, true) + obj("isSuccess" to true, "customerId" to u.id)
        }
        on("facebookLogin,facebookLoginPost,googleLogin,googleLoginPost") { c ->
            val token = c.str("token", "accessToken", "idToken") ?: bad("The provider gave no token.")
            val email = c.str("email") ?: "${c.name.take(6).lowercase()}-${token.hashCode().toUInt()}@social.example"
            var isNew = false
            val u = store.users.firstOrNull { it.email.equals(email, true) } ?: User(store.nextId(), email, UUID.randomUUID().toString(),
                c.str("name", "firstName") ?: "", c.str("surname", "lastName") ?: "", "").also { store.users.add(it); isNew = true }
            mergeBasket(c, u)
            login(u, isNew)
        }
        on("checkEmailGet,checkCustomer") { c ->
            val email = c.str("email")
            val u = store.users.firstOrNull { it.email.equals(email, true) }
            obj("isRegistered" to (u != null), "isMember" to (u != null), "exists" to (u != null), "email" to email)
        }
        on("checkCustomerPhone") { c ->
            // a guest's order check: the end of the order's phone number opens the order's pages
            c.str("encryptedOrderCode")?.let { code ->
                val o = store.order(code) ?: throw ApiException(404, "Not found", "No such order.")
                val end = c.str("endOfPhoneNumber").orEmpty()
                val phone = o.sender["phone"]?.toString().orEmpty()
                if (end.isEmpty() || !phone.endsWith(end)) return@on obj("success" to false, "message" to "The digits do not match the order's phone number.")
                o.phoneVerified = true
                return@on ok("Your order is verified.")
            }
            val phone = c.str("phone", "phoneNumber")
            val u = store.users.firstOrNull { it.phone == phone && phone != null }
            obj("isRegistered" to (u != null), "exists" to (u != null), "phone" to phone)
        }
        on("forgotPassword") { c ->
            val email = c.str("email") ?: (c.body as? String)
            if (store.users.none { it.email.equals(email, true) }) throw ApiException(404, "Not found", "No account uses this e-mail address.")
            ok("We sent a link to $email.")
        }
        on("recoverPassword") { c ->
            val u = store.users.firstOrNull { it.email.equals(c.str("email"), true) } ?: c.user ?: throw ApiException(404, "Not found", "No such account.")
            val pw = c.str("password", "newPassword") ?: bad("Enter a password.")
            u.password = pw
            ok("Your password was changed.")
        }
        on("changePassword") { c ->
            val u = c.requireUser()
            if (c.str("oldPassword", "currentPassword", "password") != u.password) throw ApiException(400, "Wrong password", "The current password is wrong.")
            u.password = c.str("newPassword", "password1", "newPasswordRepeat") ?: bad("Enter a new password.")
            ok("Your password was changed.")
        }
        on("customerInfoGet") { c ->
            val u = c.requireUser()
            v.user(u) + obj("isTermsVersionChanged" to (c.bool("checkTermsVersion") == true && u.termsVersion < (store.settings["termsVersion"].asLong() ?: 0)))
        }
        on("updateCustomerInfo") { c ->
            val u = c.requireUser()
            c.str("name", "firstName")?.let { u.name = it }
            c.str("surname", "lastName")?.let { u.surname = it }
            c.str("phone", "phoneNumber")?.let { if (it != u.phone) { u.phone = it; u.phoneConfirmed = false } }
            c.str("email")?.let { if (!it.equals(u.email, true)) { u.email = it; u.emailConfirmed = false } }
            v.user(u) + ok("Your details were saved.")
        }
        on("getCustomerPermissions") { c -> c.requireUser().permissions + obj("_kind" to "permissions") }
        on("updateCustomerPermissions") { c ->
            val u = c.requireUser()
            c.bodyMap.forEach { (k, x) -> if (x is Boolean || x is Number) u.permissions[k] = x }
            u.permissions + ok("Saved.")
        }
        on("confirmLegalPermission,updatePrivacyPolicyVersion") { c ->
            val u = c.requireUser()
            u.termsVersion = store.settings["termsVersion"].asLong() ?: 0
            ok("Accepted.", "isConfirmed" to true, "isLegalPermissionConfirmed" to true, "termsVersion" to u.termsVersion)
        }
        on("sendConfirmationEmail,customerSendConfirmationEmail") { c ->
            val u = c.requireUser()
            ok("We sent a confirmation e-mail to ${u.email}.", "email" to u.email, "isSent" to true, "code" to code(u.email),
                // the verification sheet's texts (SendConfirmationEmailResponse): the code is code(email), 4 digits, valid for 3 minutes
                "title" to "Verify your e-mail", "description" to "Type the 4-digit code we sent to ${u.email}.", "codeLength" to 4,
                "codeLengthHelperText" to "4 digits", "confirmButtonText" to "Verify", "expireRemainingSecond" to 180, "resendCodeButtonText" to "Send the code again")
        }
        on("verifyConfirmationEmail") { c ->
            val u = c.requireUser()
            if (c.str("code", "verificationCode", "emailVerificationCode") != code(u.email)) bad("The code is wrong.", "Wrong code")
            u.emailConfirmed = true
            ok("Your e-mail address is confirmed.", "isVerified" to true)
        }
        on("sendPhoneConfirmation,phoneConfirmationSendPost") { c ->
            val phone = c.str("phone", "phoneNumber") ?: bad("Enter your phone number.")
            ok("We sent a code to $phone.", "phone" to phone, "isSent" to true, "remainingSeconds" to 120, "code" to code(phone),
                // the verification sheet's texts (SendConfirmationEmailResponse), as for the e-mail code
                "title" to "Verify your phone", "description" to "Type the 4-digit code we sent to $phone.", "codeLength" to 4,
                "codeLengthHelperText" to "4 digits", "confirmButtonText" to "Verify", "expireRemainingSecond" to 180, "resendCodeButtonText" to "Send the code again")
        }
        on("verifyPhoneConfirmation") { c ->
            // a guest's order (GuestOrderTracking): the code sent to the order's phone opens its detail
            if (c.user == null) store.order(c.str("orderToken"))?.let { o ->
                if (c.str("code", "verificationCode") != code(o.sender["phone"]?.toString().orEmpty())) bad("The code is wrong.", "Wrong code")
                o.phoneVerified = true
                return@on ok("Your order is verified.", "isVerified" to true)
            }
            val u = c.requireUser()
            val phone = c.str("phone", "phoneNumber") ?: u.phone
            if (c.str("code", "verificationCode", "smsCode") != code(phone)) bad("The code is wrong.", "Wrong code")
            u.phone = phone; u.phoneConfirmed = true
            ok("Your phone number is confirmed.", "isVerified" to true)
        }
        on("deactivateCustomer") { c ->
            val u = c.requireUser()
            val open = store.orders.count { it.customerId == u.id && it.isPaid && it.status !in setOf("Delivered", "Cancelled") }
            // CustomerDeactivateStatus: Confirm asks to confirm, Deactivated closed, Redirect sends the customer to the page named by buttonLink
            if (open > 0) obj("status" to "Redirect", "message" to "You have $open open orders; the account can be closed once they are delivered.",
                "buttonName" to "My orders", "buttonLink" to "orders", "isDeactivated" to false)
            else if (c.bool("force") != true) obj("status" to "Confirm", "message" to "Do you want to close your account?", "buttonName" to "Close my account", "buttonLink" to "", "isDeactivated" to false)
            else { u.deactivated = true; obj("status" to "Deactivated", "message" to "Your account was closed.", "buttonName" to "", "buttonLink" to "", "isDeactivated" to true) }
        }
        on("customerCampaignsCountGet") { c -> val n = store.campaigns.size + (c.user?.coupons?.size ?: 0); obj("count" to n, "campaignCount" to n) }
        on("customerSenderInfoGet,getOrderSenderInfo") { c ->
            val o = store.order(c.str("orderToken"))
            val u = c.user
            (o?.sender?.takeIf { it.isNotEmpty() } ?: obj("name" to u?.name, "surname" to u?.surname, "phone" to u?.phone, "email" to u?.email)) + obj("_kind" to "sender")
        }
        on("customerSenderInfoPut,updateOrderSenderInfo") { c ->
            val o = store.order(c.str("orderToken", "oId"))
            if (c.name == "updateOrderSenderInfo" && o == null) throw ApiException(404, "Not found", "No such order.")
            val form = c.bodyMap["senderInfo"].asMap()
            val customer = form["customer"].asMap()
            val bill = form["billDetail"].asMap()
            val tax = bill["tax"].asMap()
            val info = if (form.isEmpty()) LinkedHashMap(c.bodyMap) else LinkedHashMap(o?.sender.orEmpty()) + obj("name" to customer["name"],
                "phone" to customer["phoneNumber"], "address" to customer["address"], "company" to bill["company"], "taxOffice" to tax["office"],
                "taxNumber" to tax["number"], "cityId" to bill["cityId"], "districtId" to bill["districtId"], "regionId" to bill["regionId"])
            if (o != null) o.sender = LinkedHashMap(info) else c.basket.senderInfo = LinkedHashMap(info)
            info + ok("Sender saved.", "successMessage" to "Sender saved.")
        }
        on("customerTrackingPost") { c -> store.events.add(c.body); ok("Tracked.") }
        on("registerCard,registerUserCard") { c ->
            val u = c.requireUser()
            val card = obj("id" to store.nextId(), "name" to (c.str("cardAlias", "name", "alias") ?: "Card"),
                "maskedNumber" to mask(c.str("cardNumber", "number")), "bin" to c.str("cardNumber", "number")?.take(6))
            u.cards.add(card)
            card + ok("Card saved.")
        }
    }

    private fun code(key: String) = "%04d".format(Math.abs(key.hashCode()) % 10000)
    private fun mask(n: String?) = n?.let { it.take(6) + "******" + it.takeLast(4) } ?: "**** ****"

    /** A guest's basket joins the customer's basket on sign-in. */
    private fun mergeBasket(c: Call, u: User) {
        val guest = c.header("BasketToken")?.takeIf { it.isNotBlank() && it != u.basketToken } ?: return
        val from = store.baskets[guest] ?: return
        val to = store.basket(u.basketToken)
        for (i in from.items) to.items.firstOrNull { it.variantId == i.variantId }?.let { it.quantity += i.quantity } ?: to.items.add(i)
        from.items.clear()
    }

    // ---- catalogue, search, product pages ----
    private fun matches(c: Call, p: Map<String, Any?>): Boolean {
        val word = c.str("search", "keyword", "query", "q", "searchText", "term")
        // a list link's last segment (FilterParamsBuilder's "url"): a category's slug, or "today" for the same-day products
        val url = c.str("url")?.substringAfterLast('/')
        val cat = c.long("categoryId", "couponCategoryId", "productCategoryId") ?: store.categories.firstOrNull { it["slug"] == url }?.get("id").asLong()
        val catIds = cat?.let { id -> setOf(id) + store.categories.filter { it["parentId"].asLong() == id }.map { it["id"].asLong()!! } }
        // the filter screen's price range (FilterParamsBuilder: "min", "max")
        val min = c.arg("min", "minPrice", "priceMin").asDouble()
        val max = c.arg("max", "maxPrice", "priceMax").asDouble()
        val region = c.long("regionId")
        val price = v.listPrice(p)
        // a brand's story link (search-result?qt=<brand>) lists the brand's products
        return (word == null || (p["name"] as String).contains(word.trim(), true) || word.trim().equals(p["brand"] as? String, true) || word.split(' ').filter { it.length > 2 }.let { ws -> ws.isNotEmpty() && ws.all { w -> (p["name"] as String).contains(w, true) } }) &&
            (catIds == null || p["categoryId"].asLong() in catIds) && (min == null || price >= min) && (max == null || price <= max) &&
            (region == null || p["regionIds"].asList().any { it.asLong() == region }) && (url != "today" || p["sameDay"] == true) &&
            // the filter screen's choices (FilterParamsBuilder: each filter's queryName, checkbox "true", choices "1,2")
            (c.str("sameDay") != "true" || p["sameDay"] == true) &&
            c.str("categoryIds").let { ids -> ids == null || p["categoryId"].asLong().toString() in ids.split(',') }
    }

    /** The review tags and ratings a review request chooses (a list or comma-separated; null: none sent). */
    private fun chosenTagIds(c: Call) = (c.arg("tagIds") as? List<*> ?: c.str("tagIds")?.split(','))?.map { it.toString().trim() }
    private fun chosenRatings(c: Call) = c.str("ratings")?.split(',')?.mapNotNull { it.trim().toLongOrNull() }

    private fun sorted(c: Call, list: List<Map<String, Any?>>): List<Map<String, Any?>> {
        val price = v::listPrice
        return when (c.str("sort", "sortType", "orderBy", "sorting")?.lowercase()) {
            "1", "price", "priceasc", "price_asc", "lowprice" -> list.sortedBy(price)
            "2", "pricedesc", "price_desc", "highprice" -> list.sortedByDescending(price)
            "3", "name" -> list.sortedBy { it["name"] as String }
            "4", "rating", "bestseller" -> list.sortedByDescending { it["rating"].asDouble() }
            else -> list
        }
    }

    private fun listing(c: Call): MutableMap<String, Any?> {
        val all = sorted(c, store.products.filter { matches(c, it) })
        val page = v.products(c.paged(all), c.user)
        val size = c.pageSize()
        return obj("_kind" to "listing", "products" to page, "items" to page, "list" to page, "productList" to page,
            "totalCount" to all.size, "productCount" to all.size, "count" to all.size, "totalPage" to (all.size + size - 1) / size,
            "pageCount" to (all.size + size - 1) / size, "currentPage" to c.page().coerceAtLeast(1), "pageIndex" to c.page(),
            "hasNextPage" to (c.page().coerceAtLeast(1) * size < all.size), "keyword" to c.str("search", "keyword", "query", "q"),
            "categoryId" to c.long("categoryId"), "categoryName" to store.category(c.long("categoryId"))?.get("name"),
            "filters" to filters(c), "sortings" to sortings())
            // nothing matched: the list's empty state shows the listing's message (ProductListViewState.getEmptyStateMessage)
            .also { if (all.isEmpty()) it["message"] = if (c.str("search", "keyword", "query", "q") != null) "No products match your search." else "No products in this list yet." }
    }

    private fun filters(c: Call) = listOf(
        obj("_kind" to "filter", "id" to 1, "name" to "Category", "key" to "categoryId", "type" to "list",
            "values" to store.categories.map { cat -> obj("id" to cat["id"], "name" to cat["name"], "count" to store.products.count { it["categoryId"] == cat["id"] },
                "isSelected" to (c.long("categoryId") == cat["id"].asLong())) }),
        obj("_kind" to "filter", "id" to 2, "name" to "Price", "key" to "price", "type" to "range",
            "min" to store.products.minOf { v.listPrice(it) },
            "max" to store.products.maxOf { v.listPrice(it) }, "values" to emptyList<Any>()))

    /** The filter screen's filters (FilterResponseAdapter): the listed products' categories, price range and same-day switch, the sent ones selected. */
    private fun listFilters(c: Call): Map<String, Any?> {
        val shown = store.products.filter { matches(c, it) }
        val prices = shown.map(v::listPrice)
        val chosen = c.str("categoryIds").orEmpty().split(',')
        return obj("normalFilters" to listOf(obj("id" to 1, "name" to "Category", "type" to obj("queryName" to "categoryIds", "id" to 1),
                "values" to store.categories.filter { cat -> shown.any { it["categoryId"].asLong() == cat["id"].asLong() } }
                    .map { cat -> obj("valueId" to cat["id"], "valueName" to cat["name"], "isSelected" to (cat["id"].asLong().toString() in chosen)) })),
            "priceFilters" to obj("name" to "Price", "type" to obj("queryName" to "price", "id" to 3), "currency" to store.settings["currency"],
                // the range sent (FilterParamsBuilder: "min", "max"), else the listed products' range
                "min" to (c.long("min") ?: (prices.minOrNull() ?: 0.0).toLong()), "max" to (c.long("max") ?: Math.ceil(prices.maxOrNull() ?: 0.0).toLong())),
            "genericFilters" to listOf(obj("name" to "Same-day delivery", "type" to obj("queryName" to "sameDay", "id" to 5), "isSelected" to (c.str("sameDay") == "true"),
                "icon" to "", "detailId" to 1, "toolTipText" to null, "backgroundColor" to "", "borderColor" to "", "isQuickFilter" to false)))
    }

    private fun sortings() = listOf("Recommended", "Price ascending", "Price descending", "Name", "Rating")
        .mapIndexed { i, n -> obj("id" to i, "key" to i.toString(), "name" to n, "value" to i.toString(), "sortType" to i) }

    private fun productOf(c: Call): Map<String, Any?> {
        val link = c.str("productLink", "link", "webLink")
        val id = c.long("productId", "id", "baseProductId") ?: link?.let { Regex("(\\d+)").findAll(it).lastOrNull()?.value?.toLong() }
            ?: c.long("variantId")?.let { vid -> store.variant(vid)?.first?.get("id").asLong() }
        return store.product(id) ?: store.variant(c.long("variantId", "optionId"))?.first
            ?: throw ApiException(404, "Not found", "This product is no longer sold.")
    }

    /** A product page's sales detail (ProductSalesDetail) for one variant: whether it can go into a basket of that region. */
    private fun salesDetail(p: Map<String, Any?>, variantId: Long?, regionId: Long): MutableMap<String, Any?> {
        val shown = p["variants"].asList().map { it.asMap() }.firstOrNull { it["id"].asLong() == variantId } ?: p["variants"].asList().first().asMap()
        val available = p["regionIds"].asList().any { it.asLong() == regionId } && (shown["stock"].asLong() ?: 0) > 0
        val detail = obj("productAvailable" to obj("isAvailable" to available, "message" to if (available) "" else "Not available.",
            "title" to p["name"], "variantId" to shown["id"], "branchId" to 1, "redirectLink" to ""))
        if (p["deliveryDays"] != null) detail.putAll(deliveryDates(p, regionId, null))
        return detail
    }

    /**
     * A product delivered on a chosen day ("deliveryDays" in the seed): the next days that the region has
     * delivery times on (ProductSalesDetail.datePickerDateItems, ISO dates) and the chosen day's times.
     */
    private fun deliveryDates(p: Map<String, Any?>, regionId: Long, chosen: LocalDate?): Map<String, Any?> {
        val days = (1L..(p["deliveryDays"].asLong() ?: 0L)).map { LocalDate.now().plusDays(it) }
            .filter { store.deliverySlots(regionId, it).isNotEmpty() }
        val items = days.mapIndexed { i, d -> obj("uid" to i, "formattedDate" to d.toString(),
            "dayOfWeek" to d.dayOfWeek.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH), "selected" to (d == chosen)) }
        val times = if (chosen == null) emptyList() else store.deliverySlots(regionId, chosen).map {
            obj("text" to it["name"], "value" to it["id"], "disabled" to (it["isAvailable"] != true), "selected" to false) }
        return obj("datePickerDateItems" to items, "date" to obj("timeRequired" to true, "times" to times, "specialTimeMessage" to "", "minSpecialMinute" to 0))
    }

    private fun catalogue() {
        on("getListingProducts,getRealtimeProductList,getCollectionOrFavoriteProductsListing") { c -> listing(c) }
        on("getFilterWithoutRegion,getFilterWithRegion") { c -> listing(c) + obj("filters" to filters(c), "list" to filters(c), "items" to filters(c)) + listFilters(c) }
        on("getProductSorting") { c ->
            val chosen = c.long("sortType") ?: 0L
            val items = sortings().map { it + ("isSelected" to ((it["id"] as Int).toLong() == chosen)) }
            obj("sortings" to sortings(), "list" to sortings(), "items" to sortings(), "sortItems" to items)
        }
        on("getSubcategories,getPersonalizedNavigations") { c ->
            val parent = c.long("categoryId", "parentId") ?: 0
            // a main category's sub-categories start with its own "All" entry (CategoriesUseCase shows the first under the category's id)
            val list = store.categories.filter { (it["parentId"].asLong() ?: 0) == parent }.map { v.category(it) }
                .onEach { m -> if (parent == 0L) m["subCategories"] = listOf(m + obj("name" to "All " + m["name"], "subCategories" to emptyList<Any>())) + m["subCategories"].asList() }
            obj("categories" to list, "items" to list, "list" to list, "navigations" to list, "subCategories" to list)
        }
        on("getSearchSuggestions,homeSuggestKeywordGet") { c ->
            val word = c.str("keyword", "search", "q", "query").orEmpty()
            val hits = store.products.filter { word.isEmpty() || (it["name"] as String).contains(word, true) }
            val cats = store.categories.filter { word.isNotEmpty() && (it["name"] as String).contains(word, true) }.map { v.category(it) }
            val words = hits.map { obj("_kind" to "suggest", "keyword" to it["name"], "name" to it["name"], "text" to it["name"], "productId" to it["id"]) }
            val products = v.products(c.paged(hits, 10), c.user)
            obj("keyword" to word, "suggestions" to words, "keywords" to words, "categories" to cats,
                "products" to products, "items" to words, "list" to words, "totalCount" to hits.size,
                // SearchSuggestViewModel: the suggestions under "search"
                // a submitted keyword goes to the app's search-result route (the product list with the keyword); the router
                // decodes the link's query (Uri.getQuery), which keeps a '+' as it stands, so a space goes as %20
                "search" to obj("redirectLink" to if (word.isEmpty()) "" else "search-result?qt=" + java.net.URLEncoder.encode(word, "UTF-8").replace("+", "%20"), "products" to products, "productCount" to hits.size, "productPageCount" to (hits.size + 9) / 10,
                    "suggestCategory" to cats.map { it + obj("searchValue" to it["name"], "deeplink" to it["link"], "mobilLink" to it["link"], "type" to "category") }, "showFirstSearchResult" to false))
        }
        on("getDynamicHome") { c ->
            // the home page (app.model6.HomeViewModel): sections by the app's SectionType codes
            // (1 slider, 2 banner, 3 carousel, 4 brands, 5 features, 6 fit grid, 7 products, 8 other categories, 9-13 widgets),
            // each with its title and its elements or products
            val cats = store.categories.filter { (it["parentId"].asLong() ?: 0) == 0L }
            val slides = store.campaigns.mapIndexed { i, it -> obj("id" to it["id"], "name" to it["name"], "image" to s.image("banner" + it["id"]),
                "url" to "product-list/" + store.category(it["categoryId"].asLong())?.get("slug"), "promotionId" to "campaign-" + it["id"], "position" to "slider_${i + 1}",
                // the campaign's last second, in the form the app's banner countdown parses
                "countDownDateTime" to (it["endDate"] as? String)?.let { d -> LocalDate.parse(d).atTime(23, 59, 59).atZone(java.time.ZoneId.systemDefault())
                    .format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss Z")) }) }
            val tiles = cats.mapIndexed { i, it -> obj("id" to it["id"], "name" to it["name"], "image" to s.image("category" + it["id"]),
                "url" to "product-list/" + it["slug"], "promotionId" to "category-" + it["id"], "position" to "features_${i + 1}") }
            // the cards' links in the form of the app's product route (DeepLinkRouter: product-detail/<id>)
            val today = v.products(store.products.filter { it["sameDay"] == true }, c.user).onEach { it["link"] = "product-detail/" + it["id"] }
            // segmentType: the promotion segment's creative (SegmentPromotionUseCase: 34 home, 70 carousel, 9999 story)
            fun section(id: Int, name: String, title: String, type: Int, ratio: Double, elements: List<Any?>, products: List<Any?>, link: String, countDown: Any? = "") =
                obj("id" to id, "name" to name, "title" to title, "type" to type, "segmentType" to when (type) { 3 -> 70; 4 -> 9999; else -> 34 }, "ratio" to ratio, "elements" to elements,
                    "products" to products, "link" to link, "countDownDateTime" to countDown, "position" to "section_$id")
            val sections = listOf(
                section(1, "campaigns", "Campaigns", 1, 2.0, slides, emptyList(), "campaigns"),
                section(2, "categories", "Categories", 5, 1.0, tiles, emptyList(), "categories"),
                section(4, "deals", "Deals", 3, 2.0, slides, emptyList(), "campaigns", slides.map { (it as Map<*, *>)["countDownDateTime"] }.firstOrNull() ?: ""),
                section(3, "today", "Today", 7, 1.0, emptyList(), today, "product-list/today"),
                // the product widgets (last visited, favourites and the products like them) load their products from the
                // suggestion service by the codes the app keeps; the gift diary from the customer's reminder
                section(9, "lastVisited", "", 9, 1.0, emptyList(), emptyList(), ""),
                section(11, "similarToLastVisited", "", 11, 1.0, emptyList(), emptyList(), ""),
                section(10, "favourites", "", 10, 1.0, emptyList(), emptyList(), ""),
                section(12, "similarToFavourites", "", 12, 1.0, emptyList(), emptyList(), ""),
                section(13, "giftDiary", "", 13, 1.0, emptyList(), emptyList(), ""),
                // the first campaign as a banner of its own, the brands (drawn as stories: StoriesSectionViewHolder), the categories as a grid, and the other-categories button
                section(5, "banner", "Campaign of the week", 2, 2.0, slides.take(1), emptyList(), ""),
                section(6, "brands", "Brands", 4, 1.0, store.products.map { it["brand"] }.distinct().map { b -> obj("id" to b.hashCode(), "name" to b,
                    "image" to s.image("brand-" + b), "url" to "search-result?qt=" + b, "promotionId" to "brand-$b", "position" to "brands_1") }, emptyList(), ""),
                section(7, "grid", "Shop by category", 6, 1.0, tiles, emptyList(), "categories"),
                section(8, "otherCategories", "", 8, 1.0, emptyList(), emptyList(), "categories"))
            obj("sections" to sections, "pageType" to "home", "scrollPageIds" to emptyList<Int>(), "homepageSwitchStatus" to 1)
        }
        on("getProductDetail,productMultipleProductDetailsGet,getRealtimeProductDetail,realtimeWidgetGet,getFavoriteProduct") { c ->
            val p = productOf(c)
            val m = v.product(p, c.long("variantId", "optionId"), c.user)
            m["deliveryTimes"] = store.deliverySlots(c.basket.regionId, LocalDate.now().plusDays(1))
            // the product page (AddToCartUseCase) starts from the variant marked default, with its images,
            // and shows the description's short and long texts
            m["variants"] = m["variants"].asList().map { va -> va.asMap() + obj("isDefault" to va.asMap()["isSelected"], "isActive" to true,
                "code" to va.asMap()["id"].toString(), "images" to m["images"], "currency" to m["currency"], "currencyCode" to m["currency"],
                // the shop's web address of the product, which the page shares
                "link" to m["webLink"]) }
            m["description"] = obj("short" to p["description"], "long" to p["description"])
            m["isActive"] = true
            m["selection"] = salesDetail(p, m["variantId"].asLong(), c.basket.regionId)
            // the page's rows: the variants as a size choice (each variant holds its feature), the specs, the seller, the review summary
            val vs = m["variants"].asList().map { it.asMap() }
            m["showVariants"] = vs.size > 1
            m["features"] = if (vs.size < 2) emptyList() else listOf(obj("kind" to 0, "type" to 10, "name" to "Size", "enable" to true, "reload" to false,
                "list" to vs.map { va -> obj("_kind" to "feature", "id" to va["id"], "name" to va["name"], "image" to m["image"], "isActive" to va["isInStock"],
                    "price" to va["price"], "featureImage" to m["image"], "link" to null, "selected" to va["isSelected"]) }))
            m["variants"] = vs.map { it + obj("featuresOfVariant" to listOf(it["id"])) }
            m["technicalDetails"] = listOf("Brand" to p["brand"], "Category" to m["categoryName"], "Delivery" to (if (p["sameDay"] == true) "Same day" else "Cargo"),
                "Sizes" to vs.joinToString(", ") { it["name"].toString() }).map { (k, x) -> obj("detailName" to k, "detailValueList" to listOf(x)) }
            m["marketplace"] = obj("title" to p["brand"], "rating" to m["rating"], "link" to "search-result?qt=" + p["brand"])
            m["reviewSummaryModel"] = obj("assessmentCount" to m["reviewCount"], "commentCount" to m["reviewCount"], "ratingAverage" to (m["rating"] ?: 0.0),
                "noDataMessage" to "No reviews yet.", "hasImage" to false)
            m["showProductSafetyInfo"] = true
            m["product"] = LinkedHashMap(m)
            m
        }
        on("checkProductAvailable,productAvailablePost,productCheckStockPost") { c ->
            val vid = c.long("variantId", "optionId") ?: productOf(c)["variants"].asList().first().asMap()["id"].asLong()
            val (p, vv) = store.variant(vid) ?: throw ApiException(404, "Not found", "This product is no longer sold.")
            val qty = c.int("quantity", default = 1)
            val region = c.long("regionId") ?: c.basket.regionId
            val inRegion = p["regionIds"].asList().any { it.asLong() == region }
            val enough = (vv["stock"].asLong() ?: 0) >= qty
            obj("isAvailable" to (inRegion && enough), "available" to (inRegion && enough), "isInStock" to enough, "stock" to vv["stock"],
                "message" to when { !inRegion -> "Not delivered to this region."; !enough -> "Only ${vv["stock"]} left."; else -> "Available." },
                "productId" to p["id"], "variantId" to vid)
        }
        // the date picker's answer: the product's sales detail, its delivery dates and the times of the date sent (a day's ISO text)
        fun datedSalesDetail(p: Map<String, Any?>, variantId: Long?, region: Long, day: String?): Map<String, Any?> {
            val date = day?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() }
            return salesDetail(p, variantId, region) + (if (p["deliveryDays"] == null) emptyMap() else deliveryDates(p, region, date))
        }
        on("changeProductDate") { c -> datedSalesDetail(productOf(c), c.long("variantId"), c.basket.regionId, c.str("deliveryDate")) }
        on("getDeliveryTimes") { c ->
            // the order update's date picker (p1 the order, p2 its customer): the ordered product's dates and times
            val o = orderOf(c); val it = orderItem(c, o); val p = store.product(it["productId"].asLong()) ?: throw ApiException(404, "Not found", "This product is no longer sold.")
            datedSalesDetail(p, it["variantId"].asLong(), c.basket.regionId, c.str("date"))
        }
        on("productChangeDatePost,productOrderDynamicValues") { c ->
            val date = c.str("date", "deliveryDate")?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() } ?: LocalDate.now().plusDays(1)
            val region = c.long("regionId") ?: c.basket.regionId
            val list = store.deliverySlots(region, date)
            obj("date" to date.toString(), "deliveryTimes" to list, "times" to list, "items" to list, "list" to list, "isAvailable" to list.isNotEmpty())
        }
        on("getProductRelations,getAdvertProductsByDetail,getCollaborativeWidget,getSameDayAlternateProduct,getAdditionalProducts,segmentCollectionProductGet,mapAniProduct") { c ->
            val base = runCatching { productOf(c) }.getOrNull()
            val exclude = c.str("excludeList").orEmpty().split(',').mapNotNull { it.trim().toLongOrNull() }
            val list = store.products.filter { it != base && it["id"].asLong() !in exclude &&
                // without a product, a listing's adverts follow its own filters (its url, keyword, category)
                ((if (base == null) matches(c, it) else it["categoryId"] == base["categoryId"]) || c.name.contains("Additional", true)) }
            val ps = v.products(list, c.user)
            obj("products" to ps, "items" to ps, "list" to ps, "relatedProducts" to ps, "productList" to ps, "totalCount" to ps.size)
        }
        on("getAdvertProducts,advertProducts") { c ->
            // a listing's sponsored products: the seed's products that carry an advert and match the listing's filters, each with its place in the list
            val ads = store.products.filter { it["advert"] != null && matches(c, it) }.map { p ->
                val place = p["advert"].asMap()["sequence"]
                v.product(p, null, c.user) + obj("adsModel" to obj("entryId" to "ad-" + p["id"], "sequence" to place, "listingSequence" to place,
                    "detailIds" to listOf(p["id"]), "revenue" to 0.0, "sourceType" to 1, "keyword" to c.str("search", "keyword", "q")))
            }
            obj("products" to ads, "productCount" to ads.size, "advertIconText" to "Ad")
        }
        on("getOtherSellers") { c ->
            val p = productOf(c)
            // the product page's seller and its latest question (SellerQuestionModel), or the ask prompt without one
            val q = store.questions.lastOrNull { it["productId"].asLong() == p["id"].asLong() }
            obj("sellers" to listOf(v.product(p) + obj("sellerName" to "Rallemex", "storeName" to "Rallemex")), "items" to listOf(v.product(p)),
                "buyboxBase" to obj("branchName" to p["brand"], "branchRating" to "4.8", "ratingColorHex" to "#2E7D32", "productId" to p["id"], "storeLink" to ""),
                "sellerQuestions" to obj("showSellerQuestions" to true, "noSellerQuestionMessage" to "No questions yet.", "questionCanBeAskedToSeller" to true,
                    "sellerQuestion" to q?.let { obj("sellerQuestionIdToken" to it["id"].toString(), "customerName" to it["customerName"], "questionCategoryName" to (it["categoryName"] ?: "Product"),
                        "question" to obj("text" to it["question"]), "answer" to obj("text" to it["answer"]), "questionDateText" to it["date"].toString().take(10),
                        "answerDateText" to "", "likeCount" to 0, "branchName" to p["brand"]) }))
        }
        // conditional discounts (ConditionalDiscount): the campaigns and code offers that hold one of the products or groups (a
        // campaign or coupon of their category or its parent; a coupon without a category holds every product of the shop), each
        // running to the end of next month in the form the app's countdown parses
        fun conditionalDiscounts(products: List<Map<String, Any?>>, groups: Set<Long?>, title: String): Map<String, Any?> {
            val end = LocalDate.now().plusMonths(1).atTime(23, 59, 59).format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"))
            val held = (groups + products.map { it["categoryId"].asLong() }).filterNotNull().toSet()
            val cats = held + held.mapNotNull { store.category(it)?.get("parentId").asLong() }
            val list = store.campaigns.filter { it["categoryId"].asLong() in cats }.map { obj("campaignId" to it["id"], "conditionalDiscountMessage" to "${it["name"]}: ${it["description"]}", "endDate" to end, "link" to "campaigns") } +
                store.coupons.filter { k -> k["categoryId"].asLong()?.let { it in cats } ?: products.isNotEmpty() }
                    .map { obj("campaignId" to 100 + (it["id"].asLong() ?: 0), "conditionalDiscountMessage" to "${it["name"]} with the code ${it["code"]}", "endDate" to end, "link" to "vouchers") }
            return obj("conditionalDiscounts" to list, "title" to title, "toolTip" to "Discounts the basket gets when their conditions are met.")
        }
        // a store's list (its id as "body"): the shop's one store, 1 (Views' storeId), sells every product
        on("getStoreConditionalDiscounts") { c ->
            conditionalDiscounts(if (c.long("body", "storeId") == 1L) store.products else emptyList(), emptySet(), "Campaigns of this store")
        }
        // a product page's: its product (productId) and its group (productGroupId, the product's category)
        on("getConditionalDiscounts") { c ->
            conditionalDiscounts(listOfNotNull(store.product(c.long("productId"))), setOf(c.long("productGroupId")), "Campaigns for this product")
        }
        on("getSafetyInfo,getProductSafetyInfo") { c -> val p = productOf(c); obj("productId" to p["id"], "title" to p["name"], "content" to "Keep ${p["name"]} cool and dry.", "manufacturer" to p["brand"]) }
        on("sendProductError") { c -> record(c); ok("Thank you, we will check it.") }
    }

    // ---- the basket ----
    private fun basket() {
        on("checkShoppingCart,updateShoppingCart") { c ->
            val b = c.basket
            c.bool("useLoyalty")?.let { b.useLoyalty = it }
            c.long("regionId")?.let { b.regionId = it }
            // lines whose stock fell below their quantity are cut to the stock (or removed) and named once in a warning popup
            val changed = b.items.toList().mapNotNull { i ->
                val stock = (store.variant(i.variantId)?.second?.get("stock").asLong() ?: 0L).toInt().coerceAtLeast(0)
                if (stock >= i.quantity) return@mapNotNull null
                val line = obj("shoppingCartItemIdentifier" to i.id.toString(), "productName" to store.product(i.productId)?.get("name"),
                    "image" to s.image("product" + i.productId), "oldQuantity" to i.quantity, "newQuantity" to stock, "quantity" to stock,
                    "newDeliveryDateLabel" to "", "newDeliveryDate" to "")
                if (stock == 0) { b.items.remove(i) } else { i.quantity = stock }
                line
            }
            v.basket(b, c.user) + (if (changed.isEmpty()) obj() else obj("warningPopup" to obj("title" to "Your basket changed",
                "subTitle" to "Products", "message" to "Some products are no longer in stock as you ordered them.", "icon" to "",
                "actions" to listOf(obj("text" to "OK", "style" to 1, "type" to 1, "redirectUrl" to "resultButtonClick", "shoppingCartItemIdentifierList" to changed.map { it["shoppingCartItemIdentifier"] })),
                "shoppingCartPopupItems" to changed, "imageList" to changed.map { it["image"] })))
        }
        on("addProductToShoppingCart") { c ->
            val b = c.basket
            val vid = c.long("variantId", "optionId") ?: productOf(c)["variants"].asList().first().asMap()["id"].asLong()
            val (p, vv) = store.variant(vid) ?: throw ApiException(404, "Not found", "This product is no longer sold.")
            val qty = c.int("quantity", default = 1).coerceAtLeast(1)
            val existing = b.items.firstOrNull { it.variantId == vid }
            val want = (existing?.quantity ?: 0) + qty
            if ((vv["stock"].asLong() ?: 0) < want) throw ApiException(400, "Out of stock", "Only ${vv["stock"]} of ${p["name"]} left.")
            // A product already in the basket is added again only when the app says so (forceDuplicateProduct, its
            // same-product question's Yes); otherwise the answer says it is there (isDuplicateProduct) and adds nothing.
            val duplicate = existing != null && c.bool("forceDuplicateProduct") != true && c.bool("isQuickOder") != true
            when {
                duplicate -> Unit
                existing != null && c.bool("isQuickOder") != true -> existing.quantity = want
                else -> b.items.add(BasketItem(store.nextId(), p["id"].asLong()!!, vid!!, qty).also {
                    it.deliveryDate = c.str("deliveryDate"); it.deliveryTimeId = c.long("deliveryTimeId")
                    it.dynamicValues = c.arg("dynamicValues")?.asList()
                    it.personalizedImage = c.arg("personalizedImage")
                })
            }
            v.basket(b, c.user) + obj("isDuplicateProduct" to duplicate)
        }
        on("updateShoppingCartItemQuantity") { c ->
            val b = c.basket
            val item = item(c, b)
            val qty = c.int("quantity", "count", default = item.quantity)
            if (qty <= 0) b.items.remove(item) else {
                val stock = store.variant(item.variantId)?.second?.get("stock").asLong() ?: 0
                if (qty > stock) throw ApiException(400, "Out of stock", "Only $stock left.")
                item.quantity = qty
            }
            v.basket(b, c.user)
        }
        on("postAdditionalProducts") { c ->
            val b = c.basket
            val target = item(c, b)
            // each extra (AdditionalProductRequest: its id and count) is kept on the line as many times as its count; 0 takes it off
            for (e in c.arg("additionalProducts").asList().map { it.asMap() }) {
                val p = store.product(e["id"].asLong()) ?: throw ApiException(404, "Not found", "This product is no longer sold.")
                val id = p["id"].asLong()!!
                target.extras.removeAll { it == id }
                repeat((e["quantity"].asLong() ?: 0L).toInt().coerceAtLeast(0)) { target.extras.add(id) }
            }
            v.basket(b, c.user)
        }
        on("removeShoppingCartItem") { c ->
            val b = c.basket
            // The basket screen removes its lines by a list of their identifiers; one line's id also serves.
            val ids = (c.arg("shoppingCartItemIdentifier") as? List<*>)?.mapNotNull { it.asLong() }
            if (ids != null) b.items.removeAll { it.id in ids } else b.items.remove(item(c, b))
            v.basket(b, c.user)
        }
        on("applyCampaignCode,addCoupon") { c ->
            val b = c.basket
            val code = c.str("discountCode", "code", "couponCode", "campaignCode") ?: c.str("campaignId")?.let { id -> store.coupons.firstOrNull { it["id"].asLong()?.toString() == id }?.get("code") as? String }
            val coupon = store.coupon(code) ?: throw ApiException(400, "Invalid code", "The code ${code.orEmpty()} is not valid.")
            if (c.name.equals("addCoupon", true) && c.user != null) {
                val u = c.user!!
                if (u.coupons.none { it["code"] == coupon["code"] }) u.coupons.add(LinkedHashMap(coupon))
                return@on ok("The coupon was added to your account.", "coupon" to coupon, "successMessage" to "The coupon was added to your account.")
            }
            val sub = v.totals(b, c.user).sub
            val min = coupon["minAmount"].asDouble() ?: 0.0
            if (sub < min) throw ApiException(400, "Code not applied", "The basket total must be at least %.2f.".format(min))
            b.couponCode = coupon["code"] as String
            v.basket(b, c.user)
        }
        on("cancelDiscount") { c -> val b = c.basket; b.couponCode = null; v.basket(b, c.user) }
        // the extra products offered for each basket line whose product has extras (the where-to-go extra-products step);
        // registered after the catalogue's product listings, so this answer replaces theirs for this name
        on("getAdditionalProducts") { c ->
            val b = c.basket
            val list = b.items.mapNotNull { i ->
                val p = store.product(i.productId) ?: return@mapNotNull null
                val extras = p["extraProducts"].asList().mapNotNull { store.product(it.asLong()) }.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                obj("shoppingCartItemIdentifier" to i.id.toString(), "cartItem" to null,
                    "additionalProducts" to extras.map { x -> v.product(x, null, c.user) + obj("_kind" to "additionalProduct",
                        "bigImage" to s.image("product" + x["id"]), "quantity" to i.extras.count { it == x["id"].asLong() }) },
                    "productInfo" to lineInfo(c, i, p))
            }
            obj("additionalProductList" to list)
        }
        // ---- coupons: the coupon home (collectable coupons and their categories), my coupons by section ----
        on("getVouchers,getCoupons") { c ->
            val general = store.coupons.filter { it["categoryId"] == null }.map { couponView(it, c.user) }
            obj("couponModelList" to listOf(obj("couponListTitle" to "Coupons for you", "couponListType" to 1, "couponList" to general)),
                "categories" to couponCategories().map { obj("id" to it["id"], "text" to it["name"]) }, "image" to null,
                "voucherEmptyText" to (if (store.coupons.isEmpty()) "No coupons right now" else null), "voucherEmptyDescription" to null)
        }
        on("getVouchersCategoryCoupons,getCategoryCoupons") { c ->
            val id = c.long("couponCategoryId")
            val all = store.coupons.filter { it["categoryId"].asLong() == id }
            val list = c.paged(all).map { couponView(it, c.user) }
            obj("coupons" to list, "isLastPage" to (c.page().coerceAtLeast(1) * c.pageSize() >= all.size))
        }
        on("getCouponBySection,getVouchersBySection") { c ->
            val u = c.requireUser()
            val today = java.time.LocalDate.now()
            val used = store.orders.filter { it.customerId == u.id && it.isPaid }.mapNotNull { it.couponCode }.toSet()
            fun expired(k: Map<String, Any?>) = k["endDate"]?.toString()?.let { java.time.LocalDate.parse(it).isBefore(today) } == true
            // the sections by CouponsSections' order: 0 all, 1 active, 2 expired, 3 used, 4 the audience's (none here)
            val mine = u.coupons.filter { k ->
                when (c.long("section")?.toInt() ?: 0) { 1 -> !expired(k) && k["code"] !in used; 2 -> expired(k); 3 -> k["code"] in used; 4 -> false; else -> true }
            }.map { couponView(it, u) }
            fun section(title: String, list: List<Any?>) = if (list.isEmpty()) null else obj("sectionTitle" to title, "coupons" to list)
            obj("csCoupons" to section("Shop coupons", mine.filter { it["categoryName"] == null }),
                "csCategoryCoupons" to section("Category coupons", mine.filter { it["categoryName"] != null }),
                "couponNotExistsTitle" to (if (mine.isEmpty()) "You have no coupons here." else null))
        }
        on("getCouponContract,getVoucherContract") { c ->
            // the coupon's terms of use, one line each, from the coupon's own rules
            val k = store.coupons.firstOrNull { it["id"].toString() == c.str("couponId") } ?: throw ApiException(404, "Not found", "No such coupon.")
            val v = couponView(k, c.user)
            obj("contract" to listOfNotNull("${k["name"]}: ${v["discountValueText"]} off your basket with the code ${k["code"]}.",
                v["minBasketPriceText"]?.let { "$it basket." }, v["categoryName"]?.let { "Only for products of the category $it." },
                "Valid until ${k["endDate"]}, once per order."))
        }
        on("getCouponsInfo") { c ->
            val u = c.requireUser()
            obj("hasVoucher" to u.coupons.isNotEmpty(), "activeVoucherCount" to u.coupons.size,
                "customerCouponNotExistsTitle" to "You have no coupons yet.", "customerCouponNotExistsDescription" to "Collect coupons on the coupon page.")
        }
        on("changeRegion") { c ->
            val b = c.basket
            // the product page's selection (ProductDetailSelectionRequest): the sales detail of its variant
            if (c.long("productId") != null) return@on salesDetail(productOf(c), c.long("variantId"), b.regionId)
            val r = c.long("regionId", "id") ?: bad("Choose a region.")
            if (store.regions.none { it["id"].asLong() == r }) throw ApiException(404, "Not found", "No such region.")
            b.regionId = r
            v.basket(b, c.user)
        }
        on("useLoyalty") { c -> val b = c.basket; b.useLoyalty = c.bool("usePoints", "useLoyalty") ?: !b.useLoyalty; v.basket(b, c.user) }
    }

    /** A basket line's product, delivery and receiver (app.model6.AdditionalProductInfo), as the extras and card-message steps show it. */
    private fun lineInfo(c: Call, i: BasketItem, p: Map<String, Any?>): MutableMap<String, Any?> {
        val receiver = c.user?.addresses?.firstOrNull { it["id"].asLong() == i.receiverAddressId }
        return obj("address" to receiver?.get("addressLine"), "dateText" to (i.deliveryDate ?: LocalDate.now().plusDays(1).toString()),
            "deliveryText" to (if (p["sameDay"] == true) "Same-day delivery" else "Cargo"), "deliveryType" to (if (p["sameDay"] == true) 1 else 2),
            "isMultipleAddress" to false, "productImage" to listOf(s.image("product" + p["id"])), "productName" to p["name"],
            "receiverName" to receiver?.let { it["receiverName"] ?: it["contactName"] ?: it["name"] }, "delivery" to null)
    }

    private fun item(c: Call, b: Basket): BasketItem {
        val id = c.long("shoppingCartItemId", "shoppingCartItemIdentifier", "itemId", "basketItemId", "id")
        val vid = c.long("variantId")
        return b.items.firstOrNull { it.id == id } ?: b.items.firstOrNull { it.variantId == vid }
            ?: b.items.firstOrNull { it.productId == c.long("productId") } ?: throw ApiException(404, "Not found", "This item is not in the basket.")
    }

    // ---- checkout and payment ----
    private fun checkout() {
        // the checkout's card-message step (app.model6.CardMessageModel): one entry per basket line whose product takes a card message
        on("checkoutCardMessage") { c ->
            val list = c.basket.items.mapNotNull { i -> val p = store.product(i.productId)?.takeIf { it["cardMessage"] == true } ?: return@mapNotNull null
                obj("shoppingCartItemIdentifier" to i.id.toString(), "cardMessage" to (i.cardMessage?.get("message") ?: ""),
                    "cardName" to (i.cardMessage?.get("name") ?: c.user?.let { "${it.name} ${it.surname}".trim() }), "isCardNameHidden" to false,
                    "cardMessagePermission" to true, "sendingReason" to (i.cardMessage?.get("sendingReason").asLong() ?: 0L), "productInfo" to lineInfo(c, i, p)) }
            obj("cardMessages" to list)
        }
        on("getCardMessages") { c ->
            val list = c.basket.items.map { obj("shoppingCartItemId" to it.id, "productName" to store.product(it.productId)?.get("name"),
                "message" to it.cardMessage?.get("message"), "senderName" to it.cardMessage?.get("senderName")) }
            obj("items" to list, "cardMessages" to list, "list" to list, "sendingReasons" to store.sendingReasons)
        }
        on("postCardMessage,cardMessagePut") { c ->
            val b = c.basket
            val id = c.long("shoppingCartItemId", "itemId", "shoppingCartItemIdentifier")
            val targets = b.items.filter { id == null || it.id == id }
            for (i in targets) i.cardMessage = LinkedHashMap(c.bodyMap)
            v.basket(b, c.user) + ok("Card message saved.", "successMessage" to "Card message saved.")
        }
        on("getSendingReasons,sendingReasonGet") { _ -> val l = store.sendingReasons.map { v.keyValue(it) }; obj("sendingReasons" to l, "items" to l, "list" to l) }
        on("receiverAddressGet") { c -> val list = c.user?.addresses.orEmpty().map { v.address(it) }
            // addressList: one receiver group (app.model6.ReceiverModel) per basket line, with its receiver once one is posted
            val groups = c.basket.items.map { i -> val p = store.product(i.productId); val r = c.user?.addresses?.firstOrNull { it["id"].asLong() == i.receiverAddressId }
                val name = r?.let { it["receiverName"] ?: it["contactName"] ?: it["name"] }
                obj("shoppingCartIdentifierList" to listOf(i.id.toString()), "address" to r?.let { v.address(it) + obj("addressId" to it["id"], "receiverName" to name,
                    "contactName" to name, "phone" to (it["phone"] ?: it["phoneNumber"])) },
                    "info" to obj("deliveryText" to (if (p?.get("sameDay") == true) "Same-day delivery" else "Cargo"), "deliveryType" to (if (p?.get("sameDay") == true) 1 else 2),
                        "isMultipleAddress" to false, "productImage" to listOf(s.image("product" + i.productId)), "productName" to p?.get("name"), "receiverName" to name),
                    "options" to obj("hasAnyCargo" to true, "isShowAddressDropdowns" to false, "isCargoDistrictAddress" to false, "showStateInfo" to false, "showDeliveryOption" to false, "isFlex" to false,
                        // no receiver is new here: its form asks for (and shows) the address line and the place
                        "isNewReceiver" to false),
                    "error" to false, "hasAddressError" to false,
                    // a group's receiver is offered on the other groups' receiver sheets under this option's title
                    "addressOption" to r?.let { obj("title" to "$name, ${it["addressLine"]}") }) }
            obj("addresses" to list, "addressList" to groups, "items" to list, "list" to list) }
        on("postReceiverAddress,continueReceiverAddress") { c ->
            val b = c.basket
            // receiver-address sends one receiver (its "address"); continue-receiver-address one entry per cart group
            // ("shippingAddressesRequestList"). An entry's shoppingCartIdentifierList names its group's basket lines
            // (the basket's token, or none: every line); an entry with no address keeps its lines' own receivers.
            @Suppress("UNCHECKED_CAST")
            val entries = (c.bodyMap["shippingAddressesRequestList"] as? List<*>)?.filterIsInstance<Map<String, Any?>>() ?: listOf(c.bodyMap)
            var aid: Long? = null
            for (e in entries) {
                @Suppress("UNCHECKED_CAST")
                val given = e["address"] as? Map<String, Any?> ?: e.takeIf { it["address"] is String || it["addressLine"] != null }
                val ids = (e["shoppingCartIdentifierList"] as? List<*>)?.map { it.toString() }
                val lines = b.items.filter { ids.isNullOrEmpty() || b.token in ids || it.id.toString() in ids }
                aid = (given?.get("addressId") ?: e["addressId"] ?: e["receiverAddressId"]).asLong()
                    ?: given?.let { a -> c.user?.let { u -> saveAddress(u, a, null)["id"].asLong() } }
                if (aid == null && given == null && lines.any { it.receiverAddressId == null }) bad("Enter the address.")
                if (aid != null) lines.forEach { it.receiverAddressId = aid }
            }
            v.basket(b, c.user) + ok("Receiver saved.", "addressId" to aid)
        }
        on("useOfInvoiceListGet") { _ -> obj("useOfInvoiceList" to listOf(obj("key" to "1", "value" to "Personal"), obj("key" to "2", "value" to "Company"))) }
        on("deliveryOptionGet") { c -> val l = listOf(obj("id" to 1, "name" to "Same day"), obj("id" to 2, "name" to "Cargo")); obj("options" to l, "deliveryOptions" to l, "regionId" to c.basket.regionId) }
        on("createOrder,createGuestOrder,orderGuest") { c ->
            val b = c.basket
            if (b.items.isEmpty()) bad("Your basket is empty.", "Empty basket")
            val u = c.user
            val t = v.totals(b, u)
            val o = Order(store.nextId(), u?.id, b.token)
            for (i in b.items) o.items.add(v.basketItem(b, i, u).also {
                it["_kind"] = "orderItem"; it["orderItemId"] = store.nextId(); it["id"] = it["orderItemId"]
                it["orderItemToken"] = "oi-" + it["orderItemId"]; it["orderProductToken"] = it["orderItemToken"]; it["status"] = "Created"
                it["orderItemIdHashed"] = it["orderItemToken"]; it["orderProductIdHashed"] = it["orderItemToken"]; it["orderItemStatus"] = "Created"
                it["formattedDeliveryDate"] = it["deliveryDate"]; it["dynamicValues"] = i.dynamicValues
            })
            o.subTotal = t.sub; o.discount = t.discount; o.cargo = t.cargo; o.total = t.total
            o.couponCode = b.couponCode
            o.guestEmail = c.str("email")
            o.receiver = u?.addresses?.firstOrNull { a -> a["id"].asLong() == b.items.first().receiverAddressId }?.let { LinkedHashMap(it) } ?: LinkedHashMap(c.bodyMap)
            o.sender = b.senderInfo ?: u?.let { obj("name" to it.name, "surname" to it.surname, "phone" to it.phone, "email" to it.email) } ?: LinkedHashMap()
            store.orders.add(o)
            v.basket(b, u).also { r -> @Suppress("UNCHECKED_CAST") (r["shoppingCart"] as? MutableMap<String, Any?>)?.putAll(obj("orderToken" to o.token, "orderId" to o.id,
                "firstOrderProductId" to o.items.first()["orderItemId"])) } + obj("orderToken" to o.token, "orderId" to o.id, "customerToken" to (u?.token ?: ""), "order" to v.order(o))
        }
        on("getCheckoutPayment,getPaymentTypes,externalPaymentInfoGet") { c ->
            val o = store.order(c.str("orderToken"))
            // the checkout's payment names no order yet: its price is the basket's, payable while the basket holds items
            val b = c.basket
            val total = o?.total ?: v.totals(b, c.user).total
            val currency = store.settings["currency"]
            val payInfo = obj("price" to obj("current" to total, "total" to total, "currency" to currency, "currencyCode" to currency),
                "checkPriceAndStock" to obj("isPayable" to (o != null || b.items.isNotEmpty()), "message" to if (o != null || b.items.isNotEmpty()) "" else "Your basket is empty."),
                // the loyalty box: the customer's points and their worth (100 points are 1), none without points
                "loyalty" to c.user?.takeIf { it.loyaltyPoints > 0 }?.let { u -> obj("amount" to money(u.loyaltyPoints / 100.0), "point" to u.loyaltyPoints,
                    "text" to "Use your %d points (%.2f %s).".format(java.util.Locale.ROOT, u.loyaltyPoints, u.loyaltyPoints / 100.0, currency)) })
            // the app's PaymentTypes: 1 card, 2 money transfer (an "Instant" systemName is the instant transfer), 32 wallet;
            // the pay request names the type by its systemName
            val types = listOf(Triple(1, "Credit card", "Pay.CreditCard_1"), Triple(2, "Money transfer", "Pay.MoneyTransfer_2"),
                Triple(2, "Instant transfer", "Pay.InstantMoneyTransfer_2"), Triple(32, "Wallet", "Pay.Wallet_32"))
                .map { (id, n, sys) -> obj("id" to id, "name" to n, "systemName" to sys, "type" to sys, "isActive" to true,
                    "description" to when (id) { 2 -> "Transfer the total to one of our banks; the order ships once it arrives."
                        32 -> c.user?.let { "Your wallet holds %.2f %s.".format(java.util.Locale.ROOT, it.walletBalance, currency) }; else -> null }) }
            obj("orderToken" to o?.token, "totalPrice" to o?.total, "amount" to o?.total, "paymentTypes" to types, "items" to types,
                "list" to types, "cards" to c.user?.cards.orEmpty(), "walletBalance" to (c.user?.walletBalance ?: 0.0),
                "installments" to installments(total)) + payInfo
        }
        on("calculateInstallment") { c ->
            val o = store.order(c.str("orderToken"))
            val bank = bankOf(c.str("bin", "cardBin"))
            // the checkout's card form names no order yet: the basket's total
            val total = o?.total ?: v.totals(c.basket, c.user).total
            // the card form's save box shows for a signed-in customer, who can store cards (Installment.hideCardPermission)
            obj("bankName" to bank?.get("name"), "bankId" to bank?.get("id"), "installments" to installments(total), "items" to installments(total),
                "totalPrice" to total, "hideCvv" to (bank != null), "hideCardPermission" to (c.user == null))
        }
        on("getCvvRequired,getWalletCvvRequired") { c -> obj("isCvvRequired" to (bankOf(c.str("cardBin", "bin")) == null), "cvvRequired" to (bankOf(c.str("cardBin", "bin")) == null)) }
        on("getBanks,institutionsGet") { _ -> val l = store.banks.map { obj("_kind" to "bank") + it + obj("image" to s.image("bank" + it["id"])) }; obj("banks" to l, "institutionList" to l, "items" to l, "list" to l) }
        // a new card paid with and not asked to be saved, by order token: the payment check offers to save it (save-card-info)
        val unsavedCards = HashMap<String, MutableMap<String, Any?>>()
        on("pay") { c ->
            // the pay request names no order: it pays the basket's (or customer's) latest unpaid order
            val o = store.order(c.str("orderToken")) ?: store.orders.lastOrNull { !it.isPaid && it.status != "WalletTopUp" &&
                (it.basketToken == c.basket.token || (c.user != null && it.customerId == c.user?.id)) }
                ?: throw ApiException(404, "Not found", "There is no order to pay.")
            if (o.isPaid) throw ApiException(409, "Already paid", "This order is paid.")
            // a coupon that ended (or was withdrawn) since the order was made is dropped before paying: the answer
            // shows the old and the new total, and nothing is paid
            o.couponCode?.let { code ->
                val coupon = store.coupon(code)
                if (coupon == null || coupon["endDate"]?.toString()?.let { java.time.LocalDate.parse(it).isBefore(java.time.LocalDate.now()) } == true) {
                    val old = o.total
                    o.total = money(o.total + o.discount); o.discount = 0.0; o.couponCode = null
                    store.baskets[o.basketToken]?.couponCode = null
                    val currency = store.settings["currency"]
                    return@on obj("isSuccess" to false, "orderToken" to o.token, "threeDsRequired" to false, "completed" to false,
                        "voucherErrorPopup" to obj("message" to "The coupon $code has ended and was removed from your order.",
                            "oldPrice" to obj("current" to old, "total" to old, "currency" to currency),
                            "newPrice" to obj("current" to o.total, "total" to o.total, "currency" to currency)))
                }
            }
            val type = (if (c.bool("isWalletChecked") == true) "Wallet" else null) ?: c.str("paymentMethod", "paymentType", "type") ?: "CreditCard"
            o.paymentType = type
            o.installment = c.long("installmentCount", "installment", "installmentId") ?: 1
            if (type.contains("Transfer", true)) {
                // a money transfer: the order waits for the customer's transfer to the chosen bank
                val bank = c.long("bankId")?.let { id -> store.banks.firstOrNull { it["id"].asLong() == id } } ?: bad("Choose a bank.")
                o.status = "WaitingTransfer"
                // the order is placed: the basket empties
                store.baskets[o.basketToken]?.let { it.items.clear(); it.couponCode = null; it.useLoyalty = false }
                return@on obj("isSuccess" to true, "orderToken" to o.token, "threeDsRequired" to false, "completed" to false,
                    "paymentStatus" to "WaitingTransfer", "message" to "Transfer %.2f to %s.".format(java.util.Locale.ROOT, o.total, bank["name"]), "voucherErrorPopup" to null)
            }
            if (type.contains("Wallet", true)) {
                val u = c.requireUser()
                if (u.walletBalance < o.total) throw ApiException(400, "Not enough balance", "Your wallet holds %.2f.".format(java.util.Locale.ROOT, u.walletBalance))
                // a wallet payment above the settings' limit waits for the code sent to the customer's phone (code(order token))
                if (o.total > (store.settings["walletSmsLimit"].asDouble() ?: Double.MAX_VALUE)) return@on obj("isSuccess" to true, "orderToken" to o.token,
                    "threeDsRequired" to false, "completed" to false, "externalPaymentIdetifier" to o.token, "voucherErrorPopup" to null,
                    "walletData" to obj("smsVerificationRequired" to true, "smsCodeLength" to 4, "smsCodeExpireTime" to 180, "phoneNumber" to "******" + u.phone.takeLast(4),
                        "message" to "Type the 4-digit code we sent to ******${u.phone.takeLast(4)}."))
                u.walletBalance = money(u.walletBalance - o.total)
                u.walletTransactions.add(obj("id" to store.nextId(), "amount" to -o.total, "description" to "Order ${o.id}", "date" to now()))
                complete(o)
                return@on obj("isSuccess" to true, "orderToken" to o.token, "threeDsRequired" to false, "completed" to true, "paymentStatus" to "Paid",
                    "voucherErrorPopup" to null)
            }
            // a stored card (the card's selectedCardId) pays at once; one whose expiry date is not on file first asks for it
            c.long("selectedCardId")?.let { id ->
                val card = c.requireUser().cards.firstOrNull { it["id"].asLong() == id } ?: throw ApiException(404, "Not found", "This card is not stored.")
                val month = c.str("month"); val year = c.str("year")
                if (month != null && year != null) { card["expireMonth"] = month; card["expireYear"] = year }
                if (card["expireMonth"] == null || card["expireYear"] == null) return@on obj("isSuccess" to false, "orderToken" to o.token, "threeDsRequired" to false,
                    "completed" to false, "isExpirationDateRequired" to true, "voucherErrorPopup" to null,
                    "expirationDatePopupText" to "Enter the expiry date of your card ${card["title"]}.")
                if (cardExpired(card)) throw ApiException(400, "Card expired", "Your card ${card["title"]} has expired.")
                complete(o)
                return@on obj("isSuccess" to true, "orderToken" to o.token, "threeDsRequired" to false, "completed" to true, "paymentStatus" to "Paid", "voucherErrorPopup" to null)
            }
            val number = c.str("cardNumber", "number")
            if (number != null && !luhn(number)) throw ApiException(400, "Card refused", "The card number is not valid.")
            // a card the customer asked to save (registerCard) is stored with the payment
            if (number != null && c.bool("registerCard") == true) c.user?.let { u ->
                if (u.cards.none { it["cardPan"] == mask(number) }) u.cards.add(obj("id" to store.nextId(), "title" to "Card " + number.takeLast(4), "cardPan" to mask(number),
                    "expireMonth" to c.str("month"), "expireYear" to c.str("year"), "forSubscription" to false))
            }
            if (number != null && c.bool("registerCard") != true && c.user?.cards?.none { it["cardPan"] == mask(number) } == true)
                unsavedCards[o.token] = obj("title" to "Card " + number.takeLast(4), "cardPan" to mask(number), "expireMonth" to c.str("month"),
                    "expireYear" to c.str("year"), "forSubscription" to false)
            o.pending3ds = "started"
            val url = s.url + "static/3ds/" + o.token
            val html = threeDsPage(url)
            // redirectType 2: the sheet opens content as a URL (4 would be an HTML document)
            obj("isSuccess" to true, "orderToken" to o.token, "threeDsRequired" to true, "redirectType" to 2, "completed" to false,
                "content" to url, "threeDUrl" to url, "redirectUrl" to url, "htmlContent" to html, "paymentStatus" to "Waiting3D",
                "externalPaymentIdetifier" to o.token, "voucherErrorPopup" to null)
        }
        on("verifyPaySms") { c ->
            // the wallet payment's code: the order is paid from the wallet once the code is right
            val o = store.order(c.str("externalPaymentIdetifier", "orderToken")) ?: throw ApiException(404, "Not found", "No such order.")
            val u = c.requireUser()
            if (c.str("code") != code(o.token)) bad("The code is wrong.", "Wrong code")
            if (!o.isPaid) {
                if (u.walletBalance < o.total) throw ApiException(400, "Not enough balance", "Your wallet holds %.2f.".format(java.util.Locale.ROOT, u.walletBalance))
                u.walletBalance = money(u.walletBalance - o.total)
                u.walletTransactions.add(obj("id" to store.nextId(), "amount" to -o.total, "description" to "Order ${o.id}", "date" to now()))
                complete(o)
            }
            obj("isSuccess" to true, "threeDsHtml" to null, "orderToken" to o.token)
        }
        on("checkPayment") { c ->
            val o = store.order(c.str("orderToken")) ?: throw ApiException(404, "Not found", "No such order.")
            if (c.bool("isCanceled") == true) { o.pending3ds = null; throw ApiException(400, "Payment cancelled", "The payment was cancelled.") }
            if (!o.isPaid) {
                if (o.pending3ds != "verified") throw ApiException(402, "Payment failed", "The bank did not confirm the payment.")
                complete(o)
            }
            // a new card not saved with the payment: the customer is offered to save it (CheckPayment's registerCardSignUp)
            val u = store.users.firstOrNull { it.id == o.customerId }?.takeIf { unsavedCards.containsKey(o.token) }
            obj("isSuccess" to true, "isPaid" to true, "orderToken" to o.token, "orderId" to o.id, "status" to o.status, "totalPrice" to o.total,
                "showRegisterCard" to (u != null), "registerCardSignUp" to u?.let { obj("email" to it.email, "name" to it.name, "orderId" to o.id, "phone" to it.phone) })
        }
        on("getOrderCompletedSegment") { c ->
            val o = store.order(c.str("orderToken")) ?: throw ApiException(404, "Not found", "No such order.")
            v.order(o) + obj("title" to "Thank you", "message" to "Your order ${o.id} is placed.")
        }
        on("getThanksPage") { c ->
            // the thanks page (app.model6.ThanksPageModel) of the order, from the order, its receiver and its customer
            val o = store.order(c.str("orderToken")) ?: throw ApiException(404, "Not found", "No such order.")
            val u = store.users.firstOrNull { it.id == o.customerId }
            val currency = store.settings["currency"]
            fun price(x: Double) = obj("current" to x, "total" to x, "currency" to currency, "currencyCode" to currency)
            // each item's own receiver: the customer's address saved for its basket line, else the order's receiver
            fun receiver(i: Map<String, Any?>) = u?.addresses?.firstOrNull { a -> i["receiverAddressId"] != null && a["id"].asLong() == i["receiverAddressId"].asLong() } ?: o.receiver
            val items = o.items.map { i -> val r = receiver(i); val day = runCatching { LocalDate.parse(i["deliveryDate"].toString()) }.getOrNull(); obj("orderProductToken" to i["orderItemToken"], "receiverName" to (r["receiverName"] ?: r["name"] ?: ""),
                "receiverAddress" to (r["addressLine"] ?: r["address"] ?: ""), "receiverPhone" to (r["receiverPhone"] ?: r["phone"] ?: ""), "orderProductId" to i["orderItemId"],
                "receiverPhoneCountryId" to 1, "wantedDeliveryDay" to (day?.dayOfMonth ?: 0),
                "wantedDeliveryMonth" to (day?.monthValue ?: 0), "isSubscribe" to false, "extraProducts" to emptyList<Any>(),
                // the row's "Order number": the item's own number (a sub-order's, which the app tracks the item by)
                "orderItemAnalytic" to obj("branchId" to 1, "quantity" to i["quantity"], "orderProductId" to i["orderItemId"], "productCode" to i["productCode"],
                    "name" to i["name"], "categoryName" to (i["categoryName"] ?: ""), "picturePath" to i["image"], "variantCode" to i["variantId"].toString(),
                    "ecommerceCategoryName" to (i["categoryName"] ?: ""), "price" to i["totalPrice"], "productPrice" to price(i["totalPrice"].asDouble() ?: 0.0), "role" to "")) }
            obj("email" to (u?.email ?: o.guestEmail ?: ""), "orderToken" to o.token, "customerToken" to (u?.token ?: ""),
                "senderPhone" to (o.sender["phone"] ?: ""), "senderName" to (o.sender["name"] ?: ""), "currencyCode" to currency,
                // the paid order's number
                "orderReceivedText" to o.id.let { n -> if (o.isPaid) "Your order $n is received." else "Your order $n waits for your payment." },
                "billingInfoText" to "The invoice goes to ${u?.email ?: o.guestEmail ?: ""}.", "description" to "", "facebookPaymentType" to (o.paymentType ?: ""),
                "orderId" to o.id, "senderPhoneCountryId" to 1, "orderType" to 1, "showLogin" to (u == null), "showRegister" to false, "showReminder" to (u != null),
                "isPaid" to o.isPaid, "isPayU" to false, "shouldReport" to false, "isFirstOrder" to false, "isFirstVarVarOrder" to false,
                "isMobileAppFirstOrder" to false, "showArMessage" to false, "totalPrice" to o.total, "orderItems" to items,
                "cardMessage" to obj("showCardMessage" to false, "cardMessageWaitingTime" to 900), "subTotalPriceModel" to price(o.subTotal),
                "discountAmountPriceModel" to price(o.discount), "itemDeliveryChargePriceModel" to price(o.cargo), "totalPriceModel" to price(o.total),
                "showEmailVerifyBanner" to (u?.emailConfirmed == false), "showRateUsPopup" to rateUs(u, 4), "availableReminderItem" to giftDiaryOffer(c, o))
        }
        on("getCustomerContract,contentsCustomerContractsGetCh") { _ ->
            // the customer's contract texts, each from the store's pages, under one "contracts" object
            fun text(type: String) = store.pages.first { it["type"] == type }["content"] as String
            obj("contracts" to obj("customer" to text("contract"), "permission" to text("privacy"), "personelDataPermission" to text("privacy"),
                "faq" to text("faq"), "privacyContract" to text("privacy"), "registerCardContract" to text("contract"),
                "corporateAccountPrivacyContract" to text("privacy"), "walletContract" to text("contract")))
        }
        on("getSalesContract,checkoutSalesContractGet") { c ->
            val o = store.order(c.str("orderToken"))
            val page = store.pages.first { it["type"] == "contract" }
            obj("title" to page["title"], "content" to (page["content"] as String) + (o?.let { " Order ${it.id}, total %.2f.".format(it.total) } ?: ""), "html" to page["content"])
        }
        on("getRegisterCardMessage") { _ -> obj("message" to "Save your card for faster payment.", "title" to "Save card") }
        on("getIyzicoCreditCard") { c ->
            val l = c.requireUser().cards.map { it + obj("isExpired" to cardExpired(it)) }
            obj("cards" to l, "creditCards" to l, "items" to l, "list" to l, "isActive" to true, "systemName" to "Pay.CreditCard_1", "hasSubscription" to false)
        }
        on("postIyzicoCreditCard") { c ->
            // the stored card's new title (UpdateCreditCardRequestModel: id and title)
            val card = c.requireUser().cards.firstOrNull { it["id"].asLong() == c.long("id") } ?: throw ApiException(404, "Not found", "This card is not stored.")
            card["title"] = c.str("title")?.trim()?.takeIf { it.isNotEmpty() } ?: bad("Enter the card's name.")
            // CreditCardMessageResponse: an empty message is the app's sign of a saved update
            card + obj("isSuccess" to true, "message" to "", "successMessage" to "Card saved.", "hasRegisteredCard" to true)
        }
        on("updateCardRegistration") { c ->
            val u = c.requireUser()
            // the card of a paid order (save-card-info): kept when the customer accepts, dropped otherwise
            unsavedCards.remove(c.str("orderToken"))?.let { card ->
                if (c.bool("isAccepted") != true) return@on obj("orderToken" to c.str("orderToken"), "successMessage" to "Your card was not saved.", "isRegistered" to false)
                u.cards.add(obj("id" to store.nextId()) + card)
                return@on obj("orderToken" to c.str("orderToken"), "successMessage" to "Your card ${card["title"]} is saved.", "isRegistered" to true)
            }
            val card = obj("id" to store.nextId(), "title" to (c.str("cardAlias", "title", "name") ?: "Card"), "cardPan" to mask(c.str("cardNumber", "number")), "forSubscription" to false)
            u.cards.add(card); card + ok("Card saved.")
        }
        // a card registration from the stored cards' add: checked here, stored by its check (check-register-card)
        val registrations = HashMap<String, MutableMap<String, Any?>>()
        on("registerCard") { c ->
            val u = c.requireUser()
            val number = c.str("number", "cardNumber")?.filter { it.isDigit() } ?: bad("Enter the card number.")
            if (!luhn(number)) throw ApiException(400, "Card refused", "The card number is not valid.")
            val card = obj("id" to store.nextId(), "title" to (c.str("name")?.trim()?.takeIf { it.isNotEmpty() } ?: "Card " + number.takeLast(4)),
                "cardPan" to mask(number), "expireMonth" to c.str("month"), "expireYear" to c.str("year"), "forSubscription" to false)
            if (cardExpired(card)) throw ApiException(400, "Card expired", "The card has expired.")
            val token = "reg-" + card["id"]
            registrations[token] = card + obj("customerId" to u.id)
            obj("isSuccess" to true, "orderToken" to token, "externalPaymentIdetifier" to token, "threeDsRequired" to false, "completed" to false)
        }
        on("checkRegisterCard") { c ->
            val card = registrations.remove(c.str("orderToken")) ?: throw ApiException(404, "Not found", "No such card registration.")
            val u = store.users.first { it.id == card.remove("customerId").asLong() }
            u.cards.add(card)
            obj("isSuccess" to true, "message" to "Your card ${card["title"]} is saved.")
        }
        on("deleteIyzicoCreditCard") { c -> val u = c.requireUser(); val id = c.long("id"); u.cards.removeIf { it["id"].asLong() == id }; ok("Card deleted.") }
    }

    // each in the app's InstallmentItem shape too: its total and per-installment price, key and label
    private fun installments(total: Double) = listOf(1, 3, 6).map { n ->
        val all = money(total * (1 + (n - 1) * 0.01)); val cur = store.settings["currency"]
        fun price(x: Double) = obj("current" to x, "total" to x, "currency" to cur, "currencyCode" to cur)
        obj("count" to n, "installmentCount" to n, "amount" to money(all / n), "totalAmount" to all, "price" to price(all), "perInstallment" to price(money(all / n)),
            "key" to n, "value" to (if (n == 1) "Single payment" else "$n installments"), "creditAmount" to all, "selected" to (n == 1))
    }

    /** A stored card whose expiry month has passed. */
    private fun cardExpired(card: Map<String, Any?>): Boolean {
        val y = card["expireYear"].asLong()?.toInt() ?: return false
        val m = card["expireMonth"].asLong()?.toInt() ?: return false
        return java.time.YearMonth.of(if (y < 100) 2000 + y else y, m).isBefore(java.time.YearMonth.now())
    }

    private fun bankOf(bin: String?) = bin?.take(6)?.let { b -> store.banks.firstOrNull { bank -> bank["bins"].asList().any { it == b } } }

    private fun luhn(n: String): Boolean {
        val d = n.filter { it.isDigit() }
        if (d.length < 12) return false
        return d.reversed().mapIndexed { i, ch -> val x = (ch - '0') * (if (i % 2 == 1) 2 else 1); if (x > 9) x - 9 else x }.sum() % 10 == 0
    }

    /** A paid order: stock goes down, the basket empties, loyalty points are earned. */
    private fun complete(o: Order) {
        o.isPaid = true; o.status = "Preparing"; o.paidAt = now(); o.pending3ds = null
        for (i in o.items) {
            i["status"] = "Preparing"
            store.variant(i["variantId"].asLong())?.second?.let { it["stock"] = (it["stock"].asLong() ?: 0) - (i["quantity"].asLong() ?: 0) }
        }
        store.baskets[o.basketToken]?.let { it.items.clear(); it.couponCode = null; it.useLoyalty = false }
        store.users.firstOrNull { it.id == o.customerId }?.let { u ->
            val pts = Math.round(o.total * ((store.settings["loyaltyRate"].asDouble() ?: 0.0) * 100))
            u.loyaltyPoints += pts
            u.loyaltyTransactions.add(obj("id" to store.nextId(), "points" to pts, "description" to "Order ${o.id}", "date" to now()))
            val nid = store.nextId()
            // a transactional notification (type 1) in the app's Notification shape; its empty link opens order tracking
            u.notifications.add(obj("id" to nid, "pushLogId" to nid, "templateIdentifier" to "order-$nid", "type" to 1, "image" to "", "link" to "", "couponCode" to "",
                "ratio" to 1.0, "description" to "Your order ${o.id} is being prepared.", "date" to now(), "isRead" to false))
        }
    }

    // ---- orders and after-sales ----
    private fun myOrders(c: Call): List<Order> {
        val u = c.user
        val guestEmail = c.str("email", "p1")
        return store.orders.filter { o -> !o.hidden && ((u != null && o.customerId == u.id) || (u == null && guestEmail != null && o.guestEmail == guestEmail)) }
            .filter { o -> c.bool("isPaid")?.let { o.isPaid == it } ?: o.isPaid }.sortedByDescending { it.id }
    }

    private fun orderOf(c: Call): Order {
        val key = c.str("orderToken", "orderId", "orderIdHashed", "orderItemToken", "orderItemId", "orderItemIdHashed", "orderProductToken", "oid", "p1", "id", "orderItemEncoded")
        val o = store.order(key) ?: throw ApiException(404, "Not found", "No such order.")
        val u = c.user
        if (o.customerId != null && u != null && o.customerId != u.id) throw ApiException(403, "Not yours", "This order belongs to another customer.")
        return o
    }

    /** The line that the first of these values names (the review form gives it as oid, the cancel and refund forms as p1, the customer as p2); else the first line. */
    private fun orderItem(c: Call, o: Order): MutableMap<String, Any?> {
        val keys = listOf("orderItemToken", "orderItemId", "orderItemIdHashed", "orderProductToken", "oid", "opid", "p2", "cid", "orderItemEncoded", "p1").mapNotNull { c.str(it) }
        return keys.firstNotNullOfOrNull { key -> o.items.firstOrNull { it["orderItemToken"] == key || it["orderItemId"].toString() == key } } ?: o.items.first()
    }

    /** A finished order (delivered or cancelled) may be hidden from the customer's list. */
    private fun hideable(o: Order) = o.status == "Delivered" || o.status == "Cancelled"

    private val statusTypes = listOf("Created", "Preparing", "OnTheWay", "Delivered", "Cancelled")

    private fun orders() {
        on("getOrders,customerOrderTrackingPost,ordersAuth,getActiveOrders") { c ->
            if (c.user == null && c.str("email", "p1") == null) c.requireUser()
            var all = myOrders(c)
            if (c.name == "getActiveOrders") all = all.filter { it.status !in setOf("Delivered", "Cancelled") }
            c.str("statusFilterType")?.let { st -> all = all.filter { it.status.equals(st, true) || st == "0" || st.toIntOrNull() == statusTypes.indexOf(it.status) } }
            c.long("dateFilterType")?.takeIf { it > 0 }?.let { d -> val from = LocalDateTime.now().minusDays(if (d == 1L) 30 else 183); all = all.filter { LocalDateTime.parse(it.createdAt) >= from } }
            val list = c.paged(all).map { v.order(it) }
            obj("orders" to list, "items" to list, "list" to list, "totalCount" to all.size, "count" to all.size,
                "hasNextPage" to (c.page().coerceAtLeast(1) * c.pageSize() < all.size), "isLastPage" to (c.page().coerceAtLeast(1) * c.pageSize() >= all.size),
                "noData" to if (all.isEmpty()) obj("title" to "No orders yet", "message" to "Your orders will show here.", "description" to "Your orders will show here.",
                    "buttonText" to "Start shopping", "buttonLink" to "") else null, "pageIndex" to c.page())
        }
        on("getOrdersHeader,getOrderHeader") { c ->
            val all = myOrders(c)
            obj("totalCount" to all.size, "activeCount" to all.count { it.status !in setOf("Delivered", "Cancelled") },
                "tabs" to listOf(obj("id" to 0, "name" to "All", "count" to all.size)),
                "orderStatusTypes" to (listOf(obj("value" to 0, "name" to "All", "selected" to true)) + statusTypes.withIndex().drop(1).map { (i, n) -> obj("value" to i, "name" to v.statusText(n), "selected" to false) }),
                "orderDateTypes" to listOf("All", "Last 30 days", "Last 6 months").mapIndexed { i, n -> obj("value" to i, "name" to n, "selected" to (i == 0)) })
        }
        // a guest's order tracking: the order by its number (as a number: the form asks for five digits, so "01009" is order 1009) and the
        // e-mail it was placed with (registered here after checkout's, so this answer is the one served)
        on("createGuestOrder") { c ->
            val email = c.str("email")
            val o = store.orders.firstOrNull { o -> o.id == c.str("orderNo")?.toLongOrNull() && email != null &&
                (o.guestEmail.equals(email, true) || store.users.any { it.id == o.customerId && it.email.equals(email, true) }) }
                ?: bad("No order with this number and e-mail address.", "Order not found")
            obj("orderNoHashed" to o.token, "customerIdHashed" to v.order(o)["customerIdHashed"])
        }
        on("getOrderDetail,googleMapsDirectionsOrderTrackingMapGet,getAnonymousOrderItems,getAnonymousOrders") { c ->
            val o = orderOf(c)
            if (c.name == "getAnonymousOrderItems") return@on v.order(o) + updateBoxes(o, orderItem(c, o))
            if (c.name != "getOrderDetail" && c.name != "getAnonymousOrders") return@on v.order(o)
            // the detail page's parts: its summary, the payment rows, the pay bar while unpaid; no loyalty banner
            v.order(o) + obj("summary" to obj("isShow" to true, "formattedOrderDate" to o.createdAt.replace('T', ' ').take(16),
                "orderItemsStatusText" to v.statusText(o.status), "totalPrice" to "%.2f".format(java.util.Locale.ROOT, o.total)),
                "paymentInfos" to listOf(obj("label" to "Payment", "value" to (o.paymentType ?: "Not paid"), "attributes" to null),
                    obj("label" to "Total", "value" to "%.2f".format(java.util.Locale.ROOT, o.total), "attributes" to null)),
                "pay" to obj("isShow" to !o.isPaid, "description" to "The payment of this order is not complete.", "buttonText" to "Pay now"),
                "loyaltyBanner" to null, "showRateUsPopup" to rateUs(c.user, 2), "availableReminderItem" to giftDiaryOffer(c, o),
                // a guest verifies the order's phone by SMS before its detail shows
                "smsVerificationRequired" to (c.user == null && !o.phoneVerified),
                // each item's delivery steps, active up to the order's status
                "branches" to listOf(obj("name" to "Shop", "link" to "", "orderItems" to o.items.map { item ->
                    val reached = listOf("Created", "Preparing", "OnTheWay", "Delivered").indexOf(o.status)
                    LinkedHashMap(item) + obj("progressBarItems" to listOf("Ordered", "Preparing", "On the way", "Delivered").mapIndexed { i, text ->
                        obj("isActive" to (i <= reached), "text" to text, "type" to i + 2) },
                        // the cargo page (the update-type row) and the item's actions, by the app's order action numbers
                        "delivery" to obj("shipmentTrackingUrl" to s.url + "static/page/cargo-" + item["orderItemToken"], "openInBrowser" to false),
                        "personalize" to personalize(item),
                        "buttons" to listOfNotNull(obj("type" to 1, "text" to "Cargo tracking", "attributes" to null),
                            if (item["status"] != "Cancelled" && o.status != "Delivered") obj("type" to 10, "text" to "Cancel", "attributes" to null) else null,
                            // no second return while one of the item is requested
                            if (o.isPaid && item["status"] != "Cancelled" && o.refunds.none { it["orderItemToken"] == item["orderItemToken"] && it["status"] == "Requested" })
                                obj("type" to 9, "text" to "Return", "attributes" to null) else null,
                            if (hideable(o)) obj("type" to 8, "text" to "Hide the order", "attributes" to null) else null))
                })))
        }
        on("getOrderItem,customerOrderDeliveryDateInfo,getSegmentPostSale,getOrderItemByAnonymous,getOrderItemCustomizations,getOrderReceiverInfo,orderReceiverInfoGet,getOrderItemVideoCard,getPostSaleSegment") { c ->
            val o = orderOf(c)
            val it = orderItem(c, o)
            LinkedHashMap(it) + obj("order" to v.order(o), "orderToken" to o.token, "receiver" to o.receiver, "sender" to o.sender,
                "orderIdHashed" to o.token, "customerIdHashed" to v.order(o)["customerIdHashed"]) + o.receiver.filterKeys { k -> k !in it } + updateBoxes(o, it)
        }
        // the photo of a made-to-order item that the customer approves or rejects (ImageConfirmationDetailResponse); the
        // item's "imageStatus" is OrderStatus's type: -1 waiting, 1 approved, 2 rejected (the florist prepares it again)
        on("getImageConfirmationDetail") { c ->
            val o = orderOf(c)
            val it = orderItem(c, o)
            val status = it["imageStatus"].asLong()?.toInt() ?: -1
            val (title, description) = when (status) {
                1 -> "Approved" to "You approved the photo; your order is on its way."
                2 -> "Rejected" to "The florist is preparing your order again."
                else -> "Waiting for your approval" to "Check the photo of your order and approve or reject it."
            }
            obj("order" to obj("image" to (it["imagePath"] ?: s.image("product" + it["productId"])), "infoText" to "Your ${it["name"]} is ready.",
                    "isCargo" to false, "orderItemId" to it["orderItemId"], "price" to it["totalPrice"],
                    "remainingSeconds" to if (status == -1) 3600 else 0, "wantedDeliveryDate" to it["deliveryDate"],
                    "reject" to obj("description" to "Why don't you like it?", "warning" to "You can reject the photo twice.",
                        "reasons" to listOf(obj("id" to 1, "title" to "The flowers look different"), obj("id" to 2, "title" to "The colours are wrong"),
                            obj("id" to 3, "title" to "Other"))),
                    "branch" to obj("title" to it["storeName"], "description" to "The shop preparing your order")),
                "status" to obj("type" to status, "title" to title, "description" to description),
                "infoMessage" to if (status == -1) "Without an answer the photo counts as approved." else null,
                "orderDetailButton" to obj("text" to "Order detail", "link" to "order-detail/" + o.token),
                "rejectPopupContent" to obj("popupTitle" to "Reject the photo?", "popupMessage" to "The florist will prepare your order again.",
                    "buttons" to listOf(obj("text" to "Reject", "type" to "1"), obj("text" to "Give up", "type" to "2"))))
        }
        on("postImageConfirmation") { c ->
            val key = c.str("encryptedId") ?: bad("No order line given.")
            val o = store.order(key) ?: throw ApiException(404, "Not found", "No such order line.")
            val it = o.items.first { i -> i["orderItemToken"] == key || i["orderItemId"].toString() == key }
            val status = it["imageStatus"].asLong()?.toInt() ?: -1
            if (status != -1) bad("This photo is already answered.")
            if (c.bool("isApprove") == true) it["imageStatus"] = 1
            else {
                if (c.long("rejectionReasonId") == null) bad("Choose a reason.")
                it["imageStatus"] = 2
                it["imageRejectMessage"] = c.str("message")
            }
            obj("isSuccess" to true, "message" to if (c.bool("isApprove") == true) "Thank you, the photo is approved." else "Your rejection is sent to the florist.")
        }
        on("updateOrderReceiverInfo,orderReceiverInfoPut") { c -> val o = orderOf(c); o.receiver.putAll(c.bodyMap); v.order(o) + ok("Receiver saved.") }
        on("updateOrderDeliveryDateInfo,putOrderDeliveryDateInfo") { c ->
            val o = orderOf(c); val it = orderItem(c, o)
            it["deliveryDate"] = c.str("deliveryDate", "date") ?: bad("Choose a date.")
            c.long("deliveryTimeId")?.let { t -> it["deliveryTimeId"] = t }
            v.order(o) + ok("Delivery date changed.", "dateInformation" to obj("message" to "Delivery date changed.", "deliveryText" to it["deliveryDate"]))
        }
        on("getCardMessageOrder") { c ->
            val o = orderOf(c); val it = orderItem(c, o)
            obj("cardInfo" to obj("name" to o.sender["name"], "message" to it["cardMessage"], "orderProductToken" to it["orderItemToken"],
                "sendingReason" to it["sendingReason"]))
        }
        on("updateOrderCardInfo,updateMessage,putArMessage") { c -> val o = orderOf(c); orderItem(c, o)["cardMessage"] = c.str("message", "cardMessage"); v.order(o) + ok("Message saved.") }
        on("deleteMessage,deleteArMessage") { c -> val o = orderOf(c); orderItem(c, o)["cardMessage"] = null; ok("Message deleted.") }
        on("updateExtraItem,putOrderItemExtraItem,updateOrderItemCustomizations") { c ->
            val o = orderOf(c); val it = orderItem(c, o)
            it["customizations"] = c.bodyMap; c.long("extraProductId")?.let { x -> it["extraProductId"] = x }
            v.order(o) + ok("Saved.")
        }
        on("getOrderCancel") { c -> val o = orderOf(c); v.order(o) + obj("reasons" to listOf("Wrong product", "Wrong date", "Other").mapIndexed { i, n -> obj("id" to i + 1, "name" to n) }) }
        on("cancelOrder,customerCancelOrderPost,cancelOrderPost") { c ->
            val o = orderOf(c)
            // the GET form (p1, p2, cancelActionType) asks for the cancel/refund page of an item; it cancels nothing
            if (c.verb.equals("GET", true)) return@on cancelForm(c, o, listOf("Wrong product", "Wrong date", "Other"))
            if (o.status == "Delivered") throw ApiException(400, "Cannot cancel", "A delivered order cannot be cancelled.")
            val key = c.str("orderItemToken", "orderItemId", "orderProductToken", "p2")
            val items = o.items.filter { key == null || it["orderItemToken"] == key || it["orderItemId"].toString() == key }
            items.forEach { it["status"] = "Cancelled"; it["orderItemStatus"] = "Cancelled" }
            if (o.items.all { it["status"] == "Cancelled" }) o.status = "Cancelled"
            if (o.isPaid) refund(o, items.sumOf { it["totalPrice"].asDouble() ?: 0.0 }, "Cancelled")
            v.order(o) + ok("Your order was cancelled.") + obj("order" to v.order(o), "product" to items.firstOrNull()?.let { itemProduct(it) },
                "successTitle" to "Cancelled", "successMessage" to "Your order was cancelled.", "warningMessageModel" to null)
        }
        on("getOrderRefund") { c -> val o = orderOf(c)
            obj("orderItemRefundViewModel" to cancelForm(c, o, listOf("Damaged", "Late", "Not as described")), "phone" to (o.sender["phone"] ?: ""), "smsVerificationRequired" to false) }
        on("getRefundInfo,orderRefundGet,getRefundInfoStream,getRefundOrder") { c ->
            val mine = myOrders(c)
            val refunds = mine.flatMap { it.refunds }
            obj("refunds" to refunds, "items" to refunds, "list" to refunds, "reasons" to listOf("Damaged", "Late", "Not as described").mapIndexed { i, n -> obj("id" to i + 1, "name" to n) })
        }
        on("postOrderRefund,orderRefundPost,postRefundOrder,customerCancelRefund") { c ->
            val o = orderOf(c)
            val it = orderItem(c, o)
            if (!o.isPaid) bad("Only a paid order can be refunded.")
            if (c.name == "customerCancelRefund") { o.refunds.removeIf { r -> r["orderItemToken"] == it["orderItemToken"] && r["status"] == "Requested" }; return@on ok("Refund request withdrawn.") }
            o.refunds.add(obj("id" to store.nextId(), "orderItemToken" to it["orderItemToken"], "amount" to it["totalPrice"], "status" to "Requested",
                "reason" to c.str("subReasonType", "reason"), "description" to c.str("changeReasonDescription", "description"), "date" to now(),
                "uploadUrls" to c.arg("uploadUrls", "images")))
            v.order(o) + ok("Your refund request was received.") + obj("order" to v.order(o), "product" to itemProduct(it),
                "successMessageModel" to obj("title" to "Refund requested", "description" to "Your refund request was received."),
                "partialNumber" to "R-" + it["orderItemId"], "defaultRefundCargoCompany" to "Shop Cargo", "deliveryDate" to LocalDate.now().plusDays(7).toString(),
                "infoMessage" to "Give the parcel to the cargo company with this code.", "warningMessageModel" to null)
        }
        // the video card screen's how-to story (page type 7): the video the full-screen player opens
        on("getStory") { _ -> obj("stories" to listOf(obj("thumbnail" to s.image("videocard"), "storyPath" to s.url + "static/page/videocard-story",
            "duration" to 15, "mediaType" to 2, "name" to "How a video card works", "extraText" to null, "button" to null))) }
        on("hideOrder") { c ->
            val o = orderOf(c)
            if (!hideable(o)) bad("Only a delivered or cancelled order can be hidden.")
            o.hidden = true
            ok("Order hidden.", "successMessage" to "The order is hidden from your orders.")
        }
        on("reserveOrder,customerReserveOrderPost,reserveOrderPost") { c -> val o = orderOf(c); orderItem(c, o)["isReserved"] = true; v.order(o) + ok("Reserved.") }
        on("activateOrder") { c -> val o = orderOf(c); orderItem(c, o)["isActivated"] = true; v.order(o) + ok("Your order was activated.", "successMessage" to "Your order was activated.") }
        on("confirmOrder") { c -> val o = orderOf(c); orderItem(c, o)["isConfirmed"] = true; v.order(o) + ok("Your order was confirmed.", "successMessage" to "Your order was confirmed.") }
        on("getDeliverySurvey,getOrderDeliverySurvey") { c ->
            val o = orderOf(c); val item = orderItem(c, o)
            val token = c.str("orderProductToken")
            // a guest first confirms the end of the order's phone number (UnverifiedGuest, 2)
            if (c.user == null && !o.phoneVerified) {
                val masked = "*** *** " + o.sender["phone"]?.toString().orEmpty().takeLast(2)
                return@on obj("deliverySurvey" to null, "customerVerify" to obj("encryptedOrderCode" to token, "orderPageCustomerVerifyType" to 2,
                    "maskedPhoneNumber" to masked, "verificationTitle" to "Verify your order",
                    "verificationMessage" to "Enter the last digits of the phone number $masked."))
            }
            val name = store.product(item["productId"].asLong())?.get("name")
            // answered once a survey for this order item was submitted (status 1), else open (status 0)
            val done = store.records["submitDeliverySurvey"].orEmpty().any { it.asMap()["orderProductIdToken"]?.toString() == token }
            val answers = listOf(obj("surveyAnswerId" to 1, "answer" to "Yes", "hasComment" to false), obj("surveyAnswerId" to 2, "answer" to "No", "hasComment" to true))
            val questions = listOf("Was the delivery on time?", "Were you happy with the product?").mapIndexed { i, q -> obj("surveyQuestionId" to i + 1, "question" to q, "answers" to answers) }
            obj("orderToken" to o.token, "commentMaxCharacterCount" to 500, "isAnonymous" to false, "productName" to name,
                "orderProductId" to item["orderItemId"], "placeHolderText" to "Tell us more",
                "deliverySurvey" to obj("surveyIdToken" to "survey-" + o.token, "name" to name, "questions" to questions, "status" to if (done) 1 else 0,
                    "statusMessage" to obj("title" to "Thank you", "description" to if (done) "You answered this survey." else "")))
        }
        on("submitDeliverySurvey,insertCustomerComplaints,createCommentIssuePost,createLorroVoIssue,arSendSmsPinPost,sendSmsPin") { c ->
            if (c.name == "insertCustomerComplaints" && c.str("message").isNullOrBlank()) bad("Write your complaint.")
            val r = record(c)
            ok("Thank you, we received it.", "id" to r["id"])
        }
        // the video card's QR code (read by the AR video screen or the QR camera): the order item token that a video
        // was saved for (saveArFile); the scan asks for the last 4 digits of the phone saved with it, which give the video
        fun arVideo(c: Call) = (store.records["saveArFile"].orEmpty() + store.records["saveMessage"].orEmpty()).map { it.asMap() }
            .lastOrNull { it["orderProductToken"] != null && it["orderProductToken"]?.toString() == c.str("qrStr") }
        fun arAnswer(type: Int, message: String = "", url: String = "", error: String = "") =
            obj("url" to url, "authanticateType" to type, "message" to message, "errorMessage" to error)
        on("arSendQrPost,sendQrCode") { c ->
            record(c)
            if (arVideo(c) == null) arAnswer(3, error = "This card has no video message.")
            else arAnswer(1, "Enter the last 4 digits of your phone number.")
        }
        on("arSendPhonePost,sendPhoneAuthentication") { c ->
            record(c)
            val video = arVideo(c) ?: return@on arAnswer(3, error = "This card has no video message.")
            val digits = c.str("phone")
            if (digits == null || digits.length != 4 || !video["phone"].toString().endsWith(digits)) return@on arAnswer(1, error = "The number doesn't match.")
            video["openedOn"] = now()
            arAnswer(0, url = video["filePath"].toString())
        }
        on("getCustomerComplaints,customerComplaintGet,checkLorroVoIssue") { c ->
            val list = store.records["insertCustomerComplaints"].orEmpty().map { it.asMap() }.filter { r -> c.long("demandId")?.let { r["id"].asLong() == it } ?: true }
            obj("items" to list, "list" to list, "complaints" to list, "totalCount" to list.size) + (list.firstOrNull() ?: emptyMap())
        }
        // demands: the customer's cases with a seller (isSeller) or with support, each a chat of messages
        // (type 1 the customer's, 2 the other side's), kept in store.records["demands"]
        fun demands(c: Call) = store.records["demands"].orEmpty().map { it.asMap() }
            .filter { it["customerId"] == c.user?.id && (it["isSeller"] == true) == c.name.contains("Seller") }
        fun demandOf(c: Call) = demands(c).firstOrNull { it["id"].asLong() == c.long("demandId") } ?: throw ApiException(404, "Not found", "No such request.")
        on("getIssueDemands,getSellerDemands") { c ->
            val chats = demands(c).sortedByDescending { it["updateDate"].toString() }.map { d ->
                val msgs = d["messages"].asList().map { it.asMap() }
                val link = (if (d["isSeller"] == true) "seller-demands/" else "issue-demands/") + d["id"]
                d.filterKeys { it in setOf("id", "branch", "updateDate", "product", "orderItemId", "demandReason", "demandStatus") } + obj(
                    "demandDetailLink" to link, "bullet" to msgs.any { it["type"].asLong() == 2L && it["isRead"] != true },
                    // the order of the demand's item (the card's Track status)
                    "orderDetailLink" to store.order(d["orderItemId"])?.let { o -> "order-detail?p1=c-${o.customerId}&p2=${o.token}" },
                    "question" to msgs.firstOrNull { it["type"].asLong() == 1L }?.let { obj("content" to it["message"], "date" to it["createdOn"]) },
                    "answer" to msgs.lastOrNull { it["type"].asLong() == 2L }?.let { obj("content" to it["message"], "date" to it["createdOn"]) })
            }
            obj("chats" to c.paged(chats, 10), "hasNextPage" to (c.page().coerceAtLeast(1) * c.pageSize(10) < chats.size),
                "infoMessage" to if (chats.isEmpty()) "You have no requests yet." else null)
        }
        fun demandDetail(d: MutableMap<String, Any?>, user: User?): Map<String, Any?> {
            d["messages"].asList().forEach { it.asMap()["isRead"] = true }
            val upload = obj("allowedImageFormats" to listOf("jpg", "png"), "imageMaxSize" to 5, "maxImageCount" to 3, "imageUploadHelperText" to "Up to 3 photos, 5 MB each")
            return obj("demand" to d.filterKeys { it != "customerId" && it != "isSeller" } + obj("showSendMessageArea" to (d["closed"] != true)),
                "smsVerificationRequired" to false, "phone" to user?.phone, "customerIdHashed" to user?.id?.toString(),
                "fileUploadSettings" to obj("allowedFileFormats" to listOf("pdf"), "fileMaxSize" to 5, "maxFileCount" to 2, "fileUploadHelperText" to "Up to 2 PDF files"),
                "imageUploadSettings" to upload)
        }
        on("getIssueDemand,getSellerDemand") { c -> demandDetail(demandOf(c), c.user) }
        // a demand opened from a guest's link: its id (p3) and the token of an order of its customer (p2)
        on("getAnonymousIssueDemand,getSellerDemandByOrderId") { c ->
            val d = store.records["demands"].orEmpty().map { it.asMap() }.firstOrNull { d -> d["id"].asLong() == c.long("p3") &&
                (d["isSeller"] == true) == c.name.contains("Seller") && store.orders.any { it.token == c.str("p2") && it.customerId == d["customerId"] } }
                ?: throw ApiException(404, "Not found", "No such request.")
            demandDetail(d, store.users.firstOrNull { it.id == d["customerId"] })
        }
        on("createIssueDemand") { c ->
            // a message (and its uploaded photos) added to the customer's demand issueId, seller's or support's
            val d = store.records["demands"].orEmpty().map { it.asMap() }.firstOrNull { it["id"].asLong() == c.long("issueId") && it["customerId"] == c.user?.id }
                ?: throw ApiException(404, "Not found", "No such request.")
            val text = c.str("message")
            val files = c.arg("files").asList().map { u -> obj("url" to u, "name" to u.toString().substringAfterLast('/'), "type" to 1) }
            if (text.isNullOrBlank() && files.isEmpty()) bad("Write a message.")
            val id = store.nextId()
            (d["messages"] as MutableList<Any?>).add(obj("id" to id, "type" to 1L, "message" to text.orEmpty(), "isRead" to true, "createdOn" to now(), "files" to files.ifEmpty { null }))
            d["updateDate"] = now()
            obj("isSuccess" to true, "messageId" to id)
        }
    }

    /** The order update page's boxes of an item (delivery time, message, receiver; activation while it is not activated), each with its update button (type 1) while the order is open. */
    private fun updateBoxes(o: Order, it: Map<String, Any?>): Map<String, Any?> {
        val open = o.status !in setOf("Delivered", "Cancelled")
        val delivery = obj("label" to "Delivery date", "value" to (it["deliveryDate"] ?: o.createdAt.take(10)).toString())
        return obj("deliveryDateTimeBox" to obj("estimatedDeliveryTime" to delivery, "isUpdateable" to open, "buttonType" to 1, "messages" to null),
            "cardMessageBox" to obj("isUpdateable" to open, "buttonType" to 1, "message" to (it["cardMessage"] ?: ""), "name" to (o.sender["name"] ?: ""),
                "sendingReasonType" to 0, "noDataText" to "No card message yet.", "messages" to null),
            "receiverAddressBox" to obj("formattedAddressLine" to (o.receiver["address"] ?: "").toString(), "isUpdateable" to open, "buttonType" to 1, "messages" to null,
                "name" to obj("label" to "Receiver", "value" to (o.receiver["name"] ?: "").toString(), "isUpdateable" to open)),
            "senderInvoiceAddressBox" to obj("isUpdateable" to open, "buttonType" to 1, "formattedAddressLine" to (o.sender["address"] ?: "").toString(),
                "exemptMessage" to "", "messages" to null, "name" to row("Sender", o.sender["name"], open), "phone" to row("Phone", o.sender["phone"], open),
                "address" to row("Address", o.sender["address"], open), "companyName" to row("Company", o.sender["company"], open),
                "taxOffice" to row("Tax office", o.sender["taxOffice"], open), "taxNumber" to row("Tax number", o.sender["taxNumber"], open),
                "city" to o.sender["cityId"]?.let { id -> obj("id" to id, "label" to "City", "value" to "", "isUpdateable" to open) },
                "district" to o.sender["districtId"]?.let { id -> obj("id" to id, "label" to "District", "value" to "", "isUpdateable" to open) },
                "region" to o.sender["regionId"]?.let { id -> obj("id" to id, "label" to "Region", "value" to "", "isUpdateable" to open) }),
            "orderActivationBox" to if (open && it["isActivated"] != true) obj("estimatedDeliveryTime" to delivery, "isShowCalendar" to false, "buttonType" to 1,
                "text" to "Activate the order to have it prepared.") else null)
    }

    private fun row(label: String, value: Any?, open: Boolean) = obj("label" to label, "value" to (value ?: "").toString(), "isUpdateable" to open)

    /** The cancel or refund form of an order item (p1, p2): its reasons, each with the sub-reasons that the form lists. */
    private fun cancelForm(c: Call, o: Order, reasons: List<String>): MutableMap<String, Any?> {
        val it = orderItem(c, o)
        val list = reasons.mapIndexed { i, n -> obj("text" to n, "value" to i + 1, "subReasonList" to listOf(
            obj("text" to n, "value" to (i + 1) * 10, "isDescriptionRequired" to false, "isImageRequired" to false),
            obj("text" to "$n (tell us more)", "value" to (i + 1) * 10 + 1, "isDescriptionRequired" to true, "isImageRequired" to false))) }
        return LinkedHashMap(it) + obj("picturePath" to it["image"], "orderId" to o.token, "orderItemId" to it["orderItemId"], "name" to (it["name"] ?: ""),
            "cancelReasonList" to list, "refundAndChangeReasonList" to list, "refundContract" to null,
            // photos or videos of the line, for a refund
            "imageUploadSettings" to obj("imageUploadIsActive" to true, "maxImageCount" to 3, "imageMaxSize" to 20,
                "allowedImageFormats" to listOf("jpg", "jpeg", "png", "mp4"), "mustCommentWhenUploadImage" to false,
                "imageUploadHelperText" to "Up to 3 photos or videos, 20 MB each"),
            "quantity" to (it["quantity"] ?: 1), "hasWallet" to (o.customerId != null), "amount" to it["totalPrice"],
            "currencyCode" to store.settings["currency"], "cancelActionType" to c.long("cancelActionType"), "orderToken" to o.token, "orderLink" to "orders",
            "notification" to obj("title" to "Are you sure?", "description" to "Your request is sent to the shop.", "items" to emptyList<Any>()),
            "phone" to (o.sender["phone"] ?: ""), "smsVerificationRequired" to false, "refundType" to 0)
    }

    private fun refund(o: Order, amount: Double, status: String) {
        if (amount <= 0) return
        o.refunds.add(obj("id" to store.nextId(), "amount" to money(amount), "status" to status, "date" to now()))
        store.users.firstOrNull { it.id == o.customerId }?.let { u ->
            if (o.paymentType.equals("Wallet", true)) {
                u.walletBalance = money(u.walletBalance + amount)
                u.walletTransactions.add(obj("id" to store.nextId(), "amount" to money(amount), "description" to "Refund of order ${o.id}", "date" to now()))
            }
        }
    }

    private fun record(c: Call): MutableMap<String, Any?> {
        val r = LinkedHashMap<String, Any?>(c.bodyMap); r.putAll(c.pathVars); c.query.forEach { (k, x) -> r[k] = x.firstOrNull() }
        r["id"] = store.nextId(); r["date"] = now(); r["customerId"] = c.user?.id
        store.records.getOrPut(c.name) { ArrayList() }.add(r)
        return r
    }

    /** An order item's product as the cancel and refund answers show it (name and picture). */
    private fun itemProduct(it: Map<String, Any?>) = obj("id" to it["productId"], "name" to it["name"], "imagePath" to it["image"])

    /** An order item's personalization: the basket add's dynamicValues by the product's properties (a photo property's value is the photo). */
    private fun personalize(item: Map<String, Any?>): Map<String, Any?>? {
        val values = item["dynamicValues"].asList().map { it.asMap() }.takeIf { it.isNotEmpty() } ?: return null
        val props = store.product(item["productId"].asLong())?.get("customizables").asList().flatMap { it.asMap()["properties"].asList() }.map { it.asMap() }
        val (photos, texts) = values.partition { v -> props.any { it["id"].asLong() == v["key"].asLong() && it["uploadValidation"] != null } }
        return obj("isShow" to true, "images" to photos.map { it["value"] }, "spotifyCodes" to null,
            "texts" to texts.map { v -> obj("name" to props.firstOrNull { it["id"].asLong() == v["key"].asLong() }?.get("name"), "value" to v["value"]) })
    }

    // the rate-us popup's flag on a page (RateUsPages' status: 2 order detail, 4 thanks): a customer's, while the settings' isRateUs is on and rateUsPages lists the page
    private fun rateUs(u: User?, page: Int) = u != null && store.settings["isRateUs"] == true && store.settings["rateUsPages"].asList().any { it.asLong() == page.toLong() }

    /** A delivered order's first line with no reminder of the customer's yet, offered for the same day (the detail's gift diary prompt). */
    private fun giftDiaryOffer(c: Call, o: Order): Map<String, Any?>? {
        val u = c.user ?: return null
        val item = o.items.firstOrNull { i -> o.status == "Delivered" && u.reminders.none { it["orderProductToken"] == i["orderItemToken"] } } ?: return null
        val day = LocalDate.parse(((item["deliveryDate"] as? String) ?: o.createdAt).take(10))
        val name = o.receiver["name"] ?: u.name
        return obj("title" to "Add to your gift diary", "mainTitle" to "Remember this day", "subTitle" to "We will remind you before the day comes",
            "productName" to item["name"], "description" to "Sent to $name on ${day.dayOfMonth}/${day.monthValue}", "wantedDeliveryDate" to day.toString(),
            "imagePath" to (item["imagePath"] ?: s.image("product" + item["productId"])), "id" to item["orderItemToken"],
            "wantedDeliveryDay" to day.dayOfMonth, "wantedDeliveryMonth" to day.monthValue, "sendingReasonId" to 1, "receiverName" to name)
    }

    // ---- account: addresses, favourites, collections, reviews, wallet, reminders, notifications ----
    private fun saveAddress(u: User, body: Map<String, Any?>, id: Long?): MutableMap<String, Any?> {
        val a = id?.let { x -> u.addresses.firstOrNull { it["id"].asLong() == x } ?: throw ApiException(404, "Not found", "No such address.") }
            ?: LinkedHashMap<String, Any?>().also { it["id"] = store.nextId(); u.addresses.add(it) }
        a.putAll(body.filterKeys { it != "id" })
        // the receiver form posts the name and phone as receiverName/phone, the address form as contactName/phoneNumber:
        // the address keeps what was posted under both, so each answer (the saved addresses', the receiver groups') names them
        (body["receiverName"] ?: body["contactName"])?.let { a["receiverName"] = it; a["contactName"] = it }
        (body["phone"] ?: body["phoneNumber"])?.let { a["phone"] = it; a["phoneNumber"] = it }
        a["addressId"] = a["id"]; a["identifier"] = a["id"].toString()
        if ((a["address"] as? String).isNullOrBlank() && (a["addressLine"] as? String).isNullOrBlank()) bad("Enter the address.")
        return a
    }

    private fun account() {
        on("getAddresses") { c -> obj("addresses" to c.requireUser().addresses.map { v.address(it) }) }
        on("addAddress") { c -> val a = saveAddress(c.requireUser(), c.bodyMap, null); ok("Address saved.", "id" to a["id"], "addressId" to a["id"], "successMessage" to "Address saved.") }
        on("updateAddress") { c -> val a = saveAddress(c.requireUser(), c.bodyMap, c.long("addressId", "id")); ok("Address saved.", "id" to a["id"], "successMessage" to "Address saved.") }
        on("deleteAddresses") { c ->
            val u = c.requireUser()
            val ids = (c.arg("addressIds", "ids", "id") ?: c.body).let { x -> if (x is List<*>) x.mapNotNull { it.asLong() } else listOfNotNull(x.asLong()) }
            val n = u.addresses.size
            u.addresses.removeIf { it["id"].asLong() in ids }
            if (n == u.addresses.size) throw ApiException(404, "Not found", "No such address.")
            ok("Address deleted.")
        }
        on("getCities") { _ -> obj("cities" to store.cities.map { v.keyValue(it) }) }
        on("statesGet") { _ -> obj("states" to store.states.map { v.keyValue(it) }) }
        on("citiesByStateGet") { c -> val st = c.long("stateId", "id", "state", "body"); obj("cities" to store.cities.filter { st == null || it["stateId"].asLong() == st }.map { v.keyValue(it) }) }
        on("districtGet,getDistricts") { c ->
            val city = c.long("cityId", "city", "id") ?: c.str("city")?.let { n -> store.cities.firstOrNull { it["name"] == n }?.get("id").asLong() }
            val list = store.districts.filter { city == null || it["cityId"].asLong() == city }.map { v.keyValue(it) }
            if (c.name == "getDistricts" || c.name == "districtGet") obj("districts" to list, "items" to list, "list" to list) else list
        }
        on("getRegions") { c -> regions(c) }
        on("regionsGet") { c -> obj("regions" to regions(c)) }
        on("getAddressSuggestions") { c ->
            val q = c.str("suggest", "query", "q").orEmpty()
            val list = store.regions.filter { (it["name"] as String).contains(q, true) }.map { r ->
                val d = store.districts.first { it["id"] == r["districtId"] }; val city = store.cities.first { it["id"] == d["cityId"] }
                obj("text" to "${r["name"]}, ${d["name"]}, ${city["name"]}", "primary" to r["name"], "secondary" to "${d["name"]}, ${city["name"]}", "regionId" to r["id"], "districtId" to d["id"], "cityId" to city["id"]) }
            obj("suggests" to list, "addressList" to list, "items" to list, "list" to list)
        }
        on("verifyAddress,searchAddressVerifyPost") { c ->
            val region = c.long("regionId")?.let { r -> store.regions.firstOrNull { it["id"].asLong() == r } }
                ?: c.str("address", "text", "query")?.let { t -> store.regions.firstOrNull { t.contains(it["name"] as String, true) } }
            // the city search's check (AddressVerifyResponse): an empty message is a deliverable place, with its region, city and state
            val district = region?.let { r -> store.districts.firstOrNull { it["id"] == r["districtId"] } }
            val city = district?.let { d -> store.cities.firstOrNull { it["id"] == d["cityId"] } }
            obj("isVerified" to (region != null), "isValid" to (region != null), "regionId" to region?.get("id"), "regionName" to region?.get("name"),
                "regionIdListStr" to (region?.get("id")?.toString() ?: ""), "cityId" to (city?.get("id") ?: 0), "stateId" to (city?.get("stateId") ?: 0), "postalCode" to "",
                "message" to if (region == null) "We do not deliver to this address." else "")
        }

        on("getFavoriteProducts,getCollectionOrFavoriteProducts,getCollectionProducts") { c ->
            val u = c.requireUser()
            val guid = c.str("collectionGuid", "qryGuid", "collectionId")
            val col = guid?.let { g -> store.collections.firstOrNull { it["guid"] == g } }
            // a collection's guid that no collection has (a link to a deleted one): not found as the collection page reads it
            // (CollectionOrFavoriteProductGetUseCase: success false, owner id 0 and the message, shown with Try again)
            if (guid != null && col == null && !c.name.equals("getFavoriteProducts", true)) return@on obj("success" to false, "message" to "No such collection.",
                "products" to emptyList<Any?>(), "collectionName" to "", "sharedCollectionName" to "", "isCollectionFull" to false, "isLastPage" to true, "ownerId" to 0)
            val ids: Collection<Long> = guid?.let { col?.get("productIds").asList().mapNotNull { it.asLong() } } ?: u.favourites
            // the favourites with a collection named (the sheet that adds products to it): those not in it yet
            val shown = if (c.name.equals("getFavoriteProducts", true) && guid != null) u.favourites - ids.toSet() else ids
            val all = shown.mapNotNull { store.product(it) }.filter { matches(c, it) }
            val list = v.products(c.paged(all), u)
            // CollectionProducts: the collection's name and owner (the favourites are the customer's own), the last-page flag
            val name = col?.get("name") as String? ?: "Favorites"
            obj("products" to list, "items" to list, "list" to list, "totalCount" to all.size, "count" to all.size,
                "collectionName" to name, "sharedCollectionName" to name, "isCollectionFull" to (ids.size >= 100),
                "isLastPage" to (c.page().coerceAtLeast(1) * c.pageSize() >= all.size), "ownerId" to (col?.get("customerId") ?: u.id), "ownerType" to 1)
        }
        on("getFavoriteVariantCodes") { c -> obj("productVariantCodes" to c.user?.favourites.orEmpty().map { store.product(it)!!["variants"].asList().first().asMap()["id"].toString() }) }
        on("addFavoriteProduct,insertFavoriteProducts") { c ->
            val u = c.requireUser()
            // the app's favourite toggle sends its product ids as productIdList
            val ps = c.arg("productIdList").asList().map { store.product(it.asLong()) ?: throw ApiException(404, "Not found", "This product is no longer sold.") }.ifEmpty { listOf(productOf(c)) }
            ps.forEach { u.favourites.add(it["id"].asLong()!!) }; ok("Added to favourites.", "isFavorite" to true, "count" to u.favourites.size) }
        on("deleteFavoriteProduct,deleteFavorite") { c -> val u = c.requireUser(); val p = productOf(c); u.favourites.remove(p["id"].asLong()); ok("Removed from favourites.", "isFavorite" to false, "count" to u.favourites.size) }
        on("checkIsFavorite,customerCheckIsFavoriteGet") { c ->
            val id = productOf(c)["id"].asLong()
            val fav = c.user?.favourites?.contains(id) == true
            obj("isFavorite" to fav, "isFavourite" to fav, "productId" to id,
                "collections" to store.collections.filter { it["productIds"].asList().any { x -> x.asLong() == id } && it["customerId"] == c.user?.id })
        }
        on("createCollection") { c ->
            val u = c.requireUser()
            val name = c.str("collectionName", "name") ?: bad("Name the collection.")
            val col = obj("_kind" to "collection", "guid" to UUID.randomUUID().toString(), "collectionName" to name, "name" to name,
                "customerId" to u.id, "ownerName" to u.name, "productIds" to listOfNotNull(c.long("productId")).toMutableList<Any?>(),
                "followers" to ArrayList<Any?>(), "isPublic" to true, "createdDate" to now())
            col["collectionGuid"] = col["guid"]
            store.collections.add(col)
            colView(col, u) + ok("Collection created.")
        }
        on("updateCollection") { c -> val col = collection(c, true); c.str("collectionName", "name")?.let { col["collectionName"] = it; col["name"] = it }; colView(col, c.user) + ok("Saved.") }
        on("deleteCollection") { c -> val col = collection(c, true); store.collections.remove(col); ok("Collection deleted.") }
        on("followCollection,unfollowCollection") { c ->
            val u = c.requireUser()
            // the favourites' detail (no guid) sends its refresh here too: the customer's own favourites, no collection to change;
            // so does the page of a collection that no longer exists, which nobody follows: nothing to unfollow
            if (c.str("collectionGuid", "collectionGUID", "guid") == null || (c.name.startsWith("unfollow") && findCollection(c) == null)) return@on ok("Saved.")
            val col = collection(c, false)
            val f = col["followers"].asList().also { col["followers"] = it }
            if (c.name.startsWith("follow")) { if (u.id !in f.map { it.asLong() }) f.add(u.id) } else f.removeIf { it.asLong() == u.id }
            colView(col, u) + ok("Saved.")
        }
        on("shareCollection") { c -> val col = collection(c, false); obj("url" to s.url + "collection/" + col["guid"], "link" to s.url + "collection/" + col["guid"], "shareText" to col["name"],
            "shortLink" to s.url + "collection/" + col["guid"], "deepLink" to "storefront://appUrl/collection-detail?guid=" + col["guid"]) + ok("Link ready.") }
        // a guid that no collection has: success false and the message; the page then asks for the products, whose answer it shows as not found
        on("getCollectionDetail") { c -> findCollection(c)?.let { colView(it, c.user) } ?: obj("success" to false, "message" to "No such collection.") }
        on("updateCollectionProduct") { c ->
            val col = collection(c, true)
            val pid = productOf(c)["id"].asLong()
            val ids = col["productIds"].asList().also { col["productIds"] = it }
            val add = c.str("type", "operation")?.let { !it.contains("remove", true) && !it.contains("delete", true) && it != "1" } ?: true
            if (add) { if (ids.none { it.asLong() == pid }) ids.add(pid) } else ids.removeIf { it.asLong() == pid }
            colView(col, c.user) + ok(if (add) "Added to the collection." else "Removed from the collection.")
        }
        on("searchCollections") { c ->
            val u = c.user
            val word = c.str("searchText", "search").orEmpty()
            // the list type (CollectionListRequestType's order): 1 the customer's own collections, 2 those they follow, else all
            val type = c.long("collectionListRequestType")
            val all = store.collections.filter { (it["name"] as String).contains(word, true) }
                .filter { col -> when (type) { 1L -> col["customerId"] == u?.id; 2L -> col["followers"].asList().any { it.asLong() == u?.id }; else -> true } }
                .filter { col -> c.long("productId")?.let { pid -> true.also { _ -> col["_has"] = col["productIds"].asList().any { it.asLong() == pid } } } ?: true }
            val list = c.paged(all).map { colView(it, u) }
            obj("collections" to list, "items" to list, "list" to list, "totalCount" to all.size)
        }
        on("getCollectionSettings") { _ ->
            // the empty-state pages (NoDataProducts): a message and a button that opens the shop
            fun noData(message: String) = obj("image" to s.image("empty"), "message" to message, "buttonText" to "Go shopping",
                "buttonLink" to "product-list", "collectionInfoUrl" to "content/collections")
            obj("maxCollectionCount" to 20, "maxProductCount" to 100, "nameMaxLength" to 40,
                "minCollectionNameCharacterCount" to 3, "maxCollectionNameCharacterCount" to 40, "shownCollectionProductImagesCount" to 5,
                "collectionProductListPageSize" to 20, "collectionSearchMinRequiredCharactersCount" to 2,
                "suggestCollectionNames" to listOf("Birthday", "Anniversary", "For mum", "Wish list"),
                "noFavoriteProducts" to noData("You have no favourites yet."), "noProductsInCollection" to noData("This collection has no products."),
                "noCollectionsFollowed" to noData("You follow no collections."), "noCollectionsCreated" to noData("You have created no collections."),
                "noCollectionsCreatedInProductDetail" to noData("Create a collection for this product."),
                "noProductFoundBySearch" to noData("No product matches your search."), "noCollectionFoundBySearch" to noData("No collection matches your search."),
                "noFavoriteProductsListItem" to noData("Tap a heart to keep a product here."), "noProductInSharedCollection" to noData("This shared collection is empty."),
                "noFavoriteProductsNotInCollection" to noData("Every favourite is in a collection."),
                "noProductsInCollectionButHaveFavoriteProduct" to noData("Add products from your favourites."),
                "fullCollectionMessage" to "This collection is full.", "collectionEmptyPreventShareMessage" to "Add a product before sharing.",
                "messageDisplayTime" to 3000, "collectionInfoPageUrl" to "content/collections")
        }

        on("getOrderItemReview") { c ->
            // the new-review form of one order item (OrderCustomerComment)
            val u = c.requireUser()
            val o = store.order(c.str("oid")) ?: throw ApiException(404, "Not found", "No such order.")
            if (o.customerId != u.id) throw ApiException(403, "Not yours", "This order belongs to another customer.")
            val item = orderItem(c, o)
            val p = store.product(item["productId"].asLong())
            val all = store.reviews.filter { it["productId"].asLong() == item["productId"].asLong() }
            // this line reviewed: the customer's review of the line's product in this order
            val commented = all.any { it["orderToken"] == o.token && it["customerId"] == u.id }
            obj("pageResources" to obj("givePointToProductResource" to "Rate the product", "reviewBoughtProductResource" to "Review the product you bought",
                    "textAreaPlaceholder" to "Write your review (10 to 500 characters)"),
                "textboxMinChar" to 10, "textboxMaxChar" to 500,
                // the form's photos: taken with the camera, uploaded before the review is posted
                "imageUploadSettings" to obj("imageUploadIsActive" to true, "maxImageCount" to 5, "imageMaxSize" to 5,
                    "allowedImageFormats" to listOf("jpg", "jpeg", "png"), "mustCommentWhenUploadImage" to false,
                    "imageUploadHelperText" to "Up to 5 photos (JPG or PNG), 5 MB each"),
                "review" to obj("assessmentCount" to all.size, "commentCount" to all.count { !(it["comment"] as? String).isNullOrEmpty() },
                    "ratingAverage" to (all.mapNotNull { it["rating"].asDouble() }.average().takeIf { !it.isNaN() } ?: 0.0)),
                "product" to p?.let { v.product(it, null, u) }, "orderItemId" to item["orderItemId"],
                "hasOrderCommented" to commented, "selectedShowCustomerName" to true, "canMakeReview" to (!commented && o.status != "Cancelled"),
                // the no-data view of a line that takes no new review: why, and a way on to my reviews
                "errorResourceModel" to (if (commented) obj("title" to "You reviewed this product", "description" to "Your review of ${item["name"]} is in My reviews.",
                    "buttonText" to "My reviews", "buttonLink" to "reviews", "isSuccessIcon" to true)
                    else if (o.status == "Cancelled") obj("title" to "This order was cancelled", "description" to "A cancelled order's products take no review.",
                    "buttonText" to "My reviews", "buttonLink" to "reviews", "isSuccessIcon" to false) else null))
        }
        on("getReviews") { c ->
            // my reviews: the customer's order items, reviewed (isReviewed=true) or still to review (ReviewsResponse)
            val u = c.requireUser()
            val reviewed = c.bool("isReviewed") == true
            val all = store.orders.filter { it.customerId == u.id && !it.hidden && it.status != "Cancelled" }
                .flatMap { o -> o.items.filter { (it["isReviewed"] == true) == reviewed }.map { o to it } }
            val list = c.paged(all).map { (o, i) ->
                val r = store.reviews.lastOrNull { it["orderToken"] == o.token && it["customerId"] == u.id && it["productId"].asLong() == i["productId"].asLong() }
                i + obj("customerIdHashed" to "c-${u.id}", "product" to obj("id" to i["productId"], "code" to i["productId"].toString(), "name" to i["name"],
                    "imagePath" to i["image"], "link" to "product-detail/" + i["productId"]), "review" to r)
            }
            obj("orderItems" to list, "isLastPage" to (c.page().coerceAtLeast(1) * c.pageSize() >= all.size), "showNoDataModel" to all.isEmpty())
        }
        on("getProductReviews,getOrderItemReviewById") { c ->
            val pid = c.long("productId")
            val all = store.reviews.filter { r -> (pid == null || r["productId"].asLong() == pid) &&
                (c.name != "getReviews" || r["customerId"] == c.user?.id) && (c.long("reviewId")?.let { r["id"].asLong() == it } ?: true) &&
                (chosenRatings(c)?.let { rs -> rs.isEmpty() || r["rating"].asLong() in rs } ?: true) &&
                (c.str("search")?.let { w -> (r["comment"] as? String).orEmpty().contains(w, true) } ?: true) &&
                (chosenTagIds(c)?.let { ts -> r["tagIds"].asList().map { it.asLong().toString() }.containsAll(ts) } ?: true) }
                // the comment list's sortings (ReviewSortFilter): 2 most liked, 3 highest rating, else newest first
                .sortedByDescending { when (c.long("sortingKey")) { 2L -> it["likes"].asList().size.toString().padStart(9, '0'); 3L -> it["rating"].toString(); else -> it["date"]?.toString().orEmpty() } }
            // the comment list pages by a cursor: the next page's number (ReviewResponseModel)
            val page = c.long("cursor")?.toInt() ?: c.page().coerceAtLeast(1)
            val last = page * c.pageSize() >= all.size
            val list = all.drop((page - 1) * c.pageSize()).take(c.pageSize()).map { it + obj("_kind" to "review", "likeCount" to it["likes"].asList().size, "isLiked" to it["likes"].asList().contains(c.user?.id),
                "id" to it["id"].toString(), "customerName" to (it["customerName"] ?: "Customer"), "comment" to (it["comment"] ?: ""), "approvedDate" to (it["date"] ?: now()),
                "formattedApprovedDate" to (it["date"] ?: now()).toString().take(10), "cityName" to (it["cityName"] ?: ""), "customerLikedReviewCount" to it["likes"].asList().size,
                "showLikeButton" to (it["customerId"] != c.user?.id)) }
            val sortings = listOf(1 to "Newest", 2 to "Most liked", 3 to "Highest rating").map { (id, name) -> obj("id" to id, "name" to name, "selected" to ((c.long("sortingKey") ?: 1L) == id.toLong())) }
            obj("reviews" to list, "items" to list, "list" to list, "totalCount" to all.size, "reviewCount" to all.size, "isLastPage" to last,
                "cursor" to if (last) "" else (page + 1).toString(), "noDataMessage" to "No reviews yet.", "emptyCommentMessage" to "Rated without a comment.", "sortings" to sortings,
                "searchReviewMaxCharacterCount" to 30, "searchReviewMinCharacterCount" to 2,
                "averageRating" to all.mapNotNull { it["rating"].asDouble() }.average().takeIf { !it.isNaN() }, "tags" to store.reviewTags) +
                (list.firstOrNull()?.takeIf { c.name.startsWith("getOrderItem") } ?: emptyMap())
        }
        on("createOrderReview,updateOrderReview") { c ->
            val u = c.requireUser()
            val o = store.order(c.str("oid", "orderToken", "orderId")) ?: throw ApiException(404, "Not found", "No such order.")
            if (o.customerId != u.id) throw ApiException(403, "Not yours", "This order belongs to another customer.")
            val rating = c.long("rating", "score", "point") ?: bad("Give a rating.")
            if (rating !in 1..5) bad("The rating is from 1 to 5.")
            val item = orderItem(c, o)
            val r = c.long("reviewId")?.let { id -> store.reviews.firstOrNull { it["id"].asLong() == id } } ?: obj("id" to store.nextId(), "likes" to ArrayList<Any?>(),
                "productId" to item["productId"], "customerId" to u.id, "customerName" to u.name, "orderToken" to o.token).also { store.reviews.add(it) }
            r["rating"] = rating; r["comment"] = c.str("comment", "text", "content") ?: ""; r["date"] = now(); r["tagIds"] = c.arg("tagIds")
            r["isShowCustomerName"] = c.bool("isShowCustomerName")
            // the review's uploaded photos, as the review list shows them (ImagePathModel), at the address that the upload gave (filePath uploads/<id>)
            r["images"] = c.arg("images").asList().map { it.asMap()["imagePath"]?.toString()?.replaceFirst(Regex("^uploads/"), s.url + "static/upload/") }
                .map { p -> obj("originalPath" to p, "largeImagePath" to p, "thumbnailImagePath" to p) }
            item["isReviewed"] = true
            // the next delivered item of the customer's still to review, offered in the answer (none: null)
            val next = store.orders.filter { it.customerId == u.id && it.status == "Delivered" }.flatMap { x -> x.items.filter { it["isReviewed"] != true }.map { x to it } }.firstOrNull()
            // a new review of a line with no reminder yet offers one for the same day next year (the gift diary prompt)
            val remind = c.long("reviewId") == null && u.reminders.none { it["orderProductToken"] == item["orderItemToken"] }
            val day = LocalDate.parse(((item["deliveryDate"] as? String) ?: o.createdAt).take(10))
            val offer = if (!remind) null else obj("title" to "Add to your gift diary", "mainTitle" to "Remember this day",
                "subTitle" to "We will remind you before the day comes", "productName" to item["name"],
                "description" to "Sent to ${o.receiver["name"] ?: u.name} on ${day.dayOfMonth}/${day.monthValue}",
                "wantedDeliveryDate" to day.toString(), "imagePath" to (item["imagePath"] ?: s.image("product" + item["productId"])), "id" to item["orderItemToken"],
                "wantedDeliveryDay" to day.dayOfMonth, "wantedDeliveryMonth" to day.monthValue, "sendingReasonId" to 1,
                "receiverName" to (o.receiver["name"] ?: u.name))
            r + ok("Thank you for your review.") + obj("resources" to obj("title" to "Thank you for your review.", "description" to "Would you like to review your next product?"),
                "availableReminderItem" to offer, "complaintPopup" to null, "reviewId" to r["id"].toString(), "product" to next?.let { (x, i) -> obj("imagePath" to i["image"], "link" to "add-comment?oid=${x.token}&cid=${i["id"]}",
                    "name" to i["name"], "deliveryDate" to x.createdAt.take(10), "customerIdHashed" to "c-${u.id}", "orderIdHashed" to x.token) })
        }
        on("likeReview,unlikeReview") { c ->
            val u = c.requireUser()
            val r = store.reviews.firstOrNull { it["id"].asLong() == c.long("reviewId", "id", "body") } ?: throw ApiException(404, "Not found", "No such review.")
            val likes = r["likes"].asList().also { r["likes"] = it }
            if (c.name.startsWith("like")) { if (u.id !in likes.map { it.asLong() }) likes.add(u.id) } else likes.removeIf { it.asLong() == u.id }
            ok("Saved.", "likeCount" to likes.size, "isLiked" to c.name.startsWith("like"))
        }
        on("reportReview,reportReviewIssue,reportContentOrUser") { c -> record(c); ok("Thank you, we will check it.") }
        on("getReviewTags") { c ->
            // the comment list's tags and ratings of one product, with their review counts and the chosen ones (ReviewTagsUseCase.Response)
            val all = store.reviews.filter { it["productId"].asLong() == c.long("id", "productId") }
            val chosenTags = chosenTagIds(c).orEmpty()
            val chosenRatings = chosenRatings(c).orEmpty()
            val tags = store.reviewTags.map { t -> obj("id" to t["id"].toString(), "name" to t["name"], "iconType" to 0, "selected" to (t["id"].toString() in chosenTags),
                "count" to all.count { r -> r["tagIds"].asList().any { it.asLong() == t["id"].asLong() } }) }
            val ratings = (5 downTo 1).map { n -> obj("rating" to n, "count" to all.count { it["rating"].asLong() == n.toLong() }, "selected" to (n.toLong() in chosenRatings)) }
            obj("tags" to tags, "items" to tags, "list" to tags, "selectedTagRatings" to ratings, "reviewCountText" to "${all.size} reviews")
        }

        on("getSellerQuestions,getSellerQuestionMessages") { c ->
            val pid = c.long("productId")
            val all = store.questions.filter { q -> (pid == null || q["productId"].asLong() == pid) &&
                (c.name != "getSellerQuestionMessages" || q["customerId"] == c.user?.id) &&
                (c.str("searchKeyword")?.let { w -> (q["question"] as String).contains(w, true) } ?: true) &&
                // the chosen categories (questionCategoryId: 1 Product, 2 Delivery)
                ((c.arg("questionCategoryId") as? List<*> ?: listOfNotNull(c.arg("questionCategoryId"))).map { it.asLong() }.let { ids ->
                    ids.isEmpty() || (if (q["categoryName"] == "Delivery") 2L else 1L) in ids }) }
                // sortType 2: most liked first; else newest first
                .sortedByDescending { if (c.long("sortType") == 2L) it["interactions"].asList().size.toString().padStart(9, '0') else it["date"]?.toString().orEmpty() }
            // a product's questions (SellerQuestionModel: question and answer as texts); the customer's own (ProductMessage)
            val list = c.paged(all).map { q -> if (c.name == "getSellerQuestions") obj("sellerQuestionIdToken" to q["id"].toString(),
                "customerName" to q["customerName"], "questionCategoryName" to (q["categoryName"] ?: "Product"), "question" to obj("text" to q["question"]),
                "answer" to obj("text" to q["answer"]), "questionDateText" to q["date"].toString().take(10), "answerDateText" to q["answerDate"]?.toString()?.take(10).orEmpty(),
                "likeCount" to q["interactions"].asList().size, "branchName" to "Shop")
                else q + obj("_kind" to "question", "questionCanBeAskedToSeller" to true,
                    // the answer state (AnswerStatusId's order: 0 waiting, 1 answered): answered once the seller's answer is in
                    "answerStatusId" to if ((q["answer"] as? String).isNullOrEmpty()) 0 else 1,
                    // the asked product and its seller (ProductMessage.product, .branch)
                    "product" to store.product(q["productId"].asLong())?.let { p -> obj("id" to p["id"], "name" to p["name"], "url" to "product-detail/" + p["id"], "imageUrl" to s.image("product" + p["id"])) },
                    "branch" to obj("name" to "Rallemex", "url" to s.url + "s/1")) }
            obj("questions" to list, "sellerQuestions" to list, "sellerQuestionsDetailList" to list, "items" to list, "list" to list, "messages" to list, "totalCount" to all.size,
                "hasNextPage" to (c.page().coerceAtLeast(1) * c.pageSize() < all.size))
        }
        on("postSellerQuestion") { c ->
            val u = c.requireUser()
            val text = c.str("question", "text", "message")?.takeIf { it.length >= 10 } ?: bad("Write your question (at least 10 characters).")
            val q = obj("id" to store.nextId(), "productId" to c.long("productId"), "customerId" to u.id, "customerName" to if (c.bool("hiddenCustomerName") == true) "Hidden" else u.name,
                "categoryName" to (if (c.long("questionCategoryId") == 2L) "Delivery" else "Product"),
                "question" to text, "text" to text, "answer" to "", "date" to now(), "interactions" to ArrayList<Any?>())
            store.questions.add(q)
            q + ok("Your question was sent to the seller.", "messageTitle" to "Thank you")
        }
        on("postSellerQuestionInteraction,deleteSellerQuestionInteraction,postCustomerInteraction") { c ->
            val q = store.questions.firstOrNull { it["id"].toString() == c.str("sellerQuestionIdToken", "sellerQuestionId", "questionId", "id") }
            val list = q?.get("interactions").asList()?.also { q?.set("interactions", it) }
            if (c.name.startsWith("delete")) list?.removeIf { it.asMap()["customerId"] == c.user?.id } else list?.add(obj("customerId" to c.user?.id, "type" to c.str("type")))
            ok("Saved.", "count" to (list?.size ?: 0))
        }
        on("getAskQuestionInfo,askQuestionInfoGet,getCytaLiaDetail") { c ->
            // the ask-the-seller form's product, seller, rules and categories; the questions screen's sorts and filters
            val p = productOf(c)
            val categories = listOf(obj("id" to 1, "name" to "Product", "selected" to false), obj("id" to 2, "name" to "Delivery", "selected" to false))
            v.product(p) + obj("questionCanBeAskedToSeller" to true, "questionCount" to store.questions.count { it["productId"].asLong() == p["id"].asLong() },
                "categories" to categories, "categoryFilterTypes" to categories,
                "sortTypes" to listOf(obj("id" to 1, "name" to "Newest", "selected" to true), obj("id" to 2, "name" to "Most liked", "selected" to false)),
                "branch" to obj("name" to "Rose Shop", "rating" to "9.5", "ratingColorHex" to "2E7D32", "storeLink" to "s/1"),
                "settings" to obj("minQuestionCharactersCount" to 10, "maxQuestionCharactersCount" to 500,
                    "minQuestionCharactersCountErrorMessage" to "Write at least 10 characters.", "maxQuestionCharactersCountErrorMessage" to "Write at most 500 characters."),
                "askQuestionShowNameOptionText" to obj("text" to "Show my name with the question", "clickableText" to "my name"),
                "askQuestionCriteriaText" to obj("text" to "Read the question rules", "clickableText" to "question rules"),
                "noNewQuestionsAllowedMessage" to "This product takes no new questions.", "noSellerQuestionMessage" to "No questions yet.", "noSearchResultMessage" to "No question matches.")
        }

        on("getWallet,getWalletShowPayment,GetWithDraw,getWalletWithDraw") { c ->
            val u = c.requireUser()
            // the wallet's rules: a top-up may fill it up to maxWalletBalance; a customer without a wallet gets no id
            val max = store.settings["maxWalletBalance"].asDouble() ?: 0.0
            val room = money(max - u.walletBalance)
            obj("balance" to u.walletBalance, "amount" to u.walletBalance, "walletBalance" to u.walletBalance, "currency" to store.settings["currency"],
                "isActive" to u.hasWallet, "hasWallet" to u.hasWallet, "transactions" to u.walletTransactions.takeLast(5).reversed(), "phone" to u.phone,
                "id" to (if (u.hasWallet) u.id.toString() else null), "customerId" to u.id, "phoneNumber" to u.phone,
                "payAmounts" to store.settings["walletPayAmounts"].asList().filter { (it.asDouble() ?: 0.0) <= room },
                "balanceRule" to obj("isAddBalanceEnabled" to (room > 0), "maximumBalanceLimit" to room, "monthlyBalanceLimit" to room),
                "payRule" to obj("canPayWithWalletSetting" to true, "maximumPayLimit" to u.walletBalance),
                "withdrawRule" to obj("canWithdrawSetting" to true, "maximumWithDrawLimit" to u.walletBalance),
                "refundRule" to obj("canRefundSetting" to true, "maxAllowedPartialRefund" to u.walletBalance),
                "walletExtra" to obj("walletImageLink" to "", "registerGiftAmount" to 0.0), "addBalanceLeftCharLimit" to 4, "addBalanceRightCharLimit" to 2,
                "warningMessage" to (if (room > 0) null else "Your wallet holds the most it may hold."),
                "description" to "Pay from your wallet in one tap.", "earningText" to "")
        }
        on("getWalletTransactions") { c -> val u = c.requireUser(); val l = c.paged(u.walletTransactions.reversed()).map { walletTransaction(it) }; obj("transactions" to l, "items" to l, "list" to l, "totalCount" to u.walletTransactions.size, "totalRecordCount" to u.walletTransactions.size, "balance" to u.walletBalance, "giftBalance" to 0.0, "walletId" to u.id) }
        on("addWalletBalance,addBalanceToWallet") { c ->
            val u = c.requireUser()
            val amount = c.arg("amount", "balance", "price").asDouble() ?: bad("Enter an amount.")
            if (amount <= 0) bad("The amount must be above zero.")
            val o = Order(store.nextId(), u.id, "wallet-" + u.id)
            o.total = money(amount); o.subTotal = o.total; o.status = "WalletTopUp"
            store.orders.add(o)
            o.hidden = true
            // The bank's 3-D Secure page is loaded before the top-up completes (checkAddBalance).
            o.pending3ds = "started"
            val html = threeDsPage(s.url + "static/3ds/" + o.token)
            obj("orderToken" to o.token, "amount" to o.total, "isSuccess" to true, "htmlContent" to html,
                "isCompleted" to false, "successMessage" to "${o.total} will be added to your wallet.", "showCardRegisterPopup" to false)
        }
        on("checkAddBalance") { c ->
            val u = c.requireUser()
            val o = store.order(c.str("orderToken")) ?: throw ApiException(404, "Not found", "No such top-up.")
            if (!o.isPaid) {
                if (o.pending3ds != "verified") throw ApiException(402, "Payment failed", "The bank did not confirm the payment.")
                o.isPaid = true; o.pending3ds = null; o.status = "Delivered"
                u.walletBalance = money(u.walletBalance + o.total)
                u.walletTransactions.add(obj("id" to store.nextId(), "amount" to o.total, "description" to "Top-up", "date" to now()))
            }
            obj("isSuccess" to true, "balance" to u.walletBalance, "amount" to o.total)
        }
        on("createWallet,postCreateWallet,createWalletVerify") { c ->
            val u = c.requireUser()
            c.str("phoneNumber", "phone")?.let { u.phone = it }
            if (c.name == "createWallet" && c.bool("isContractChecked") == false) bad("Accept the wallet contract.")
            if (c.name == "createWalletVerify" && c.str("code", "smsCode", "verificationCode") != code(u.phone)) bad("The code is wrong.", "Wrong code")
            if (c.name == "createWalletVerify") u.hasWallet = true
            // walletStatus 1: the code was sent (the app then asks for it)
            ok(if (c.name == "createWallet") "We sent a code to ${u.phone}." else "Your wallet is ready.", "balance" to u.walletBalance, "code" to code(u.phone),
                "walletStatus" to (if (c.name == "createWallet") 1 else null), "codeLength" to 4, "expireTime" to 180, "phoneNumber" to u.phone,
                "informationText" to "Your wallet is ready.")
        }
        on("postWithdraw,postWalletWithDraw") { c ->
            val u = c.requireUser()
            val amount = c.arg("amount").asDouble() ?: bad("Enter an amount.")
            if (amount <= 0 || amount > u.walletBalance) throw ApiException(400, "Not enough balance", "Your wallet holds %.2f.".format(java.util.Locale.ROOT, u.walletBalance))
            u.walletBalance = money(u.walletBalance - amount)
            u.walletTransactions.add(obj("id" to store.nextId(), "amount" to -amount, "description" to "Withdrawal to ${c.str("iban").orEmpty()}", "date" to now()))
            ok("Your withdrawal was requested.", "balance" to u.walletBalance, "successMessage" to "Your withdrawal was requested.")
        }
        on("getWithdrawDetails,getWalletWithDrawDetails") { c ->
            val u = c.requireUser()
            // the amount asked about (the whole balance when none is given), with the balance left after it
            val amount = c.arg("amount").asDouble() ?: u.walletBalance
            obj("balance" to u.walletBalance, "amount" to amount, "minAmount" to 1.0,
                "details" to listOf("Balance: %.2f".format(java.util.Locale.ROOT, u.walletBalance), "Withdrawal: %.2f".format(java.util.Locale.ROOT, amount), "Left: %.2f".format(java.util.Locale.ROOT, money(u.walletBalance - amount))))
        }
        on("getLoyaltyInfo") { c ->
            val u = c.requireUser()
            // the loyalty page (LoyaltyInfoResponse): 100 points are worth 1 of the shop's currency; a paid order earns loyaltyRate of its total
            val rate = store.settings["loyaltyRate"].asDouble()
            val currency = store.settings["currency"]
            obj("points" to u.loyaltyPoints, "amount" to money(u.loyaltyPoints / 100.0), "rate" to rate,
                "title" to "Hello ${u.name}", "totalPointTitle" to "Your points", "totalPoint" to u.loyaltyPoints,
                "totalPointToolTip" to "You earn points with every paid order.", "totalAmountTitle" to "Worth ($currency)",
                "totalAmountToolTip" to "100 points are worth 1 $currency, to spend in the basket.", "totalAmount" to money(u.loyaltyPoints / 100.0),
                "infoModal" to obj("title" to "How points work", "description" to listOf("A paid order earns %d%% of its total as points.".format(((rate ?: 0.0) * 100).toInt()),
                    "Use your points in the basket to pay part of an order.")),
                "transactionTabs" to listOf(obj("type" to 1, "name" to "Earned", "isSelected" to true, "subCategories" to null),
                    obj("type" to 2, "name" to "Spent", "isSelected" to false, "subCategories" to null)),
                "customerName" to u.name, "button" to obj("name" to "Join the loyalty programme", "link" to "loyalty"),
                "loyaltyInfo" to obj("title" to "Earn with every order", "messages" to listOf(obj("icon" to s.image("loyalty"), "title" to "Shop", "message" to "Each paid order earns points.")),
                    "faqTitle" to "Questions", "faqMessage" to "", "faqs" to listOf(obj("question" to "Do points expire?", "answer" to "Points stay for a year after the order that earned them."))),
                "hasLoyalty" to (rate != null))
        }
        on("getLoyaltyTransactions") { c ->
            val u = c.requireUser()
            // a tab's rows (LoyaltyTransaction): listType 1 the earned points, 2 the spent ones, each with its order, date and status
            val spent = c.long("listType") == 2L
            val all = u.loyaltyTransactions.reversed().filter { ((it["points"].asLong() ?: 0L) < 0) == spent }
            val l = c.paged(all).map { t ->
                val pts = t["points"].asLong() ?: 0L
                val order = (t["description"] as? String)?.let { Regex("order (\\d+)", RegexOption.IGNORE_CASE).find(it)?.groupValues?.get(1)?.toLong() }
                obj("id" to t["id"], "orderNumberLabel" to "Order no:", "orderNumber" to (order ?: 0L), "dateLabel" to "Date:", "date" to t["date"].toString().take(10),
                    "statusType" to 2, "statusTypeName" to "Approved", "point" to Math.abs(pts), "pointType" to (if (pts < 0) "Spent" else "Earned"),
                    "pointsLabel" to "Points:", "orderDetail" to null)
            }
            obj("transactions" to l, "points" to u.loyaltyPoints, "hasNextPage" to (c.page().coerceAtLeast(1) * c.pageSize() < all.size), "warningBox" to null,
                "noDataBox" to (if (all.isNotEmpty()) null else obj("text" to (if (spent) "You have not spent points yet." else "You have not earned points yet."),
                    "buttonViewModels" to null, "alertType" to 1)))
        }
        on("calculateCredits") { c ->
            val amount = c.arg("amount").asDouble() ?: 0.0; val months = c.long("monthCount") ?: 1
            // one offer per bank with a credit rate (monthly, in percent), the cheapest first
            val credits = store.banks.filter { it["creditRate"] != null }.map { b ->
                val rate = b["creditRate"].asDouble()!!
                val interest = money(amount * rate / 100.0 * months)
                obj("bankName" to b["name"], "bankLogo" to s.image("bank" + b["id"]), "creditAmount" to amount.toLong(), "creditCount" to months,
                    "creditName" to "${b["name"]} $months months", "creditUrl" to s.page("credit" + b["id"]), "description" to "%.2f%% a month".format(java.util.Locale.ROOT, rate),
                    "fee" to 0.0, "rate" to rate, "totalInterest" to interest, "totalAmount" to money(amount + interest),
                    "monthlyInstallment" to money((amount + interest) / months))
            }.sortedBy { it["totalAmount"].asDouble() }
            obj("monthlyAmount" to money(amount * 1.02 / months), "totalAmount" to money(amount * 1.02), "monthCount" to months, "credits" to credits,
                "noDataText" to if (credits.isEmpty()) "No bank offers a credit for this amount." else "", "topCreditBadgeText" to "Best offer",
                "infoText" to "Offers for %.2f over %d months.".format(java.util.Locale.ROOT, amount, months))
        }
        on("getCreditsHeader") { c ->
            // the credit form: the chosen type (accountId; the first when none) with its amount range and month counts
            val t = store.creditTypes.firstOrNull { it["id"].asLong() == c.long("accountId") } ?: store.creditTypes.first()
            obj("bannerImagePath" to s.image("credit"), "bannerImageText" to "Pay in instalments with our partner banks",
                "creditSettings" to listOf(obj("minAmount" to t["minAmount"], "maxAmount" to t["maxAmount"], "mountCount" to t["mountCount"])),
                "minAmount" to t["minAmount"], "maxAmount" to t["maxAmount"], "selectedAmount" to t["selectedAmount"], "selectedMount" to t["selectedMount"],
                "selectedMountCount" to t["mountCount"], "selectedType" to t["id"], "types" to store.creditTypes.map { obj("id" to it["id"], "name" to it["name"]) })
        }
        on("getCreditsFaq") { _ -> obj("frequentlyAskedQuestions" to store.creditFaq.map { it + obj("countryId" to 1, "faqTypeId" to 1, "isMenu" to true, "menuSubTitle" to "") }) }
        on("walletGiftBannerGet") { c -> val p = c.arg("price").asDouble() ?: 0.0; obj("title" to "Earn %.2f with the wallet".format(p * 0.05), "amount" to money(p * 0.05), "isVisible" to (p > 0)) }

        on("getReminders,remindersGet") { c -> val l = c.requireUser().reminders.map { it + obj("_kind" to "reminder") }; obj("reminders" to l, "items" to l, "list" to l) }
        on("getReminderTypes,reminderTypesGet") { _ -> obj("reminderTypes" to store.reminderTypes.map { it + obj("key" to it["id"], "value" to it["name"]) }) }
        on("reminderPost,updateReminder,reminderPut") { c ->
            val u = c.requireUser()
            val id = c.long("id", "reminderId")
            val r = id?.let { x -> u.reminders.firstOrNull { it["id"].asLong() == x } ?: throw ApiException(404, "Not found", "No such reminder.") }
                ?: obj("id" to store.nextId()).also { u.reminders.add(it) }
            r.putAll((c.arg("reminder") as? Map<String, Any?>) ?: c.bodyMap.filterKeys { it != "id" })
            // the posted form (ReminderPostModel) read back in the list's shape (ReminderModel)
            r["reminderType"]?.let { t -> r["specialDayId"] = t; r["specialDayName"] = store.reminderTypes.firstOrNull { it["id"].asLong() == t.asLong() }?.get("name") }
            r["isSendSmsOrEmail"]?.let { r["isSendEmailOrSms"] = it }
            r["reminderDescription"]?.let { r["message"] = it }
            r + ok("Reminder saved.")
        }
        on("deleteReminders,reminderDelete") { c ->
            val u = c.requireUser()
            val ids = (c.arg("ids", "reminderIds", "id") ?: c.body).let { x -> if (x is List<*>) x.mapNotNull { it.asLong() ?: it.asMap()["id"].asLong() } else listOfNotNull(x.asLong()) }
            u.reminders.removeIf { it["id"].asLong() in ids }
            ok("Reminder deleted.")
        }
        // a paid order's line as the reminder screens read it (ReminderOrderItem): its delivery day, product and receiver
        fun reminderItem(o: Order, i: Map<String, Any?>) = obj("deliveryDate" to (i["deliveryDate"] ?: o.createdAt).toString().take(10),
            "imagePath" to (i["imagePath"] ?: s.image("product" + i["productId"])), "orderProductToken" to i["orderItemToken"],
            "productCode" to (i["productCode"] ?: i["productId"].toString()), "productLink" to (i["link"] ?: "product-detail/" + i["productId"]), "productName" to i["name"],
            "receiverName" to listOfNotNull(o.receiver["name"], o.receiver["surname"]).joinToString(" ").ifEmpty { o.sender["name"] ?: "" },
            "sendingReason" to "Gift", "sendingReasonId" to 1)
        on("getReminderOrderItems,reminderOrders") { c ->
            val u = c.requireUser()
            val all = store.orders.filter { it.customerId == u.id && it.isPaid }.flatMap { o -> o.items.map { reminderItem(o, it) } }
            val items = c.paged(all)
            obj("orderItems" to items, "items" to items, "list" to items, "isLastPage" to (c.page().coerceAtLeast(1) * c.pageSize() >= all.size),
                "page" to c.page().coerceAtLeast(1), "size" to items.size)
        }
        on("getReminderOrderItemDetail,reminderOrderDetail") { c ->
            // the sheet of one past order line (ReminderOrderDetail), by its token
            val u = c.requireUser()
            val key = c.str("code", "body", "orderProductToken")
            val o = store.orders.firstOrNull { o -> o.customerId == u.id && o.items.any { it["orderItemToken"] == key } }
                ?: throw ApiException(404, "Not found", "No such order line.")
            val i = o.items.first { it["orderItemToken"] == key }
            obj("orderItem" to reminderItem(o, i), "productCode" to (i["productCode"] ?: i["productId"].toString()), "subTitle" to "Order it again for the same day",
                "banner" to obj("subheaderText" to "Never miss a special day", "imageUrl" to s.image("reminderbanner"), "ratio" to "3", "link" to "reminders"))
        }
        on("getReminderProducts,reminderProducts") { c ->
            val u = c.requireUser()
            val items = store.orders.filter { it.customerId == u.id && it.isPaid }.flatMap { it.items }
            val ps = v.products(items.mapNotNull { store.product(it["productId"].asLong()) }.distinct(), u)
            obj("items" to items, "list" to items, "orderItems" to items, "products" to ps)
        }

        on("getNotifications") { c -> val l = c.user?.notifications.orEmpty().map { it + obj("_kind" to "notification") }; obj("notifications" to l, "items" to l, "list" to l, "unreadCount" to l.count { it["isRead"] == false }) }
        on("deleteNotifications") { c -> val u = c.requireUser(); val t = c.str("templateIdentifier"); u.notifications.removeIf { t == null || it["id"].toString() == t || it["templateIdentifier"] == t }; ok("Deleted.", "successMessage" to "Deleted.") }
        // the customer's answered questions not yet seen (NotificationSettings.sellerQuestionNotification: the Products tab's dot)
        fun unseenAnswers(c: Call) = store.questions.filter { it["customerId"] == c.user?.id && (it["answer"] as String).isNotEmpty() && it["answerSeen"] != true }
        on("getSellerQuestionNotifications") { c -> val l = unseenAnswers(c); obj("items" to l, "list" to l, "count" to l.size, "sellerQuestionNotification" to l.isNotEmpty()) }
        on("deleteSellerQuestionNotifications") { c -> val l = unseenAnswers(c); l.forEach { it["answerSeen"] = true }; ok("Deleted.", "count" to l.size) }

        // the order chats: the customer's messages about an order item, one chat per item, the latest first
        on("getChatMessages") { c ->
            val chats = store.supportMessages.filter { it["customerId"] == c.user?.id && it["orderItemToken"] != null }
                .groupBy { it["orderItemToken"] as String }.mapNotNull { (token, messages) ->
                    val o = store.order(token) ?: return@mapNotNull null
                    val item = o.items.first { it["orderItemToken"] == token }
                    val last = messages.last()
                    obj("product" to obj("id" to item["productId"], "name" to item["name"], "url" to s.url + "p/" + item["productId"], "imageUrl" to item["imageUrl"]),
                        "branch" to obj("name" to item["storeName"], "url" to s.url + "s/" + item["storeId"]),
                        "answerStatusId" to if (last["isFromCustomer"] == true) 0 else 1, "lastMessageDate" to last["date"],
                        "chatPageUrl" to s.url + "branch-chat/" + token, "orderDetailUrl" to s.url + "order-detail?p1=" + (o.customerId?.let { "c-$it" } ?: "") + "&p2=" + o.token, "isRead" to true)
                }.reversed()
            obj("chatDetailList" to c.paged(chats, 10), "hasNextPage" to (c.page().coerceAtLeast(1) * c.pageSize(10) < chats.size),
                "message" to "You have no messages yet.", "noDataButtonText" to "Go shopping", "success" to true)
        }
        // an order item's chat with its seller (ChatInfoModel / InsertMessageModel): messages type 1 the customer's, 2 the seller's
        fun chatMessages(token: String?) = store.supportMessages.filter { it["orderItemToken"] != null && it["orderItemToken"] == token }.map { m ->
            obj("id" to m["id"], "type" to if (m["isFromCustomer"] == true) 1 else 2, "message" to m["message"], "isRead" to true, "createdOn" to m["date"], "files" to m["files"]) }
        fun rated(token: String?) = store.records["insertCustomerRating"].orEmpty().any { it.asMap()["chatId"] == "chat-$token" }
        on("insertCustomerMessage,postContact") { c ->
            val files = c.arg("files").asList().map { n -> obj("url" to s.url + "static/upload/" + n, "name" to n.toString(), "type" to 1) }
            // a message of photos alone has no text
            val text = c.str("message", "text", "content")?.takeIf { it.isNotBlank() } ?: if (files.isNotEmpty()) "" else bad("Write a message.")
            val token = c.str("orderItemToken")
            val m = obj("id" to store.nextId(), "customerId" to c.user?.id, "message" to text, "isFromCustomer" to true, "date" to now(),
                "orderItemToken" to token, "files" to files.ifEmpty { null })
            store.supportMessages.add(m)
            m + ok("Message sent.") + (if (token == null) emptyMap() else obj("chatId" to "chat-$token", "messages" to chatMessages(token), "hasRating" to rated(token))) +
                // the contact form's answer (ContactMessageResponse), which the support screen shows
                (if (c.name != "postContact") emptyMap() else obj("successMessage" to "Thank you, ${c.str("name") ?: c.user?.name}. We will answer you by e-mail.",
                    "isNewCustomerRegistered" to false, "customerIdentifier" to c.user?.identifier.orEmpty()))
        }
        on("getChatInfo") { c ->
            val token = c.str("body", "orderItemToken")
            val o = store.order(token) ?: throw ApiException(404, "Not found", "No such order.")
            val item = o.items.first { it["orderItemToken"] == token || it["id"].toString() == token }
            val msgs = chatMessages(token)
            obj("messages" to msgs, "agentId" to 1, "clientId" to (c.user?.id ?: 0), "chatId" to if (msgs.isEmpty()) "" else "chat-$token",
                "canMessagingWithBranch" to true, "hasRating" to rated(token), "unansweredMessage" to null, "settings" to obj("fileCountLimit" to 3, "maxFileSize" to 3096),
                "cityId" to 0, "canAddImage" to true, "productName" to item["name"], "branchName" to (item["storeName"] ?: "Shop"),
                "orderItemId" to item["id"], "link" to "product-detail/" + item["productId"], "imagePath" to (item["imagePath"] ?: s.image("product" + item["productId"])))
        }
        on("insertCustomerRating") { c -> record(c); obj("successMessage" to "Thank you for rating the chat.") }
        on("uploadChatFiles") { c ->
            // the chat's picked photos (ChatFilesResponse): an upload URL a file name, where the app PUTs the photo before the message names it
            obj("files" to c.arg("fileNames").asList().map { n -> obj("name" to n, "uniqueName" to n, "url" to s.url + "static/upload/" + n, "headers" to emptyList<Any?>()) },
                "chatId" to "chat-" + c.str("orderItemToken"))
        }
    }

    /** The product categories that coupons are limited to, in the catalogue's order. */
    private fun couponCategories() = store.categories.filter { cat -> store.coupons.any { it["categoryId"].asLong() == cat["id"].asLong() } }

    /** One coupon as the coupon screens show it (the app's CouponModel), collected or not for [u]. */
    private fun couponView(k: Map<String, Any?>, u: User?): MutableMap<String, Any?> {
        val currency = store.settings["currency"]
        val percent = k["percent"].asDouble()
        val value = percent ?: k["amount"].asDouble() ?: 0.0
        val min = k["minAmount"].asDouble() ?: 0.0
        val category = store.categories.firstOrNull { it["id"].asLong() == k["categoryId"].asLong() && k["categoryId"] != null }
        return obj("campaignId" to k["id"].toString(), "couponCode" to k["code"], "description" to k["name"], "label" to k["name"],
            "discountValue" to value, "discountValueText" to (if (percent != null) "%d%%".format(percent.toInt()) else "%.2f %s".format(java.util.Locale.ROOT, value, currency)),
            "minBasketPrice" to min, "minBasketPriceText" to (if (min > 0) "Min. %.2f %s".format(java.util.Locale.ROOT, min, currency) else null),
            // the coupon's first and last day in the form the app's DateUtils.reformatDate reads
            "currencySymbol" to currency, "startDate" to couponDay(k["startDate"], "00:00:00"), "endDate" to couponDay(k["endDate"], "23:59:59"), "categoryName" to category?.get("name"),
            "couponType" to (if (category != null) "Category" else "Cs"), "isCollected" to (u?.coupons?.any { it["code"] == k["code"] } == true))
    }

    private fun couponDay(day: Any?, time: String) = (day as? String)?.let { LocalDate.parse(it).format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")) + " " + time }

    /** One wallet transaction as the wallet summary lists it (title, date, sign, order). */
    private fun walletTransaction(t: MutableMap<String, Any?>): MutableMap<String, Any?> {
        val amount = t["amount"].asDouble() ?: 0.0
        val orderId = (t["description"] as? String)?.let { Regex("order (\\d+)", RegexOption.IGNORE_CASE).find(it)?.groupValues?.get(1)?.toLong() }
        return LinkedHashMap(t).apply { putAll(obj("amount" to Math.abs(amount), "isPositive" to (amount >= 0), "type" to (if (amount >= 0) 1 else 2),
            "orderId" to orderId, "transactionDate" to t["date"], "title" to t["description"], "subTexts" to emptyList<String>(),
            "earnedGiftAmount" to 0.0, "spentGiftAmount" to 0.0, "mobileOrderDetailLink" to null)) }
    }

    // the collection detail request sends the guid as its "body" query
    private fun findCollection(c: Call): MutableMap<String, Any?>? =
        c.str("collectionGuid", "collectionGUID", "guid", "collectionId", "qryGuid", "body").let { g -> store.collections.firstOrNull { it["guid"] == g } }

    private fun collection(c: Call, own: Boolean): MutableMap<String, Any?> {
        val col = findCollection(c) ?: throw ApiException(404, "Not found", "No such collection.")
        if (own && col["customerId"] != c.requireUser().id) throw ApiException(403, "Not yours", "This collection belongs to another customer.")
        return col
    }

    private fun colView(col: Map<String, Any?>, u: User?): MutableMap<String, Any?> {
        val ps = col["productIds"].asList().mapNotNull { store.product(it.asLong()) }
        return LinkedHashMap(col) + obj("products" to v.products(ps, u), "productCount" to ps.size, "followerCount" to col["followers"].asList().size,
            "isFollowing" to col["followers"].asList().any { it.asLong() == u?.id }, "isOwner" to (col["customerId"] == u?.id),
            "isOwnCollection" to (col["customerId"] == u?.id), "productImages" to ps.map { s.image("product" + it["id"]) },
            "image" to (ps.firstOrNull()?.let { s.image("product" + it["id"]) } ?: s.image("collection"))) as MutableMap<String, Any?>
    }

    // ---- coupons, content, settings, uploads ----
    private fun content() {
        // the coupon home, its category pages, my coupons by section and the coupons info: the coupon handlers above
        // the product page's coupons (CouponSmallView): those that hold the product (no category, its category or that
        // one's parent), as the coupon screens show them; the audience's call lists the ones the seed names an audience for
        on("fetchProductCoupons,fetchSpecificAudienceCoupons") { c ->
            val p = store.product(c.long("productId"))
            val cats = listOfNotNull(p?.get("categoryId").asLong()).let { it + it.mapNotNull { id -> store.category(id)?.get("parentId").asLong() } }
            val audience = c.name == "fetchSpecificAudienceCoupons"
            obj("coupons" to store.coupons.filter { k -> p != null && (k["categoryId"] == null || k["categoryId"].asLong() in cats) && (k["audience"] != null) == audience }
                .map { k -> couponView(k, c.user) + obj("isSpecificAudienceTarget" to audience, "specificAudienceTargetText" to k["audience"]) })
        }
        on("getVouchersInfo,getShoppingCartCoupons,getBranchCouponsV3") { c ->
            val cat = c.long("couponCategoryId", "categoryId")
            val mine = c.user?.coupons.orEmpty().map { it["code"] }
            val all = store.coupons.filter { cat == null || it["categoryId"] == null || it["categoryId"].asLong() == cat }
                .map { it + obj("_kind" to "coupon", "isAdded" to (it["code"] in mine), "campaignId" to it["id"], "title" to it["name"],
                    "discountText" to (it["percent"]?.let { p -> "%$p" } ?: "${it["amount"]} ${store.settings["currency"]}")) }
            val list = if (c.name == "getShoppingCartCoupons") all.filter { it["isAdded"] == true || c.user == null } else all
            obj("coupons" to list, "vouchers" to list, "items" to list, "list" to list, "totalCount" to list.size, "count" to list.size,
                "isLastPage" to true, "lastPage" to true, "hasVoucher" to list.isNotEmpty(), "activeVoucherCount" to list.count { it["isAdded"] == true })
        }
        on("addDeviceCoupon") { c -> val r = record(c); ok("Coupon saved for this device.", "id" to r["id"]) }
        on("getCampaigns") { _ ->
            val list = store.campaigns.map { it + obj("_kind" to "campaign", "image" to s.image("banner" + it["id"]), "imageUrl" to s.image("banner" + it["id"]),
                "title" to it["name"], "detail" to it["description"], "link" to "c/" + store.category(it["categoryId"].asLong())?.get("slug")) }
            obj("promotions" to list, "campaigns" to list, "items" to list, "list" to list)
        }
        on("getGeneralSettings,commonConversionSettings,aniRulesGet,getResources") { c ->
            store.settings + obj("_kind" to "settings", "baseUrl" to s.url, "imageBaseUrl" to s.url + "static/img/", "aniEndpoint" to s.url + "ani/",
                "serverTime" to now(), "rules" to emptyList<Any>(), "resources" to store.pages,
                // the forms' rules (Validations): a phone is 5, 05 or 905 and nine digits, as PhoneValidator's own default
                "validations" to obj("phone" to "^(05|5|905)[0-9]{9}$", "passwordCount" to 8, "surnameRegex" to "^\\S+(\\s+\\S+)+$"),
                // the login and register page's info messages (LoginPage): what an account keeps, and the first coupon's offer
                "loginPage" to obj("infoMessages" to listOfNotNull("Sign in to follow your orders and keep your favourites and wallet.",
                    store.coupons.firstOrNull()?.let { "New here? ${it["name"]}: use the code ${it["code"]} on your first basket." })))
        }
        on("commonVersionGet") { c ->
            // the app sends its own version ("body"); versions compare part by part as numbers (10.0 is newer than 9.0)
            fun parts(v: String) = v.split('.').map { it.trim().toIntOrNull() ?: 0 }
            fun below(a: String, b: String) = (0 until maxOf(parts(a).size, parts(b).size))
                .map { parts(a).getOrElse(it) { 0 }.compareTo(parts(b).getOrElse(it) { 0 }) }.firstOrNull { it != 0 } == -1
            val latest = store.settings["appVersion"] as String
            val mine = c.str("body", "version", "appVersion") ?: latest
            // below the seed's minimum the update is forced; the store version comes only with an update to take (AppVersionModel)
            val force = below(mine, store.settings["minAppVersion"] as String)
            val newer = below(mine, latest)
            obj("version" to latest, "latestVersion" to latest, "isForceUpdate" to force, "isUpdateAvailable" to newer,
                "force" to force, "isNewVersionAvailable" to newer, "storeVersion" to (if (force || newer) latest else ""),
                "title" to (if (force) "Update the app to go on shopping." else "A new version of the app is available."),
                "message" to "Version $latest is in the store.", "whatsNew" to "")
        }
        on("getServerTime") { _ -> obj("serverTime" to now(), "time" to now(), "date" to now()) }
        on("getGarvaDex") { _ -> obj("steps" to store.giftFinderSteps, "banner" to null) }
        // the gift finder's step choices (isGarvaDex): each picker step's choices as a normal filter with the step's
        // detailId as its id, in the shape FilterResponseAdapter reads; the chosen ones (sent under the step's key) selected
        val listingFilters = ops.getValue("getfilterwithregion")
        on("getFilterWithRegion") { c ->
            if (c.str("isGarvaDex") != "true") return@on listingFilters(c)
            obj("normalFilters" to store.giftFinderSteps.filter { it["choices"] != null }.map { st ->
                val key = "gf" + st["detailId"]
                val chosen = c.str(key).orEmpty().split(',')
                obj("id" to st["detailId"].asLong(), "name" to st["text"], "type" to obj("queryName" to key, "id" to 1),
                    "values" to st["choices"].asList().map { it.asMap() }.map { ch -> obj("valueId" to ch["id"], "valueName" to ch["name"], "isSelected" to (ch["id"].toString() in chosen)) })
            })
        }
        on("getSupport") { _ -> obj("subjects" to store.supportSubjects) }
        // a content page by its slug (the link's last segment, sent as body): its text shown inline
        on("getSeoContent") { c ->
            val page = store.pages.firstOrNull { it["type"] == c.str("body") } ?: throw ApiException(404, "Not found", "No page ${c.str("body")}")
            obj("title" to page["title"], "description" to page["content"], "buttonText" to "", "buttonLink" to "", "link" to ((page["link"] as String?)?.let { s.url + it } ?: ""))
        }
        on("getContentTemplate,getPartnerFaq") { c ->
            val type = c.str("type", "pageType", "url")?.lowercase()
            // a template asked by its content type's number (ContentTemplateType: 13 the review rules) is the page of that templateType
            val page = store.pages.firstOrNull { type != null && (it["type"] == type || it["templateType"].asLong()?.toString() == type || type.contains(it["type"] as String)) }
                ?: store.pages.firstOrNull { c.name.contains(it["type"] as String, true) } ?: store.pages.first { it["type"] == "faq" }
            page + obj("_kind" to "page", "items" to store.pages, "list" to store.pages, "html" to page["content"], "phone" to store.settings["supportPhone"], "email" to store.settings["supportEmail"])
        }
        // the partner's share links: the offers to link to, and a tracked link made for one (kept in records)
        fun offers() = listOf(obj("id" to 1, "name" to "Home page", "offerUrl" to s.url, "createCustomUrl" to false),
            obj("id" to 2, "name" to "Any shop page", "offerUrl" to s.url, "createCustomUrl" to true))
        on("getPartnerOffers") { _ -> obj("createOfferLinkDescriptionText" to "Choose an offer and create your link.", "offers" to offers()) }
        on("createAdjustLink") { c ->
            val offer = offers().firstOrNull { it["id"].asLong() == c.long("offerId") } ?: bad("Choose an offer.")
            val url = c.str("url")?.trim().orEmpty()
            if (offer["createCustomUrl"] == true && !url.startsWith("http")) return@on obj("url" to "", "isSuccess" to false, "errorMessage" to "Enter a shop address starting with http.")
            val r = record(c)
            obj("url" to s.url + "l/" + r["id"], "isSuccess" to true, "errorMessage" to "")
        }
        on("getSeoDeeplink,getShareWinLink") { c ->
            // the SEO lookup (SeoToDeepLinkUseCase) sends the shop's web address as "body"
            val web = c.str("url", "webUrl", "webLink", "body")
            val p = runCatching { productOf(c) }.getOrNull()
                ?: web?.let { w -> Regex("(?:^|/)(?:p|product-detail)/(\\d+)").find(w)?.groupValues?.get(1)?.toLongOrNull()?.let { store.product(it) } }
            val link = s.url + (p?.let { "p/" + it["id"] } ?: web?.substringAfter("://")?.substringAfter('/') ?: "")
            // A shop web link resolves to the app's own route: a product to its detail page, a category's slug to its list, any other path as it stands.
            val path = link.removePrefix(s.url)
            val route = p?.let { "product-detail/" + it["id"] } ?: store.categories.firstOrNull { it["slug"] == path.trim('/') }?.let { "product-list/" + it["slug"] } ?: path
            obj("url" to link, "link" to link, "deeplink" to link, "shortLink" to link, "shareText" to (p?.get("name") ?: link),
                "deeplinkUrl" to route, "shouldOpenBrowser" to route.isEmpty(), "originalLink" to web,
                // the share-win offer: a signed-out customer is told that signing in first lets the share win points
                "message" to (if (c.user == null) "Sign in before you share: you win points when a friend buys through your link." else null))
        }

        on("getUploadUrls,requestUploadUrls,postUploadUrls,canvasPost") { c ->
            val names = (c.arg("fileNames", "files", "names") as? List<*>)?.map { it.toString() } ?: listOf(c.str("fileName", "name") ?: "file")
            val list = names.map { n ->
                val id = UUID.randomUUID().toString().take(12) + "-" + n.filter { it.isLetterOrDigit() || it == '.' }
                val url = s.url + "static/upload/" + id
                // a PUT to the upload address is answered as putToUrlWithHeaders reads it; one to the file's own address
                // (url: the review photos' uploadFile), as a list
                obj("fileName" to n, "name" to n, "url" to url, "filePath" to "uploads/$id", "uploadUrl" to "$url?op=putToUrlWithHeaders", "fileUrl" to url, "publicUrl" to url, "headers" to emptyList<Any>(), "id" to id)
            }
            obj("urls" to list, "uploadUrls" to list, "items" to list, "list" to list) + list.first()
        }
        on("saveArFile,saveMessage") { c -> val r = record(c); ok("Saved.", "id" to r["id"], "url" to c.str("url")) }
        on("putToUrl,putToUrlAlternate,putToUrlWithHeaders,putArFileUpload,uploadFile,uploadMultipart,postToUrl") { c ->
            // reached only where the interface gives this operation a path of its own
            val id = UUID.randomUUID().toString().take(12)
            store.uploads[id] = c.contentType to c.raw
            obj("url" to s.url + "static/upload/" + id)
        }
        on("customerMetaPhotos,getInstagramLongLiveToken") { c -> obj("photos" to emptyList<Any>(), "items" to emptyList<Any>(), "token" to c.str("code", "token")) }
    }

    // ---- every other operation: a GET answers from the store by what its name asks for; other verbs are kept ----
    private fun generic(c: Call): Any? {
        val n = c.name.lowercase()
        if (c.verb != "GET") {
            val r = record(c)
            return ok("Saved.", "id" to r["id"]) + r
        }
        val list: List<Map<String, Any?>> = when {
            "product" in n -> v.products(store.products.filter { matches(c, it) }, c.user)
            "categor" in n -> store.categories.map { v.category(it) }
            "coupon" in n || "voucher" in n -> store.coupons
            "campaign" in n -> store.campaigns
            "order" in n -> myOrders(c).map { v.order(it) }
            "address" in n -> c.user?.addresses.orEmpty()
            "review" in n -> store.reviews
            "bank" in n -> store.banks
            "region" in n -> store.regions.map { v.keyValue(it) }
            else -> store.records.entries.firstOrNull { it.key.lowercase().contains(n.removePrefix("get")) }?.value.orEmpty().map { it.asMap() }
        }
        val page = c.paged(list)
        return obj("items" to page, "list" to page, "data" to page, "totalCount" to list.size) + (page.firstOrNull() ?: emptyMap())
    }
}

private operator fun Map<String, Any?>.plus(o: Map<String, Any?>): MutableMap<String, Any?> = LinkedHashMap(this).also { it.putAll(o) }
