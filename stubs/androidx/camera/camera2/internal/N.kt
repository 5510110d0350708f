// Stand-in for the obfuscated camera2-internal holder that the app's DispatchAction reaches under
// this name: only its activity field `m` is read. Local only, sends nothing.
package androidx.camera.camera2.internal

import android.app.Activity

open class N(@JvmField val m: Activity)
