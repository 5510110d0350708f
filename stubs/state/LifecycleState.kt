// Stand-in for Play services' lifecycle fragment state (how far the host got: 1 created, 2 started,
// 3 resumed, 4 stopped, 5 destroyed, and its saved state), as the app's copied task branch reads it.
package state

class LifecycleState(@JvmField val state: Int, @JvmField val savedState: Any?)
