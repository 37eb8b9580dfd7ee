package com.solrodex.photoAI.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solrodex.photoAI.NoScrollExListView;

/**
 * Holds the views of the premium screen: feature icons with matching labels, two lists, an
 * expandable list and purchase controls. It is the only binding here that keeps its root view as a
 * field.
 */
public final class ActivityPremiumBinding implements ViewBinding {
    @NonNull
    public final TextView allPlanTextview;
    @NonNull
    public final LinearLayout bottomLayout;
    /**
     * expandableListView is the app's NoScrollExListView type and not the platform
     * ExpandableListView, so it is typed to that class.
     */
    @NonNull
    public final NoScrollExListView expandableListView;
    @NonNull
    public final TextView extraTextView;
    @NonNull
    public final LinearLayout getStarted;
    @NonNull
    public final ImageView icHD;
    @NonNull
    public final ImageView icMultiple;
    @NonNull
    public final ImageView icRemoveAD;
    @NonNull
    public final ImageView icRemoveWaterMark;
    @NonNull
    public final ImageView icUnlimited;
    @NonNull
    public final RelativeLayout mainBackground;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView recycleview2;
    @NonNull
    public final TextView restorePurchase;
    /**
     * rootView is set from the first constructor argument. Unlike the other bindings, the root
     * view is kept here.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView txtFaqs;
    @NonNull
    public final TextView txtHD;
    @NonNull
    public final TextView txtHappyUsers;
    @NonNull
    public final TextView txtMultiple;
    @NonNull
    public final TextView txtRemoveAd;
    @NonNull
    public final TextView txtRemoveWaterMark;
    @NonNull
    public final TextView txtUnlimited;
    @NonNull
    public final TextView weektext;

    /**
     * Twenty-four parameters, many of the same type. Nothing but argument position ties each one
     * to its field, so any edit must keep this order and every call site in step.
     */
    public ActivityPremiumBinding(@NonNull RelativeLayout rootView, @NonNull TextView allPlanTextview, @NonNull LinearLayout bottomLayout, @NonNull NoScrollExListView expandableListView, @NonNull TextView extraTextView, @NonNull LinearLayout getStarted, @NonNull ImageView icHD, @NonNull ImageView icMultiple, @NonNull ImageView icRemoveAD, @NonNull ImageView icRemoveWaterMark, @NonNull ImageView icUnlimited, @NonNull RelativeLayout mainBackground, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recycleview2, @NonNull TextView restorePurchase, @NonNull TextView titleText, @NonNull TextView txtFaqs, @NonNull TextView txtHD, @NonNull TextView txtHappyUsers, @NonNull TextView txtMultiple, @NonNull TextView txtRemoveAd, @NonNull TextView txtRemoveWaterMark, @NonNull TextView txtUnlimited, @NonNull TextView weektext) {
        // rootView is assigned first, though field order does not matter because each field is set
        // exactly once.
        this.rootView = rootView;
        this.allPlanTextview = allPlanTextview;
        this.bottomLayout = bottomLayout;
        this.expandableListView = expandableListView;
        this.extraTextView = extraTextView;
        this.getStarted = getStarted;
        // The five ic* images and the five txt* labels for HD, Multiple, RemoveAd, RemoveWaterMark
        // and Unlimited are independent fields. Renaming one does not rename its partner.
        this.icHD = icHD;
        this.icMultiple = icMultiple;
        this.icRemoveAD = icRemoveAD;
        this.icRemoveWaterMark = icRemoveWaterMark;
        this.icUnlimited = icUnlimited;
        this.mainBackground = mainBackground;
        // recyclerView and recycleview2 are two separate RecyclerViews of the same type, told
        // apart only by argument position.
        this.recyclerView = recyclerView;
        this.recycleview2 = recycleview2;
        this.restorePurchase = restorePurchase;
        this.titleText = titleText;
        this.txtFaqs = txtFaqs;
        this.txtHD = txtHD;
        this.txtHappyUsers = txtHappyUsers;
        this.txtMultiple = txtMultiple;
        this.txtRemoveAd = txtRemoveAd;
        this.txtRemoveWaterMark = txtRemoveWaterMark;
        this.txtUnlimited = txtUnlimited;
        this.weektext = weektext;
    }

}
