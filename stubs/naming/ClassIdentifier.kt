// Stand-in for kotlin-reflect's internal ClassId (a class's package and relative name), used by metadata visitors copied from that library.
package naming

data class ClassIdentifier(val packageName: String, val relativeName: String)
