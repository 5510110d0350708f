// Stand-in for Huawei push's message service connection: once bound, hands the message bundle to
// the push service's messenger, then unbinds.
package connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import remote.RemoteServiceConnector;

/**
 * Once bound, sends the bundle as one Message to the service's Messenger, drops any
 * RemoteException, then unbinds and clears the connector's connection; kind is never read.
 */
public class MessageServiceConnection implements ServiceConnection {
    private final RemoteServiceConnector connector;
    private final Bundle bundle;
    private final Context context;
    private final int kind;

    public MessageServiceConnection(RemoteServiceConnector connector, Bundle bundle, Context context, int kind) {
        this.connector = connector;
        this.bundle = bundle;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Message message = Message.obtain();
        message.setData(bundle);
        try {
            new Messenger(service).send(message);
        } catch (RemoteException ignored) {
        }
        context.unbindService(this);
        connector.connection = null;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        connector.connection = null;
    }
}
