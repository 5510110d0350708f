// Stand-in for CameraX's FocusMeteringAction (androidx.camera:camera-core, not served by the registries here): the points to focus and meter on.
package androidx.camera.core

class FocusMeteringAction private constructor(val points: List<Pair<MeteringPoint, Int>>) {
    class Builder(point: MeteringPoint, flags: Int = FLAG_AF or FLAG_AE or FLAG_AWB) {
        private val points = arrayListOf(point to flags)

        fun addPoint(point: MeteringPoint, flags: Int): Builder = apply { points.add(point to flags) }

        fun build(): FocusMeteringAction = FocusMeteringAction(points.toList())
    }

    companion object {
        const val FLAG_AF = 1
        const val FLAG_AE = 2
        const val FLAG_AWB = 4
    }
}
