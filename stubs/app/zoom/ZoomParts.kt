// Stand-ins for camera2's FocusMeteringControl and ZoomControl (their executors) and a zoom value; no camera.
package app.zoom

import java.util.concurrent.Executor

class ZoomValue(@JvmField val ratio: Float)

class FocusControl(@JvmField val executor: Executor)

class ZoomControl(@JvmField val executor: Executor)
