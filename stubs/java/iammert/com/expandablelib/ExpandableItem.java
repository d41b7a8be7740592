/* Stand-in for the expandable-layout library (iammert expandablelib), which no registry serves: a small working one with only the members the app calls. */
package iammert.com.expandablelib;

import java.util.ArrayList;
import java.util.List;

/**
 * One section: a parent row and its child rows, shown or hidden together.
 */
public class ExpandableItem<P, C> {
    public boolean expanded;
    public P parent;
    public List<C> children = new ArrayList<>();
}
