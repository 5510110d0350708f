package callbacks

/**
 * A combiner of three stream values (the product detail combiners implement it next to RxJava's
 * Function3 and delegate apply to it).
 */
interface Q {
    fun c(p1: Any?, p2: Any?, p3: Any?): Any?
}
