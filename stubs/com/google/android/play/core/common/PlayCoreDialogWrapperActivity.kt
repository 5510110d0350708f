// Stand-in for Play Core's PlayCoreDialogWrapperActivity (com.google.android.play:core, not served
// by Maven Central): shows nothing and closes at once.
package com.google.android.play.core.common

import android.app.Activity
import android.os.Bundle

class PlayCoreDialogWrapperActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
