/*
 * Handles a tap on one row of the batch list, identified by the position captured when the
 * listener was built. Every tap first reports that position to onBitmapListChange.onDelete. A row
 * listed in failedlist fills the activity's help panel with example images and texts for the
 * current type, then toggles the panel and scrolls it to the top. A processed row opens
 * ResultActivity with its output bitmap, and a row still waiting does nothing more.
 */
package com.solrodex.photoAI;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.nguyenhoanglam.imagepicker.model.Image;

class ItemClickListener implements View.OnClickListener {
    public final int position;
    public final MultipleImageAdapter adapter;

    public ItemClickListener(MultipleImageAdapter multipleImageAdapter, int i) {
        this.adapter = multipleImageAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Image image = this.adapter.list.get(this.position);
        // This runs before the failed and pending checks below, so failed, finished and waiting
        // rows all trigger onDelete.
        this.adapter.onBitmapListChange.onDelete(this.position);
        // failedlist holds the count values recorded when a request failed, and count is the index
        // of the item in flight, so those values are list positions; the boxed position is
        // compared by Integer equality.
        if (this.adapter.failedlist.contains(Integer.valueOf(this.position))) {
            MultipleImageActivity multipleImageActivity = (MultipleImageActivity) this.adapter.context;
            // A Java string switch compares with equals, so type must be non-null (null throws
            // NullPointerException) and must match a label exactly, including case and spaces. An
            // unmatched type skips every case and leaves the panel as it was, yet the toggle and
            // scroll below still run.
            switch (multipleImageActivity.type) {
                // Each case fills the same five parts of the panel in the same order: a before and
                // after image pair, two answer labels, three suitable examples, three unsuitable
                // examples and the description text.
                case "Coloring":
                    multipleImageActivity.setBeforeAfter(R.drawable.color1, R.drawable.colorafter);
                    multipleImageActivity.setTextAns(multipleImageActivity.getResources().getString(R.string.great), multipleImageActivity.getResources().getString(R.string.notGreat));
                    multipleImageActivity.setImageSuitable(R.drawable.pfscolor1, R.drawable.pfscolor2, R.drawable.pfscolor3);
                    multipleImageActivity.setImageNotSuitable(R.drawable.nopfscolor1, R.drawable.nopfscolor2, R.drawable.nopfscolor3);
                    multipleImageActivity.txt_desc.setText(multipleImageActivity.getResources().getString(R.string.coloring_desc));
                    break;
                case "Ageing":
                    multipleImageActivity.setBeforeAfter(R.drawable.oldbfr, R.drawable.oldafter);
                    multipleImageActivity.setTextAns(multipleImageActivity.getResources().getString(R.string.like), multipleImageActivity.getResources().getString(R.string.notLike));
                    multipleImageActivity.setImageSuitable(R.drawable.pfsfageing1, R.drawable.pfsfageing2, R.drawable.pfsfageing3);
                    multipleImageActivity.setImageNotSuitable(R.drawable.fageing1, R.drawable.fageing2, R.drawable.fageing3);
                    multipleImageActivity.txt_desc.setText(multipleImageActivity.getResources().getString(R.string.ageing_desc));
                    break;
                case "Face Retouch":
                    multipleImageActivity.setBeforeAfter(R.drawable.facebfr, R.drawable.faceafter);
                    multipleImageActivity.setTextAns(multipleImageActivity.getResources().getString(R.string.like), multipleImageActivity.getResources().getString(R.string.notLike));
                    multipleImageActivity.setImageSuitable(R.drawable.pfsface1, R.drawable.pfsface2, R.drawable.pfsface3);
                    multipleImageActivity.setImageNotSuitable(R.drawable.nopfsface1, R.drawable.nopfsface2, R.drawable.nopfsface3);
                    multipleImageActivity.txt_desc.setText(multipleImageActivity.getResources().getString(R.string.faceRetouch_Desc));
                    break;
                case "Photo Enhance":
                    multipleImageActivity.setBeforeAfter(R.drawable.photobfr, R.drawable.photoafter);
                    multipleImageActivity.setTextAns(multipleImageActivity.getResources().getString(R.string.clean), multipleImageActivity.getResources().getString(R.string.notClean));
                    multipleImageActivity.setImageSuitable(R.drawable.pfsphoto1, R.drawable.pfsphoto2, R.drawable.pfsphoto3);
                    multipleImageActivity.setImageNotSuitable(R.drawable.nopfsphoto1, R.drawable.nopfsphoto2, R.drawable.nopfsphoto3);
                    multipleImageActivity.txt_desc.setText(multipleImageActivity.getResources().getString(R.string.photoEnhance_desc));
                    break;
                case "Pencil Sketch":
                    multipleImageActivity.setBeforeAfter(R.drawable.sketchbrf, R.drawable.sketchafter);
                    multipleImageActivity.setTextAns(multipleImageActivity.getResources().getString(R.string.perfect), multipleImageActivity.getResources().getString(R.string.notPerfect));
                    multipleImageActivity.setImageSuitable(R.drawable.pfssketch1, R.drawable.pfssketch2, R.drawable.pfssketch3);
                    multipleImageActivity.setImageNotSuitable(R.drawable.nopfssketch1, R.drawable.nopfssketch2, R.drawable.nopfssketch3);
                    multipleImageActivity.txt_desc.setText(multipleImageActivity.getResources().getString(R.string.sketch_desc));
                    break;
                case "Remove BG":
                    multipleImageActivity.setBeforeAfter(R.drawable.bgrbfr, R.drawable.bgrafter);
                    multipleImageActivity.setTextAns(multipleImageActivity.getResources().getString(R.string.perfect), multipleImageActivity.getResources().getString(R.string.notPerfect));
                    multipleImageActivity.setImageSuitable(R.drawable.pfsbgr1, R.drawable.pfsbgr2, R.drawable.pfsbgr3);
                    multipleImageActivity.setImageNotSuitable(R.drawable.nopfsback1, R.drawable.nopfsback2, R.drawable.nopfsback3);
                    multipleImageActivity.txt_desc.setText(multipleImageActivity.getResources().getString(R.string.bg_desc));
                    break;
                case "Childish":
                    multipleImageActivity.setBeforeAfter(R.drawable.childishbfr, R.drawable.childishafter);
                    multipleImageActivity.setTextAns(multipleImageActivity.getResources().getString(R.string.like), multipleImageActivity.getResources().getString(R.string.notLike));
                    multipleImageActivity.setImageSuitable(R.drawable.pfschildish1, R.drawable.pfschildish2, R.drawable.pfschildish3);
                    multipleImageActivity.setImageNotSuitable(R.drawable.childish1, R.drawable.childish2, R.drawable.childish3);
                    multipleImageActivity.txt_desc.setText(multipleImageActivity.getResources().getString(R.string.childish_desc));
                    break;
                case "Denoising":
                    multipleImageActivity.setBeforeAfter(R.drawable.det_denoisbr, R.drawable.denoisafter);
                    multipleImageActivity.setTextAns(multipleImageActivity.getResources().getString(R.string.noisy), multipleImageActivity.getResources().getString(R.string.clean));
                    multipleImageActivity.setImageSuitable(R.drawable.noisypfs1, R.drawable.noisypfs2, R.drawable.noisypfs3);
                    multipleImageActivity.setImageNotSuitable(R.drawable.pfsdenoising1, R.drawable.pfsdenoising2, R.drawable.pfsdenoising3);
                    multipleImageActivity.txt_desc.setText(multipleImageActivity.getResources().getString(R.string.denoising_desc));
                    break;
                case "Cartoonize":
                    multipleImageActivity.setBeforeAfter(R.drawable.cartonbr, R.drawable.cartonafter);
                    multipleImageActivity.setTextAns(multipleImageActivity.getResources().getString(R.string.perfect), multipleImageActivity.getResources().getString(R.string.notPerfect));
                    multipleImageActivity.setImageSuitable(R.drawable.cartonpfs1, R.drawable.cartonpfs2, R.drawable.cartonpfs3);
                    multipleImageActivity.setImageNotSuitable(R.drawable.nocartoon1, R.drawable.nocartoon2, R.drawable.nocartoon3);
                    multipleImageActivity.txt_desc.setText(multipleImageActivity.getResources().getString(R.string.cartoon_desc));
                    break;
                case "Photo Restoration":
                    multipleImageActivity.setBeforeAfter(R.drawable.photorestorebfr, R.drawable.photorestoreafter);
                    multipleImageActivity.setTextAns(multipleImageActivity.getResources().getString(R.string.professional), multipleImageActivity.getResources().getString(R.string.not_professional));
                    multipleImageActivity.setImageSuitable(R.drawable.pfsrestore1, R.drawable.pfsrestore2, R.drawable.pfsrestore3);
                    multipleImageActivity.setImageNotSuitable(R.drawable.nopfscolor1, R.drawable.nopfscolor2, R.drawable.nopfscolor3);
                    multipleImageActivity.txt_desc.setText(multipleImageActivity.getResources().getString(R.string.photoRestore_desc));
                    break;
            }
            // Reached for every failed row, whether or not the type matched a case.
            multipleImageActivity.toggle(true);
            // The no-argument Handler binds to the calling thread's looper; click callbacks arrive
            // on the main thread, so ScrollInfoToTop runs there about 300 ms after the toggle.
            new Handler().postDelayed(new MultipleImageActivity.ScrollInfoToTop(multipleImageActivity), 300L);
            // Failed rows stop here; in the failure handlers their bitmaps entry is null, so they
            // never reach the result screen below.
            return;
        }
        int i = this.position;
        // count is how many items have finished, so only indices below it have an entry in
        // bitmaps. With five images and count 2, taps on rows 0 and 1 open results, while taps on
        // rows 2 to 4 are ignored.
        if (i >= this.adapter.count) {
            return;
        }
        // The bitmap is handed over through the static Constant.afterBitmaps, not the Intent,
        // which carries only the index, the source path and the type; each tap overwrites the
        // field.
        Constant.afterBitmaps = this.adapter.bitmaps.get(i);
        this.adapter.context.startActivity(new Intent(this.adapter.context, ResultActivity.class).putExtra("pos", this.position).putExtra("beforepath", this.adapter.list.get(this.position).name).putExtra("type", this.adapter.type));
    }
}
