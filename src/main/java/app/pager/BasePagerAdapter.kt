package app.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Base of the app's tab adapters: the pages are fragments kept by the hosting fragment. */
abstract class BasePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment)
