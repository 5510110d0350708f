// Stand-in for a CameraX-internal result transform of its capture pipeline; only the one method the
// app's merged callbacks implement.
package pipeline

interface ResultTransform {
    fun apply(o: Any?): Any?
}
