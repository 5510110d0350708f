// Stand-in for the measurement SDK's runtime object (zzhy-like): its logger, utils, preferences,
// helper, worker and service client, with its "component ready" checks, as the app's copied branches
// read them. Measurement is disabled here and nothing is sent.
package measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import com.google.android.gms.internal.measurement.AM;
import com.google.android.gms.measurement.internal.zzjk;
import java.util.concurrent.atomic.AtomicLong;

public class MeasurementRuntime extends InstallReferrerClient {
    public Utils utils = new Utils();
    public Prefs prefs = new Prefs();
    public Helper helper = new Helper(this);
    public WorkerScheduler worker = scheduler;
    private final ServiceClient serviceClient = new ServiceClient();

    public static void ensureReady(Object component) {
        requireComponent(component);
    }

    public static void ensureLoggerReady(Object logger) {
        requireComponent(logger);
    }

    public static void ensureHelperReady(Object helper) {
        requireComponent(helper);
    }

    public boolean isEnabled() {
        return false;
    }

    public ServiceClient serviceClient() {
        return serviceClient;
    }

    public static class Helper {
        public final MeasurementRuntime runtime;

        Helper(MeasurementRuntime runtime) {
            this.runtime = runtime;
        }
    }

    /** Builds event parcels and hands results back to a waiting receiver. */
    public static class Utils {
        public EventParcel createEvent(String name, Bundle params, String origin, long timestamp, boolean checked) {
            if (name == null) return null;
            return new EventParcel(name, params, origin, timestamp);
        }

        public void sendLong(AM receiver, long value) {
            Bundle bundle = new Bundle();
            bundle.putLong("r", value);
            try {
                receiver.d(bundle);
            } catch (android.os.RemoteException ignored) {
            }
        }
    }

    /** The runtime's preferences: consent, session id, stored settings (none stored here). */
    public static class Prefs {
        public final AtomicLong sessionId = new AtomicLong();
        public Context context;

        public Consent getConsent() {
            return new Consent();
        }

        public boolean isSessionExpired(long now) {
            return true;
        }

        public void checkWorkerThread() {}

        public SharedPreferences getPreferences() {
            return context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
        }
    }

    /** No consent is granted here. */
    public static class Consent {
        public boolean isGranted(zzjk type) {
            return false;
        }
    }
}
