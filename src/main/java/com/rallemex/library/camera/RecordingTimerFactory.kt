package com.rallemex.library.camera

import com.rallemex.library.camera.presenter.capture.Config

/** The recording timer of the camera screen opened with [config] (its limit is config.maxTimeSecond). */
class RecordingTimerFactory(val config: Config)
