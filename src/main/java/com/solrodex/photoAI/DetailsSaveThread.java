/*
 * Background thread that saves the chosen image through the static DetailsActivity.saveFile,
 * taking the type from the launch intent's extra. It then always posts DetailsSaveDoneRunnable to
 * the UI thread, whether or not saving threw.
 */
package com.solrodex.photoAI;

class DetailsSaveThread extends Thread {
    public final DetailsActivity activity;

    public DetailsSaveThread(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        DetailsActivity detailsActivity = this.activity;
        try {
            DetailsActivity.saveFile(detailsActivity.context, detailsActivity.getIntent().getStringExtra("type"), detailsActivity.beforepath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.activity.runOnUiThread(new DetailsSaveDoneRunnable(this));
    }
}
