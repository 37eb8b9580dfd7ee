package com.solrodex.photoAI.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Holds the views of the boarding screen, one final field per view. Every field is set once in the
 * constructor and can never be reassigned.
 */
public final class ActivityBoardingBinding implements ViewBinding {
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

    public ActivityBoardingBinding(@NonNull RelativeLayout layout, @NonNull ImageView icon, @NonNull LinearLayout llButton, @NonNull TextView textViewNext, @NonNull TextView titleText, @NonNull ViewPager viewPager) {
        // The assignments only store references and copy nothing, so later changes to these views
        // show through the fields.
        this.icon = icon;
        this.llButton = llButton;
        this.textViewNext = textViewNext;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }
}
