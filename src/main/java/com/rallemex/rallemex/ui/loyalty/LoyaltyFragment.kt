/*
 * Renders a loyalty screen from view-model state: a header with greeting, point and amount totals,
 * an expandable info row, a button, and either a tabbed pager or an info view. Each header state
 * passed to observeState launches a coroutine on the view lifecycle. That coroutine updates texts,
 * re-binds click handlers to that state, and then runs groups of animations, awaiting each group
 * before starting the next. The three animate helpers wrap animators in
 * suspendCancellableCoroutine and resume after a posted delay, so awaitAll waits on elapsed time
 * rather than on animator end. Two fields carry values between emissions and choose durations for
 * the next one.
 */
package com.rallemex.rallemex.ui.loyalty

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import app.orders.TabPagerAdapter
import animation.animateHeight
import animation.animateVisibility
import color.colorWithAlpha
import com.base.extensions.addMenuProviderSafely
import com.rallemex.rallemex.R
import com.rallemex.databinding.FragmentLoyaltyBinding
import app.inject.InjectableFragment
import app.menu.IconMenuListener
import tablayout.CSTabLayoutMediator
import viewbinding.viewBindingFragmentWithCallbacks
import app.ui3.setDebouncedClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import loyalty.state.HeaderState
import loyalty.state.LoyaltyInfoDialogAction
import loyalty.state.LoyaltyStateUpdateAction
import loyalty.state.LoyaltyTabAdapter
import loyalty.state.LoyaltyViewModel
import loyalty.state.NavigateEvent
import loyalty.state.ScreenAction
import loyalty.state.SendScreenEvent

class LoyaltyFragment : InjectableFragment(25) {

    override fun getScreenName(): String? = null

    private val binding: FragmentLoyaltyBinding by viewBindingFragmentWithCallbacks(FragmentLoyaltyBinding::bind)

    val viewModel: LoyaltyViewModel by viewModels()


    /**
     * Set at the end of the first emission; until then animationDuration is 220 ms, afterwards 0,
     * so only the first state animates visibility and tab height.
     */
    private var initialAnimationDone = false
    /**
     * Arrow rotation recorded at the end of each emission; it starts at -1, which matches neither
     * 0 nor 180, so the first emission always gets a 220 ms rotationDuration.
     */
    private var lastInfoRotation = -1f

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // User swipes cannot change the pager page.
        binding.viewPager.isUserInputEnabled = false

        // Set up state observers
        viewModel.headerState.observe(viewLifecycleOwner, ::observeState)
        // Navigation and analytics events go through observeEvent, separately from header
        // rendering.
        viewModel.loyaltyInfoStateFlow.observe(viewLifecycleOwner, ::observeEvent)

        binding.layoutLoyaltyHeader.infoAccordion.setDebouncedClick {
            // The accordion click is delegated to LoyaltyStateUpdateAction, which is given this
            // fragment and the argument 1.
            LoyaltyStateUpdateAction(this, 1).invoke()
        }

        // supportTitleItem is already initialized here because property initializers run when the
        // fragment is constructed.
        addMenuProviderSafely(supportTitleItem)
    }

    private fun observeEvent(event: ScreenAction) {
        when (event) {
            is NavigateEvent -> findNavController().navigate(event.direction)
            is SendScreenEvent -> {
                // Both event values are sent under these two keys with the "Loyalty" screen event.
                val loyaltyPoints = mapOf(
                    "cs_para" to event.point,
                    "total_amount" to event.amount
                )
                sendScreenEvent("Loyalty", params = loyaltyPoints)
            }
        }
    }

    private fun observeState(state: HeaderState) {
        // Every emission starts its own coroutine, tied to the view lifecycle so that it is
        // cancelled along with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            val animationDuration = if (initialAnimationDone) 0L else 220L

            setTitleString(state.pageTitle)

            with(binding.layoutLoyaltyHeader) {
                greeting.text = state.title
                totalAmount.text = state.totalAmount
                totalAmountTitle.text = state.totalAmountTitle
                totalPoint.text = state.totalPoint
                totalPointTitle.text = state.totalPointTitle

                // Listeners are set again on every emission, so each dialog action receives the
                // latest state rather than the first one captured.
                totalPointInfo.setDebouncedClick {
                    LoyaltyInfoDialogAction(this@LoyaltyFragment, state, 1).invoke()
                }

                totalAmountInfo.setDebouncedClick {
                    LoyaltyInfoDialogAction(this@LoyaltyFragment, state, 0).invoke()
                }
            }

            // The button row shows only when there is button text and no loyalty; for example,
            // text "Join" with hasLoyalty false shows it, while the same text with hasLoyalty true
            // hides it.
            binding.buttonContainer.isVisible = state.buttonText.isNotEmpty() && state.hasLoyalty.not()
            binding.button.text = state.buttonText
            binding.button.setDebouncedClick {
                LoyaltyInfoDialogAction(this@LoyaltyFragment, state, 2).invoke()
            }

            // Set up ViewPager adapter once
            if (binding.viewPager.adapter == null && state.tabs.isNotEmpty()) {
                // This runs at most once per view; later states with different tabs keep the first
                // adapter and mediator.
                binding.viewPager.adapter = TabPagerAdapter(this@LoyaltyFragment, state.tabs)
                CSTabLayoutMediator(
                    binding.tabLayout,
                    binding.viewPager,
                    LoyaltyTabAdapter(state.tabs)
                ).attach()
            }
            // Tab visibility is driven only once an adapter exists, so states that arrive before
            // any tabs leave the tab layout untouched.
            if (binding.viewPager.adapter != null) {
                binding.tabLayout.isVisible = state.hasLoyalty
                binding.tabLayout.animateHeight(animationDuration)
            }

            val targetRotation = state.info?.let { if (it.isExpanded) 180f else 0f }
            // Rotation animates for 220 ms unless info exists and its target angle equals the last
            // recorded angle; when info is null, targetRotation is null and the duration is still
            // 220 ms.
            val rotationDuration =
                if (!(targetRotation != null && lastInfoRotation == targetRotation)) 220L else 0L

            val header = binding.layoutLoyaltyHeader
            // Greeting, card, info text and arrow animate in parallel, and the block continues
            // only after all four have resumed.
            listOf(
                async {
                    header.greeting.animateVisibility(
                        state.title.toString() != "\u2022",
                        animationDuration
                    )
                },
                async {
                    // The card hides only when both titles equal that string; a single differing
                    // title keeps it visible.
                    header.card.animateVisibility(
                        !(state.totalPointTitle == "\u2022" && state.totalAmountTitle == "\u2022"),
                        animationDuration
                    )
                },
                async { header.infoText.animateInfoText(state, rotationDuration) },
                async { header.infoImage.animateArrow(state, rotationDuration) }
            ).awaitAll()

            withContext(Dispatchers.Main) {
                header.root.isVisible = true
                header.infoAccordion.isVisible = state.info != null

                // For the tint alpha, expanded gives 0.25 × 255 = 63.75, truncated to 63, and
                // collapsed gives 0.16 × 255 = 40.8, truncated to 40.
                val alpha = ((if (state.info?.isExpanded == true) 0.25f else 0.16f) * 255).toInt()
                val backgroundColor = requireActivity().getColor(R.color.grey_200).colorWithAlpha(alpha)

                listOf(
                    async { header.infoAccordion.animateBackgroundTint(backgroundColor, rotationDuration) },
                    async { header.root.animateHeight(rotationDuration) }
                ).awaitAll()
            }

            binding.loyaltyInfoView.setLoyaltyInfo(state.loyaltyInfo)
            // Exactly one of these ends up visible: the info view without loyalty, or the pager
            // with it.
            listOf(
                async { binding.loyaltyInfoView.animateVisibility(!state.hasLoyalty, animationDuration) },
                async { binding.viewPager.animateVisibility(state.hasLoyalty, animationDuration) }
            ).awaitAll()

            // This is read after the arrow's delay, so the next emission compares against the
            // angle reached by now.
            lastInfoRotation = binding.layoutLoyaltyHeader.infoImage.rotation
            initialAnimationDone = true
        }
    }

    /**
     * Switches between the expand and collapse texts; when the view is on screen, it animates the
     * height from the old value to the newly measured one.
     */
    private suspend fun TextView.animateInfoText(state: HeaderState, duration: Long) {
        val newText = state.info?.let { if (it.isExpanded) it.expandText else it.collapseText }

        suspendCancellableCoroutine<Unit> { cont ->
            var animator: ValueAnimator? = null

            if (text.toString() != newText?.toString()) {
                // A view that is not shown just takes the new text, with no measuring or
                // animation.
                if (!isShown) {
                    text = newText
                } else {
                    val startHeight = height
                    text = newText

                    // Measuring at the current width with an unspecified height yields the height
                    // the new text needs; the 1 is ignored in UNSPECIFIED mode.
                    measure(
                        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.UNSPECIFIED)
                    )

                    val endHeight = measuredHeight

                    if (startHeight != endHeight) {
                        animator = ValueAnimator.ofInt(startHeight, endHeight).apply {
                            addUpdateListener { animation ->
                                val params = this@animateInfoText.layoutParams
                                // Each frame writes the animated height into layoutParams and
                                // reassigns them so the view requests a new layout.
                                params.height = animation.animatedValue as Int
                                this@animateInfoText.layoutParams = params
                            }
                            interpolator = DecelerateInterpolator()
                            setDuration(duration)
                            start()
                        }
                    }
                }
            }

            // wait for duration ms without animator
            postDelayed({ cont.resume(Unit) }, duration)

            // Cancelling stops a running height animation; when nothing is cancelled, the
            // coroutine resumes after duration whether or not an animator was created.
            cont.invokeOnCancellation { animator?.cancel() }
        }
    }

    private suspend fun ImageView.animateArrow(state: HeaderState, duration: Long) {
        suspendCancellableCoroutine<Unit> { cont ->
            val targetRotation: Float = state.info?.let { if (it.isExpanded) 180f else 0f } ?: 0f
            val animator =
                this.animate()
                    .rotation(targetRotation)
                    .setDuration(duration)
                    .setListener(null)

            // The ViewPropertyAnimator starts on its own, and resuming after the same duration
            // lets awaitAll wait out the turn.
            postDelayed({ cont.resume(Unit) }, duration)

            cont.invokeOnCancellation { animator.cancel() }
        }
    }

    private suspend fun View.animateBackgroundTint(color: Int, duration: Long) {
        suspendCancellableCoroutine<Unit> { cont ->
            val animator = ValueAnimator.ofInt(backgroundTintList?.defaultColor ?: 0, color)
            // The tint runs for ten times the given duration, so with 220 ms the caller resumes
            // after 220 ms while the tint changes over 2200 ms.
            animator.setDuration(10 * duration)
            animator.setEvaluator(ArgbEvaluator())
            animator.interpolator = DecelerateInterpolator(2f)
            animator.addUpdateListener { animation ->
                backgroundTintList = ColorStateList.valueOf(animation.animatedValue as Int)
            }
            animator.start()

            // the tint keeps animating after the caller resumes
            postDelayed({ cont.resume(Unit) }, duration)

            cont.invokeOnCancellation { animator.cancel() }
        }
    }
    /**
     * Registered as a menu provider in onViewCreated, so an icon click calls onSupportIconClick.
     */
    private val supportTitleItem = IconMenuListener(R.string.support_title, ::onSupportIconClick)

    /**
     * The menu's support icon opens the support screen.
     */
    private fun onSupportIconClick() {
        findNavController().navigate(R.id.action_global_supportFragment)
    }
}
