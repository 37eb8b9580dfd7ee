/*
 * Wraps the activity_boarding layout so callers reach its views as typed fields instead of
 * repeated lookups. A caller can inflate the layout through either inflate method, which hands the
 * new root to bind, or pass an already inflated root straight to bind. bind looks up each of the
 * five required children by id and builds an instance only once all are found; otherwise it
 * throws. The resulting object never changes and exposes the root and its five children.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

public final class ActivityBoardingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout llButton;
    @NonNull
    public final TextView textViewNext;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager viewPager;

    private ActivityBoardingBinding(@NonNull RelativeLayout layout, @NonNull ImageView icon, @NonNull LinearLayout llButton, @NonNull TextView textViewNext, @NonNull TextView titleText, @NonNull ViewPager viewPager) {
        this.rootView = layout;
        this.icon = icon;
        this.llButton = llButton;
        this.textViewNext = textViewNext;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBoardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBoardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching happens below by hand, so bind
        // always receives the layout's own root. When attachToParent is true, parent must be
        // non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_boarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBoardingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id, so a break out of this block leaves id holding
        // the first view not found, in the order listed. The exception below then names that
        // resource.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.llButton;
            LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
            if (llButton == null) {
                break missingId;
            }
            id = R.id.textViewNext;
            TextView textViewNext = ViewBindings.findChildViewById(rootView, id);
            if (textViewNext == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a RelativeLayout; any other root type fails
            // here with ClassCastException.
            return new ActivityBoardingBinding((RelativeLayout) rootView, icon, llButton, textViewNext, titleText, viewPager);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
