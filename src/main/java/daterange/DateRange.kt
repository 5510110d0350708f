package daterange

/**
 * A start and end time in milliseconds; -1 means not set.
 */
class DateRange {
    var start: Long = -1
    var end: Long = -1
}
