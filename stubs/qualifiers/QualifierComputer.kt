// Stand-in for kotlin-reflect's default-qualifier computation; the stand-in keeps the defaults it is given and reads no annotation.
package qualifiers

object QualifierComputer {
    fun compute(resolver: Any?, defaults: QualifierDefaults?, annotations: Any?): QualifierDefaults? = defaults
}
