// Stand-in for Coil's CrossfadeTransition.Factory; holds the crossfade duration.
package transitions

class TransitionFactory(val durationMillis: Int)
