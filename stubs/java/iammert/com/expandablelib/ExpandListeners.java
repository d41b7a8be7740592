/* Stand-in for the expandable-layout library (iammert expandablelib), which no registry serves: a small working one with only the members the app calls. */
package iammert.com.expandablelib;

import android.view.View;

public class ExpandListeners {
    public interface ExpandListener<P> {
        void onExpand(int parentIndex, P parent, View view);
    }

    public interface CollapseListener<P> {
        void onCollapse(int parentIndex, P parent, View view);
    }
}
