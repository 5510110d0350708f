package thanks

/**
 * The payment part of a thanks state; always this one value.
 */
object ThanksPayment {
    override fun toString(): String = "ThanksPayment"
}
