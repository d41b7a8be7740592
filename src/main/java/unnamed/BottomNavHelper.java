package unnamed;

import android.annotation.SuppressLint;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.util.Log;

import java.lang.reflect.Field;

public class BottomNavHelper {
    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView paramBottomNavigationView) {
        // Assumes the first child is the menu view. Any other child type causes a
        // ClassCastException, which is not caught here.
        BottomNavigationMenuView localBottomNavigationMenuView = (BottomNavigationMenuView)paramBottomNavigationView.getChildAt(0);
        try {
            // The field is reached by reflection by its private name. If the support library has
            // no such field, the NoSuchFieldException branch logs it and nothing changes.
            Field localField = localBottomNavigationMenuView.getClass().getDeclaredField("mShiftingMode");
            localField.setAccessible(true);
            localField.setBoolean(localBottomNavigationMenuView, false);
            // Access is restored once the value is written.
            localField.setAccessible(false);
            int i = 0;
            // Each item's current checked state is applied again so its view redraws under the
            // changed mode.
            while (i < localBottomNavigationMenuView.getChildCount()) {
                BottomNavigationItemView localBottomNavigationItemView = (BottomNavigationItemView)localBottomNavigationMenuView.getChildAt(i);
                localBottomNavigationItemView.setChecked(localBottomNavigationItemView.getItemData().isChecked());
                i++;
            }
            return;
        }
        catch (NoSuchFieldException localNoSuchFieldException)
        {
            Log.e("BNVHelper", "Unable to get shift mode field", localNoSuchFieldException);
            return;
        }
        catch (IllegalAccessException localIllegalAccessException)
        {
            Log.e("BNVHelper", "Unable to change value of shift mode", localIllegalAccessException);
        }

    }
}
