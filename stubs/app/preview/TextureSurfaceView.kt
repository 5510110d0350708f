// Stand-in for CameraX view's TextureViewImplementation (its pending surface request).
package app.preview

import app.surface.SurfaceRequest

class TextureSurfaceView(@JvmField val surfaceRequest: SurfaceRequest)
