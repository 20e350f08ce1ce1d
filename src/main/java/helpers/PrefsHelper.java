package helpers;

import android.content.SharedPreferences;

import model.ServerEntry;

/** Keeps the chosen server under the keys that ServerListFragment.onStop writes. */
public final class PrefsHelper {

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PrefsHelper(int kind, boolean commitNow) {
    }

    /** The stored server, or Europe when none is stored. */
    public ServerEntry getSavedServer() {
        // Only server_ovpn decides whether a server is stored; other keys that are missing come
        // back as null.
        if (!preferences.contains("server_ovpn")) {
            return new ServerEntry("Europe", null, "coversim_eu.ovpn", "freeopenvpn", "PASSWORD_PLACEHOLDER");
        }
        return new ServerEntry(preferences.getString("server_country", null), preferences.getString("server_flag", null),
                preferences.getString("server_ovpn", null), preferences.getString("server_ovpn_user", null),
                preferences.getString("server_ovpn_password", null));
    }
}
