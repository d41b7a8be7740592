/*
 * A FrameLayout whose measured width can be forced to a fixed pixel value through setHeaderWidth,
 * while the height is measured as usual.
 */
package com.renmerix.cricketscore.IS_sectionedlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IS_headerLayout extends FrameLayout {

    /**
     * 1 is the unset marker: while it holds, the parent's width spec passes through unchanged, so
     * setting 1 restores normal measuring.
     */
    private int headerWidth = 1;

    public IS_headerLayout(Context context) {
        super(context);
    }

    public IS_headerLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public IS_headerLayout(Context context,
                        AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    // Replaces the measured width with the header width once one has been set.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = widthMeasureSpec;

        if (headerWidth != 1) {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            // Keeps the parent's mode but swaps in the stored size. For example, headerWidth 480
            // with an EXACTLY spec measures the layout 480 pixels wide.
            width = MeasureSpec.makeMeasureSpec(headerWidth, mode);

        }

        super.onMeasure(width, heightMeasureSpec);
    }

    public void setHeaderWidth(int pHeaderWidth) {
        headerWidth = pHeaderWidth;
    }

}
