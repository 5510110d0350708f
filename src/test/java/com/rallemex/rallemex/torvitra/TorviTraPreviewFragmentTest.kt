/*
 * Opens the app through Launcher and puts a TorviTraPreviewFragment in a container added to the
 * activity's content view. It then covers the preview with an empty fragment on the back stack,
 * pops back, and checks that the preview's recreated view still shows the text from its arguments.
 * The steps must run in order. commitNow builds the preview's view before it is replaced, and each
 * asynchronous commit or pop needs idle() before its result can be read.
 */
package com.rallemex.rallemex.torvitra

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.rallemex.rallemex.network.model.order.OrderCustomizeProduct
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.Launcher
import start.StandIn
import start.idle
import java.io.File

/** The order's personalization preview, in the app's activity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TorviTraPreviewFragmentTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    /** A screen opened over the preview and left again: the preview lists its rows once more. */
    @Test
    fun backToThePreviewListsItsRowsAgain() {
        val activity = Launcher.launch(null, outDir = File("target/start-test")).last().activity as FragmentActivity
        // A generated id gives both transactions a target that is unique within this activity's
        // view tree.
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.findViewById<ViewGroup>(android.R.id.content).addView(container)
        val preview = TorviTraPreviewFragment().apply {
            arguments = bundleOf("orderCustomizeProduct" to arrayOf(OrderCustomizeProduct(1, null, false, "Name", "Ann")))
        }
        activity.supportFragmentManager.beginTransaction().replace(container.id, preview).commitNow()
        activity.supportFragmentManager.beginTransaction().replace(container.id, Fragment()).addToBackStack(null).commit()
        idle()
        activity.supportFragmentManager.popBackStack()
        idle()
        // requireView throws if the pop left the preview without a view, so the test then fails
        // here rather than at the assertion, whose message lists every text found.
        val texts = Launcher.visibleTexts(preview.requireView())
        assertTrue(texts.toString(), texts.contains("Ann"))
    }
}
