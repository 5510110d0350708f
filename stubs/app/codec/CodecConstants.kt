// Stand-in for the Facebook SDK's charset constant (UTF-8) under its copied name.
package app.codec

object CodecConstants {
    @JvmField val charset = Charsets.UTF_8
}
