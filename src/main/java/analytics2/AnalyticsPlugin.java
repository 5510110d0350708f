package analytics2;

import com.segment.analytics.kotlin.core.B;
import com.segment.analytics.kotlin.core.C;

/**
 * Contract for a pluggable analytics component with setup, start, settings-update and reset steps.
 */
public interface AnalyticsPlugin {

    boolean isEnabled();

    void setup(C configuration);

    void start();

    void updateSettings(B analytics);

    void reset();

}
