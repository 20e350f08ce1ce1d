// Stand-in for Firebase Messaging's sync task, which cannot be had here: run counts the syncs.
package sync;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.messaging.FirebaseMessaging;

public final class AppComponent implements Runnable {

    public final FirebaseMessaging messaging;
    public int syncs;

    public AppComponent(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }

    public boolean isDeviceConnected() {
        NetworkInfo info = ((ConnectivityManager) messaging.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void run() {
        syncs++;
    }
}
