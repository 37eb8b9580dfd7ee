/*
 * Share button handler. It asks ResultActivity for a content Uri of a cached copy of the result.
 * When a Uri comes back, it logs a share analytics event and opens an ACTION_SEND intent for it. A
 * null Uri shows a failure toast instead and nothing is shared.
 */
package com.solrodex.photoAI;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.solrodex.photoAI.events.FirebaseLogEvents;

class ResultShareClickListener implements View.OnClickListener {
    public final ResultActivity resultActivity;

    public ResultShareClickListener(final ResultActivity activity) {
        this.resultActivity = activity;
    }

    public void onClick(final View view) {
        final Uri cacheFile = this.resultActivity.createCacheFile();
        if (cacheFile != null) {
            if (this.resultActivity.isFromHistory) {
                // Example: if the function were "sketch" and the mode "single" outside history,
                // the event is "photo_sketch_other_share_singlesketch_screen"; the function name
                // appears twice.
                FirebaseLogEvents.getInstance(this.resultActivity.activity).setEvent("photo_" + this.resultActivity.selectedFunctionEvent + "_history_other_share_" + this.resultActivity.singleMulti + this.resultActivity.selectedFunctionEvent + "_history_screen");
            }
            else {
                FirebaseLogEvents.getInstance(this.resultActivity.activity).setEvent("photo_" + this.resultActivity.selectedFunctionEvent + "_other_share_" + this.resultActivity.singleMulti + this.resultActivity.selectedFunctionEvent + "_screen");
            }
            final Intent intent = new Intent("android.intent.action.SEND");
            // The Uri is sent both as EXTRA_STREAM and as the intent data, so receivers that read
            // either one find the image.
            intent.putExtra("android.intent.extra.STREAM", cacheFile);
            // The MIME type comes from the content resolver for the same Uri, so it matches the
            // cached file's type.
            intent.setDataAndType(cacheFile, this.resultActivity.getContentResolver().getType(cacheFile));
            // Grants the receiver temporary read permission on the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            this.resultActivity.startActivity(intent);
        }
        else {
            Toast.makeText(this.resultActivity, "Fails to sharing", Toast.LENGTH_LONG).show();
        }
    }
}
