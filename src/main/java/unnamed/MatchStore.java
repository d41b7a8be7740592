/*
 * Reads and writes one string, stored under pref_cricket_notification in the app's default
 * SharedPreferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MatchStore {

    // Cricket notification

    public static String getCricketNotification(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns an empty string when nothing has been saved.
        return pref.getString("pref_cricket_notification", "");
    }

    public static void setCricketNotification(Context context, String remindersJson) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // commit writes synchronously on the calling thread, and its success flag is ignored.
        pref.edit().putString("pref_cricket_notification", remindersJson).commit();
    }

}
