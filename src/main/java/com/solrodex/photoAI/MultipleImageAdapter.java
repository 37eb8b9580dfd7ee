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
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solrodex.photoAI.ads.BitmapUtils;
import com.solrodex.photoAI.listeners.OnBitmapListChange;
import com.nguyenhoanglam.imagepicker.model.Image;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;
import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Adapter that shows the picked images as a grid of rows and converts them one at a time through a
 * remote service chosen by type. Items are processed strictly in sequence: every success or
 * failure path advances count by one and calls startConvert again, so exactly one request chain is
 * in flight at a time. Row state is derived in onBindViewHolder from count and failedlist rather
 * than stored per row.
 */
@SuppressLint("SetTextI18n")
public class MultipleImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds Image entries. After an item is converted, saveFile replaces its entry with one
     * pointing at the saved result, so later binds load the converted picture instead of the
     * original.
     */
    ArrayList list = new ArrayList<>();
    Activity context;

    /**
     * lay_converts switches every row into the conversion overlay once startConvert has run.
     * isCancelled is checked at the start of each request method, so setting it stops the chain
     * before the next upload is sent, but it does not abort a request already in flight.
     */
    boolean lay_converts = false, isCancelled, check, allComplete;
    /**
     * Replaced with a fresh instance at the start of each request method. Because of that, headers
     * added with addHeader for one item do not pile up on the next one.
     */
    AsyncHttpClient client;
    /**
     * One RequestParams instance is shared by every upload and download in this adapter. Keys put
     * for one item stay in it for the following requests unless overwritten.
     */
    RequestParams params = new RequestParams();
    Handler handler;
    String type;
    OnBitmapListChange onBitmapListChange;

    /**
     * Bitmaps added by downloadFile, in arrival order. saveFile reads this list by position, so
     * the index of a bitmap here has to match the item index being saved.
     */
    ArrayList bitmaps = new ArrayList();
    /**
     * Base64 text of the intermediate cartoon-face result, handed from getImage to
     * CartoonImageVoid through this static field.
     */
    static String image64 = "";
    /**
     * Whatever holder was bound most recently. Every network callback writes its Failed or done
     * state into this holder, and then calls notifyDataSetChanged so each row is redrawn from
     * count and failedlist.
     */
    multipleHolder holder1;
    /**
     * Indices of items whose conversion failed. onBindViewHolder checks it with
     * contains(position), where the int is boxed to an Integer and so matches the boxed count
     * values added here. When its size equals list.size(), every item has failed and the activity
     * button shows that.
     */
    ArrayList failedlist = new ArrayList();
    /**
     * Index of the item currently being converted; list.size() means all items are done. Each
     * item's success or failure path increments it exactly once before calling startConvert for
     * the next item.
     */
    int count = -1;
    @SuppressLint("NotifyDataSetChanged")
    public void startConvert(String type) {
        // This flag has to be set before the refresh, so that the bind shows the overlay and the
        // "Waiting..." text on all rows.
        this.lay_converts = true;
        notifyDataSetChanged();
        this.type = type;
        if (this.type.equals(Constant.OldAge) || this.type.equals(Constant.ChildAge)) {
            if (count < list.size())
                oldAge(((Image)list.get(count)).name);
        } else {
            if (this.type.equals(Constant.CartoonFace)) {
                if (count < list.size())
                    new Cartoonize(((Image)list.get(count)).name).execute();
            } else if (this.type.equals(Constant.Remove_bg)) {
                if (count < list.size()) {
                    new RemoveBgEnhance(((Image)list.get(count)).name).execute();
                }
            } else if (this.type.equals(Constant.Colorize)) {
                if (count < list.size())
                    new Coloring(((Image)list.get(count)).name).execute();
            } else if (this.type.equals(Constant.DenoiseImage)) {
                if (count < list.size())
                    new Denoising(((Image)list.get(count)).name).execute();
            } else if (this.type.equals(Constant.EnhancePhoto)) {
                if (count < list.size()) {
                    Log.e("TAG", "onSuccess1: "+count+"=="+ list.size());
                    new EnhanceImage(((Image)list.get(count)).name).execute();
                }
            } else if (this.type.equals(Constant.PhotoRepair)) {
                if (count < list.size())
                    new PhotoRestore(((Image)list.get(count)).name).execute();
            } else if (this.type.equals(Constant.PencilSketch)) {
                if (count < list.size())
                    new PencilSketch(((Image)list.get(count)).name).execute();
            } else if (this.type.equals(Constant.RetouchImage)) {
                if (count < list.size())
                    new FaceRetouch(((Image)list.get(count)).name).execute();
            } else {
                if (count < list.size())
                    postImage(((Image)list.get(count)).name);
            }
        }
    }


    /**
     * The AsyncHttpClient created here is replaced by each request method before it is used, so
     * only the timeout setting matters until the first call.
     */
    public MultipleImageAdapter(ArrayList list, Activity context) {
        this.list = list;
        this.context = context;
        client = new AsyncHttpClient();
        // The timeout is in milliseconds: 9999999 ms is about 2.8 hours. In practice this lets
        // slow server-side processing finish instead of timing out.
        client.setTimeout(9999999);
        check = true;
    }

    /**
     * Encodes the bitmap as PNG and returns it as Base64 text. PNG is lossless, so Android ignores
     * the quality value 80 here. Base64.DEFAULT breaks the output into lines of 76 characters.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Stores the decoded result and then finishes the current item. The append runs on a worker
     * thread, while onPostExecute runs on the main thread. Because of that order, saveFile only
     * reads bitmaps after the new bitmap has been added.
     */
    private void downloadFile(final Bitmap bitmap) {
        class DownloadFilesTask extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... voids) {
                bitmaps.add(bitmap);
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                // saveFile is called with count before the increment below, so it saves into the
                // slot of the item that just finished.
                saveFile(count, context, type + System.currentTimeMillis(), type);
                holder1.load_text.setText("");
                holder1.load_text.setTextColor(Color.WHITE);
                holder1.trans.setBackgroundColor(Color.parseColor("#33000000"));
                holder1.loading_image.setVisibility(View.GONE);
                holder1.llPreview.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
                // The increment comes after saving and before startConvert, so the next call picks
                // up the following item.
                count++;
                startConvert(type);
            }
        }
        new DownloadFilesTask().execute();
    }

    /**
     * This is the second step of the cartoon-face flow. It uploads the intermediate result stored
     * in image64 and decodes the returned bytes as the final image.
     */
    public void CartoonImageVoid() {
        if (isCancelled) {
            return;
        }
        // In loopj AsyncHttpClient the last two arguments are the ports used for http and https.
        client = new AsyncHttpClient(true, 80, 443);
        client.setTimeout(9999999);
        params.put("fileToUpload", image64);
        client.post(Constant.CartoonImageApi, params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                failedlist.add(count);
                count++;
                startConvert(type);
                holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                holder1.load_text.setText("Failed");
                holder1.icon_info.setVisibility(View.VISIBLE);
                holder1.loading_image.setVisibility(View.GONE);
                notifyDataSetChanged();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // If the body is not a decodable image, decodeByteArray returns null rather
                    // than throwing. The null bitmap is still passed on to downloadFile.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
                    downloadFile(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    failedlist.add(count);
                    count++;
                    startConvert(type);
                    holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                    holder1.load_text.setText("Failed");
                    holder1.icon_info.setVisibility(View.VISIBLE);
                    holder1.loading_image.setVisibility(View.GONE);
                    notifyDataSetChanged();
                }
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Fetches the processed image that postImage asked the server to produce. The URL is the
     * service's download base plus the name the server returned plus a type-specific suffix. For
     * example, the cartoon-face type appends "_t" before Constant.Image_type. For a type not
     * listed, the base and suffix are both empty, so the request goes to the bare imageName.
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
            downloadUrl = Constant.Color_Download_url_new;
            suffix = Constant.Image_type;
        } else if (type.equals(Constant.Remove_bg)) {
            downloadUrl = Constant.RemoveBG_download;
            suffix = ".png";
        } else if (type.equals(Constant.PencilSketch)) {
            downloadUrl = Constant.PencilDownload;
            // Pencil sketch downloads use the client built with explicit http and https ports, in
            // place of the default client created above.
            client = new AsyncHttpClient(true, 80, 443);
            suffix = "_f_tn.jpg";
        } else {
            downloadUrl = "";
            suffix = "";
        }
        // The shared params are sent along with this GET as query parameters.
        client.get(downloadUrl + imageName + suffix, params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                failedlist.add(count);
                count++;
                startConvert(type);
                holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                holder1.load_text.setText("Failed");
                holder1.icon_info.setVisibility(View.VISIBLE);
                holder1.loading_image.setVisibility(View.GONE);
                notifyDataSetChanged();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
                    if (type.equals(Constant.CartoonFace)) {
                        // The cartoon face result is uploaded again for the full cartoon
                        image64 = bitmapToBase64(bitmap);
                        // This path does not advance count. CartoonImageVoid's own callbacks move
                        // on to the next item.
                        CartoonImageVoid();
                    } else {
                        downloadFile(bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    failedlist.add(count);
                    count++;
                    startConvert(type);
                    holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                    holder1.load_text.setText("Failed");
                    holder1.icon_info.setVisibility(View.VISIBLE);
                    holder1.loading_image.setVisibility(View.GONE);
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Generic upload path: it sets service-specific form fields, picks the endpoint by type, and
     * posts the file as "myfile". The server's reply body, trimmed, is treated as the name of the
     * result and passed to getImage.
     */
    public void postImage(String path) {
        if (isCancelled) {
            return;
        }
        client = new AsyncHttpClient(true, 80, 443);
        client.setTimeout(9999999);
        // Per-service form options. The enhance service gets scale 0; the cartoon, denoise and
        // background-removal services get "slow" at 4; retouch gets "slow" at 2.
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
            // Any type not matched above, including retouch, posts to Constant.Retouch_Base_url.
            url = Constant.Retouch_Base_url;
        }
        File file = new File(path);
        long length = file.length();
        Log.e("origin", "size:" + length);
        // Files over 100000 bytes (about 100 KB) are recompressed to WEBP at quality 90 before
        // upload. Smaller files are sent unchanged. If compression throws, "myfile" is not set for
        // this item and the request still goes out.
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
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                failedlist.add(count);
                count++;
                startConvert(type);
                holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                holder1.load_text.setText("Failed");
                holder1.icon_info.setVisibility(View.VISIBLE);
                holder1.loading_image.setVisibility(View.GONE);
                notifyDataSetChanged();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The reply body is the server-side name of the result, so whitespace or a newline
                // is trimmed before it is put into the download URL.
                getImage(new String(responseBody).trim());
            }
        });
    }

    /**
     * Inflates one row and wires its views into the holder. Rows keep no state of their own;
     * everything is reapplied in onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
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

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Remembered so the network callbacks can update a row directly. It is always the last row
        // bound, which is not necessarily the row being converted.
        holder1 = (multipleHolder) holder;
        Glide.with(context).load(((Image)list.get(position)).uri).into(holder1.album_image);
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
            // Bind positions run from 0 to list.size() - 1, so the position in this comparison is
            // always one less than list.size() at most.
            if (position == list.size()) {
                check = false;
            }
        }
        // When count equals list.size(), every item has been attempted, so the activity is told
        // the whole batch is finished. This runs on every bind while that holds.
        if (count == list.size()) {
            allComplete = true;
            ((MultipleImageActivity) context).checkProcess();
        }
        // Compares only the counts: 3 failed indices in a 3-item list means every conversion
        // failed.
        if (failedlist.size() == list.size()) {
            ((MultipleImageActivity) context).txt_btn_convert.setText("Failed All Photos");
            ((MultipleImageActivity) context).btn_convert.setBackground(context.getResources().getDrawable(R.drawable.primary_bg));
            ((MultipleImageActivity) context).txt_btn_convert.setTextColor(Color.WHITE);
        }
        // With count 3, rows 0 to 2 are finished and show the preview overlay.
        if (position <= count - 1) {
            holder1.load_text.setText("");
            holder1.llPreview.setVisibility(View.VISIBLE);
            holder1.load_text.setTextColor(Color.WHITE);
            holder1.trans.setBackgroundColor(Color.parseColor("#33000000"));
            holder1.loading_image.setVisibility(View.GONE);
            holder1.icon_info.setVisibility(View.GONE);
        }
        // Applied after the done branch so that a failed index shows red "Failed" even though it
        // is below count.
        if (failedlist.contains(position)) {
            holder1.load_text.setText("Failed");
            holder1.llPreview.setVisibility(View.GONE);
            holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
            holder1.icon_info.setVisibility(View.VISIBLE);
            holder1.trans.setBackgroundColor(Color.parseColor("#80000000"));
        }
        if (!check && position == count) {
            holder1.load_text.setText("Processing...");
            holder1.llPreview.setVisibility(View.GONE);
            holder1.loading_image.setVisibility(View.VISIBLE);
            holder1.trans.setBackgroundColor(Color.parseColor("#80000000"));
        }
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Holder for one row. Its fields are filled in onCreateViewHolder, not in this constructor.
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
     * Old-age and child-age conversion. The endpoint replies with a PNG data URI as text. The file
     * is sent as "picture", recompressed to JPEG at quality 90 when it is over 100000 bytes.
     */
    private void oldAge(String path) {
        File file_new;
        if (isCancelled) {
            return;
        }
        File file = new File(path);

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

        client = new AsyncHttpClient(true, 80, 443);
        client.setTimeout(9999999);
        // Fixed client-description fields sent with every old-age or child-age request; only
        // filter_name differs between the two types.
        params.put("device_lang", "en");
        params.put("platform", "android");
        params.put("app_instance_id", 0);
        if (type.equals(Constant.OldAge)) {
            params.put("filter_name", "old");
        } else {
            params.put("filter_name", "child");
        }
        client.post(Constant.Old_age_baseurl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                failedlist.add(count);
                count++;
                startConvert(type);
                holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                holder1.load_text.setText("Failed");
                holder1.icon_info.setVisibility(View.VISIBLE);
                holder1.loading_image.setVisibility(View.GONE);
                notifyDataSetChanged();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try {
                    String docBase64 = new String(responseBody);
                    // Strips the data URI prefix so only the Base64 payload is left for decoding.
                    // A flag value of 0 is the same as Base64.DEFAULT.
                    String replace = docBase64.replace("data:image/png;base64,", "");
                    byte[] imageBytes = Base64.decode(replace, 0);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0,
                            imageBytes.length);
                    saveFile(count,context,"old_age"+System.currentTimeMillis(), "old_age");
                    // This local shadows the type field, so the startConvert call below receives a
                    // timestamp-based string, not the current conversion type.
                    String type = System.currentTimeMillis() + ".png";
                    holder1.load_text.setText("");
                    holder1.load_text.setTextColor(Color.WHITE);
                    holder1.trans.setBackgroundColor(Color.parseColor("#33000000"));
                    holder1.loading_image.setVisibility(View.GONE);
                    holder1.llPreview.setVisibility(View.VISIBLE);
                    holder1.load_text.setText("");
                    notifyDataSetChanged();
                    count++;
                    startConvert(type);
                } catch (Exception e) {
                    e.printStackTrace();
                    failedlist.add(count);
                    count++;
                    startConvert(type);
                    holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                    holder1.load_text.setText("Failed");
                    holder1.icon_info.setVisibility(View.VISIBLE);
                    holder1.loading_image.setVisibility(View.GONE);
                    notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Reads only the image header (inJustDecodeBounds), so no pixels are allocated. Returns true
     * when either side is over 1500 px: 1600x900 is true, 1500x1500 is false. If the file cannot
     * be decoded, both sizes come back as -1, so the result is false and the file is uploaded as
     * is.
     */
    public static boolean isImageHighResolution(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        int width = options.outWidth;
        int height = options.outHeight;
        int maxHighlyWidth = 1500; // Define your threshold width
        int maxHighlyHeight = 1500; // Define your threshold height
        return width > maxHighlyWidth || height > maxHighlyHeight;
    }

    /**
     * Cartoon conversion in two steps. First it uploads the image as a form, then, if the reply
     * JSON has result "done", it downloads the result as Base64 text. If the result is anything
     * else, nothing advances count and no next item starts.
     */
    private class Cartoonize extends AsyncTask<Void, Void, Void> {
        String path;

        public Cartoonize(String path) {
            this.path = path;
        }

        /**
         * Runs on a worker thread with no Looper. That is why the response handler is built with
         * the main looper, so its callbacks, which touch views, run on the UI thread.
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
            // High-resolution images are scaled to fit 700x700 as JPEG at quality 100 before
            // upload. For example, 4000x3000 becomes about 700x525.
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
            // Fresh random values are generated for each upload for the download and available
            // fields.
            String random = Constant.generateRandomNumber();
            params.put("download", random);
            String random1 = Constant.generateRandomNumber();
            params.put("available", random1);

            client.post(Constant.Cartoon_base_url, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    failedlist.add(count);
                    count++;
                    startConvert(type);
                    holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                    holder1.load_text.setText("Failed");
                    holder1.icon_info.setVisibility(View.VISIBLE);
                    holder1.loading_image.setVisibility(View.GONE);
                    notifyDataSetChanged();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {

                    try {
                        JSONObject jsonObject = new JSONObject(new String(responseBody));
                        if (jsonObject.getString("result").equals("done")) {
                            String imgType = Constant.generateRandomNumber();
                            // The result location is built from a new random number rather than
                            // taken from the reply. It is also stored in Constant.Download_Url for
                            // use elsewhere.
                            String path = Constant.Cartoonvideo_download_url + imgType + Constant.Cartoonvideo_download_url_Type;
                            Constant.Download_Url = path;
                            client.get(path, params, new AsyncHttpResponseHandler() {

                                @Override
                                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                    failedlist.add(count);
                                    count++;
                                    startConvert(type);
                                    holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                                    holder1.load_text.setText("Failed");
                                    holder1.icon_info.setVisibility(View.VISIBLE);
                                    holder1.loading_image.setVisibility(View.GONE);
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                                    String img = null;
                                    img = new String(responseBody);

                                    try {
                                        // The body is Base64 text, not raw image bytes, so it is
                                        // decoded before it is turned into a bitmap.
                                        byte[] imageAsBytes = Base64.decode(img.getBytes(), Base64.DEFAULT);
                                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                                        saveFile(count,context,"cartoon"+System.currentTimeMillis(), "cartoon");
                                        String type = System.currentTimeMillis() + ".png";
                                        holder1.load_text.setText("");
                                        holder1.load_text.setTextColor(Color.WHITE);
                                        holder1.trans.setBackgroundColor(Color.parseColor("#33000000"));
                                        holder1.loading_image.setVisibility(View.GONE);
                                        holder1.llPreview.setVisibility(View.VISIBLE);
                                        holder1.load_text.setText("");
                                        notifyDataSetChanged();
                                        count++;
                                        startConvert(type);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        failedlist.add(count);
                                        count++;
                                        startConvert(type);
                                        holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                                        holder1.load_text.setText("Failed");
                                        holder1.icon_info.setVisibility(View.VISIBLE);
                                        holder1.loading_image.setVisibility(View.GONE);
                                        notifyDataSetChanged();
                                    }
                                }

                            });

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        failedlist.add(count);
                        count++;
                        startConvert(type);
                        holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                        holder1.load_text.setText("Failed");
                        holder1.icon_info.setVisibility(View.VISIBLE);
                        holder1.loading_image.setVisibility(View.GONE);
                        notifyDataSetChanged();
                    }
                }

            });

            return null;
        }

    }

    /**
     * Colorization. The service replies with HTML, and the result image URL is taken from the img
     * tag whose class is "picture-new".
     */
    private class Coloring extends AsyncTask<Void, Void, Void> {
        String path;

        public Coloring(String path) {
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
                    params.put("image", file_new);
                    // "xhr" is set in both branches, so it is sent whether or not the image was
                    // compressed.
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

            client.post(Constant.Color_Base_url, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    failedlist.add(count);
                    count++;
                    startConvert(type);
                    holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                    holder1.load_text.setText("Failed");
                    holder1.icon_info.setVisibility(View.VISIBLE);
                    holder1.loading_image.setVisibility(View.GONE);
                    notifyDataSetChanged();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {

                    String htmlContent = new String(responseBody);
                    // Regular expression pattern to match the image URL inside the <img> tag
                    String pattern = "class=\"picture-new\" src=\"(.*?)\"";
                    Pattern r = Pattern.compile(pattern);
                    Matcher m = r.matcher(htmlContent);
                    // If no match is found, only a log line is printed. count is not advanced, the
                    // item is not marked failed, and no next item starts.
                    if (m.find()) {
                        String imageUrl = m.group(1);
                        Log.e("Coloring", "PATH: " + imageUrl);
                        client.get(imageUrl, params, new AsyncHttpResponseHandler() {

                            @Override
                            public void onFailure(int statusCode, Header[] headers, final byte[] responseBody, Throwable error) {
                                failedlist.add(count);
                                count++;
                                startConvert(type);
                                holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                                holder1.load_text.setText("Failed");
                                holder1.icon_info.setVisibility(View.VISIBLE);
                                holder1.loading_image.setVisibility(View.GONE);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {
                                try {
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
                                    saveFile(count,context,"coloring"+System.currentTimeMillis(), "coloring");
                                    String type = System.currentTimeMillis() + ".png";
                                    holder1.load_text.setText("");
                                    holder1.load_text.setTextColor(Color.WHITE);
                                    holder1.trans.setBackgroundColor(Color.parseColor("#33000000"));
                                    holder1.loading_image.setVisibility(View.GONE);
                                    holder1.llPreview.setVisibility(View.VISIBLE);
                                    holder1.load_text.setText("");
                                    notifyDataSetChanged();
                                    count++;
                                    startConvert(type);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    failedlist.add(count);
                                    count++;
                                    startConvert(type);
                                    holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                                    holder1.load_text.setText("Failed");
                                    holder1.icon_info.setVisibility(View.VISIBLE);
                                    holder1.loading_image.setVisibility(View.GONE);
                                    notifyDataSetChanged();
                                }
                            }

                        });

                    } else {
                        System.out.println("Image URL not found");
                    }

                }

            });

            return null;
        }

    }

    /**
     * Denoise via a JSON API with bearer authorization. The result link is read from
     * result_object.images.result_image_link and downloaded as raw image bytes.
     */
    private class Denoising extends AsyncTask<Void, Void, Void> {
        String path;

        public Denoising(String path) {
            this.path = path;
        }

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
            // Sent on every request to the denoise, enhance and face-retouch endpoints below.
            params.put("zoom_factor", 2);

            // These headers are added to the client created just above, so each item's request
            // carries them once.
            client.addHeader("Accept", "application/json");
            client.addHeader("Authorization", "Bearer " + Constant.EnhanceAuthorization);
            client.post(Constant.Denoise_Base_url, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    failedlist.add(count);
                    count++;
                    startConvert(type);
                    holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                    holder1.load_text.setText("Failed");
                    holder1.icon_info.setVisibility(View.VISIBLE);
                    holder1.loading_image.setVisibility(View.GONE);
                    notifyDataSetChanged();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {
                    try {
                        JSONObject jsonObject = new JSONObject(new String(responseBody));
                        // Any missing key along this path throws JSONException, which the catch
                        // below turns into a failed item.
                        String image = jsonObject.getJSONObject("result_object").getJSONObject("images").getString("result_image_link");

                        client.get(image, params, new AsyncHttpResponseHandler() {

                            @Override
                            public void onFailure(int statusCode, Header[] headers, final byte[] responseBody, Throwable error) {
                                failedlist.add(count);
                                count++;
                                startConvert(type);
                                holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                                holder1.load_text.setText("Failed");
                                holder1.icon_info.setVisibility(View.VISIBLE);
                                holder1.loading_image.setVisibility(View.GONE);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {
                                try {
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
                                    saveFile(count,context,"denoise"+System.currentTimeMillis(), "denoise");
                                    String type = System.currentTimeMillis() + ".png";
                                    holder1.load_text.setText("");
                                    holder1.load_text.setTextColor(Color.WHITE);
                                    holder1.trans.setBackgroundColor(Color.parseColor("#33000000"));
                                    holder1.loading_image.setVisibility(View.GONE);
                                    holder1.llPreview.setVisibility(View.VISIBLE);
                                    holder1.load_text.setText("");
                                    notifyDataSetChanged();
                                    count++;
                                    startConvert(type);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    failedlist.add(count);
                                    count++;
                                    startConvert(type);
                                    holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                                    holder1.load_text.setText("Failed");
                                    holder1.icon_info.setVisibility(View.VISIBLE);
                                    holder1.loading_image.setVisibility(View.GONE);
                                    notifyDataSetChanged();
                                }
                            }

                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                        failedlist.add(count);
                        count++;
                        startConvert(type);
                        holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                        holder1.load_text.setText("Failed");
                        holder1.icon_info.setVisibility(View.VISIBLE);
                        holder1.loading_image.setVisibility(View.GONE);
                        notifyDataSetChanged();
                    }

                }

            });

            return null;
        }

    }

    /**
     * Primary enhance path. A failed upload does not mark the item failed. Instead, the same path
     * is retried through EnhanceSecondOption, whose callbacks then advance count.
     */
    private class EnhanceImage extends AsyncTask<Void, Void, Void> {
        String path;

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

            client.post(Constant.Enhance_Base_url, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Retry with the backup enhance service
                    new EnhanceSecondOption(path).execute();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {
                    try {
                        JSONObject jsonObject = new JSONObject(new String(responseBody));
                        // If status is anything other than "success", nothing advances count, so
                        // the chain stops at this item.
                        if (jsonObject.getString("status").equals("success")) {
                            String img = jsonObject.getString("output_image");

                            client.get(img, params, new AsyncHttpResponseHandler() {

                                @Override
                                public void onFailure(int statusCode, Header[] headers, final byte[] responseBody, Throwable error) {
                                    failedlist.add(count);
                                    count++;
                                    startConvert(type);
                                    holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                                    holder1.load_text.setText("Failed");
                                    holder1.icon_info.setVisibility(View.VISIBLE);
                                    holder1.loading_image.setVisibility(View.GONE);
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {
                                    try {
                                        Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
                                        saveFile(count,context,"enhance"+System.currentTimeMillis(), "enhance");
                                        String type = System.currentTimeMillis() + ".png";
                                        holder1.load_text.setText("");
                                        holder1.load_text.setTextColor(Color.WHITE);
                                        holder1.trans.setBackgroundColor(Color.parseColor("#33000000"));
                                        holder1.loading_image.setVisibility(View.GONE);
                                        holder1.llPreview.setVisibility(View.VISIBLE);
                                        holder1.load_text.setText("");
                                        notifyDataSetChanged();
                                        count++;
                                        startConvert(type);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        failedlist.add(count);
                                        count++;
                                        startConvert(type);
                                        holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                                        holder1.load_text.setText("Failed");
                                        holder1.icon_info.setVisibility(View.VISIBLE);
                                        holder1.loading_image.setVisibility(View.GONE);
                                        notifyDataSetChanged();
                                    }
                                }

                            });

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        failedlist.add(count);
                        count++;
                        startConvert(type);
                        holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                        holder1.load_text.setText("Failed");
                        holder1.icon_info.setVisibility(View.VISIBLE);
                        holder1.loading_image.setVisibility(View.GONE);
                        notifyDataSetChanged();
                    }

                }

            });

            return null;
        }

    }

    /**
     * Face retouch posts to the same enhance endpoint and uses the same parameters and reply shape
     * as EnhanceImage's API. Only the saved name and type differ.
     */
    private class FaceRetouch extends AsyncTask<Void, Void, Void> {
        String path;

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
            client.post(Constant.Enhance_Base_url, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    failedlist.add(count);
                    count++;
                    startConvert(type);
                    holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                    holder1.load_text.setText("Failed");
                    holder1.icon_info.setVisibility(View.VISIBLE);
                    holder1.loading_image.setVisibility(View.GONE);
                    notifyDataSetChanged();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {
                    try {
                        JSONObject jsonObject = new JSONObject(new String(responseBody));
                        String image = jsonObject.getJSONObject("result_object").getJSONObject("images").getString("result_image_link");

                        client.get(image, params, new AsyncHttpResponseHandler() {

                            @Override
                            public void onFailure(int statusCode, Header[] headers, final byte[] responseBody, Throwable error) {
                                failedlist.add(count);
                                count++;
                                startConvert(type);
                                holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                                holder1.load_text.setText("Failed");
                                holder1.icon_info.setVisibility(View.VISIBLE);
                                holder1.loading_image.setVisibility(View.GONE);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {
                                try {
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
                                    saveFile(count,context,"photorepair"+System.currentTimeMillis(), "photorepair");
                                    String type = System.currentTimeMillis() + ".png";
                                    holder1.load_text.setText("");
                                    holder1.load_text.setTextColor(Color.WHITE);
                                    holder1.trans.setBackgroundColor(Color.parseColor("#33000000"));
                                    holder1.loading_image.setVisibility(View.GONE);
                                    holder1.llPreview.setVisibility(View.VISIBLE);
                                    holder1.load_text.setText("");
                                    notifyDataSetChanged();
                                    count++;
                                    startConvert(type);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    failedlist.add(count);
                                    count++;
                                    startConvert(type);
                                    holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                                    holder1.load_text.setText("Failed");
                                    holder1.icon_info.setVisibility(View.VISIBLE);
                                    holder1.loading_image.setVisibility(View.GONE);
                                    notifyDataSetChanged();
                                }
                            }

                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                        failedlist.add(count);
                        count++;
                        startConvert(type);
                        holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                        holder1.load_text.setText("Failed");
                        holder1.icon_info.setVisibility(View.VISIBLE);
                        holder1.loading_image.setVisibility(View.GONE);
                        notifyDataSetChanged();
                    }

                }

            });

            return null;
        }

    }

    /**
     * Photo restore. It uses the same request, headers and reply shape as denoise, but posts to
     * Constant.RestoreImageUrl and sends no zoom_factor.
     */
    private class PhotoRestore extends AsyncTask<Void, Void, Void> {
        String path;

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
            client.post(Constant.RestoreImageUrl, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    failedlist.add(count);
                    count++;
                    startConvert(type);
                    holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                    holder1.load_text.setText("Failed");
                    holder1.icon_info.setVisibility(View.VISIBLE);
                    holder1.loading_image.setVisibility(View.GONE);
                    notifyDataSetChanged();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {

                    try {
                        JSONObject jsonObject = new JSONObject(new String(responseBody));
                        String image = jsonObject.getJSONObject("result_object").getJSONObject("images").getString("result_image_link");
                        client.get(image, params, new AsyncHttpResponseHandler() {

                            @Override
                            public void onFailure(int statusCode, Header[] headers, final byte[] responseBody, Throwable error) {
                                failedlist.add(count);
                                count++;
                                startConvert(type);
                                holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                                holder1.load_text.setText("Failed");
                                holder1.icon_info.setVisibility(View.VISIBLE);
                                holder1.loading_image.setVisibility(View.GONE);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {
                                try {
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
                                    saveFile(count,context,"photo_restore"+System.currentTimeMillis(), "photo_restore");
                                    String type = System.currentTimeMillis() + ".png";
                                    holder1.load_text.setText("");
                                    holder1.load_text.setTextColor(Color.WHITE);
                                    holder1.trans.setBackgroundColor(Color.parseColor("#33000000"));
                                    holder1.loading_image.setVisibility(View.GONE);
                                    holder1.llPreview.setVisibility(View.VISIBLE);
                                    holder1.load_text.setText("");
                                    notifyDataSetChanged();
                                    count++;
                                    startConvert(type);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    failedlist.add(count);
                                    count++;
                                    startConvert(type);
                                    holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                                    holder1.load_text.setText("Failed");
                                    holder1.icon_info.setVisibility(View.VISIBLE);
                                    holder1.loading_image.setVisibility(View.GONE);
                                    notifyDataSetChanged();
                                }
                            }

                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                        failedlist.add(count);
                        count++;
                        startConvert(type);
                        holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                        holder1.load_text.setText("Failed");
                        holder1.icon_info.setVisibility(View.VISIBLE);
                        holder1.loading_image.setVisibility(View.GONE);
                        notifyDataSetChanged();
                    }

                }

            });

            return null;
        }

    }

    /**
     * Pencil sketch. The result URL comes from the "url" field when status is "success". If status
     * is anything else, nothing advances count.
     */
    private class PencilSketch extends AsyncTask<Void, Void, Void> {
        String path;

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
                    // Pencil uploads are compressed to WEBP rather than JPEG when they are over
                    // 1500 px.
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

            client.post(Constant.Pencil_base_url, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    failedlist.add(count);
                    count++;
                    startConvert(type);
                    holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                    holder1.load_text.setText("Failed");
                    holder1.icon_info.setVisibility(View.VISIBLE);
                    holder1.loading_image.setVisibility(View.GONE);
                    notifyDataSetChanged();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        JSONObject jsonObject = new JSONObject(new String(responseBody));
                        String map = jsonObject.getString("status");
                        if (map.equals("success")) {
                            String img = jsonObject.optString("url");
                            Log.e("TAGcheck", "setImage: " + img);
                            // This GET is sent without the shared params.
                            client.get(img, new AsyncHttpResponseHandler() {
                                @Override
                                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                    failedlist.add(count);
                                    count++;
                                    startConvert(type);
                                    holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                                    holder1.load_text.setText("Failed");
                                    holder1.icon_info.setVisibility(View.VISIBLE);
                                    holder1.loading_image.setVisibility(View.GONE);
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                                    // Unlike the other download handlers, this one has no
                                    // try/catch. An exception here is not turned into a failed
                                    // item.
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);

                                    saveFile(count,context,"pencilsketch"+System.currentTimeMillis(), "pencilsketch");
                                    String type = System.currentTimeMillis() + ".png";
                                    holder1.load_text.setText("");
                                    holder1.load_text.setTextColor(Color.WHITE);
                                    holder1.trans.setBackgroundColor(Color.parseColor("#33000000"));
                                    holder1.loading_image.setVisibility(View.GONE);
                                    holder1.llPreview.setVisibility(View.VISIBLE);
                                    holder1.load_text.setText("");
                                    notifyDataSetChanged();
                                    count++;
                                    startConvert(type);
                                }

                            });
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        failedlist.add(count);
                        count++;
                        startConvert(type);
                        holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                        holder1.load_text.setText("Failed");
                        holder1.icon_info.setVisibility(View.VISIBLE);
                        holder1.loading_image.setVisibility(View.GONE);
                        notifyDataSetChanged();
                    }
                }

            });

            return null;
        }

    }

    /**
     * Backup enhance service, used only when the primary enhance upload fails. Every image is
     * passed through Compressor: images over 1500 px are capped at 1000x1000, and all others at
     * 3000x3000, both as JPEG at quality 100.
     */
    private class EnhanceSecondOption extends AsyncTask<Void, Void, Void> {
        String path;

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

            client.post(Constant.Enhance_Backup_Upload_url, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    failedlist.add(count);
                    count++;
                    startConvert(type);
                    holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                    holder1.load_text.setText("Failed");
                    holder1.icon_info.setVisibility(View.VISIBLE);
                    holder1.loading_image.setVisibility(View.GONE);
                    notifyDataSetChanged();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {

                    try {
                        JSONObject jsonObject = new JSONObject(new String(responseBody));

                        // The "links" field is used directly as the URL of the result image.
                        String image = jsonObject.getString("links");

                        client.get(image, params, new AsyncHttpResponseHandler() {

                            @Override
                            public void onFailure(int statusCode, Header[] headers, final byte[] responseBody, Throwable error) {
                                failedlist.add(count);
                                count++;
                                startConvert(type);
                                holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                                holder1.load_text.setText("Failed");
                                holder1.icon_info.setVisibility(View.VISIBLE);
                                holder1.loading_image.setVisibility(View.GONE);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {
                                try {
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
                                    saveFile(count,context,"enhance_image"+System.currentTimeMillis(), "enhance_image");
                                    String type = System.currentTimeMillis() + ".png";
                                    holder1.load_text.setText("");
                                    holder1.load_text.setTextColor(Color.WHITE);
                                    holder1.trans.setBackgroundColor(Color.parseColor("#33000000"));
                                    holder1.loading_image.setVisibility(View.GONE);
                                    holder1.llPreview.setVisibility(View.VISIBLE);
                                    holder1.load_text.setText("");
                                    notifyDataSetChanged();
                                    count++;
                                    startConvert(type);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    failedlist.add(count);
                                    count++;
                                    startConvert(type);
                                    holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                                    holder1.load_text.setText("Failed");
                                    holder1.icon_info.setVisibility(View.VISIBLE);
                                    holder1.loading_image.setVisibility(View.GONE);
                                    notifyDataSetChanged();
                                }
                            }

                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                        failedlist.add(count);
                        count++;
                        startConvert(type);
                        holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                        holder1.load_text.setText("Failed");
                        holder1.icon_info.setVisibility(View.VISIBLE);
                        holder1.loading_image.setVisibility(View.GONE);
                        notifyDataSetChanged();
                    }

                }

            });

            return null;
        }

    }

    /**
     * Backup background-removal service. It applies the same EXIF rotation as RemoveBgEnhance
     * before upload, takes the first URL from data.images, and does not check isCancelled.
     */
    private class RemoveBgBackup extends AsyncTask<Void, Void, Void> {
        String path;

        public RemoveBgBackup(String path) {
            this.path = path;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            client = new AsyncHttpClient();
            client.setTimeout(9999999);

            File file = new File(path);
            ExifInterface ei = null;
            try {
                // If the EXIF data cannot be read, the task ends with a RuntimeException; the item
                // is not marked failed and count does not advance.
                ei = new ExifInterface(path);
            } catch (IOException e) {
                throw new RuntimeException(e);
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
            // Upright images are uploaded as they are. Rotated ones are decoded at half size
            // (inSampleSize 2, so 4000x3000 becomes 2000x1500), turned by the EXIF angle (90
            // degrees gives 1500x2000), and written to a temp file. The upload then shows the
            // picture upright.
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.preRotate(rotation);
                BitmapFactory.Options bmo = new BitmapFactory.Options();
                bmo.inSampleSize = 2;
                Bitmap mBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), bmo);
                Bitmap bitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
                String mPath = BitmapUtils.createTempImage(context, bitmap);
                file = new File(mPath);

                // The list entry is replaced with the rotated temp file, so later uses of this
                // item's path read the upright copy.
                list.set(count, new Image(((Image)list.get(count)).uri, file.getAbsolutePath(),0,"",0));
            }
            try {
                params.put("image", file);
                params.put("format", "png");
                params.put("model ", "v1");
            } catch (IOException e) {
                e.printStackTrace();
            }

            client.post(Constant.RemoveBgBackupApi, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    failedlist.add(count);
                    count++;
                    startConvert(type);
                    holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                    holder1.load_text.setText("Failed");
                    holder1.icon_info.setVisibility(View.VISIBLE);
                    holder1.loading_image.setVisibility(View.GONE);
                    notifyDataSetChanged();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {
                    try {
                        JSONObject jsonObject = new JSONObject(new String(responseBody));
                        // Compared as a string, so a JSON true value and a "true" string both
                        // pass.
                        if (jsonObject.getString("success").equals("true")) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            JSONArray jsonArray = object.getJSONArray("images");
                            ArrayList arrayList = new ArrayList();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String url = jsonArray.getJSONObject(i).getString("urls");
                                arrayList.add(url);
                            }
                            // Only the first returned URL is downloaded.
                            client.get((String) arrayList.get(0), new AsyncHttpResponseHandler() {
                                @Override
                                public void onFailure(int i, Header[] headerArr, byte[] bArr, Throwable th) {
                                    failedlist.add(count);
                                    count++;
                                    startConvert(type);
                                    holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                                    holder1.load_text.setText("Failed");
                                    holder1.icon_info.setVisibility(View.VISIBLE);
                                    holder1.loading_image.setVisibility(View.GONE);
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onSuccess(int i, Header[] headerArr, byte[] bArr) {
                                    try {
                                        Bitmap bitmap = BitmapFactory.decodeByteArray(bArr, 0, bArr.length, new BitmapFactory.Options());
                                        saveFile(count,context,"removebg" + System.currentTimeMillis(), "removebg");
                                        String string2 = System.currentTimeMillis() + ".png";
                                        holder1.load_text.setText("");
                                        holder1.load_text.setTextColor(Color.WHITE);
                                        holder1.trans.setBackgroundColor(Color.parseColor("#33000000"));
                                        holder1.loading_image.setVisibility(View.GONE);
                                        holder1.llPreview.setVisibility(View.VISIBLE);
                                        holder1.load_text.setText("");
                                        notifyDataSetChanged();
                                        count++;
                                        // string2 is a timestamp-based name, and it becomes the
                                        // type passed to startConvert.
                                        startConvert(string2);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        failedlist.add(count);
                                        count++;
                                        startConvert(type);
                                        holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                                        holder1.load_text.setText("Failed");
                                        holder1.icon_info.setVisibility(View.VISIBLE);
                                        holder1.loading_image.setVisibility(View.GONE);
                                        notifyDataSetChanged();
                                    }
                                }
                            });



                        } else {
                            failedlist.add(count);
                            count++;
                            startConvert(type);
                            holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                            holder1.load_text.setText("Failed");
                            holder1.icon_info.setVisibility(View.VISIBLE);
                            holder1.loading_image.setVisibility(View.GONE);
                            notifyDataSetChanged();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        failedlist.add(count);
                        count++;
                        startConvert(type);
                        holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                        holder1.load_text.setText("Failed");
                        holder1.icon_info.setVisibility(View.VISIBLE);
                        holder1.loading_image.setVisibility(View.GONE);
                        notifyDataSetChanged();
                    }

                }

            });

            return null;
        }

    }

    /**
     * Primary background removal. It corrects EXIF rotation the same way as RemoveBgBackup, then
     * uses the bearer-authorized JSON API. The result link is read from
     * result_object.images.result_image_link.
     */
    private class RemoveBgEnhance extends AsyncTask<Void, Void, Void> {
        String path;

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
                throw new RuntimeException(e);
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
            // Rotation runs only for 90, 180 and 270 degree tags. Every other orientation value,
            // including mirrored ones, is treated as 0 and uploaded as is.
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.preRotate(rotation);
                BitmapFactory.Options bmo = new BitmapFactory.Options();
                bmo.inSampleSize = 2;
                Bitmap mBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), bmo);
                Bitmap bitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
                String mPath = BitmapUtils.createTempImage(context, bitmap);
                file = new File(mPath);

                list.set(count, new Image(((Image)list.get(count)).uri, file.getAbsolutePath(),0,"",0));
            }
            try {
                params.put("input_image", file);
            } catch (IOException e) {
                // Unlike the other upload tasks, a failure to attach the file ends this task with
                // a RuntimeException instead of only printing the stack trace.
                throw new RuntimeException(e);
            }

            client.addHeader("Accept", "application/json");
            client.addHeader("Authorization", "Bearer " + Constant.EnhanceAuthorization);
            client.post(Constant.RemoveBG, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    failedlist.add(count);
                    count++;
                    startConvert(type);
                    holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                    holder1.load_text.setText("Failed");
                    holder1.icon_info.setVisibility(View.VISIBLE);
                    holder1.loading_image.setVisibility(View.GONE);
                    notifyDataSetChanged();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {
                    try {

                        JSONObject jsonObject = new JSONObject(new String(responseBody));
                        String image = jsonObject.getJSONObject("result_object").getJSONObject("images").getString("result_image_link");

                        client.get(image, params, new AsyncHttpResponseHandler() {

                            @Override
                            public void onFailure(int statusCode, Header[] headers, final byte[] responseBody, Throwable error) {
                                failedlist.add(count);
                                count++;
                                startConvert(type);
                                holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                                holder1.load_text.setText("Failed");
                                holder1.icon_info.setVisibility(View.VISIBLE);
                                holder1.loading_image.setVisibility(View.GONE);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {
                                try {
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
                                    saveFile(count,context,"removebg" + System.currentTimeMillis(), "removebg");
                                    String type = System.currentTimeMillis() + ".png";
                                    holder1.load_text.setText("");
                                    holder1.load_text.setTextColor(Color.WHITE);
                                    holder1.trans.setBackgroundColor(Color.parseColor("#33000000"));
                                    holder1.loading_image.setVisibility(View.GONE);
                                    holder1.llPreview.setVisibility(View.VISIBLE);
                                    holder1.load_text.setText("");
                                    notifyDataSetChanged();
                                    count++;
                                    startConvert(type);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    failedlist.add(count);
                                    count++;
                                    startConvert(type);

                                    holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                                    holder1.load_text.setText("Failed");
                                    holder1.icon_info.setVisibility(View.VISIBLE);
                                    holder1.loading_image.setVisibility(View.GONE);
                                    notifyDataSetChanged();
                                }
                            }

                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                        failedlist.add(count);
                        count++;
                        startConvert(type);
                        holder1.load_text.setTextColor(context.getResources().getColor(R.color.red));
                        holder1.load_text.setText("Failed");
                        holder1.icon_info.setVisibility(View.VISIBLE);
                        holder1.loading_image.setVisibility(View.GONE);
                        notifyDataSetChanged();
                    }

                }

            });

            return null;
        }

    }

    /**
     * Writes the bitmap at index position in bitmaps to a new PNG in Constant.filePath2, named
     * photo_ai_ plus the current millis. It then records it in the database under type and fname,
     * asks the media scanner to index it, and replaces list[position] with the saved file. Any
     * exception, including a missing bitmap at that index, is caught and printed, and the list
     * entry is left unchanged.
     */
    public void saveFile(int position, Context context, String fname, String type) {

        Database database = new Database(context);
        // The file name comes from the current time rather than from fname, so fname is only
        // stored in the database and in the replacement Image.
        String fnames = System.currentTimeMillis() + ".png";
        File file = new File(Constant.filePath2, "photo_ai_" + fnames);
        Log.e("mylog_new", "saveFile: "+position );
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            Bitmap retouchStyleBitmap = (Bitmap) bitmaps.get(position);
            // PNG is lossless, so the quality value 100 is ignored by Android.
            retouchStyleBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // The last argument is the bare file name: everything after the final "/".
            database.addFilter(new FilterdbModel(type, fname, file.getAbsolutePath(), file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1)));
            String[] a = new String[1];
            a[0] = file.getAbsolutePath();
            // Registers the new file so gallery apps can list it. No completion callback is used.
            MediaScannerConnection.scanFile(context,
                    a, null,
                    null);
            list.set(position, new Image(Uri.fromFile(file), fname,0,"",0));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



}
