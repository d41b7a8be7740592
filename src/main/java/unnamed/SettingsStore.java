package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes one string setting in the default preferences.
 */
public class SettingsStore {

    // Returns the empty string when the setting has never been set.
    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // commit() writes to storage on the calling thread before returning. Its boolean result is
        // ignored, so a failed write goes unnoticed.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }
}
