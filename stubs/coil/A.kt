// Stand-in for Coil's RealImageLoader as the code's copy names it (coil.A; c = the lazy memory cache); wraps a real Coil ImageLoader built from the same settings.
package coil

import memory.ImageCache

class A(
    val loader: ImageLoader,
    @JvmField val c: Lazy<ImageCache?>,
)
