package app.snap

import androidx.recyclerview.widget.PagerSnapHelper

/**
 * Snaps the home carousel one banner at a time; CarouselView reads the snapped banner through
 * findSnapView to advance its auto-scroll and its counter.
 */
class CarouselSnapHelper : PagerSnapHelper()
