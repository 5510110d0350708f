package com.rallemex.library.camera.component

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The camera's flash button: each click moves to the next flash mode and reports its value. */
@RunWith(RobolectricTestRunner::class)
class CameraXFlashToggleViewTest {

    private fun clicks(autoFlash: Boolean, count: Int): List<Int> {
        val view = CameraXFlashToggleView(RuntimeEnvironment.getApplication())
        val reported = ArrayList<Int>()
        view.setAutoFlashEnabled(autoFlash)
        view.setOnFlashModeChangedListener { reported.add(it) }
        repeat(count) { view.performClick() }
        return reported
    }

    @Test
    fun clicksStepThroughOffOnAndAutoWhereAutoIsOffered() {
        // CameraX values: 0 auto, 1 on, 2 off; the button starts off.
        assertEquals(listOf(1, 0, 2, 1), clicks(autoFlash = true, count = 4))
    }

    @Test
    fun withoutAutoFlashTheButtonTogglesOnAndOff() {
        assertEquals(listOf(1, 2, 1), clicks(autoFlash = false, count = 3))
    }
}
