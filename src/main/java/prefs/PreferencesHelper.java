/*
 * getInstance overwrites the static preferences with the application context's default
 * SharedPreferences on every call, then returns a new instance that holds no state.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferencesHelper {

    public static SharedPreferences preferences;

    /** Sets the static preferences to the app's SharedPreferences. */
    public static PreferencesHelper getInstance(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return new PreferencesHelper();
    }
}
