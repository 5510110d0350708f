// Stand-in for androidx.core's font-callback runnable holder: the callback to hand the typeface to.
// Not in a package named `fonts`: Robolectric reads the system fonts from the classpath's fonts/ folder.
package fontcallbacks

class FontCallbackHolder(@JvmField val callback: Any?)
