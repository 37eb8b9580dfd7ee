package com.solrodex.photoAI.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jsibbold.zoomage.ZoomageView;

/**
 * The "before" picture of the full-screen viewer. It is hidden while the "after" picture is shown,
 * so it zooms and pans through the touches the after view forwards to it.
 */
public class ZoomageViewBefore extends ZoomageView {

    public ZoomageViewBefore(Context context) {
        super(context);
    }

    public ZoomageViewBefore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomageViewBefore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Applies a forwarded touch as if it had been made on this view.
    public boolean TouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
