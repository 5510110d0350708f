/*
 * Combines five reactive results into one ProductBasedWidget wrapped by toOptional, and works both
 * as a Kotlin function and as an RxJava Function5.
 */
package productdetail.ui

import app.ui3.toOptional
import java.util.Optional

class DetailCombiner: Function5<Any, Any, Any, Any, Any, Any>, io.reactivex.functions.Function5<Any, Any, Any, Any, Any, Any> {
    /**
     * Forwards to invoke, so both interfaces give the same result.
     */
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any): Any = invoke(t1, t2, t3, t4, t5)

    /**
     * Each argument must be an Optional, or its cast throws ClassCastException.
     */
    override fun invoke(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any): Any =
        ProductBasedWidget(t1 as Optional<Any>, t2 as Optional<Any>, t3 as Optional<Any>
            , t4 as Optional<Any>, t5 as Optional<Any>).toOptional()
}
