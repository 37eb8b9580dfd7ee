package com.solrodex.photoAI.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jsibbold.zoomage.ZoomageView;

/**
 * The "after" picture of the full-screen viewer. Every touch it zooms or pans with is also handed
 * to onZoomUpdate, so the "before" picture can follow the same zoom.
 */
public class ZoomageViewAfter extends ZoomageView {
    public OnZoomUpdate onZoomUpdate;

    public interface OnZoomUpdate {
        void onTouch(MotionEvent event);
    }

    public ZoomageViewAfter(Context context) {
        super(context);
    }

    public ZoomageViewAfter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomageViewAfter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (onZoomUpdate != null) {
            onZoomUpdate.onTouch(event);
        }
        return handled;
    }
}
