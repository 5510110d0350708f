/*
 * Adapts six lambdas into a DefaultLifecycleObserver: each lifecycle event calls its matching
 * lambda and ignores the owner. Every lambda must be supplied, so events that need nothing still
 * take an empty lambda, and the constructor order differs from event order.
 */
package app.text2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleCallbacks(
	val onCreateAction: () -> Unit,
	val onResumeAction: () -> Unit,
	val onStartAction: () -> Unit,
	val onPauseAction: () -> Unit,
	val onStopAction: () -> Unit,
	val onDestroyAction: () -> Unit,
) : DefaultLifecycleObserver {
	override fun onCreate(owner: LifecycleOwner) = onCreateAction.invoke()
	override fun onResume(owner: LifecycleOwner) = onResumeAction.invoke()
	override fun onStart(owner: LifecycleOwner) = onStartAction.invoke()
	override fun onPause(owner: LifecycleOwner) = onPauseAction.invoke()
	override fun onStop(owner: LifecycleOwner) = onStopAction.invoke()
	override fun onDestroy(owner: LifecycleOwner) = onDestroyAction.invoke()
}
