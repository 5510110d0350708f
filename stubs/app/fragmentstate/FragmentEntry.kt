// Stand-in for the saved state of one page fragment in viewpager2's FragmentStateAdapter (an
// internal type the app's merged home callback names under this package): the page's fragment tag.
package app.fragmentstate

class FragmentEntry(val tag: String?)
