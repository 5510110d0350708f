// Stand-in for kotlin-reflect's RuntimeTypeMapper: the JVM signature of a function; the stand-in names the descriptor only.
package reflectcore

object SignatureMapper {
    class Signature(private val text: String) {
        fun asString(): String = text
    }

    fun mapSignature(member: Any?): Signature = Signature(member.toString())
}
