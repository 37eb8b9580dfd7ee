/*
 * Binds a list of DataModel cards into a RecyclerView, each showing a before-and-after picture
 * pair under a title. The listener form routes a tap by card position, either to newActivity with
 * its ad gate or to the remove-object callback. The callback forms install a CardSweep that
 * animates every card's divider together, and they split each tap into a left or right callback.
 * newActivity either opens DetailsActivity at once or shows an interstitial first, and
 * DetailsAdsResult opens the screen when the ad closes. The sweep animator is stopped when the
 * adapter leaves its RecyclerView.
 */
package com.solrodex.photoAI;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.PreferenceManager;
import com.solrodex.photoAI.beforeandafter.custom.BeforeAfterImageView;
import com.solrodex.photoAI.events.FirebaseLogEvents;
import com.solrodex.photoAI.listeners.BeforeAfterListner;
import com.solrodex.photoAI.removeobject.OnClickRemoveObject;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Items are held in a raw list and cast to DataModel when bound, so every element must be a
 * DataModel.
 */
public class BeforeAfterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList list;
    public final BeforeAfterListner beforeAfterListner;
    /**
     * An Activity rather than a plain Context, because newActivity starts DetailsActivity from it
     * and the ad dialogs are shown on it.
     */
    public final Activity context;
    public final OnClickRemoveObject onClickRemoveObject;
    /**
     * Created from the activity in the main constructor and read on each tap to decide whether an
     * ad comes first.
     */
    public final PreferenceManager preferenceManager;
    // Card callbacks of the callback forms: the first for a tap on the card's left (before) half,
    // the second for its right (after) half. Null in the listener form.
    public OnCardClick onFirstClick;
    public OnCardClick onSecondClick;

    /**
     * Listener form: taps are routed by position, and onClickRemoveObject must be non-null because
     * every tap in this form calls onDestroyFragment on it.
     */
    public BeforeAfterAdapter(Activity context, ArrayList list, BeforeAfterListner beforeAfterListner, OnClickRemoveObject onClickRemoveObject) {
        this.context = context;
        this.list = list;
        this.beforeAfterListner = beforeAfterListner;
        this.onClickRemoveObject = onClickRemoveObject;
        preferenceManager = new PreferenceManager(context);
    }

    public BeforeAfterAdapter(Activity context, ArrayList list, OnCardClick onFirstClick, OnCardClick onSecondClick) {
        // Each adapter builds its own CardSweep, so its animator is shared only by this adapter's
        // cards. The remove-object callback can be null because the callback branch of
        // onBindViewHolder returns before reaching it.
        this(context, list, new CardSweep(), null);
        this.onFirstClick = onFirstClick;
        this.onSecondClick = onSecondClick;
    }

    public BeforeAfterAdapter(Activity context, ArrayList list, Function1<DataModel, Unit> onFirstClick, Function1<DataModel, Unit> onSecondClick) {
        // The cast makes the first method reference an OnCardClick, so the call resolves to the
        // OnCardClick constructor instead of this one; the Unit each function returns is
        // discarded.
        this(context, list, (OnCardClick) onFirstClick::invoke, onSecondClick::invoke);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void newActivity(String type) {
        // Premium users skip the ad gate and go straight to DetailsActivity with the feature label
        // as the "type" extra.
        if (preferenceManager.isPremium()){
            AdsUtility.setAdsCount(context);
            Intent intent = new Intent(context, DetailsActivity.class);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }else {
            // Strict comparison: with a total of 3, a count of 3 still opens directly, while a
            // count of 4 goes through the ad.
            if (preferenceManager.getAdsCount() > preferenceManager.getAdsTotalCount()) {
                // Show an interstitial ad before opening DetailsActivity
                AdsUtility.showProgressAdsDialog(context);

                // The interstitial is requested 800 ms after the progress dialog appears;
                // DetailsAdsResult hides that dialog and opens DetailsActivity once the ad closes.
                new Handler().postDelayed(() -> {

                    AdsUtility.showNextClickIntertitialDialog(context, new DetailsAdsResult(this, type));

                }, 800);
            } else {
                // Increment ads count and start DetailsActivity directly
                AdsUtility.setAdsCount(context);
                Intent intent = new Intent(context, DetailsActivity.class);
                intent.putExtra("type", type);
                context.startActivity(intent);
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are never reused for another position, so the listeners set below stay with this
        // card.
        holder.setIsRecyclable(false);

        CardHolder cardHolder = (CardHolder) holder;
        DataModel dataModel = (DataModel) list.get(position);
        cardHolder.title.setText(dataModel.title);
        cardHolder.before_after_view.texts.setVisibility(View.GONE);

        // In the callback forms this is the adapter's CardSweep, which also ties the card's
        // divider to the shared animator.
        beforeAfterListner.onChange(cardHolder.before_after_view, dataModel.beforeImage, dataModel.afterImage);

        if (onFirstClick != null) {
            // The callback gets the card with pos set to the previous card (left half) or the next
            // card (right half).
            float[] touchX = {0f};
            // Returning false leaves the event unconsumed, so the view still reports the click.
            // The lift event reaches this listener before the click fires, so its X decides which
            // half was tapped.
            cardHolder.clickView.setOnTouchListener((view, event) -> {
                touchX[0] = event.getX();
                return false;
            });
            cardHolder.clickView.setOnClickListener(view -> {
                // Example: on a 600 px card, a tap at x = 250 is left of 300, so pos becomes
                // position - 1, floored at 0 for the first card. A tap at 400 sets position + 1,
                // capped at the last index. The shared model itself is changed, so pos keeps its
                // last value.
                if (touchX[0] < view.getWidth() / 2f) {
                    dataModel.pos = Math.max(position - 1, 0);
                    onFirstClick.onClick(dataModel);
                } else {
                    dataModel.pos = Math.min(position + 1, list.size() - 1);
                    onSecondClick.onClick(dataModel);
                }
            });
            // Returning here keeps the callback forms, whose remove-object callback is null, away
            // from the listener-form handler below.
            return;
        }

        cardHolder.clickView.setOnClickListener(view -> {
            // Positions 0 to 4 open DetailsActivity with their feature label as the type, 5 hands
            // off to the remove-object callback, and any later position only reaches
            // onDestroyFragment.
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
                    FirebaseLogEvents.getInstance(context).setEvent("coloring_tapped_from_home");
                    newActivity("Coloring");
                    break;
                case 3:
                    FirebaseLogEvents.getInstance(context).setEvent("face_retouch_tapped_from_home");
                    newActivity("Face Retouch");
                    break;
                case 4:
                    FirebaseLogEvents.getInstance(context).setEvent("remove_bg_tapped_from_home");
                    newActivity("Remove BG");
                    break;
                case 5:
                    FirebaseLogEvents.getInstance(context).setEvent("remove_object_tapped_from_home");
                    onClickRemoveObject.onClick();
                    break;
                default:
                    break;
            }
            // Runs after every tap in this form, whichever case matched.
            onClickRemoveObject.onDestroyFragment();
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_changer_item_layout, parent, false);
        CardHolder cardHolder = new CardHolder(view);
        cardHolder.before_after_view = view.findViewById(R.id.before_after_view);
        cardHolder.title = view.findViewById(R.id.title);
        cardHolder.layout_root = view.findViewById(R.id.layout_root);
        cardHolder.clickView = view.findViewById(R.id.clickView);
        return cardHolder;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Only the adapter's own CardSweep is stopped. Removing the update listeners drops the
        // references to every bound card view, and cancel ends the repeating sweep; a
        // listener-form listener is left as it is.
        if (beforeAfterListner instanceof CardSweep) {
            ((CardSweep) beforeAfterListner).anim.removeAllUpdateListeners();
            ((CardSweep) beforeAfterListner).anim.cancel();
        }
    }

    public interface OnCardClick {
        /**
         * Receives the tapped card's model with pos already set to the neighbour the tap points
         * at.
         */
        void onClick(DataModel model);
    }

    /**
     * Listener of the callback forms: loads each card's pictures and sweeps every divider with one
     * repeating 5 s animator from 0 to 10000.
     */
    public static class CardSweep implements BeforeAfterListner {
        public final ValueAnimator anim = ValueAnimator.ofInt(0, BeforeAfterImageView.MAX_PROGRESS);

        public CardSweep() {
            // Runs 5000 ms per cycle and repeats without end; RESTART makes each cycle jump back
            // to 0 instead of reversing.
            anim.setDuration(5000);
            anim.setRepeatCount(ValueAnimator.INFINITE);
            anim.setRepeatMode(ValueAnimator.RESTART);
        }

        @Override
        public void onChange(BeforeAfterImageView view, int beforeImage, int afterImage) {
            view.loadImagesBySrc(beforeImage, afterImage);
            // A listener is added for each bound card, so all cards follow the same animated value
            // and their dividers move in step.
            anim.addUpdateListener(animator -> view.setProgress((Integer) animator.getAnimatedValue()));
            // Started only on the first bind; starting it again would restart the sweep of the
            // cards already on screen.
            if (!anim.isStarted()) {
                anim.start();
            }
        }
    }

    /**
     * The views are filled in by onCreateViewHolder, not by the constructor.
     */
    public class CardHolder extends RecyclerView.ViewHolder {
        public BeforeAfterImageView before_after_view;
        public FrameLayout layout_root;
        public TextView title;
        public RelativeLayout clickView;

        public CardHolder(View itemView) {
            super(itemView);

        }
    }
}
