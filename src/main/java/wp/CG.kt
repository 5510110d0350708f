package wp

/** SnapHelper under the short name these list classes use. */
typealias CG = androidx.recyclerview.widget.SnapHelper
