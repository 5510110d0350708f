package viewmodel

/**
 * Hilt's RetainedLifecycleImpl: the lifecycle of the activity-retained scope, which the activity
 * component's provider hands out (a new one per retained scope).
 */
class I
