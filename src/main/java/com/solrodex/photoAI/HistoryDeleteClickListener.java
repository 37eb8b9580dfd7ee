/*
 * Handles a click in one of two ways, chosen by kind. The tool branch passes the tapped tool's
 * name to the ToolAdapter listener. The image branch closes the dialog and deletes every image
 * whose flag is set, resetting each flag. It then either shows a progress ad dialog and posts a
 * DispatchRunnable after 700 ms, or updates the ad counter and reloads the history list through a
 * new GetData task.
 */
package com.solrodex.photoAI;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.PreferenceManager;

import java.io.File;
import java.util.ArrayList;

// Shared click handler: kind 0 handles a tool item tap, any other kind confirms deletion of selected images.
public final class HistoryDeleteClickListener implements View.OnClickListener {
    /**
     * Fixes which casts onClick performs, so adapter and target must match it: a ToolAdapter with
     * a ToolModel for 0, or an ImageAdapter with a Dialog for any other value, else a
     * ClassCastException is thrown.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Object target;

    public HistoryDeleteClickListener(RecyclerView.Adapter adapter, Object obj, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.target = obj;
    }

    public final void onClick(View view) {
        boolean showAd = true;
        switch (this.kind) {
            case 0:
                ToolAdapter toolAdapter = (ToolAdapter) this.adapter;
                ToolModel toolModel = (ToolModel) this.target;
                toolAdapter.getClass();
                // Same rule as ToolAdapter's own row lambda: a checked tool and a missing listener
                // both make the tap a no-op.
                if (!toolModel.isCheck && toolAdapter.listener != null) {
                    toolAdapter.listener.onItemClick(toolModel.name);
                    return;
                }
                return;
            default:
                ImageAdapter imageAdapter = (ImageAdapter) this.adapter;
                Dialog dialog = (Dialog) this.target;
                imageAdapter.getClass();
                dialog.dismiss();
                // The adapter is disabled and the onDelete callback runs before any file is
                // removed.
                imageAdapter.isEnable = false;
                imageAdapter.onDelete.onDelete();
                int sdkInt = Build.VERSION.SDK_INT;
                ArrayList arrayList = imageAdapter.list;
                Context context = imageAdapter.context;
                // flag and list are index-aligned, so flag i marks the path at list i. On API 30
                // and above each flagged file is removed through the content resolver, using a
                // FileProvider uri under the app's provider authority, and files that no longer
                // exist are skipped.
                if (sdkInt >= 30) {
                    ContentResolver contentResolver = context.getContentResolver();
                    for (int index = 0; index < imageAdapter.flag.size(); index++) {
                        if (((Boolean) imageAdapter.flag.get(index)).booleanValue()) {
                            // Each flag is reset as it is handled, so a later delete pass does not
                            // pick up the same index again.
                            imageAdapter.flag.set(index, Boolean.FALSE);
                            File file = new File((String) arrayList.get(index));
                            if (file.exists()) {
                                contentResolver.delete(FileProvider.getUriForFile(context, "com.solrodex.photoAI.provider", file), null, null);
                            }
                        }
                    }
                } else {
                    ArrayList remaining = new ArrayList();
                    // Below API 30 each flagged path is deleted straight from disk with
                    // File.delete.
                    for (int index = 0; index < imageAdapter.flag.size(); index++) {
                        if (((Boolean) imageAdapter.flag.get(index)).booleanValue()) {
                            imageAdapter.flag.set(index, Boolean.FALSE);
                            new File((String) arrayList.get(index)).delete();
                        } else {
                            remaining.add((String) arrayList.get(index));
                        }
                    }
                }
                PreferenceManager preferenceManager = imageAdapter.preferenceManager;
                // An ad is shown only for non-premium users whose count is above the total: count
                // 5 and total 3 gives 5 <= 3 false, so showAd stays true, while count 2 and total
                // 3 sets it false.
                if (preferenceManager.isPremium() || preferenceManager.getAdsCount() <= preferenceManager.getAdsTotalCount()) {
                    showAd = false;
                }
                if (showAd) {
                    Context adContext = imageAdapter.context;
                    AdsUtility.showProgressAdsDialog(adContext);
                    // The ad path returns here, leaving further work to DispatchRunnable(6,
                    // imageAdapter) after 700 ms, so the history reload below runs only on the
                    // no-ad path.
                    new Handler().postDelayed(new DispatchRunnable(6, imageAdapter), 700);
                    return;
                }
                // No-ad path: hide any progress dialog, update the stored ad counter and start a
                // fresh GetData task to reload the history list.
                AdsUtility.hideProgressDialog();
                AdsUtility.setAdsCount(context);
                imageAdapter.historyFragment.new GetData().execute(new Void[0]);
                return;
        }
    }
}
