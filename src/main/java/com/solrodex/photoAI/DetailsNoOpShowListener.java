/*
 * Dialog show listener whose onShow does nothing, so showing the dialog triggers no extra work.
 */
package com.solrodex.photoAI;

import android.content.DialogInterface;

class DetailsNoOpShowListener implements DialogInterface.OnShowListener {
    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
    }

    public DetailsNoOpShowListener() {
    }
}
