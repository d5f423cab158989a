/*
 * Tracks the device's connection type and pushes it to listeners as an int: 1 for Wi-Fi, 2 for
 * cellular, and 0 for none, other transports or any lookup failure. Two entry points feed
 * notifyListeners. A ConnectivityManager network callback uses the stored context. A broadcast
 * receiver for connectivity-change intents uses the context it receives. One shared instance holds
 * the listener list, the context and the registered flag.
 */
package app.network;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class NetworkStateTracker {
    @SuppressLint("StaticFieldLeak")
    public static final NetworkStateTracker instance = new NetworkStateTracker();
    public Context context;
    public List<NetworkListener> listeners = new ArrayList<>();
    public ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            // The network passed in is ignored; the type is recomputed from whatever network is
            // now active. So a loss can still report 1 or 2 if another network remains.
            NetworkStateTracker.notifyListeners(NetworkStateTracker.this, NetworkStateTracker.this.getConnectionType(NetworkStateTracker.this.context));
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            NetworkStateTracker.notifyListeners(NetworkStateTracker.this, NetworkStateTracker.this.getConnectionType(NetworkStateTracker.this.context));
        }
    };
    public boolean registered = false;
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                NetworkStateTracker.notifyListeners(NetworkStateTracker.this, NetworkStateTracker.this.getConnectionType(context));
            }

        }
    };

    /**
     * Listeners run synchronously, in list order, on the thread that delivered the event.
     */
    public static void notifyListeners(NetworkStateTracker tracker, int state) {
        for(int i = 0; i < tracker.listeners.size(); ++i) {
            tracker.listeners.get(i).onChanged(state);
        }

    }

    public int getConnectionType(Context ctx) {
        try {
            ConnectivityManager manager = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities nc;
            NetworkInfo info;
            // On API 23 and up, the active network's transports decide the type. Wi-Fi is checked
            // first, so a network reporting both transports yields 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = manager.getActiveNetwork();
                if (network != null) {
                    nc = manager.getNetworkCapabilities(network);
                    if (nc != null) {
                        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            return 1;
                        }

                        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            return 2;
                        }
                    }
                }
            } else {
                info = manager.getActiveNetworkInfo();
                if (info != null) {
                    if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        return 2;
                    }

                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        return 1;
                    }
                }
            }
        } catch (Exception e) {
        }

        // Reached when there is no active network, no capabilities, or another type such as
        // Ethernet. It is also reached when an exception, including one from a null context, was
        // swallowed above.
        return 0;
    }

    public interface NetworkListener {
        void onChanged(int i);
    }
}
