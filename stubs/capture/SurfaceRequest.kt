// Stand-in for CameraX's SurfaceRequest (a camera's request for a surface to draw its preview on), as
// the app's copied preview branches pass it along; no camera runs here.
package capture

class SurfaceRequest
