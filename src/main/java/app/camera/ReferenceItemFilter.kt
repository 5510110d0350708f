/*
 * Keeps the items whose E.a(item).a.a equals that of the first reference item.
 */
package app.camera

import pr.E
import ps.P
import py.AE

class ReferenceItemFilter(val referenceItems: ArrayList<*>) : P {

    /**
     * Throws if referenceItems is empty or its first element is not an E; kept items stay in their
     * input order.
     */
    override fun a(items: List<AE>): ArrayList<AE> {
        return items.filterTo(ArrayList()) { item ->
            E.a(item).a.a == (referenceItems[0] as E).a.a
        }
    }
}
