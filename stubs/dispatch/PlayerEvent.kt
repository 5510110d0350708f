// Stand-in for the media3 player event lambda that a ListenerSet sends (its kind only).
package dispatch

class PlayerEvent(val kind: Int)
