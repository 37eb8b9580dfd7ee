package com.solrodex.photoAI;

import android.graphics.Bitmap;

/**
 * Delayed step holding an owner, an action code and a bitmap. Action 3 (posted by CartoonTarget)
 * cartoonizes the loaded next image on the device through the owner's adapter.
 */
public final class ShowBitmapRunnable implements Runnable {
    public final Object owner;
    public final int action;
    public final Object bitmap;

    public ShowBitmapRunnable(Object owner, int action, Object bitmap) {
        this.owner = owner;
        this.action = action;
        this.bitmap = bitmap;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any other action code does nothing.
        switch (this.action) {
            case 3:
                ((CartoonTarget) this.owner).task.adapter.showBitmap((Bitmap) this.bitmap);
                return;
        }
    }
}
