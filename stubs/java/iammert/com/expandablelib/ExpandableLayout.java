/* Stand-in for the expandable-layout library (iammert expandablelib), which no registry serves: a small working one with only the members the app calls. */
package iammert.com.expandablelib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of sections. Each section's parent row is inflated from the parentLayout
 * attribute and each child row from childLayout; a tap on a parent row shows or hides its
 * children.
 */
public class ExpandableLayout extends LinearLayout {
    public interface Renderer<P, C> {
        void renderParent(View view, P model, boolean isExpanded, int parentPosition);

        void renderChild(View view, C model, int childPosition, int parentPosition);
    }

    private int parentLayout;
    private int childLayout;
    private Renderer renderer;
    private ExpandListeners.ExpandListener expandListener;
    private ExpandListeners.CollapseListener collapseListener;
    private final List<ExpandableItem> sections = new ArrayList<>();

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeName(i).equals("parentLayout")) {
                parentLayout = attrs.getAttributeResourceValue(i, 0);
            } else if (attrs.getAttributeName(i).equals("childLayout")) {
                childLayout = attrs.getAttributeResourceValue(i, 0);
            }
        }
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public void setExpandListener(ExpandListeners.ExpandListener listener) {
        expandListener = listener;
    }

    public void setCollapseListener(ExpandListeners.CollapseListener listener) {
        collapseListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void addSection(final ExpandableItem section) {
        final int index = sections.size();
        sections.add(section);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View parentView = inflater.inflate(parentLayout, this, false);
        renderer.renderParent(parentView, section.parent, section.expanded, index);
        addView(parentView);
        final List<View> childViews = new ArrayList<>();
        for (int i = 0; i < section.children.size(); i++) {
            View childView = inflater.inflate(childLayout, this, false);
            renderer.renderChild(childView, section.children.get(i), i, index);
            childView.setVisibility(section.expanded ? VISIBLE : GONE);
            childViews.add(childView);
            addView(childView);
        }
        parentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                section.expanded = !section.expanded;
                for (View childView : childViews) {
                    childView.setVisibility(section.expanded ? VISIBLE : GONE);
                }
                if (section.expanded && expandListener != null) {
                    expandListener.onExpand(index, section.parent, parentView);
                } else if (!section.expanded && collapseListener != null) {
                    collapseListener.onCollapse(index, section.parent, parentView);
                }
            }
        });
    }
}
