package com.rallemex.corev2.widget

import android.app.Activity
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.FrameLayout
import com.rallemex.rallemex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The ratio image's size follows its aspect ratio, also when the ratio changes on a shown view. */
@RunWith(RobolectricTestRunner::class)
class CSRatioImageViewTest {

    @Test
    fun aNewRatioOnAShownViewGivesItTheNewHeight() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val image = CSRatioImageView(ContextThemeWrapper(activity, R.style.AppTheme))
        activity.setContentView(FrameLayout(activity).apply {
            addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(image.width, image.height)

        // A banner bound again with a wider image: twice as wide as high.
        image.aspectRatio = 2f
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(image.width / 2, image.height)
    }
}
