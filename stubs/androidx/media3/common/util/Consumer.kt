// Stand-in for media3's androidx.media3.common.util.Consumer (a callback given one value); runs nothing itself.
package androidx.media3.common.util

fun interface Consumer<T> {
    fun accept(t: T)
}
