/*
 * Binds the activity_premium layout, rooted in a RelativeLayout, to twenty-three typed child
 * views. These are twelve TextViews, five ImageViews, two LinearLayouts, two RecyclerViews, a
 * RelativeLayout and a NoScrollExListView from this app's own package. inflate creates the tree
 * and hands its root to bind. bind looks each child up in a fixed order and returns a binding only
 * when every one is present; otherwise it throws, naming the first absent id. Unlike the other
 * bindings here, rootView is a public field, so callers can reach the root through it or through
 * getRoot.
 */
package com.solrodex.photoAI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.solrodex.photoAI.R;
import androidx.viewbinding.ViewBindings;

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
 * expandable list and purchase controls.
 */
public final class ActivityPremiumBinding implements ViewBinding {
    @NonNull
    public final TextView allPlanTextview;
    @NonNull
    public final LinearLayout bottomLayout;
    /**
     * The field type is NoScrollExListView, so the layout must declare that class (or a subclass)
     * under this id, or the cast in bind fails with ClassCastException.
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
    /**
     * Found among the root's children, so this RelativeLayout is a view distinct from rootView,
     * unlike bindings where the root doubles as mainBackground.
     */
    @NonNull
    public final RelativeLayout mainBackground;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * recyclerView and recycleview2 are two separate required lists; each has its own lookup and
     * check in bind.
     */
    @NonNull
    public final RecyclerView recycleview2;
    @NonNull
    public final TextView restorePurchase;
    /**
     * rootView is set from the first constructor argument.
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
     * Takes twenty-four parameters with the root first. Twelve TextView parameters in the list
     * mean the compiler cannot catch two of them swapped in bind's call, so that call must follow
     * this signature exactly.
     */
    private ActivityPremiumBinding(@NonNull RelativeLayout rootView, @NonNull TextView allPlanTextview, @NonNull LinearLayout bottomLayout, @NonNull NoScrollExListView expandableListView, @NonNull TextView extraTextView, @NonNull LinearLayout getStarted, @NonNull ImageView icHD, @NonNull ImageView icMultiple, @NonNull ImageView icRemoveAD, @NonNull ImageView icRemoveWaterMark, @NonNull ImageView icUnlimited, @NonNull RelativeLayout mainBackground, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recycleview2, @NonNull TextView restorePurchase, @NonNull TextView titleText, @NonNull TextView txtFaqs, @NonNull TextView txtHD, @NonNull TextView txtHappyUsers, @NonNull TextView txtMultiple, @NonNull TextView txtRemoveAd, @NonNull TextView txtRemoveWaterMark, @NonNull TextView txtUnlimited, @NonNull TextView weektext) {
        this.rootView = rootView;
        this.allPlanTextview = allPlanTextview;
        this.bottomLayout = bottomLayout;
        this.expandableListView = expandableListView;
        this.extraTextView = extraTextView;
        this.getStarted = getStarted;
        this.icHD = icHD;
        this.icMultiple = icMultiple;
        this.icRemoveAD = icRemoveAD;
        this.icRemoveWaterMark = icRemoveWaterMark;
        this.icUnlimited = icUnlimited;
        this.mainBackground = mainBackground;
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

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same object as the public rootView field.
        return rootView;
    }

    @NonNull
    public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no container's layout params are applied and the root stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; with attachToParent true the root is added afterwards, and
        // a null parent would make addView throw.
        View root = inflater.inflate(R.layout.activity_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPremiumBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break leaves it on the first absent child in this
        // order. For example, if only txtFaqs and weektext were absent, bind would stop at txtFaqs
        // and the message would name txtFaqs alone.
        missingId: {
            id = R.id.allPlanTextview;
            TextView allPlanTextview = ViewBindings.findChildViewById(rootView, id);
            if (allPlanTextview == null) {
                break missingId;
            }
            id = R.id.bottomLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            id = R.id.expandableListView;
            // The generic lookup result is cast to NoScrollExListView at this assignment, so any
            // other list class under this id raises ClassCastException here.
            NoScrollExListView expandableListView = ViewBindings.findChildViewById(rootView, id);
            if (expandableListView == null) {
                break missingId;
            }
            id = R.id.extraTextView;
            TextView extraTextView = ViewBindings.findChildViewById(rootView, id);
            if (extraTextView == null) {
                break missingId;
            }
            id = R.id.getStarted;
            LinearLayout getStarted = ViewBindings.findChildViewById(rootView, id);
            if (getStarted == null) {
                break missingId;
            }
            id = R.id.icHD;
            ImageView icHD = ViewBindings.findChildViewById(rootView, id);
            if (icHD == null) {
                break missingId;
            }
            id = R.id.icMultiple;
            ImageView icMultiple = ViewBindings.findChildViewById(rootView, id);
            if (icMultiple == null) {
                break missingId;
            }
            id = R.id.icRemoveAD;
            ImageView icRemoveAD = ViewBindings.findChildViewById(rootView, id);
            if (icRemoveAD == null) {
                break missingId;
            }
            id = R.id.icRemoveWaterMark;
            ImageView icRemoveWaterMark = ViewBindings.findChildViewById(rootView, id);
            if (icRemoveWaterMark == null) {
                break missingId;
            }
            id = R.id.icUnlimited;
            ImageView icUnlimited = ViewBindings.findChildViewById(rootView, id);
            if (icUnlimited == null) {
                break missingId;
            }
            id = R.id.mainBackground;
            // Looked up like any other child; findChildViewById searches below the root, so the
            // root itself does not satisfy this id.
            RelativeLayout mainBackground = ViewBindings.findChildViewById(rootView, id);
            if (mainBackground == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.recycleview2;
            RecyclerView recycleview2 = ViewBindings.findChildViewById(rootView, id);
            if (recycleview2 == null) {
                break missingId;
            }
            id = R.id.restorePurchase;
            TextView restorePurchase = ViewBindings.findChildViewById(rootView, id);
            if (restorePurchase == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.txtFaqs;
            TextView txtFaqs = ViewBindings.findChildViewById(rootView, id);
            if (txtFaqs == null) {
                break missingId;
            }
            id = R.id.txtHD;
            TextView txtHD = ViewBindings.findChildViewById(rootView, id);
            if (txtHD == null) {
                break missingId;
            }
            id = R.id.txtHappyUsers;
            TextView txtHappyUsers = ViewBindings.findChildViewById(rootView, id);
            if (txtHappyUsers == null) {
                break missingId;
            }
            id = R.id.txtMultiple;
            TextView txtMultiple = ViewBindings.findChildViewById(rootView, id);
            if (txtMultiple == null) {
                break missingId;
            }
            id = R.id.txtRemoveAd;
            TextView txtRemoveAd = ViewBindings.findChildViewById(rootView, id);
            if (txtRemoveAd == null) {
                break missingId;
            }
            id = R.id.txtRemoveWaterMark;
            TextView txtRemoveWaterMark = ViewBindings.findChildViewById(rootView, id);
            if (txtRemoveWaterMark == null) {
                break missingId;
            }
            id = R.id.txtUnlimited;
            TextView txtUnlimited = ViewBindings.findChildViewById(rootView, id);
            if (txtUnlimited == null) {
                break missingId;
            }
            id = R.id.weektext;
            TextView weektext = ViewBindings.findChildViewById(rootView, id);
            if (weektext == null) {
                break missingId;
            }
            // The root is cast here and stored as rootView, followed by the twenty-three found
            // children in constructor order.
            return new ActivityPremiumBinding((RelativeLayout) rootView, allPlanTextview, bottomLayout, expandableListView, extraTextView, getStarted, icHD, icMultiple, icRemoveAD, icRemoveWaterMark, icUnlimited, mainBackground, recyclerView, recycleview2, restorePurchase, titleText, txtFaqs, txtHD, txtHappyUsers, txtMultiple, txtRemoveAd, txtRemoveWaterMark, txtUnlimited, weektext);
        }
        // getResourceName resolves id through the root's Resources, giving the full
        // package:type/name string appended to the message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
