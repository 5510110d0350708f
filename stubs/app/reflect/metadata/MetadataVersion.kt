// Stand-in for kotlin-reflect's JvmMetadataVersion (the metadata version a class was compiled
// with), as the app's copy of its class finder names it.
package app.reflect.metadata

data class MetadataVersion(val major: Int, val minor: Int, val patch: Int)
