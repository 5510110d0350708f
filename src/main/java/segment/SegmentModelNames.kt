package segment

/*
 * Segment models that the code imports from this package but that stand in
 * com.seltavel.codex.models: one class each, under both names.
 */

typealias SegmentVouchersViewed = com.seltavel.codex.models.SegmentVouchersViewed

typealias SegmentPostSale = com.seltavel.codex.models.SegmentPostSale
