/*
 * Answers the Cancel button of the "Permissions required!" dialog by building that dialog again,
 * with the same text and no way to dismiss it, and fresh listeners on its buttons. The user can
 * only leave the loop through the Settings button.
 */
package com.solrodex.photoAI;

import android.content.DialogInterface;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;

class DialogCancelListener implements DialogInterface.OnClickListener {
    /**
     * Used as the dialog's context and handed on to both new listeners.
     */
    final PermissionActivity activity;

    public DialogCancelListener(PermissionActivity permissionActivity) {
        this.activity = permissionActivity;
    }

    // Cancel shows the same permission dialog again
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Because the dialog is not cancelable, back presses and outside taps do not close it, so
        // only its two buttons can.
        builder.setCancelable(false).setTitle("Permissions required!").setMessage("Please grant the Photos permission to access photos in the Settings app.");
        builder.setPositiveButton(Html.fromHtml("<font color='#007AFF'>Goto Settings</font>"), new OpenSettingsListener(activity));
        // A new instance of this class goes on Cancel, so every Cancel press opens the dialog once
        // more.
        builder.setNegativeButton(Html.fromHtml("<font color='#007AFF'>Cancel</font>"), new DialogCancelListener(activity));
        builder.create().show();
    }
}
