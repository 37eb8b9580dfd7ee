/*
 * Click listener that closes the dialog it was built with. Every classId branch, the default
 * included, makes the same dismiss call, so the id never changes what a click does.
 */
package com.solrodex.photoAI;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final int classId;
    public final Dialog dialog;

    /**
     * No null check is made here, so a null dialog surfaces only as a NullPointerException on the
     * first click.
     */
    public DialogDismissListener(Dialog dialog, int classId) {
        this.classId = classId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (classId) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
