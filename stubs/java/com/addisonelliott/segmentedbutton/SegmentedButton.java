// Stand-in for com.addisonelliott.segmentedbutton.SegmentedButton (library not served): one segment of a
// SegmentedButtonGroup, a TextView whose text colour follows its selected state.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * This stub extends TextView and colours its text through a state_selected ColorStateList; the
 * library's SegmentedButton is a plain View that draws its own text.
 */
public class SegmentedButton extends TextView {
    private int textColor;
    private int selectedTextColor;

    public SegmentedButton(Context context) {
        this(context, null);
    }

    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColor = getCurrentTextColor();
        selectedTextColor = textColor;
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        updateTextColors();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        updateTextColors();
    }

    private void updateTextColors() {
        super.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectedTextColor, textColor}));
    }
}
