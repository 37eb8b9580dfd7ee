/*
 * Confirms a reset from the result screen's dialog. Id 0 hands the dialog to
 * ResultActivity.resetDialogConfirm. Any other id, including the 1 passed by the reset dialog's
 * yes button, dismisses the dialog and reloads the image from the same source the screen was first
 * filled from. It then clears tool selections.
 */
package com.solrodex.photoAI;

import android.app.Dialog;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Objects;

public final class ResultActivityResetListener implements View.OnClickListener
{
    public final int classId;
    public final ResultActivity resultActivity;
    /**
     * The dialog this button belongs to; it is dismissed before any reload starts.
     */
    public final Dialog targetDialog;

    public ResultActivityResetListener(ResultActivity resultActivity, Dialog dialog, int i) {
        this.classId = i;
        this.resultActivity = resultActivity;
        this.targetDialog = dialog;
    }

    public final void onClick(final View view) {
        final int classId = this.classId;
        final ResultActivity resultActivity = this.resultActivity;
        final Dialog dialog = this.targetDialog;
        switch (classId) {
            default: {
                dialog.dismiss();
                resultActivity.binding.btnReset.setVisibility(View.INVISIBLE);
                // A delete button appears only when the imgpath extra is present.
                if (resultActivity.getIntent().hasExtra("imgpath")) {
                    resultActivity.binding.btnDlt.setVisibility(View.VISIBLE);
                }
                // pos is checked before imgpath, matching the first load, and each branch hands
                // its bitmap to a different Glide target.
                if (resultActivity.getIntent().hasExtra("pos")) {
                    resultActivity.findViewById(R.id.loaderView).setVisibility(View.GONE);
                    // Reloads from beforePath, which the first load set from the beforepath extra.
                    Glide.with(resultActivity.getApplicationContext()).asBitmap().apply(new RequestOptions())
                            .load(resultActivity.beforePath).into(new ResultResetBatchTarget(resultActivity));
                }
                else if (resultActivity.getIntent().hasExtra("imgpath")) {
                    resultActivity.findViewById(R.id.loaderView).setVisibility(View.VISIBLE);
                    resultActivity.findViewById(R.id.shimmerLayout).setVisibility(View.GONE);
                    final String stringExtra = resultActivity.getIntent().getStringExtra("imgpath");
                    final String substring = stringExtra.substring(stringExtra.lastIndexOf("/") + 1);
                    // As in the first load, newUrl, imgSave and beforePath all take the row's
                    // after image.
                    Constant.newUrl = resultActivity.db.getFilter(substring).after;
                    Glide.with(resultActivity.getApplicationContext()).load(resultActivity.db.getFilter(substring).after).into(resultActivity.imgSave);
                    resultActivity.beforePath = resultActivity.db.getFilter(substring).after;
                    // The row's original photo goes back on the before side, as on the first load.
                    Glide.with(resultActivity.getApplicationContext()).asBitmap().apply(new RequestOptions())
                            .load(resultActivity.db.getFilter(substring).before).into(new ResultResetHistoryTarget(resultActivity));
                }
                else {
                    resultActivity.findViewById(R.id.loaderView).setVisibility(View.GONE);
                    // With no extras, the reload starts from beforePath rather than from the
                    // Constant bitmaps used on the first load.
                    Glide.with(resultActivity.getApplicationContext()).asBitmap().apply(new RequestOptions())
                            .load(resultActivity.beforePath).into(new ResultResetTarget(resultActivity));
                }
                // Every tool whose name differs from selectedFunction is unchecked, and for each
                // such tool the reset button is hidden and the list refreshed. The selected tool
                // keeps its state. If no tool differs, the reset button stays INVISIBLE rather
                // than GONE.
                for (final ToolModel toolModel : resultActivity.toolList) {
                    if (!Objects.equals(toolModel.name, resultActivity.selectedFunction)) {
                        toolModel.isCheck = false;
                        resultActivity.binding.btnReset.setVisibility(View.GONE);
                        resultActivity.adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case 0: {
                ResultActivity.resetDialogConfirm(resultActivity, dialog);
                break;
            }
        }
    }
}
