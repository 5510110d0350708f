// Stand-in for an SDK's internal single-value holder (the measurement job service keeps its job
// callback in value), as the app's copied task branch reads it.
package holders

class Holder(@JvmField var value: Any?)
