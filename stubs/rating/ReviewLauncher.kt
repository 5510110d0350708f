// Stand-in for Play Core's in-app review launcher (an internal of com.google.android.play:review,
// which no registry here serves): it only holds the handler that review results come back on.
package rating

import android.os.Handler

class ReviewLauncher(val handler: Handler)
