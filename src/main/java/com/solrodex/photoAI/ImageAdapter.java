/*
 * Feeds a RecyclerView from a list of strings: marked entries become date headers, and the others
 * are image paths loaded with Glide. In normal mode, tapping an image opens ResultActivity with
 * its path, sometimes after an interstitial ad. In selection mode (isEnable), taps toggle
 * per-position flags and show or hide the owning HistoryFragment's delete button. The flag list is
 * shared between binding and the click handlers, and while selection is off it is rebuilt as all
 * false on every image bind. deleteRecords shows a confirmation dialog whose Delete button is
 * handled by HistoryDeleteClickListener.
 */
package com.solrodex.photoAI;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.OnAdsResult;
import com.solrodex.photoAI.ads.PreferenceManager;
import com.solrodex.photoAI.events.FirebaseLogEvents;
import com.solrodex.photoAI.listeners.OnDelete;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity context;
    /**
     * Raw list whose elements are cast to String on every lookup, so any other element type throws
     * ClassCastException.
     */
    public ArrayList list;
    /**
     * Booleans indexed like list, header positions included; true marks a selected image and shows
     * its checkbox overlay.
     */
    public ArrayList flag;
    /**
     * Selection-mode switch, read both when binding and when an image is tapped.
     */
    public boolean isEnable;
    public PreferenceManager preferenceManager;
    public HistoryFragment historyFragment;
    public OnDelete onDelete;

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        RecyclerView.ViewHolder viewHolder;
        // View type 2 is an image cell; any other value, in practice 1 from getItemViewType,
        // inflates a date header.
        if (i == 2) {
            imgItemHolder itemHolder = new imgItemHolder(LayoutInflater.from(context).inflate(R.layout.layout_history_view, viewGroup, false));
            itemHolder.album_image = (ImageView) itemHolder.itemView.findViewById(R.id.img_history_image);
            itemHolder.checkbox = (ImageView) itemHolder.itemView.findViewById(R.id.checkbox_history);
            viewHolder = itemHolder;
        } else {
            dateItemHolder itemHolder = new dateItemHolder(LayoutInflater.from(context).inflate(R.layout.layout_history_image_date, viewGroup, false));
            itemHolder.txt_date = (TextView) itemHolder.itemView.findViewById(R.id.txt_history_image_date);
            viewHolder = itemHolder;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // date header entries carry the "liger" marker
        if (((String) this.list.get(position)).contains("liger")) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int itemViewType = getItemViewType(i);
        Activity activity = this.context;
        ArrayList arrayList = this.list;
        if (itemViewType != 2) {
            // After the marker is stripped, header text must match this day-month-name-year
            // pattern in the default locale; a parse failure is caught below and leaves the header
            // text unset.
            DateFormat format = new SimpleDateFormat("dd MMMM yyyy");
            Calendar instance = Calendar.getInstance();
            // Field 5 is Calendar.DATE, so this moves the calendar back one day for the Yesterday
            // comparison.
            instance.add(5, -1);
            Date time = instance.getTime();
            try {
                dateItemHolder itemHolder = (dateItemHolder) viewHolder;
                String date = ((String) arrayList.get(i)).replace("liger", "");
                Log.e("myloggf", "onBindViewHolder: " + date);
                // Today is decided by the parsed millis and Yesterday by comparing formatted
                // strings, so a header that is already "Today" can never also match Yesterday.
                if (DateUtils.isToday(format.parse(date).getTime())) {
                    date = "Today";
                }
                if (date.equals(format.format(time))) {
                    date = "Yesterday";
                }
                itemHolder.txt_date.setText(date);
                itemHolder.txt_date.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            } catch (Exception e) {
                // Any parse or cast failure is only printed; binding continues with the next item.
                e.printStackTrace();
            }
        } else {
            try {
                imgItemHolder itemHolder = (imgItemHolder) viewHolder;
                Glide.with(context).load((String) list.get(i)).into(itemHolder.album_image);
                // With selection off, flag is replaced by list.size() false values on each image
                // bind, which clears any earlier selection.
                if (!isEnable) {
                    flag = new ArrayList();
                    for (int k = 0; k < list.size(); k++) {
                        flag.add(false);
                    }
                }
                // Unboxing assumes flag holds a Boolean for position i, which the rebuild above
                // guarantees while selection is off.
                if ((Boolean) flag.get(i)){
                    itemHolder.checkbox.setVisibility(View.VISIBLE);
                }else{
                    itemHolder.checkbox.setVisibility(View.GONE);
                }
                // The handler keeps this bind's position i; notifyItemChanged rebinds the row and
                // installs a fresh handler.
                itemHolder.album_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isEnable){
                            // Toggles this position and rebinds only that row so its checkbox
                            // visibility follows the new flag.
                            flag.set(i, !(Boolean) flag.get(i));
                            notifyItemChanged(i);
                            FirebaseLogEvents.getInstance(context).setEvent("delete_photo_on_long_press_from_history");
                            // Shows the delete button at the first true flag and hides it only
                            // when the last index is reached with none. For example, [false, true,
                            // false] stops at j=1 and shows it, while [false, false] hides it at
                            // j=1.
                            for (int j = 0 ; j < flag.size() ; j++){
                                if ((Boolean) flag.get(j)){
                                    historyFragment.deleteBtn.setVisibility(View.VISIBLE);
                                    break;
                                }else{
                                    if (j == flag.size() - 1){
                                        historyFragment.deleteBtn.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }else {
                            FirebaseLogEvents.getInstance(context).setEvent("select_screen_from_history");
                            // The ad path is taken only for non-premium users whose ad count
                            // exceeds the total; otherwise the count is increased and
                            // ResultActivity opens directly.
                            if (!preferenceManager.isPremium() && preferenceManager.getAdsCount() > preferenceManager.getAdsTotalCount()){
                                AdsUtility.showProgressAdsDialog(context);
                                // After 700 ms an interstitial is requested, and ResultActivity is
                                // started only from the ad's onClose callback.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AdsUtility.loadInterstitialAd(context, new OnAdsResult() {
                                            @Override
                                            public void onClose() {
                                                AdsUtility.hideProgressDialog();
                                                context.startActivity(new Intent(context, ResultActivity.class).putExtra("imgpath", (String) list.get(i)));
                                            }
                                        });
                                        // The progress dialog is hidden as soon as the load is
                                        // requested, and hidden again when the ad closes.
                                        AdsUtility.hideProgressDialog();
                                    }
                                },700);
                            }else {
                                AdsUtility.setAdsCount(context);
                                context.startActivity(new Intent(context, ResultActivity.class).putExtra("imgpath", (String) list.get(i)));
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks before deleting the selected images; Delete removes them and reloads the history.
     */
    public void deleteRecords(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialogue_delete);
        // Not cancelable, so back presses and outside taps are ignored and only the two buttons
        // close the dialog.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.btnCancel).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.btnDlt).setOnClickListener(new HistoryDeleteClickListener(this, dialog, 1));
        dialog.show();
    }

    /**
     * Holder for date header rows; txt_date is looked up in onCreateViewHolder, not in this
     * constructor.
     */
    public class dateItemHolder extends RecyclerView.ViewHolder {
        public TextView txt_date;

        public dateItemHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for image rows; both views are looked up in onCreateViewHolder, and checkbox marks
     * selection.
     */
    public class imgItemHolder extends RecyclerView.ViewHolder {
        public ImageView album_image, checkbox;

        public imgItemHolder(View view) {
            super(view);
        }
    }
}
