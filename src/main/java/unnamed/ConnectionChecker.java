/*
 * Asks ConnectivityManager, through the stored Context, for the active network. isConnected
 * returns true only when such a network exists and reports itself connected.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has an active, connected network.
 */
public class ConnectionChecker {
    private final Context context;

    public ConnectionChecker(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives null, and this returns false instead of throwing.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
