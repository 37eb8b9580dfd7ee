/*
 * Runs the on-device TensorFlow Lite cartoon model on one bitmap per task and moves the batch
 * forward. doInBackground converts the image on a worker thread and appends the result to the
 * adapter's bitmaps. onPostExecute then runs on the main thread: it notifies the listener, saves
 * the item at the adapter's count index, advances count and updates the progress button. While
 * items remain, Glide loads the next source path into a CartoonTarget, which carries the chain on,
 * so the list is handled one image at a time in order.
 */
package com.solrodex.photoAI;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.solrodex.photoAI.ml.WhiteboxCartoonGanDr;

import java.io.IOException;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.support.image.TensorImage;

class BatchCartoonizeTask extends AsyncTask<Void, Void, Void> {
    public final MultipleImageAdapter adapter;
    public final Bitmap bitmap;

    public BatchCartoonizeTask(MultipleImageAdapter multipleImageAdapter, Bitmap bitmap) {
        this.adapter = multipleImageAdapter;
        this.bitmap = bitmap;
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override // android.os.AsyncTask
    public final Void doInBackground(Void... voids) {
        Bitmap bitmap = this.bitmap;
        // Checked on the worker thread, so a batch cancelled before this task starts runs no
        // model.
        if (!this.adapter.isCancelled) {
            try {
                WhiteboxCartoonGanDr model = WhiteboxCartoonGanDr.newInstance(this.adapter.context);
                TensorImage tensorImage = new TensorImage(DataType.UINT8);
                tensorImage.load(bitmap);
                WhiteboxCartoonGanDr.Outputs outputs = model.process(tensorImage);
                // The output is rescaled with filtering to the source bitmap's width and height,
                // whatever size the model emits, so each result matches its input.
                this.adapter.bitmaps.add(Bitmap.createScaledBitmap(outputs.getCartoonizedImageAsTensorImage().getBitmap(), bitmap.getWidth(), bitmap.getHeight(), true));
                // A new model instance is created and closed for every image.
                model.close();
            } catch (IOException unused) {
            }
        }
        return null;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Once the batch is cancelled, only the notifyDataSetChanged at the end still runs.
        if (!this.adapter.isCancelled) {
            this.adapter.onBitmapListChange.onChange(this.adapter.bitmaps);
            this.adapter.saveFile(this.adapter.count, this.adapter.context, this.adapter.list.get(this.adapter.count).name, this.adapter.type);
            // count advances only after saveFile, which needs the index of the image just
            // converted.
            this.adapter.count++;
            ((MultipleImageActivity) this.adapter.context).updateButton(this.adapter.count - this.adapter.failedlist.size(), this.adapter.list.size());
            if (this.adapter.count < this.adapter.list.size()) {
                Activity activity = this.adapter.context;
                MultipleImageAdapter multipleImageAdapter = this.adapter;
                RequestBuilder<Bitmap> apply = Glide.with(activity).asBitmap().apply(new RequestOptions());
                apply.load(multipleImageAdapter.list.get(multipleImageAdapter.count).name).into(new CartoonTarget(this));
            }
        }
        this.adapter.notifyDataSetChanged();
    }
}
