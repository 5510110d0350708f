// Stand-in for kotlin-reflect's internal ReadKotlinClassHeaderAnnotationVisitor state (the class header's metadata version and multifile class name) and its array visitors.
package header

import visitors.ArrayArgumentVisitor

class HeaderReader {
    var version: IntArray? = null
    var multifileClassName: String? = null
    val data = ArrayList<String>()
    val strings = ArrayList<String>()
}

/** Collects the strings of a header array: mode 0 for data/filePartClassNames, 1 for strings. */
class HeaderArrayVisitor(private val owner: Any, private val mode: Int) : ArrayArgumentVisitor {
    val values = ArrayList<String>()

    override fun visit(value: Any?) {
        if (value is String) values.add(value)
    }

    override fun visitEnd() {}
}
