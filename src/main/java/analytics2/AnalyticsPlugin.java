/*
 * Declares a plugin contract: an enabled check, setup from a BaseEvent, start, settings update
 * from an Analytics instance, and reset.
 */
package analytics2;

import com.segment.analytics.kotlin.core.Analytics;
import com.segment.analytics.kotlin.core.BaseEvent;

public interface AnalyticsPlugin {

    boolean isEnabled();

    void setup(BaseEvent configuration);

    void start();

    void updateSettings(Analytics analytics);

    void reset();

}
