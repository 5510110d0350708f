// Stand-in for the shop's server (not the app's code): the in-memory store of the local test server
// in stubs/shopserver, seeded from stubs/shopserver/seed.json and changed by the requests it serves.
package shopserver

import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

class ApiException(val status: Int, val title: String, override val message: String) : RuntimeException(message)

class User(
    val id: Long, var email: String, var password: String, var name: String, var surname: String, var phone: String,
) {
    val token: String = "tk-" + UUID.randomUUID().toString().replace("-", "")
    val identifier: String = "c" + id
    var walletBalance = 0.0
    var hasWallet = false
    var loyaltyPoints = 0L
    var emailConfirmed = false
    var phoneConfirmed = false
    var termsVersion = 0L
    var permissions = linkedMapOf<String, Any?>("mail" to true, "sms" to false, "phone" to false)
    var deactivated = false
    val addresses = ArrayList<MutableMap<String, Any?>>()
    val favourites = LinkedHashSet<Long>()
    val cards = ArrayList<MutableMap<String, Any?>>()
    val walletTransactions = ArrayList<MutableMap<String, Any?>>()
    val loyaltyTransactions = ArrayList<MutableMap<String, Any?>>()
    val notifications = ArrayList<MutableMap<String, Any?>>()
    val reminders = ArrayList<MutableMap<String, Any?>>()
    val messages = ArrayList<MutableMap<String, Any?>>()
    val coupons = ArrayList<MutableMap<String, Any?>>()
    var basketToken: String = "b-" + UUID.randomUUID().toString().take(12)
}

class BasketItem(val id: Long, val productId: Long, val variantId: Long, var quantity: Int) {
    var deliveryDate: String? = null
    var deliveryTimeId: Long? = null
    var cardMessage: MutableMap<String, Any?>? = null
    var receiverAddressId: Long? = null
    var extras = ArrayList<Long>()
    /** The personalization sent with the line (the add's dynamicValues: key and value pairs). */
    var dynamicValues: List<Any?>? = null
    /** The canvas design sent with the line (the add's personalizedImage). */
    var personalizedImage: Any? = null
}

class Basket(val token: String) {
    val items = ArrayList<BasketItem>()
    var couponCode: String? = null
    var regionId: Long = 1
    var useLoyalty = false
    var senderInfo: MutableMap<String, Any?>? = null
    var invoice: MutableMap<String, Any?>? = null
    var sendingReasonId: Long? = null
}

class Order(val id: Long, val customerId: Long?, val basketToken: String) {
    val token = "o-" + UUID.randomUUID().toString().replace("-", "").take(16)
    val items = ArrayList<MutableMap<String, Any?>>()
    var total = 0.0
    var subTotal = 0.0
    var discount = 0.0
    var cargo = 0.0
    var status = "Created"
    var isPaid = false
    var hidden = false
    var paymentType: String? = null
    var installment = 1L
    val createdAt: String = LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    var paidAt: String? = null
    var receiver: MutableMap<String, Any?> = LinkedHashMap()
    var sender: MutableMap<String, Any?> = LinkedHashMap()
    var guestEmail: String? = null
    var couponCode: String? = null
    val refunds = ArrayList<MutableMap<String, Any?>>()
    var pending3ds: String? = null
    /** A guest confirmed the end of the order's phone number (check-customer-phone); its order pages open for guests. */
    var phoneVerified = false
}

class Store(seed: Map<String, Any?>) {
    private val ids = AtomicLong(1000)
    fun nextId(): Long = ids.incrementAndGet()

    val categories: List<MutableMap<String, Any?>> = seed["categories"].asList().map { it.asMap() }
    val products: List<MutableMap<String, Any?>> = seed["products"].asList().map { it.asMap() }
    val regions = seed["regions"].asList().map { it.asMap() }
    val cities = seed["cities"].asList().map { it.asMap() }
    val districts = seed["districts"].asList().map { it.asMap() }
    val states = seed["states"].asList().map { it.asMap() }
    val slots = seed["deliverySlots"].asList().map { it.asMap() }
    val deliveryByRegion = seed["deliveryByRegion"].asMap()
    val campaigns = seed["campaigns"].asList().map { it.asMap() }
    /** The help screen's subjects, each with its questions and answers. */
    val supportSubjects = seed["supportSubjects"].asList().map { it.asMap() }
    /** The gift finder's steps (1 location, 2 picker, 3 category picker). */
    val giftFinderSteps = seed["giftFinderSteps"].asList().map { it.asMap() }
    val coupons = seed["coupons"].asList().map { it.asMap() }
    val pages = seed["pages"].asList().map { it.asMap() }
    val settings = seed["settings"].asMap()
    val banks = seed["banks"].asList().map { it.asMap() }
    /** The credit types the banks offer (amount range and month counts), and the credit screen's questions. */
    val creditTypes = seed["creditTypes"].asList().map { it.asMap() }
    val creditFaq = seed["creditFaq"].asList().map { it.asMap() }
    val reviewTags = seed["reviewTags"].asList().map { it.asMap() }
    val reminderTypes = seed["reminderTypes"].asList().map { it.asMap() }
    val sendingReasons = seed["sendingReasons"].asList().map { it.asMap() }

    val users = ArrayList<User>()
    val baskets = HashMap<String, Basket>()
    val orders = ArrayList<Order>()
    val reviews = ArrayList<MutableMap<String, Any?>>()
    val collections = ArrayList<MutableMap<String, Any?>>()
    val questions = ArrayList<MutableMap<String, Any?>>()
    val uploads = LinkedHashMap<String, Pair<String?, ByteArray>>()
    val records = LinkedHashMap<String, MutableList<Any?>>()
    val supportMessages = ArrayList<MutableMap<String, Any?>>()
    val events = ArrayList<Any?>()

    init {
        for (u in seed["users"].asList().map { it.asMap() }) {
            val user = User(u["id"].asLong() ?: nextId(), u["email"] as String, u["password"] as String, u["name"] as? String ?: "",
                u["surname"] as? String ?: "", u["phone"] as? String ?: "")
            user.walletBalance = u["walletBalance"].asDouble() ?: 0.0
            user.hasWallet = u["hasWallet"] == true
            user.loyaltyPoints = u["loyaltyPoints"].asLong() ?: 0
            user.emailConfirmed = true
            u["notifications"].asList().mapTo(user.notifications) { it.asMap() }
            u["reminders"].asList().mapTo(user.reminders) { it.asMap() }
            u["walletTransactions"].asList().forEach { user.walletTransactions.add(LinkedHashMap(it.asMap())) }
            users.add(user)
        }
    }

    @Synchronized fun userByToken(token: String?): User? {
        val t = token?.removePrefix("Bearer ")?.trim() ?: return null
        return users.firstOrNull { it.token == t && !it.deactivated }
    }

    @Synchronized fun basket(token: String): Basket = baskets.getOrPut(token) { Basket(token) }

    fun product(id: Long?): MutableMap<String, Any?>? = products.firstOrNull { it["id"].asLong() == id }
    fun variant(id: Long?): Pair<MutableMap<String, Any?>, MutableMap<String, Any?>>? {
        for (p in products) for (v in p["variants"].asList()) if (v.asMap()["id"].asLong() == id) return p to v.asMap()
        return null
    }
    fun category(id: Long?): MutableMap<String, Any?>? = categories.firstOrNull { it["id"].asLong() == id }
    fun coupon(code: String?): MutableMap<String, Any?>? = coupons.firstOrNull { (it["code"] as String).equals(code?.trim(), true) }
    fun order(key: Any?): Order? {
        val s = key?.toString() ?: return null
        return orders.firstOrNull { it.token == s || it.id.toString() == s || it.items.any { i -> i["orderItemToken"] == s || i["id"].toString() == s } }
    }

    /** Slots that a region offers on a date, with a free count; a past date has none. */
    fun deliverySlots(regionId: Long, date: LocalDate): List<MutableMap<String, Any?>> {
        val allowed = deliveryByRegion[regionId.toString()].asList().map { it.asLong() }
        if (date.isBefore(LocalDate.now())) return emptyList()
        return slots.filter { it["id"].asLong() in allowed }.map { s ->
            val m = LinkedHashMap(s)
            m["_kind"] = "deliveryTime"
            m["date"] = date.toString()
            m["deliveryDate"] = date.toString()
            m["isAvailable"] = !(date == LocalDate.now() && (s["endHour"].asLong() ?: 24) <= LocalDateTime.now().hour)
            m
        }
    }

    companion object {
        /** Reads the seed from -Dshopserver.seed, the class path, or stubs/shopserver/seed.json under this or a parent folder. */
        fun loadSeed(): Map<String, Any?> {
            System.getProperty("shopserver.seed")?.let { return Json.parse(File(it).readText()).asMap() }
            Store::class.java.getResourceAsStream("/shopserver/seed.json")?.use { return Json.parse(it.readBytes().toString(Charsets.UTF_8)).asMap() }
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null) {
                val f = File(dir, "stubs/shopserver/seed.json")
                if (f.isFile) return Json.parse(f.readText()).asMap()
                dir = dir.parentFile
            }
            throw IllegalStateException("seed.json not found: set -Dshopserver.seed=<path>")
        }
    }
}
