/*
 * Handles taps on the result screen, with classId choosing the action. Each branch first logs an
 * analytics event whose name is built from the activity's singleMulti and selectedFunctionEvent
 * strings. It then goes home, to a viewer, to the filter or edit screen, or to the premium screen,
 * or it opens a reset confirmation. Filter and edit pass through an ad gate: past the ad count
 * limit they show a progress dialog and post a ResultActivityLoadRunnable after 700 ms instead of
 * starting the screen. All state is read from the ResultActivity passed in.
 */
package com.solrodex.photoAI;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.edit.EditImageActivity;
import com.solrodex.photoAI.events.FirebaseLogEvents;

public final class ResultActivityClickListener implements View.OnClickListener
{
    public final int classId;
    public final ResultActivity resultActivity;

    public ResultActivityClickListener(ResultActivity resultActivity, int i) {
        this.classId = i;
        this.resultActivity = resultActivity;
    }

    /**
     * The view argument is not used; behaviour depends only on classId and on the activity's
     * fields and intent.
     */
    public final void onClick(final View view) {
        final int classId = this.classId;
        final ResultActivity resultActivity = this.resultActivity;
        switch (classId) {
            case 3: {
                // Home finishes this screen after starting MainActivity, so Back does not return
                // here.
                FirebaseLogEvents.getInstance(resultActivity.activity).setEvent("home_tapped_from_" + resultActivity.singleMulti + "photo_save_and_share_screen");
                resultActivity.startActivity(new Intent(resultActivity, MainActivity.class));
                resultActivity.finish();
                break;
            }
            case 4: {
                if (resultActivity.isFromHistory) {
                    FirebaseLogEvents.getInstance(resultActivity.activity).setEvent("view_tapped_from_" + resultActivity.singleMulti + resultActivity.selectedFunctionEvent + "_history_screen");
                }
                else {
                    FirebaseLogEvents.getInstance(resultActivity.activity).setEvent("view_tapped_from_" + resultActivity.singleMulti + resultActivity.selectedFunctionEvent + "_screen");
                }
                // The viewer gets one of three sources, checked in this order: a history row
                // looked up by file name, the beforepath extra when a pos extra is present, or no
                // image extra at all.
                if (resultActivity.getIntent().hasExtra("imgpath")) {
                    final String stringExtra = resultActivity.getIntent().getStringExtra("imgpath");
                    // Keeps the text after the last slash as the database key, e.g. "/a/b/c.png"
                    // gives "c.png"; with no slash, lastIndexOf is -1 and the whole string is
                    // kept.
                    final String substring = stringExtra.substring(stringExtra.lastIndexOf("/") + 1);
                    // The viewer receives the row's before image, not the processed one.
                    final Intent intent = new Intent(resultActivity, ViewActivity.class).putExtra("history", resultActivity.isFromHistory).putExtra("imgurl", resultActivity.db.getFilter(substring).before);
                    intent.putExtra("singleMulti", resultActivity.singleMulti);
                    intent.putExtra("function", resultActivity.selectedFunctionEvent);
                    resultActivity.startActivity(intent);
                    break;
                }
                if (resultActivity.getIntent().hasExtra("pos")) {
                    final String stringExtra2 = resultActivity.getIntent().getStringExtra("beforepath");
                    final Intent putExtra = new Intent(resultActivity, ViewActivity.class).putExtra("history", resultActivity.isFromHistory).putExtra("path", stringExtra2);
                    putExtra.putExtra("singleMulti", resultActivity.singleMulti);
                    putExtra.putExtra("function", resultActivity.selectedFunctionEvent);
                    resultActivity.startActivity(putExtra);
                    break;
                }
                final Intent intent2 = new Intent(resultActivity, ViewActivity.class);
                intent2.putExtra("singleMulti", resultActivity.singleMulti);
                intent2.putExtra("function", resultActivity.selectedFunctionEvent);
                intent2.putExtra("history", resultActivity.isFromHistory);
                resultActivity.startActivity(intent2);
                break;
            }
            case 2: {
                if (resultActivity.isFromHistory) {
                    FirebaseLogEvents.getInstance(resultActivity.activity).setEvent("filters_tapped_from_" + resultActivity.singleMulti + resultActivity.selectedFunctionEvent + "_history_screen");
                }
                else {
                    FirebaseLogEvents.getInstance(resultActivity.activity).setEvent("filters_tapped_from_" + resultActivity.singleMulti + resultActivity.selectedFunctionEvent + "_screen");
                }
                // Ad gate: a non-premium user whose ad count has passed the total, e.g. 3 against
                // 2, sees the progress dialog, and 700 ms later LoadRunnable id 1 loads an
                // interstitial with the filter-opening callback. At 2 against 2 the code takes the
                // other path, counts this use and opens the screen directly.
                if (!resultActivity.preferenceManager.isPremium() && resultActivity.preferenceManager.getAdsCount() > resultActivity.preferenceManager.getAdsTotalCount()) {
                    AdsUtility.showProgressAdsDialog(resultActivity.context);
                    new Handler().postDelayed(new ResultActivityLoadRunnable(resultActivity, 1), 700L);
                    break;
                }
                AdsUtility.setAdsCount(resultActivity.context);
                final Intent intent3 = new Intent(resultActivity, FilterImageActivity.class);
                intent3.putExtra("singleMulti", resultActivity.singleMulti);
                intent3.putExtra("function", resultActivity.selectedFunctionEvent);
                intent3.putExtra("history", resultActivity.isFromHistory);
                // Request code 8 is also used for the edit screen below.
                resultActivity.startActivityForResult(intent3, 8);
                break;
            }
            case 1: {
                if (resultActivity.isFromHistory) {
                    FirebaseLogEvents.getInstance(resultActivity.activity).setEvent("edit_tapped_from_" + resultActivity.singleMulti + resultActivity.selectedFunctionEvent + "_history_screen");
                }
                else {
                    FirebaseLogEvents.getInstance(resultActivity.activity).setEvent("edit_tapped_from_" + resultActivity.singleMulti + resultActivity.selectedFunctionEvent + "_screen");
                }
                // Same gate as filters, but posts LoadRunnable id 2, which loads the interstitial
                // with the edit-opening callback and then hides the progress dialog.
                if (!resultActivity.preferenceManager.isPremium() && resultActivity.preferenceManager.getAdsCount() > resultActivity.preferenceManager.getAdsTotalCount()) {
                    AdsUtility.showProgressAdsDialog(resultActivity.context);
                    new Handler().postDelayed(new ResultActivityLoadRunnable(resultActivity, 2), 700L);
                    break;
                }
                AdsUtility.setAdsCount(resultActivity.context);
                resultActivity.startActivityForResult(new Intent(resultActivity, EditImageActivity.class).putExtra("singleMulti", resultActivity.singleMulti).putExtra("function", resultActivity.selectedFunctionEvent).putExtra("history", resultActivity.isFromHistory), 8);
                break;
            }
            case 0: {
                // Remove watermark logs two events, the first naming the save-and-share screen. It
                // then opens PremiumActivity with request code 100001 and a from extra naming the
                // source screen.
                FirebaseLogEvents.getInstance(resultActivity.activity).setEvent("remove_watermark_tapped_from_" + resultActivity.singleMulti + "photo_save_and_share_screen");
                FirebaseLogEvents.getInstance(resultActivity.activity).setEvent("pro_screen_from_remove_watermark_tapped_" + resultActivity.singleMulti + resultActivity.selectedFunctionEvent + "_screen");
                resultActivity.startActivityForResult(new Intent(resultActivity, PremiumActivity.class).putExtra("from", "remove_watermark_" + resultActivity.singleMulti + resultActivity.selectedFunctionEvent + "_screen"), 100001);
                break;
            }
            // Any id outside 0 to 4 lands here and shows the reset confirmation.
            default: {
                if (resultActivity.isFromHistory) {
                    FirebaseLogEvents.getInstance(resultActivity.activity).setEvent("reset_tapped_from_" + resultActivity.singleMulti + resultActivity.selectedFunctionEvent + "_history_screen");
                }
                else {
                    FirebaseLogEvents.getInstance(resultActivity.activity).setEvent("reset_tapped_from_" + resultActivity.singleMulti + resultActivity.selectedFunctionEvent + "_screen");
                }
                final Dialog dialog = new Dialog(resultActivity, R.style.DialogTheme);
                dialog.setContentView(R.layout.dialog_reset);
                // Not cancelable and not closed by outside taps, so the dialog ends only through
                // its yes or no buttons.
                dialog.setCancelable(false);
                ((TextView) dialog.findViewById(R.id.reset_message)).setText("Your photo is almost processed, are you sure you want to reset?");
                dialog.setCanceledOnTouchOutside(false);
                // Yes passes id 1, which reaches the default branch of ResultActivityResetListener
                // and performs the reset; no only dismisses the dialog.
                dialog.findViewById(R.id.reset_yes).setOnClickListener(new ResultActivityResetListener(resultActivity, dialog, 1));
                dialog.findViewById(R.id.reset_no).setOnClickListener(v -> dialog.dismiss());
                dialog.show();
                break;
            }
        }
    }
}
