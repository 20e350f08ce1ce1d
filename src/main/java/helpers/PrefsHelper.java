package helpers;

import android.content.SharedPreferences;

import model.ServerEntry;

/** Keeps the chosen server under the keys that ServerListFragment.C writes. */
public final class PrefsHelper {

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PrefsHelper(int kind, boolean commitNow) {
    }

    /** The stored server, or Europe when none is stored. */
    public ServerEntry getSavedServer() {
        return new ServerEntry(
                preferences.getString("server_country", "Europe"),
                preferences.getString("server_flag", null),
                preferences.getString("server_ovpn", "coversim_eu.ovpn"),
                preferences.getString("server_ovpn_user", "freeopenvpn"),
                preferences.getString("server_ovpn_password", "PASSWORD_PLACEHOLDER"));
    }
}
