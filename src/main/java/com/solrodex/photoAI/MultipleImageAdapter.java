/*
 * Shows a grid of picked photos and converts them through remote image services chosen by a type
 * string, saving each result as a PNG. startConvert reads the type and starts the request for the
 * item at index count. Each upload routine builds a fresh AsyncHttpClient, fills the shared params
 * with the file and service fields, and posts them with a response handler; getImage fetches a
 * result by name, and saveFile writes bitmaps[position] to storage and a database. The fields
 * list, count, failedlist, bitmaps, params, image64 and isCancelled are the state shared with
 * those handlers, and onBindViewHolder redraws every row from count and failedlist.
 */
package com.solrodex.photoAI;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.solrodex.photoAI.ads.BitmapUtils;
import com.solrodex.photoAI.listeners.OnBitmapListChange;
import com.nguyenhoanglam.imagepicker.model.Image;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Adapter that shows the picked images as a grid of rows and converts them one at a time through a
 * remote service chosen by type. Items are processed strictly in sequence: every response handler
 * advances count by one and starts the next item's request a second later on handler, so exactly
 * one request chain is in flight at a time. Row state is derived in onBindViewHolder from count and
 * failedlist rather than stored per row.
 */
@SuppressLint("SetTextI18n")
public class MultipleImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The picked images, one row each. saveFile, RemoveBgEnhance and RemoveBgBackup replace
     * entries in place, so an item's path or uri can change while the batch runs.
     */
    ArrayList<Image> list = new ArrayList<>();
    /**
     * Must be a MultipleImageActivity, because onBindViewHolder casts it once every item is
     * handled or every item has failed.
     */
    Activity context;

    /**
     * lay_converts turns on the conversion overlay for every row once startConvert runs.
     * isCancelled is checked at the start of each upload routine, which then returns without
     * posting. check enables the Waiting label for rows after count, and allComplete is set once
     * count reaches list.size().
     */
    boolean lay_converts = false, isCancelled, check, allComplete;
    /**
     * Replaced by a new client in every upload routine and in getImage, so the Accept and
     * Authorization headers added for one request are not carried on a later client.
     */
    AsyncHttpClient client;
    /**
     * One RequestParams object is reused by every request in this adapter, and each routine puts
     * its own fields into it before posting.
     */
    RequestParams params = new RequestParams();
    Handler handler;
    /**
     * Set by startConvert and read again by getImage, postImage and oldAge, so those depend on
     * startConvert having run first.
     */
    String type;
    OnBitmapListChange onBitmapListChange;

    /**
     * Result bitmaps added by the response handlers, in item order, with null for a failed item.
     * saveFile reads this list by position, so the index of a bitmap here has to match the item
     * index being saved.
     */
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Base64 text of the next image, handed from the Glide targets (Image64Target,
     * PencilFailureTarget) to CartoonImageVoid through this static field.
     */
    static String image64 = "";
    /**
     * Whatever holder was bound most recently. The response handlers call notifyDataSetChanged,
     * so each row is redrawn from count and failedlist.
     */
    multipleHolder holder1;
    /**
     * Indexes of items that ended in failure. saveFile adds to it, and onBindViewHolder paints
     * those rows red; when its size equals list.size(), onBindViewHolder also relabels the
     * activity's convert button.
     */
    ArrayList<Integer> failedlist = new ArrayList<>();
    /**
     * Index of the item currently being converted; list.size() means all items are done. Each
     * item's success or failure path increments it exactly once before the next item is started.
     */
    int count = 0;
    /**
     * Starts the conversion of the item at index count with the routine for the given type. Each
     * branch checks count < list.size(), so a call after the last item has been handled only
     * refreshes the overlay. For example, with three images and count 3, no request is made.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void startConvert(String type) {
        // Turns the overlay on before the first request, so every row shows its state as soon as
        // the adapter is redrawn.
        this.lay_converts = true;
        notifyDataSetChanged();
        // Stored before any routine runs, because postImage, getImage and oldAge branch on this
        // field rather than on an argument.
        this.type = type;
        // Both age filters share oldAge, which sends filter_name old for OldAge and child
        // otherwise.
        if (this.type.equals(Constant.OldAge) || this.type.equals(Constant.ChildAge)) {
            if (count < list.size())
                oldAge(list.get(count).name);
        } else {
            if (this.type.equals(Constant.CartoonFace)) {
                if (count < list.size())
                    new Cartoonize(list.get(count).name).execute();
            } else if (this.type.equals(Constant.Remove_bg)) {
                // Background removal starts with the bearer-authorized service; RemoveBgBackup
                // exists as a second route.
                if (count < list.size()) {
                    new RemoveBgEnhance(list.get(count).name).execute();
                }
            } else if (this.type.equals(Constant.Colorize)) {
                if (count < list.size())
                    new Coloring(list.get(count).name).execute();
            } else if (this.type.equals(Constant.DenoiseImage)) {
                if (count < list.size())
                    new Denoising(list.get(count).name).execute();
            } else if (this.type.equals(Constant.EnhancePhoto)) {
                if (count < list.size()) {
                    Log.e("TAG", "onSuccess1: "+count+"=="+ list.size());
                    // Enhance runs as an AsyncTask, so the upload and any compression happen on a
                    // worker thread.
                    new EnhanceImage(list.get(count).name).execute();
                }
            } else if (this.type.equals(Constant.PhotoRepair)) {
                if (count < list.size())
                    new PhotoRestore(list.get(count).name).execute();
            } else if (this.type.equals(Constant.PencilSketch)) {
                if (count < list.size())
                    new PencilSketch(list.get(count).name).execute();
            } else if (this.type.equals(Constant.RetouchImage)) {
                if (count < list.size())
                    new FaceRetouch(list.get(count).name).execute();
            } else {
                // Any type not matched above goes through the generic form upload in postImage.
                if (count < list.size())
                    postImage(list.get(count).name);
            }
        }
    }


    /**
     * The list is kept by reference, not copied, so entries replaced during conversion also change
     * the caller's list.
     */
    public MultipleImageAdapter(Activity context, ArrayList<Image> list, OnBitmapListChange onBitmapListChange) {
        this.list = list;
        this.context = context;
        this.onBitmapListChange = onBitmapListChange;
        // Every response handler posts the next item and the row refresh on this handler, and the
        // activity clears it in onPause.
        handler = new Handler(Looper.getMainLooper());
        client = new AsyncHttpClient();
        // Each new AsyncHttpClient starts with the library's default timeout, so every routine
        // sets this long timeout again after creating one.
        client.setTimeout(9999999);
        // check starts true, so rows after count show Waiting... on the first binds.
        check = true;
    }

    /**
     * Encodes the bitmap as PNG bytes in Base64. PNG is lossless, so Bitmap.compress ignores the
     * quality of 80, and Base64.DEFAULT output contains line breaks.
     */
    String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Cartoonizes the bitmap on the device (BatchCartoonizeTask), which stores, saves and counts it
     * as the current item and then loads the next one. Used when the cartoon service gives no
     * result.
     */
    void showBitmap(final Bitmap bitmap) {
        new BatchCartoonizeTask(this, bitmap).execute();
    }

    /**
     * Uploads the image stored in image64 as Base64 text; PencilResponseHandler downloads the
     * file_link of the JSON reply as the result.
     */
    public void CartoonImageVoid() {
        // Returns before building a client, so a cancelled batch posts nothing more.
        if (isCancelled) {
            return;
        }
        // Uses the client form with plain HTTP on port 80 and HTTPS on 443, as postImage and
        // oldAge do.
        client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(9999999);
        // image64 must already hold the encoded image; the static field is sent as it stands.
        params.put("fileToUpload", image64);
        client.post(Constant.CartoonImageApi, params, new PencilResponseHandler(this));
        notifyDataSetChanged();
    }

    /**
     * Downloads the converted image named imageName, building the URL from the type's download
     * base, the name and a type-specific suffix. Example: for RetouchImage and name abc, the URL
     * is Constant.Retouch_download + abc_2x + Constant.Image_type. An unmatched type leaves the
     * base and suffix empty, so the URL is just the bare name.
     */
    public void getImage(final String imageName) {
        if (isCancelled) {
            return;
        }
        client = new AsyncHttpClient();
        client.setTimeout(9999999);
        String downloadUrl;
        String suffix;
        if (type.equals(Constant.Colorize)) {
            downloadUrl = Constant.Color_Download_url_new;
            suffix = Constant.Image_type;
        } else if (type.equals(Constant.EnhancePhoto)) {
            downloadUrl = Constant.Enhance_Download;
            suffix = Constant.Image_type;
        } else if (type.equals(Constant.CartoonFace)) {
            downloadUrl = Constant.Face_Cartoon_Download;
            suffix = "_t" + Constant.Image_type;
        } else if (type.equals(Constant.DenoiseImage)) {
            downloadUrl = Constant.Denoise_Download;
            suffix = Constant.Image_type;
        } else if (type.equals(Constant.RetouchImage)) {
            downloadUrl = Constant.Retouch_download;
            suffix = "_2x" + Constant.Image_type;
        } else if (type.equals(Constant.PhotoRepair)) {
            // PhotoRepair downloads from the same base as Colorize, with the same suffix.
            downloadUrl = Constant.Color_Download_url_new;
            suffix = Constant.Image_type;
        } else if (type.equals(Constant.Remove_bg)) {
            downloadUrl = Constant.RemoveBG_download;
            // Background-removal results are fetched with a .png suffix, since they keep
            // transparency.
            suffix = ".png";
        } else if (type.equals(Constant.PencilSketch)) {
            downloadUrl = Constant.PencilDownload;
            // Pencil sketch downloads replace the client created above with the port 80 and 443
            // form.
            client = new AsyncHttpClient(false, 80, 443);
            suffix = "_f_tn.jpg";
        } else {
            downloadUrl = "";
            suffix = "";
        }
        // The shared params also go out with this GET, and GetImageResponseHandler receives the
        // reply.
        client.get(downloadUrl + imageName + suffix, params, new GetImageResponseHandler(this));
    }

    /**
     * Generic upload path: it sets service-specific form fields, picks the endpoint by type, and
     * posts the file as "myfile". The server's reply body is treated as the name of the result and
     * passed to getImage five seconds later (PostImageResponseHandler).
     */
    public void postImage(String path) {
        if (isCancelled) {
            return;
        }
        client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(9999999);
        // Each type sends its own form fields; any other type sends Alg 0 and an empty mail.
        if (type.equals(Constant.EnhancePhoto)) {
            params.put("Alg", 0);
            params.put("scaleRadio", 0);
        } else if (type.equals(Constant.PhotoRepair)) {
            params.put("scratch", 1);
        } else if (type.equals(Constant.CartoonFace) || type.equals(Constant.DenoiseImage) || type.equals(Constant.Remove_bg)) {
            params.put("Alg", "slow");
            params.put("scaleRadio", 4);
        } else if (type.equals(Constant.RetouchImage)) {
            params.put("Alg", "slow");
            params.put("scaleRadio", 2);
        } else {
            params.put("Alg", 0);
            params.put("mail", "");
        }
        String url;
        // PhotoRepair and Colorize share one upload base, and any type not listed here,
        // RetouchImage included, posts to the retouch base.
        if (type.equals(Constant.PhotoRepair) || type.equals(Constant.Colorize)) {
            url = Constant.Color_Base_url;
        } else if (type.equals(Constant.EnhancePhoto)) {
            url = Constant.Enhance_Base_url;
        } else if (type.equals(Constant.CartoonFace)) {
            url = Constant.Face_Cartoon_Base_url;
        } else if (type.equals(Constant.DenoiseImage)) {
            url = Constant.Denoise_Base_url;
        } else if (type.equals(Constant.Remove_bg)) {
            url = Constant.RemoveBG;
        } else if (type.equals(Constant.PencilSketch)) {
            url = Constant.Pencil_base_url;
        } else {
            url = Constant.Retouch_Base_url;
        }
        File file = new File(path);
        long length = file.length();
        Log.e("origin", "size:" + length);
        // Files over 100000 bytes are recompressed to WEBP at quality 90 before upload. For
        // example, a 250000-byte photo is sent as its compressed copy, while a 90000-byte one is
        // sent as it is.
        if (length > 100000) {
            try {
                File file_new = new Compressor(context).setCompressFormat(Bitmap.CompressFormat.WEBP).setQuality(90).compressToFile(file, file.getName());
                params.put("myfile", file_new);
                Log.e("compress", "size:" + file_new.length());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                params.put("myfile", new File(path));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        client.post(url, params, new PostImageResponseHandler(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates a row and binds its views onto the holder fields here, since the multipleHolder
        // constructor only stores itemView.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_multipltipes_new, parent, false);
        multipleHolder multipleholders = new multipleHolder(view);
        multipleholders.album_image = view.findViewById(R.id.ai_img);
        ImageView ai_icon_small = view.findViewById(R.id.ai_icon_small);
        multipleholders.lay_convert = view.findViewById(R.id.lay_convert);
        multipleholders.icon_info = view.findViewById(R.id.icon_info);
        multipleholders.loading_image = view.findViewById(R.id.loading_image);
        multipleholders.load_text = view.findViewById(R.id.load_text);
        multipleholders.llPreview = view.findViewById(R.id.llPreview);
        multipleholders.trans = view.findViewById(R.id.trans);
        return multipleholders;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Builds each row's look from shared state in a fixed order, where later blocks override
     * earlier ones: reset, Waiting label, preview for finished rows, the red Failed state, then
     * Processing. Example: with five items, count 2 and failedlist [1], row 0 shows its preview,
     * row 1 shows Failed, and rows 3 and 4 show Waiting... while check is true.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder1 = (multipleHolder) holder;
        // The thumbnail always comes from the list entry's uri, so once saveFile replaces an
        // entry, the row shows the saved result.
        Glide.with(context).load(list.get(position).uri).into(holder1.album_image);
        // Every view is reset first, because RecyclerView reuses holders and a recycled row could
        // otherwise keep another row's Failed or Processing state.
        holder1.lay_convert.setVisibility(lay_converts ? View.VISIBLE : View.GONE);
        holder1.load_text.setText(lay_converts ? "Waiting..." : "");
        holder1.llPreview.setVisibility(View.GONE);
        holder1.loading_image.setVisibility(View.GONE);
        holder1.icon_info.setVisibility(View.GONE);
        holder1.load_text.setTextColor(Color.WHITE);
        if (check) {
            if (position > count) {
                holder1.load_text.setText("Waiting...");
            }
            if (position == list.size()) {
                check = false;
            }
        }
        // Runs on each bind once every item has been handled, so checkProcess can be called
        // several times for one batch.
        if (count == list.size()) {
            allComplete = true;
            ((MultipleImageActivity) context).checkProcess();
        }
        // When every item failed, the activity's convert button is relabelled. With an empty list
        // no row is bound, so neither this block nor the one above runs.
        if (failedlist.size() == list.size()) {
            ((MultipleImageActivity) context).txt_btn_convert.setText("Failed All Photos");
            ((MultipleImageActivity) context).btn_convert.setBackground(context.getResources().getDrawable(R.drawable.primary_bg));
            ((MultipleImageActivity) context).txt_btn_convert.setTextColor(Color.WHITE);
        }
        // Rows before count are finished; count 3, for example, marks rows 0 to 2 as done and
        // shows their preview.
        if (position <= count - 1) {
            holder1.load_text.setText("");
            holder1.llPreview.setVisibility(View.VISIBLE);
            holder1.load_text.setTextColor(Color.WHITE);
            holder1.trans.setBackgroundColor(Color.parseColor("#33000000"));
            holder1.loading_image.setVisibility(View.GONE);
            holder1.icon_info.setVisibility(View.GONE);
        }
        // Comes after the finished block, so a failed row, which is also below count, shows Failed
        // instead of a preview.
        if (failedlist.contains(position)) {
            holder1.load_text.setText("Failed");
            holder1.llPreview.setVisibility(View.GONE);
            holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
            holder1.icon_info.setVisibility(View.VISIBLE);
            holder1.trans.setBackgroundColor(Color.parseColor("#80000000"));
        }
        // The spinner appears only on the row at index count, and only once check is false.
        if (!check && position == count) {
            holder1.load_text.setText("Processing...");
            holder1.llPreview.setVisibility(View.GONE);
            holder1.loading_image.setVisibility(View.VISIBLE);
            holder1.trans.setBackgroundColor(Color.parseColor("#80000000"));
        }
        // A new listener carrying this row's position is attached on each bind.
        holder1.itemView.setOnClickListener(new ItemClickListener(this, position));
    }

    /**
     * Plain view holder; onCreateViewHolder assigns its view fields after construction.
     */
    public class multipleHolder extends RecyclerView.ViewHolder {
        ImageView album_image, icon_info,trans;
        RelativeLayout lay_convert;
        TextView load_text;
        ProgressBar loading_image;
        LinearLayout llPreview;

        public multipleHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Posts the photo to the age filter service as picture, with fixed device fields;
     * OldAgeResponseHandler handles the reply.
     */
    void oldAge(String path) {
        File file_new;
        if (isCancelled) {
            return;
        }
        File file = new File(path);

        // Files over 100000 bytes are recompressed to JPEG at quality 90; smaller ones go
        // unchanged.
        if (file.length() > 100000) {
            try {
                file_new = new Compressor(context).setCompressFormat(Bitmap.CompressFormat.JPEG).setQuality(90).compressToFile(file, file.getName());
                params.put("picture", file_new);

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                params.put("picture", new File(path));

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(9999999);
        // The device fields are fixed values that are the same for every item.
        params.put("device_lang", "en");
        params.put("platform", "android");
        params.put("app_instance_id", 0);
        if (type.equals(Constant.OldAge)) {
            params.put("filter_name", "old");
        } else {
            params.put("filter_name", "child");
        }
        client.post(Constant.Old_age_baseurl, params, new OldAgeResponseHandler(this));
    }

    /**
     * Reads only the image header: inJustDecodeBounds makes decodeFile fill outWidth and outHeight
     * without allocating pixels. A file that cannot be decoded leaves no size above 1500, so it
     * counts as not high resolution and is uploaded uncompressed.
     */
    public static boolean isImageHighResolution(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        // Either side over 1500 is enough. A 2000x1000 image returns true, and a 1500x1500 one
        // returns false because the test is strictly greater.
        int width = options.outWidth;
        int height = options.outHeight;
        int maxHighlyWidth = 1500; // Define your threshold width
        int maxHighlyHeight = 1500; // Define your threshold height
        return width > maxHighlyWidth || height > maxHighlyHeight;
    }

    /**
     * Cartoon conversion. It uploads the image as a form; the reply is an HTML page whose
     * block-after img is the result. Without one, or on failure, the image is cartoonized on the
     * device instead (CartoonizeResponseHandler).
     */
    class Cartoonize extends AsyncTask<Void, Void, Void> {
        String path;
        /**
         * Outer adapter, reachable through the task object that is passed to the response handler.
         */
        MultipleImageAdapter adapter = MultipleImageAdapter.this;

        public Cartoonize(String path) {
            this.path = path;
        }

        /**
         * Runs on an AsyncTask worker thread. Images over 1500 px on either side are recompressed
         * to JPEG capped at 700 by 700 before upload; all others go as the original file.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            if (isCancelled) {
                return null;
            }
            client = new AsyncHttpClient();
            client.setTimeout(9999999);
            File file = new File(path);
            long num = file.length();
            if (isImageHighResolution(path)) {
                File file_new = null;
                try {
                    file_new = new Compressor(context).setMaxHeight(700).setMaxWidth(700).setCompressFormat(Bitmap.CompressFormat.JPEG).setQuality(100).compressToFile(new File(path), file.getName());
                    params.put("files[]", file_new);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    params.put("files[]", new File(path));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            params.put("action", "processing_images");
            params.put("function", "photo-to-cartoon");
            params.put("nonce", Constant.nonce);
            // download and available each get a fresh value from Constant.generateRandomNumber for
            // every request.
            int random = Constant.generateRandomNumber();
            params.put("download", random);
            int random1 = Constant.generateRandomNumber();
            params.put("available", random1);

            // The handler is given the main looper because this worker thread has no looper of its
            // own, so its callbacks arrive on the UI thread.
            client.post(Constant.Cartoon_base_url, params, new CartoonizeResponseHandler(this, Looper.getMainLooper()));

            return null;
        }

    }

    /**
     * Colorization. The service replies with JSON whose imageColorized URL is loaded as the result
     * (ColoringResponseHandler).
     */
    class Coloring extends AsyncTask<Void, Void, Void> {
        String path;
        MultipleImageAdapter adapter = MultipleImageAdapter.this;

        public Coloring(String path) {
            this.path = path;
        }

        /**
         * Same size rule as Cartoonize. The file goes as image, with xhr true in both branches.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            if (isCancelled) {
                return null;
            }
            client = new AsyncHttpClient();
            client.setTimeout(9999999);
            File file = new File(path);
            if (isImageHighResolution(path)) {
                File file_new = null;
                try {
                    file_new = new Compressor(context).setMaxHeight(700).setMaxWidth(700).setCompressFormat(Bitmap.CompressFormat.JPEG).setQuality(100).compressToFile(new File(path), file.getName());
                    params.put("image", file_new);
                    params.put("xhr", true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    params.put("image", new File(path));
                    params.put("xhr", true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Posts to the same base URL that postImage uses for Colorize and PhotoRepair.
            client.post(Constant.Color_Base_url, params, new ColoringResponseHandler(this, Looper.getMainLooper()));

            return null;
        }

    }

    /**
     * Denoise via a JSON API with bearer authorization. The result is the Base64 image in
     * output_images[0]; a failed upload is retried through EnhanceSecondOption.
     */
    class Denoising extends AsyncTask<Void, Void, Void> {
        String path;
        MultipleImageAdapter adapter = MultipleImageAdapter.this;

        public Denoising(String path) {
            this.path = path;
        }

        /**
         * Adds nothing to AsyncTask's default behaviour; the outcome is handled by the response
         * handler, not here.
         */
        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
        }


        @Override
        protected Void doInBackground(Void... voids) {
            if (isCancelled) {
                return null;
            }
            client = new AsyncHttpClient();
            client.setTimeout(9999999);
            File file = new File(path);
            long num = file.length();
            // Same rule as the other tasks: over 1500 px on either side, the upload is a JPEG copy
            // capped at 700 by 700.
            if (isImageHighResolution(path)) {
                File file_new = null;
                try {
                    file_new = new Compressor(context).setMaxHeight(700).setMaxWidth(700).setCompressFormat(Bitmap.CompressFormat.JPEG).setQuality(100).compressToFile(new File(path), file.getName());
                    params.put("input_image", file_new);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    params.put("input_image", new File(path));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Requests a zoom_factor of 2, as EnhanceImage and FaceRetouch do.
            params.put("zoom_factor", 2);

            // The headers go on the fresh client created above, so each bearer-authorized request
            // builds its header set anew.
            client.addHeader("Accept", "application/json");
            client.addHeader("Authorization", "Bearer " + Constant.EnhanceAuthorization);
            client.post(Constant.Denoise_Base_url, params, new BatchDenoisingResponseHandler(this, Looper.getMainLooper()));

            return null;
        }

    }

    /**
     * Primary enhance path. A failed upload does not mark the item failed. Instead, the same path
     * is retried through EnhanceSecondOption, whose callbacks then advance count. The result is the
     * Base64 image in output_images[0].
     */
    class EnhanceImage extends AsyncTask<Void, Void, Void> {
        String path;
        MultipleImageAdapter adapter = MultipleImageAdapter.this;

        public EnhanceImage(String path) {
            this.path = path;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (isCancelled) {
                return null;
            }
            client = new AsyncHttpClient();
            client.setTimeout(9999999);
            File file = new File(path);
            File file_new = null;
            // Images over 1500 px are sent as a JPEG copy capped at 700 by 700, and smaller ones
            // as the original file.
            if (isImageHighResolution(path)) {
                try {
                    file_new = new Compressor(context).setMaxWidth(700).setMaxHeight(700).setQuality(100).setCompressFormat(Bitmap.CompressFormat.JPEG).compressToFile(new File(path), file.getName());
                    params.put("input_image", file_new);
                    Log.e("compress", "size:" + file_new.length());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    params.put("input_image", new File(path));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            params.put("zoom_factor", 2);
            client.addHeader("Accept", "application/json");
            client.addHeader("Authorization", "Bearer " + Constant.EnhanceAuthorization);

            // The handler receives file, the original path, not the compressed copy file_new.
            client.post(Constant.Enhance_Base_url, params, new BatchEnhanceImageResponseHandler(this, Looper.getMainLooper(), file));

            return null;
        }

    }

    /**
     * Face retouch posts to the same enhance endpoint and uses the same parameters and reply shape
     * as EnhanceImage's API. Only the type differs.
     */
    class FaceRetouch extends AsyncTask<Void, Void, Void> {
        String path;
        /**
         * Named this$0, but it holds the same outer adapter that the other tasks keep in their
         * adapter field.
         */
        MultipleImageAdapter this$0 = MultipleImageAdapter.this;

        public FaceRetouch(String path) {
            this.path = path;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (isCancelled) {
                return null;
            }
            client = new AsyncHttpClient();
            client.setTimeout(9999999);
            File file = new File(path);
            if (isImageHighResolution(path)) {
                File file_new = null;
                try {
                    file_new = new Compressor(context).setMaxHeight(700).setMaxWidth(700).setCompressFormat(Bitmap.CompressFormat.JPEG).setQuality(100).compressToFile(new File(path), file.getName());
                    params.put("input_image", file_new);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    params.put("input_image", new File(path));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            params.put("zoom_factor", 2);
            client.addHeader("Accept", "application/json");
            client.addHeader("Authorization", "Bearer " + Constant.EnhanceAuthorization);
            // Uses the retouch-specific handler, so results and failures for this type are
            // processed apart from enhance.
            client.post(Constant.Enhance_Base_url, params, new BatchFaceRetouchResponseHandler(this, Looper.getMainLooper()));

            return null;
        }

    }

    /**
     * Photo restore. It uses the same request and headers as denoise, but posts to
     * Constant.RestoreImageUrl, sends no zoom_factor and reads output_image.image from the reply.
     */
    class PhotoRestore extends AsyncTask<Void, Void, Void> {
        String path;
        MultipleImageAdapter this$0 = MultipleImageAdapter.this;

        public PhotoRestore(String path) {
            this.path = path;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (isCancelled) {
                return null;
            }
            client = new AsyncHttpClient();
            client.setTimeout(9999999);
            File file = new File(path);
            long num = file.length();
            // The same 700 by 700 JPEG cap applies to images over 1500 px.
            if (isImageHighResolution(path)) {
                File file_new = null;
                try {
                    file_new = new Compressor(context).setMaxHeight(700).setMaxWidth(700).setCompressFormat(Bitmap.CompressFormat.JPEG).setQuality(100).compressToFile(new File(path), file.getName());
                    params.put("input_image", file_new);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    params.put("input_image", new File(path));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            client.addHeader("Accept", "application/json");
            client.addHeader("Authorization", "Bearer " + Constant.EnhanceAuthorization);
            client.post(Constant.RestoreImageUrl, params, new BatchPhotoRestoreResponseHandler(this, Looper.getMainLooper()));

            return null;
        }

    }

    /**
     * Pencil sketch. The result is the Base64 image in "response" when status is "ok". If status
     * is anything else, the image counts as failed.
     */
    class PencilSketch extends AsyncTask<Void, Void, Void> {
        String path;
        MultipleImageAdapter this$0 = MultipleImageAdapter.this;

        public PencilSketch(String path) {
            this.path = path;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (isCancelled) {
                return null;
            }
            client = new AsyncHttpClient();
            client.setTimeout(9999999);
            File file = new File(path);
            long num = file.length();
            if (isImageHighResolution(path)) {
                File file_new = null;
                try {
                    // Unlike the other tasks, the compressed copy is WEBP, and it is sent in the
                    // form field file.
                    file_new = new Compressor(context).setMaxHeight(700).setMaxWidth(700).setCompressFormat(Bitmap.CompressFormat.WEBP).setQuality(100).compressToFile(new File(path), file.getName());
                    params.put("file", file_new);
                    Log.e("compress", "size:" + file_new.length());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    params.put("file", new File(path));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // The original or compressed file is posted without Accept or Authorization headers.
            client.post(Constant.Pencil_base_url, params, new BatchPencilSketchResponseHandler(this, Looper.getMainLooper()));

            return null;
        }

    }

    /**
     * Backup enhance service, used when the primary enhance, denoise, retouch or restore upload
     * fails. Every image is passed through Compressor: images over 1500 px are capped at
     * 1000x1000, and all others at 3000x3000, both as JPEG at quality 100.
     */
    class EnhanceSecondOption extends AsyncTask<Void, Void, Void> {
        String path;
        /**
         * adapter and this$0 both refer to the outer adapter.
         */
        MultipleImageAdapter adapter = MultipleImageAdapter.this, this$0 = adapter;

        public EnhanceSecondOption(String path) {
            this.path = path;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (isCancelled) {
                return null;
            }
            client = new AsyncHttpClient();
            client.setTimeout(9999999);
            File file = new File(path);
            // For example, a 2000x1000 image is capped at 1000x1000, while a 1200x800 one gets the
            // 3000x3000 cap, which is still a JPEG re-encode at quality 100.
            if (isImageHighResolution(path)) {
                File file_new = null;
                try {
                    file_new = new Compressor(context).setMaxWidth(1000).setMaxHeight(1000).setQuality(100).setCompressFormat(Bitmap.CompressFormat.JPEG).compressToFile(new File(path), file.getName());
                    params.put("image", file_new);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    File file_new = null;
                    file_new = new Compressor(context).setMaxWidth(3000).setMaxHeight(3000).setQuality(100).setCompressFormat(Bitmap.CompressFormat.JPEG).compressToFile(new File(path), file.getName());
                    params.put("image", file_new);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Posts the image field to the backup upload URL, and
            // BatchEnhanceSecondOptionUploadHandler takes over from there.
            client.post(Constant.Enhance_Backup_Upload_url, params, new BatchEnhanceSecondOptionUploadHandler(this, Looper.getMainLooper()));

            return null;
        }

    }

    /**
     * Backup background-removal service. It applies the same EXIF rotation as RemoveBgEnhance
     * before upload and decodes the reply body as the image.
     */
    class RemoveBgBackup extends AsyncTask<Void, Void, Void> {
        String path;
        MultipleImageAdapter adapter = MultipleImageAdapter.this;

        public RemoveBgBackup(String path) {
            this.path = path;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (isCancelled) {
                return null;
            }
            client = new AsyncHttpClient();
            client.setTimeout(9999999);

            File file = new File(path);
            ExifInterface ei = null;
            try {
                // If the file cannot be read, the item is marked failed as for a failed request.
                ei = new ExifInterface(path);
            } catch (IOException e) {
                new RemoveBgBackupHandler(this, Looper.getMainLooper()).sendFailureMessage(0, null, null, e);
                return null;
            }
            int orientation = ei.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            int rotation = 0;
            // Maps the EXIF tag to degrees. Any tag other than the three rotations, flips and
            // undefined included, counts as 0 and skips the redraw.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    rotation = 0;
            }
            // A rotated photo is decoded at half size (inSampleSize 2, so 4000x3000 becomes
            // 2000x1500), turned by the EXIF angle and written to a temp file, which is uploaded
            // instead.
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.preRotate(rotation);
                BitmapFactory.Options bmo = new BitmapFactory.Options();
                bmo.inSampleSize = 2;
                Bitmap mBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), bmo);
                Bitmap bitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
                String mPath = BitmapUtils.createTempImage(context, bitmap);
                file = new File(mPath);

                // From here on, the item's entry at index count refers to the rotated temp file,
                // keeping the original uri.
                list.set(count, new Image(list.get(count).uri, file.getAbsolutePath(),0,"",0));
            }
            try {
                // The form asks the backup service for a png result.
                params.put("image", file);
                params.put("format", "png");
                params.put("model ", "v1");
            } catch (IOException e) {
                e.printStackTrace();
            }

            client.post(Constant.RemoveBgBackupApi, params, new RemoveBgBackupHandler(this, Looper.getMainLooper()));

            return null;
        }

    }

    /**
     * Primary background removal. It corrects EXIF rotation the same way as RemoveBgBackup, then
     * uses the bearer-authorized JSON API. The reply's output is a mask that cuts the subject out
     * of the uploaded file; a failure falls back to RemoveBgBackup.
     */
    class RemoveBgEnhance extends AsyncTask<Void, Void, Void> {
        String path;
        MultipleImageAdapter adapter = MultipleImageAdapter.this;

        public RemoveBgEnhance(String path) {
            this.path = path;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (isCancelled) {
                return null;
            }
            client = new AsyncHttpClient();
            client.setTimeout(9999999);

            File file = new File(path);
            ExifInterface ei = null;
            try {
                ei = new ExifInterface(path);
            } catch (IOException e) {
                // A file that cannot be read goes the way of a failed request, on to the backup.
                new RemoveBgEnhanceHandler(this, Looper.getMainLooper(), file).sendFailureMessage(0, null, null, e);
                return null;
            }
            int orientation = ei.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            int rotation = 0;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    rotation = 0;
            }
            // Same rotation handling as RemoveBgBackup: half-size decode, turn by the EXIF angle,
            // temp file, then list[count] updated.
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.preRotate(rotation);
                BitmapFactory.Options bmo = new BitmapFactory.Options();
                bmo.inSampleSize = 2;
                Bitmap mBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), bmo);
                Bitmap bitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
                String mPath = BitmapUtils.createTempImage(context, bitmap);
                file = new File(mPath);

                list.set(count, new Image(list.get(count).uri, file.getAbsolutePath(),0,"",0));
            }
            try {
                // The uploaded file is either the original path or the rotated temp copy from
                // above.
                params.put("input_image", file);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            client.addHeader("Accept", "application/json");
            client.addHeader("Authorization", "Bearer " + Constant.EnhanceAuthorization);
            // The handler receives the same file object that was uploaded, rotated or not.
            client.post(Constant.RemoveBG, params, new RemoveBgEnhanceHandler(this, Looper.getMainLooper(), file));

            return null;
        }

    }

    /**
     * Writes the bitmap at index position in bitmaps to a new PNG in Constant.filePath2, named
     * photo_ai_ plus the current millis. It then records it in the database under type and fname,
     * asks the media scanner to index it, and replaces list[position] with the saved file. Any
     * exception, including a missing bitmap at that index, is caught and printed, the list entry
     * is left unchanged and the item is marked failed.
     */
    public void saveFile(int position, Context context, String fname, String type) {

        // Each call opens its own Database on the given context.
        Database database = new Database(context);
        // The name uses the current millis, so 123456, for example, gives photo_ai_123456.png in
        // Constant.filePath2.
        String fnames = System.currentTimeMillis() + ".png";
        File file = new File(Constant.filePath2, "photo_ai_" + fnames);
        Log.e("mylog_new", "saveFile: "+position );
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // A null entry, stored for a failed item, makes compress throw a NullPointerException,
            // which lands in the catch below.
            Bitmap retouchStyleBitmap = bitmaps.get(position);
            retouchStyleBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // The last argument is the bare file name after the final slash;
            // /a/b/photo_ai_123456.png, for example, gives photo_ai_123456.png.
            database.addFilter(new FilterdbModel(type, fname, file.getAbsolutePath(), file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1)));
            String[] a = new String[1];
            a[0] = file.getAbsolutePath();
            // Null MIME types let the scanner infer the type from the extension, and the null
            // callback means completion is not reported.
            MediaScannerConnection.scanFile(context,
                    a, null,
                    null);
            // The row's thumbnail switches to the saved file, because onBindViewHolder loads list
            // entries by uri.
            list.set(position, new Image(Uri.fromFile(file), fname,0,"",0));
        } catch (Exception e) {
            e.printStackTrace();
            // The failure is recorded by position, and onBindViewHolder then shows that row as
            // Failed.
            failedlist.add(position);
        }

    }



}
