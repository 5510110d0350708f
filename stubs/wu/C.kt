// Stand-ins for androidx CircularProgressDrawable's internals (C: the drawable's animation
// controller, B: its Ring state), with only the members the app's copied animator listener uses.
// Draws nothing.
package wu

class C {
    /** Repeat count since the last start. */
    @JvmField var e: Float = 0f

    /** A finish is pending. */
    @JvmField var f: Boolean = false

    /** Applies the animation progress to the ring. */
    fun a(interpolatedTime: Float, ring: B, lastFrame: Boolean) = Unit
}

class B {
    @JvmField var e: Float = 0f
    @JvmField var f: Float = 0f
    @JvmField var g: Float = 0f
    @JvmField var k: Float = 0f
    @JvmField var l: Float = 0f
    @JvmField var m: Float = 0f
    @JvmField var i: IntArray = IntArray(0)
    @JvmField var j: Int = 0
    @JvmField var n: Boolean = false

    /** Selects the colour at index. */
    fun a(index: Int) {
        j = index
    }
}
