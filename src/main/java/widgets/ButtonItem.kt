package widgets

/**
 * One button of a product detail button list. [attributes] give its text, its badge (the count
 * bubble, hidden when zero or absent) and the type that a tap reports.
 */
class ButtonItem(val attributes: Attributes?) {

    class Attributes(val text: String?, val badge: Badge?, private val type: String?) {
        fun getTypeValue(): String? = type
    }

    class Badge(val count: Int?)
}
