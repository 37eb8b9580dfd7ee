/*
 * Binds the home screen's tool tiles, each a DataModel with an image resource and a title, and
 * routes taps by position. init must run before any binding or counting, because it supplies the
 * context, the tile list, the PreferenceManager and the wrapper that forwards the sixth tile. Taps
 * on positions 0–4 and 6–8 log an event and go through newActivity, which either opens
 * DetailsActivity at once or shows the ad dialogs first and hands the launch to
 * OpenDetailsOnClose. Position 5 logs its event and reaches the host through the callback given to
 * init instead.
 */
package com.solrodex.photoAI;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.PreferenceManager;
import com.solrodex.photoAI.events.FirebaseLogEvents;
import com.solrodex.photoAI.removeobject.OnClickRemoveObject;

import java.util.ArrayList;

public class FilterlistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These public fields are set by init; OpenDetailsOnClose reads context from here to start
     * DetailsActivity.
     */
    public Activity context;
    public PreferenceManager preferenceManager;
    public ArrayList list;
    public OnClickRemoveObject onClickRemoveObject;

    /**
     * Sets the tiles and the host's callback; the "Remove Object" tile (position 5) reaches the
     * host through it.
     */
    public void init(Activity context, ArrayList list, onClickRemoveObject callback) {
        this.context = context;
        this.list = list;
        this.preferenceManager = new PreferenceManager(context);
        // Adapts the host's one-method callback to OnClickRemoveObject; the tap handler calls
        // onDestroyFragment after every tile tap, and here that does nothing.
        this.onClickRemoveObject = new OnClickRemoveObject() {
            @Override
            public void onClick() {
                // The title is read from list index 5 at tap time, so the list needs at least six
                // entries.
                callback.onRemoveObjectClick(((DataModel) list.get(5)).title, 5);
            }

            @Override
            public void onDestroyFragment() {
            }
        };
    }

    public interface onClickRemoveObject {
        void onRemoveObjectClick(String title, int pos);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        filterHolder holder;
        // Inflated with attachToRoot false because RecyclerView attaches item views itself; the
        // holder's views are looked up here once, not in its constructor.
        View view = LayoutInflater.from(context).inflate(R.layout.list_filters, parent, false);
        holder=new filterHolder(view);
        holder.image = view.findViewById(R.id.image);
        CardView cardView = view.findViewById(R.id.addView1);
        holder.title = view.findViewById(R.id.title);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Keeps this holder out of the recycled pool; the click listener below captures position
        // as a plain value.
        holder.setIsRecyclable(false);
        filterHolder filterHolder = (filterHolder) holder;
        DataModel model = (DataModel) list.get(position);
        ((filterHolder) holder).image.setImageResource(model.image);
        ((filterHolder) holder).title.setText(model.title);
        ((filterHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tiles are identified by position, not title, so these case numbers must match
                // the order of the list given to init; a position above 8 logs nothing and opens
                // nothing.
                switch (position) {
                    case 0:
                        FirebaseLogEvents.getInstance(context).setEvent("photo_enhance_tapped_from_home");
                        newActivity("Photo Enhance");
                        break;
                    case 1:
                        FirebaseLogEvents.getInstance(context).setEvent("denoising_tapped_from_home");
                        newActivity("Denoising");
                        break;
                    case 2:
                        FirebaseLogEvents.getInstance(context).setEvent("photo_restoration_tapped_from_home");
                        newActivity("Photo Restoration");
                        break;
                    case 3:
                        FirebaseLogEvents.getInstance(context).setEvent("face_retouch_tapped_from_home");
                        newActivity("Face Retouch");
                        break;
                    case 4:
                        FirebaseLogEvents.getInstance(context).setEvent("coloring_tapped_from_home");
                        newActivity("Coloring");
                        break;
                    case 5:
                        FirebaseLogEvents.getInstance(context).setEvent("remove_object_tapped_from_home");
                        onClickRemoveObject.onClick();
                        break;
                    case 6:
                        FirebaseLogEvents.getInstance(context).setEvent("remove_bg_tapped_from_home");
                        newActivity("Remove BG");
                        break;
                    case 7:
                        FirebaseLogEvents.getInstance(context).setEvent("cartoonize_tapped_from_home");
                        newActivity("Cartoonize");
                        break;
                    case 8:
                        FirebaseLogEvents.getInstance(context).setEvent("pencil_sketch_tapped_from_home");
                        newActivity("Pencil Sketch");
                        break;
                }
                // Runs after every tap, whichever case was taken.
                onClickRemoveObject.onDestroyFragment();
            }
        });
        // The gradient runs from the origin to the measured title width and the text size, e.g. a
        // 120 px wide title with 40 px text gets a diagonal from (0,0) to (120,40); CLAMP extends
        // the end colours past those edges.
        float width = ((filterHolder) holder).title.getPaint().measureText(model.title);
        Shader textShader = new LinearGradient(0, 0, width, ((filterHolder) holder).title.getTextSize(),
                new int[]{Color.parseColor("#441FFD"), Color.parseColor("#750BF5")}
                , null, Shader.TileMode.CLAMP);
        ((filterHolder) holder).title.getPaint().setShader(textShader);
    }

    /**
     * Premium users, or users whose ad count is still at or below the total, open DetailsActivity
     * at once and the count is advanced. Everyone else sees the progress ad dialog first, then
     * 800 ms later the interstitial, and DetailsActivity opens once it closes. The "type" extra
     * carries the tile title in both paths.
     */
    public void newActivity(String type){
        // Example: with 3 ads counted and a total of 3, 3 <= 3 opens at once; at a count of 4 a
        // non-premium user takes the ad path.
        if(preferenceManager.isPremium() || preferenceManager.getAdsCount() <= preferenceManager.getAdsTotalCount()){
            AdsUtility.setAdsCount(context);
            Intent intent = new Intent(context, DetailsActivity.class);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }else {
            AdsUtility.showProgressAdsDialog(context);
            // The no-argument Handler posts to the looper of the calling thread, here the UI
            // thread handling the tap, so the interstitial is requested 800 ms after the progress
            // dialog appears.
            new Handler().postDelayed(() -> {
                AdsUtility.showNextClickIntertitialDialog(context, new OpenDetailsOnClose(this, type));
            }, 800);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * title and image stay null until onCreateViewHolder fills them.
     */
    public class filterHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public filterHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
