/*
 * Turns off the shifting layout of a support-library BottomNavigationView. It writes false into
 * the private mShiftingMode field of the view's menu view through reflection, then re-sets each
 * item's checked state.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.util.Log;

import java.lang.reflect.Field;

public class BottomNavHelper {
    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView bottomNavigationView) {
        // Assumes child 0 is the menu view; anything else throws ClassCastException, which neither
        // catch handles.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView)bottomNavigationView.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            int i = 0;
            while (i < menuView.getChildCount()) {
                BottomNavigationItemView itemView = (BottomNavigationItemView)menuView.getChildAt(i);
                // Re-applies each item's current checked state to its item view after the flag
                // change.
                itemView.setChecked(itemView.getItemData().isChecked());
                i++;
            }
        }
        catch (NoSuchFieldException e)
        {
            // Failures are only logged, and the view's shift mode stays unchanged.
            Log.e("BNVHelper", "Unable to get shift mode field", e);
        }
        catch (IllegalAccessException e)
        {
            Log.e("BNVHelper", "Unable to change value of shift mode", e);
        }

    }
}
