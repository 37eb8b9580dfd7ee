/*
 * Binds the activity_explore layout to typed fields for an ImageView, a LinearLayout and a
 * TextView under a RelativeLayout root. The inflate methods create the tree and pass it to bind,
 * which checks the three children in order and throws, naming the first one missing.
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

public final class ActivityExploreBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView close;
    @NonNull
    public final LinearLayout llButton;
    @NonNull
    public final TextView txtData;

    /**
     * Three views are stored. The layout argument is the root view.
     */
    private ActivityExploreBinding(@NonNull RelativeLayout layout, @NonNull ImageView close, @NonNull LinearLayout llButton, @NonNull TextView txtData) {
        this.rootView = layout;
        this.close = close;
        this.llButton = llButton;
        this.txtData = txtData;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExploreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; with attachToParent true the root is added here by hand,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_explore, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExploreBinding bind(@NonNull View rootView) {
        int id;
        // A missing child breaks out with id still holding its resource id. getResourceName turns
        // that into the package:type/name form used in the message.
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }
            id = R.id.llButton;
            LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
            if (llButton == null) {
                break missingId;
            }
            id = R.id.txtData;
            TextView txtData = ViewBindings.findChildViewById(rootView, id);
            if (txtData == null) {
                break missingId;
            }
            // The root is cast to RelativeLayout only after all three children are found, so a
            // wrong root type surfaces here as ClassCastException.
            return new ActivityExploreBinding((RelativeLayout) rootView, close, llButton, txtData);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
