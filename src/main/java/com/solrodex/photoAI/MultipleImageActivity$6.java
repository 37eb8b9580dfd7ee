package com.solrodex.photoAI;

import android.widget.ScrollView;

/**
 * Runs once the tips panel has slid in: the panel is reused for every failed photo, so its text is
 * shown again from the top.
 */
class MultipleImageActivity$6 implements Runnable {
    public final MultipleImageActivity this$0;

    public MultipleImageActivity$6(MultipleImageActivity multipleImageActivity) {
        this.this$0 = multipleImageActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ScrollView scrollView = this.this$0.findViewById(R.id.scroll_info);
        scrollView.smoothScrollTo(0, 0);
    }
}
