// Stand-in for media3's MediaSourceEventListener.EventDispatcher (a window index and media period id).
package app.holders

class Holder(@JvmField val windowIndex: Int, @JvmField val periodId: Any?)
