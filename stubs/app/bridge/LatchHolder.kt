// Stand-in for an SDK's internal latch holder (see sync.LatchCoordinator).
package app.bridge

class LatchHolder(@JvmField val latch: Any?)
