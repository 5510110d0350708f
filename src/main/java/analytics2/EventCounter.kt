/*
 * Counts events passed to setup and reports itself enabled once the count reaches threshold, so a
 * threshold of 0 is enabled at once; reset zeroes the count.
 */
package analytics2

import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent

class EventCounter : AnalyticsPlugin {
    var threshold = 0
    var count = 0

    override fun isEnabled(): Boolean {
        return count >= threshold;
    }

    override fun reset() {
        count = 0;
    }

    override fun setup(event: BaseEvent) {
        count++;
    }

    override fun start() {

    }

    override fun updateSettings(settings: Analytics) {

    }
}
