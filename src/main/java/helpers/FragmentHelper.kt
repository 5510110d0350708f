package helpers

/**
 * The fragment helper that the thanks page holds in its fragmentHelper field; the page calls none
 * of its members.
 */
class FragmentHelper
