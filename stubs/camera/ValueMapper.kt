// Stand-in for a CameraX-internal value function (the camera library's own `Function<I, O>` that its
// capture pipeline applies); only the one method the app's merged callbacks implement.
package camera

interface ValueMapper {
    fun apply(o: Any?): Any?
}
