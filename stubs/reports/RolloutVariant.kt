// Stand-in for Firebase Crashlytics' report model of a rollout variant (RolloutAssignment's
// rolloutId and variantId).
package reports

data class RolloutVariant(val rolloutId: String, val variantId: String)
