// Stand-in for androidx.core's font-callback runnable holder: the callback to hand the typeface to.
package fonts

class FontCallbackHolder(@JvmField val callback: Any?)
