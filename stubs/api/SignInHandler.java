// Stand-in for Play services' sign-in coordinator as the app's copied branch completes a sign-in:
// its callbacks, its sign-in client and the scopes asked for.
package api;

import client.SelectionOption;
import java.util.Set;

public class SignInHandler {
    public SelectionOption callbacks = new SelectionOption();
    public Client client = new Client();
    public Set<?> scopes;

    public static class Client {
        public boolean connected;

        public void disconnect() {
            connected = false;
        }
    }
}
