// Stand-ins for the Facebook SDK's on-device model pieces (MTensor, ModelManager's task entry, Model and the model directory; not served here): hold the loaded weights, run no model.
package app.rules

import java.io.File

/** A float tensor of the given shape. */
class RuleArray(@JvmField val shape: IntArray) {
    @JvmField val values = FloatArray(shape.fold(1) { acc, dim -> acc * dim })
}

/** A model task: its use case name, asset prefix and download URL. */
class RuleEntry(@JvmField val name: String, @JvmField val prefix: String, @JvmField val url: String?)

/** A model built from its named weights. */
class RuleSet(@JvmField val weights: Map<String, RuleArray>) {
    companion object {
        /** Weight names the SDK renames when loading. */
        @JvmField val m: Map<String, String> = emptyMap()
    }
}

object RuleStore {
    /** The directory model files are cached in (none exists here). */
    @JvmStatic
    fun rulesDir(): File? = null
}
