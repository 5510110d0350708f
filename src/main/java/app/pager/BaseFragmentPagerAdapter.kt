package app.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A ViewPager2 adapter whose pages are fragments kept by the hosting fragment.
 */
abstract class BaseFragmentPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment)
