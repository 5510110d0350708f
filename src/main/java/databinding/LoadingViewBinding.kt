/*
 * Wraps a loading row together with its animationView, which is found by id under the given view.
 */
package databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.rallemex.rallemex.R

/** A loading row: its Lottie animation view (animationView). */
class LoadingViewBinding(val container: View, val animationView: LottieAnimationView) : ViewBinding {
    override fun getRoot(): View = container

    companion object {
        @JvmStatic
        fun bind(view: View) = LoadingViewBinding(view, view.findViewById(R.id.animationView))
    }
}
