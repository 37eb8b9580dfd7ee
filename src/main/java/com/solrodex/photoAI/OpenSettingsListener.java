/*
 * Answers the "Goto Settings" button of the permission dialog by opening the system app-details
 * screen for this package. There the user can grant the photo permission by hand after denying it
 * permanently.
 */
package com.solrodex.photoAI;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenSettingsListener implements DialogInterface.OnClickListener {
    final PermissionActivity activity;

    public OpenSettingsListener(PermissionActivity permissionActivity) {
        this.activity = permissionActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package name is a literal here rather than read from the activity, so it must match
        // the installed application id.
        Uri fromParts = Uri.fromParts("package", "com.solrodex.photoAI", null);
        intent.setData(fromParts);
        // FLAG_ACTIVITY_NEW_TASK starts the Settings screen in its own task, separate from this
        // activity's.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
    }
}
