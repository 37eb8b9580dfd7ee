/*
 * Delayed step that PencilImageTarget posts one second after a result arrives. classId selects
 * whether the step continues the batch through CartoonImageVoid or only refreshes the adapter's
 * views.
 */
package com.solrodex.photoAI;

public final class PencilImageRunnable implements Runnable {
    public final int classId;
    public final PencilImageTarget target;

    public PencilImageRunnable(PencilImageTarget target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 sends the next image, anything else refreshes the list
        switch (this.classId) {
            case 0:
                this.target.responseHandler.adapter.CartoonImageVoid();
                break;
            default:
                this.target.responseHandler.adapter.notifyDataSetChanged();
                break;
        }
    }
}
