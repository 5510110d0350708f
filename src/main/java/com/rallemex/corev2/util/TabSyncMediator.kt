package com.rallemex.corev2.util

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.CSTabLayout
import com.google.android.material.tabs.TabLayout

/**
 * Keeps tab selection and RecyclerView position in step. Tab i maps to indices[i], and indices is
 * expected in ascending item order.
 */
class TabSyncMediator(
  private val recyclerView: RecyclerView,
  private val tabLayout: TabLayout,
  private val tabSelected: ((TabLayout.Tab) -> Unit),
  private var indices: List<Indexable>,
  var isSmoothScroll: Boolean = false
) {

  /**
   * Both bounds are inclusive item positions; onScrolled treats a position p as inside when
   * startIndex <= p <= endIndex.
   */
  abstract class Indexable(open val startIndex: Int, open val endIndex: Int)

  class TabViewCompositeClickListener(
    private val mTabLayout: TabLayout,
    private val recyclerView: RecyclerView
  ) {
    val listeners = mutableListOf<((tab: TabLayout.Tab, index: Int) -> Unit)>()

    @SuppressLint("ClickableViewAccessibility")
    fun build() {
      val count = mTabLayout.tabCount
      for (i in 0 until count) {
        val tab = mTabLayout.getTabAt(i)!!
        val view = tab.view
        // Returning true consumes the touch while the list is still moving, so a tab cannot be
        // tapped mid-scroll; once idle, false lets the click through.
        view.setOnTouchListener { _, _ ->
          val recyclerState = recyclerView.scrollState
          recyclerState != RecyclerView.SCROLL_STATE_IDLE
        }
        view.setOnClickListener {
          for (sm in listeners) {
            val mTab = mTabLayout.getTabAt(i)!!
            sm.invoke(mTab, i)
          }
        }
      }
    }

    fun addListener(listener: ((tab: TabLayout.Tab, index: Int) -> Unit)) {
      listeners += listener
    }

    fun removeListener(listener: ((tab: TabLayout.Tab, index: Int) -> Unit)) {
      listeners -= listener
    }
  }

  /**
   * SNAP_TO_START puts the section's first item at the top, matching the offset 0 used by the
   * non-smooth jump.
   */
  private val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
    override fun getVerticalSnapPreference(): Int {
      return SNAP_TO_START
    }
  }
  private val tabViewCompositeClickListener = TabViewCompositeClickListener(tabLayout, recyclerView)

  // Internal state
  private var mIsAttached = false
  private var mRecyclerState = 0
  /**
   * True from a tab click until the resulting scroll ends. While set, onScrolled leaves the tabs
   * alone, so the jump does not flip selection through the sections it passes.
   */
  private var mTabClickFlag = false
  private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {
      scrollToTab(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
      scrollToTab(tab)
    }

    private fun scrollToTab(tab: TabLayout.Tab) {
      // Selections made by onScrolled arrive with the flag false, so they neither call tabSelected
      // nor scroll the list back.
      if (mTabClickFlag) {
        tabSelected(tab)
        // The position indexes indices, so a selectable tab needs position < indices.size.
        val position = tab.position
        if (!isSmoothScroll) {
          // Stops any fling first so it cannot carry the list past the jump target.
          if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.stopScroll()
          }
          val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
          layoutManager?.scrollToPositionWithOffset(indices[position].startIndex, 0)
          // Set the flag to false so that it can listen to scroll even if the selected tab is unchanged.
          mTabClickFlag = false
        } else {
          smoothScroller.targetPosition = indices[position].startIndex
          val layoutManager = recyclerView.layoutManager
          // The flag stays true here; onScrollStateChanged clears it when the smooth scroll goes
          // idle.
          layoutManager?.startSmoothScroll(smoothScroller)
        }
      }
    }
  }
  private val onScrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      mRecyclerState = newState
      if (isSmoothScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
        mTabClickFlag = false // Reset flag so that RecyclerView's scroll can select the correct tab.
      }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      super.onScrolled(recyclerView, dx, dy)
      // Skipped while a click-driven scroll is running.
      if (!mTabClickFlag) {
        val layoutManager: LinearLayoutManager?
        if (recyclerView.layoutManager != null) {
          layoutManager = recyclerView.layoutManager as LinearLayoutManager
        } else {
          throw RuntimeException("No LinearLayoutManager attached to the RecyclerView.")
        }
        val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
        // NO_POSITION (-1) when nothing is laid out.
        if (firstItemPosition < 0) {
          return
        }
        // Only user or fling movement updates tabs; onScrolled from a jump while idle is ignored.
        if (mRecyclerState != RecyclerView.SCROLL_STATE_IDLE) {
          // RecyclerView is scrolling.
          val firstIndex = indices.firstOrNull()
          val lastIndex = indices.lastOrNull()
          // With indices (2..5) and (6..9), p = 0 or p = 12 selects nothing. With empty indices
          // both bounds are -1, so every p >= 0 counts as outside.
          val allTabsInvisible = firstItemPosition < (firstIndex?.startIndex ?: -1) ||
            firstItemPosition > (lastIndex?.endIndex ?: -1)

          // Requires the TabLayout to be a CSTabLayout.
          if (allTabsInvisible && tabLayout.selectedTabPosition != -1) {
            (tabLayout as CSTabLayout).clearSelection()
          } else {
            for (it in indices.withIndex()) {
              if (firstItemPosition <= it.value.endIndex &&
                it.value.startIndex <= firstItemPosition
              ) {
                // Select the correct tab while RecyclerView is scrolling.
                tabLayout.getTabAt(it.index)?.let { mTab ->
                  if (!mTab.isSelected) {
                    mTab.select()
                  }
                }

                val lastCompletelyVisibleItemPosition =
                  layoutManager.findLastCompletelyVisibleItemPosition()

                // Select the last tab when the last completely visible position reaches the last index
                if (lastCompletelyVisibleItemPosition == layoutManager.itemCount - 1 &&
                  lastCompletelyVisibleItemPosition == indices.last().startIndex
                ) {
                  tabLayout.getTabAt(indices.lastIndex)?.let { lastTab ->
                    if (!lastTab.isSelected) {
                      lastTab.select()
                    }
                  }
                  return
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Add callback to be called specifically when the tab is clicked with the index corresponding
   * to the given position to the tabLayout. This is simply a wrapper to an internal
   * [TabViewCompositeClickListener].
   * @param listener The listener to register.
   */
  fun addOnViewOfTabClickListener(listener: ((tab: TabLayout.Tab, index: Int) -> Unit)) {
    tabViewCompositeClickListener.addListener(listener)

    // If we are already attached, re-register the click listeners so the added listener is used
    if (mIsAttached) {
      // Rebuilds the tab click handlers so the new listener is called.
      notifyIndicesChanged()
    }
  }

  /**
   * Attach the TabLayout and RecyclerView so they can maintain synchronized movement together.
   *
   * @throws RuntimeException If the RecyclerView has no adapter, the TabLayout has no tabs, or
   * there are more indices than available tabs.
   */
  @Throws(RuntimeException::class)
  fun attach() {
    if (recyclerView.adapter == null) {
      throw RuntimeException("Cannot attach with no Adapter provided to RecyclerView")
    }
    if (tabLayout.tabCount == 0) {
      throw RuntimeException("Cannot attach with no tabs provided to TabLayout")
    } else if (indices.size > tabLayout.tabCount) {
      throw RuntimeException("Cannot attach using more indices than the available tabs")
    }

    notifyIndicesChanged()
    // Set only after the checks pass and listeners are registered.
    mIsAttached = true
  }

  /** Clear the current listeners and unbind the tabs and fields that had listeners registered. */
  fun detach() {
    clearListeners()
    mIsAttached = false
  }

  val isAttached: Boolean
    get() {
      return mIsAttached
    }

  /**
   * Replace the indices and re-attach if currently attached.
   * @param newIndices New indices generated for the RecyclerView
   */
  fun updateMediatorWithNewIndices(newIndices: List<Indexable>): TabSyncMediator {
    this.indices = newIndices
    if (mIsAttached) {
      reAttach()
    }
    return this
  }

  private fun clearListeners() {
    // Removes only this mediator's scroll listener; other listeners on the RecyclerView stay.
    recyclerView.removeOnScrollListener(onScrollListener)

    // Clear all click listeners from tabs
    var i = 0
    val count = tabLayout.tabCount
    while (i < count) {
      val tab = tabLayout.getTabAt(i)!!
      tab.view.setOnClickListener(null)
      i++
    }

    // Removes from a copy; the registered composite listeners themselves are kept.
    var j = 0
    val compCount = tabViewCompositeClickListener.listeners.size
    while (j < compCount) {
      tabViewCompositeClickListener.listeners.toMutableList().removeAt(j)
      j++
    }

    // Clear all tab selected and scroll listeners
    tabLayout.removeOnTabSelectedListener(onTabSelectedListener)
    recyclerView.removeOnScrollListener(onScrollListener)
  }

  private fun notifyIndicesChanged() {
    // The flag must be true before the selection reaches onTabSelectedListener, or scrollToTab
    // does nothing.
    tabViewCompositeClickListener.addListener { _, _ ->
      mTabClickFlag = true
    }
    tabViewCompositeClickListener.build()

    tabLayout.addOnTabSelectedListener(onTabSelectedListener)
    recyclerView.addOnScrollListener(onScrollListener)
  }

  private fun reAttach() {
    detach()
    // Goes through attach, so the new indices are checked against the tab count again.
    attach()
  }
}
