// Stand-in for a library listener interface the app's merged CameraCallbacks is declared to implement; it declares nothing the app calls.
package listeners

interface CallbackListener
