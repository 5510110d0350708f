// Stand-in for the measurement SDK's result sender: hands a boolean result to the waiting receiver.
package measurement;

import android.os.Bundle;
import com.google.android.gms.internal.measurement.AM;

public class ResultSender {
    public void sendBoolean(AM receiver, boolean value) {
        if (receiver == null) return;
        Bundle bundle = new Bundle();
        bundle.putBoolean("r", value);
        try {
            receiver.d(bundle);
        } catch (android.os.RemoteException ignored) {
        }
    }
}
