/*
 * Handles the reply to the background-removal backup call for DetailsActivity.RemoveBgBackup, with
 * callbacks on the given looper. The reply body is the image bytes themselves, not JSON. On
 * success those bytes are decoded into Constant.afterBitmaps before newActivity() runs. A null
 * body or an HTTP failure closes the dialog, and each branch except the null body logs its own
 * event.
 */
package com.solrodex.photoAI;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import cz.msebera.android.httpclient.Header;

class RemoveBgBackupResponseHandler extends AsyncHttpResponseHandler {
    private final DetailsActivity.RemoveBgBackup backup;

    public RemoveBgBackupResponseHandler(DetailsActivity.RemoveBgBackup backup, Looper mainLooper) {
        super(mainLooper);
        this.backup = backup;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.e("Response Final: ",String.valueOf(error.getMessage()));
        // This event name is backup_fail_, which differs from the backup_call_fail_ name used by
        // the enhance backup handlers.
        FirebaseLogEvents.getInstance(backup.detailsActivity.activity).setEvent("backup_fail_from_single_"+backup.detailsActivity.selectedFunction+"_screen");
        backup.detailsActivity.dialog.dismiss();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A null body is treated as a failure, but only the dialog is closed and no event is
        // logged.
        if (responseBody != null) {
            FirebaseLogEvents.getInstance(backup.detailsActivity.activity).setEvent("backup_success_from_single_"+backup.detailsActivity.selectedFunction+"_screen");
            // The raw bytes go straight to BitmapFactory, and the result is stored as returned.
            Constant.afterBitmaps = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
            backup.detailsActivity.newActivity();
        } else {
            backup.detailsActivity.dialog.dismiss();
        }
    }
}
