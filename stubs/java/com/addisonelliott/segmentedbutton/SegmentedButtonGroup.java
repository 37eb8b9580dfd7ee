// Stand-in for com.addisonelliott.segmentedbutton.SegmentedButtonGroup (library not served): a row of
// SegmentedButton children where the one at the current position is drawn selected.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {
    private final GradientDrawable background = new GradientDrawable();
    private int selectedBackgroundColor = 0xFFFFFFFF;
    private int position;

    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackground(background);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateSelection();
    }

    /** Unselected background of the group; the border set by setBorder is kept. */
    @Override
    public void setBackgroundColor(int color) {
        background.setColor(color);
    }

    public void setSelectedBackgroundColor(int color) {
        selectedBackgroundColor = color;
        updateSelection();
    }

    public void setBorder(int width, int color, int dashWidth, int dashGap) {
        background.setStroke(width, color, dashWidth, dashGap);
    }

    /** Selects the child at position; there is no animation in this stand-in, so animate is not used. */
    public void setPosition(int position, boolean animate) {
        this.position = position;
        updateSelection();
    }

    private void updateSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == position);
            child.setBackgroundColor(i == position ? selectedBackgroundColor : 0);
        }
    }
}
