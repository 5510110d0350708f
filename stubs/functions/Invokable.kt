// Stand-in for a one-argument library callback (a function taking one value) that CameraCallbacks forwards to.
package functions

fun interface Invokable {
    fun invoke(value: Any?)
}
