/*
 * A visitor that either keeps the first value accepted by f (kind 0, held in an ObjectRef) or
 * flags whether any tested value matched (kind 1, held in slot 0 of a BooleanArray). The caller
 * supplies the holder, so results are visible through it as well as through getResult. test
 * returns true only while nothing has been found.
 */
package app.visitors

import kotlin.jvm.internal.Ref
import util.collections.Visitor

@Suppress("UNCHECKED_CAST")
class DescriptorSearch private constructor(
    private val kind: Int,
    private val children: Any,
    private val f: (Any?) -> Boolean
) : Visitor<Any?>() {

    // Finds the first visited declaration that matches f
    constructor(children: Ref.ObjectRef<Declaration?>, f: (Declaration) -> Boolean) :
        this(0, children, f as (Any?) -> Boolean)

    // Records whether any visited node matches f
    constructor(f: (Any?) -> Boolean, children: BooleanArray) : this(1, children, f)

    override fun accept(current: Any?) {
        when (kind) {
            0 -> {
                (children as Ref.ObjectRef<Any?>).let {
                    // Only the first match is stored, because once element is set, later matching
                    // values are ignored.
                    if (it.element == null) {
                        if (f(current)) {
                            it.element = current
                        }
                    }
                }
            }
            else -> return
        }
    }

    override fun getResult(): Any? = when (kind) {
        // A null result here means no visited value matched.
        0 -> (children as Ref.ObjectRef<*>).element
        else -> (children as BooleanArray)[0]
    }

    /**
     * Kind 1 does its matching here rather than in accept, which ignores it. Once slot 0 becomes
     * true it stays true, so test keeps returning false.
     */
    override fun test(current: Any?): Boolean = when (kind) {
        0 -> (children as Ref.ObjectRef<*>).element == null
        else -> {
            (children as BooleanArray).let {
                if (f(current)) {
                    it[0] = true
                }
                !it[0]
            }
        }
    }

}
