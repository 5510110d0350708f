// Stand-in for kotlin-reflect's internal ClassLiteralValue (a class literal in an annotation argument).
package constants

class ClassLiteral(val className: String, val arrayDimensions: Int)
