// Stand-in for the Facebook SDK's feature-check callback (FeatureManager.Callback): told whether a
// feature is enabled.
package features

fun interface FlagSetter {
    fun setFlag(enabled: Boolean)
}
