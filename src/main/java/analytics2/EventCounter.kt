package analytics2

import com.segment.analytics.kotlin.core.B
import com.segment.analytics.kotlin.core.C

class EventCounter : AnalyticsPlugin {
    var threshold = 0
    var count = 0

    override fun isEnabled(): Boolean {
        // With the default threshold of 0 this is true from the start; reset only lowers count
        // back to 0.
        return count >= threshold;
    }

    override fun reset() {
        count = 0;
    }

    override fun setup(event: C) {
        count++;
    }

    override fun start() {

    }

    override fun updateSettings(settings: B) {

    }
}
