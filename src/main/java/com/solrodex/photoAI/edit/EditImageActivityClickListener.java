/*
 * Handles apply and cancel clicks on the edit screen. Each click logs an analytics event whose
 * name is built from the single/multi mode, the selected function and whether the screen was
 * opened from history. Each click then finishes the activity. Apply also renders the current
 * filtered bitmap into Constant.filterBitmap and reports RESULT_OK first.
 */
package com.solrodex.photoAI.edit;

import android.app.Activity;
import android.view.View;

import com.solrodex.photoAI.Constant;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public final class EditImageActivityClickListener implements View.OnClickListener {
  // 0 applies the edit, any other value cancels it.
  private final int action;
  private final EditImageActivity activity;

  public EditImageActivityClickListener(EditImageActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (action) {
      case 0:
        if (activity.isFromHistory) {
          FirebaseLogEvents.getInstance(activity.activity).sendLog("apply_tapped_from_edit_" + activity.singleMulti + "_" + activity.selectedFunctionEvent + "_history_screen");
        } else {
          FirebaseLogEvents.getInstance(activity.activity).sendLog("apply_tapped_from_edit_" + activity.singleMulti + "_" + activity.selectedFunctionEvent + "_screen");
        }
        GPUImage gpuImage = activity.x.gpuimage.getGPUImage();
        // The rendered bitmap goes to the caller through this static field, because setResult
        // below carries no Intent data.
        Constant.filterBitmap = gpuImage.getBitmapWithFilterApplied();
        activity.setResult(Activity.RESULT_OK);
        // The working bitmap is released before finishing, as the filtered copy now lives in
        // Constant.filterBitmap.
        activity.tempBitmap=null;
        activity.finish();
        return;
      default:
        if (activity.isFromHistory) {
          FirebaseLogEvents.getInstance(activity.activity).sendLog("cancel_tapped_from_edit_" + activity.singleMulti + "_" + activity.selectedFunctionEvent + "_history_screen");
        } else {
          FirebaseLogEvents.getInstance(activity.activity).sendLog("cancel_tapped_from_edit_" + activity.singleMulti + "_" + activity.selectedFunctionEvent + "_screen");
        }
        // No setResult call here, so the caller receives the activity's default result,
        // RESULT_CANCELED.
        activity.finish();
        return;
    }
  }
}
