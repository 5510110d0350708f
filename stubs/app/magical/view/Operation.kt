// Stand-in for media3 analytics' pending format update (a kind, a format and the session it belongs to).
package app.magical.view

class Operation(@JvmField val kind: Int, @JvmField val format: Any?, @JvmField val sessionId: String?)
